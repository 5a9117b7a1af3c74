/*
 * Immutable pair of a bitmap cache and a bitmap store, both kept in final fields.
 */
package image.cache;

import image.store.BitmapStore;

public final class CacheEntry {
    public final BitmapCache cache;
    public final BitmapStore loader;

    public CacheEntry(BitmapCache cache, BitmapStore loader) {
        this.cache = cache;
        this.loader = loader;
    }
}
