/*
 * Size-bounded LRU cache of bitmap entries in which each entry weighs its own stored size; its
 * removal hook passes the old bitmap, its extras and its size to a bitmap store reached through
 * the collector.
 */
package image.cache;

import app.collection.BoundedLruCache;

import app.helpers.NotificationIdHelper;

import image.store.BitmapStore;

public final class CollectorAdapter extends BoundedLruCache {

    public final NotificationIdHelper collector;

    /**
     * The capacity given here is measured in the same units as each value's size field.
     */
    public CollectorAdapter(int i, NotificationIdHelper collector) {
        super(i);
        this.collector = collector;
    }

    // Hands an evicted bitmap over to the secondary store
    @Override
    public final void entryRemoved(Object obj, Object obj2, Object obj3) {
        // The collector's delegate must be a BitmapStore, or the cast in the next step fails.
        CacheKey key = (CacheKey) obj;
        CacheValue oldValue = (CacheValue) obj2;
        CacheValue newValue = (CacheValue) obj3;
        ((BitmapStore) this.collector.delegate).put(key, oldValue.bitmap, oldValue.extras, oldValue.size);
    }

    @Override
    public final int sizeOf(Object obj, Object obj2) {
        CacheKey key = (CacheKey) obj;
        // For example, a value of size 400 takes 400 units of the capacity.
        return ((CacheValue) obj2).size;
    }
}
