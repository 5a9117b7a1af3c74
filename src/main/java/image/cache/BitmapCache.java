/*
 * Contract for a bitmap cache keyed by CacheKey, with store, lookup and trimming by a memory
 * level.
 */
package image.cache;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapCache {
    void putBitmap(CacheKey key, Bitmap bitmap, Map map);
    CacheResult getEntry(CacheKey key);
    void trimMemory(int level);
}
