package com.calmelia.tv.util.cache;

import android.content.Context;

import java.util.Map;

/**
 * In-memory LRU cache.
 */
public abstract class MemoryCache {

    private MyLruCache mMemoryCache;

    /**
     * Creating a new instance.
     * 
     * @param cacheSize The size of the cache in bytes.
     */
    public MemoryCache(Context context, int cacheSize) {
        // Clamp the size to half of the memory class.
        int maxCacheSize = Utils.getMemoryClass(context) * 1024 * 1024 / 2;
        // For a 64 MB memory class the cap is 64 * 1024 * 1024 / 2 = 33,554,432 bytes; smaller
        // requests pass through unchanged.
        cacheSize = cacheSize > maxCacheSize ? maxCacheSize : cacheSize;
        mMemoryCache = new MyLruCache(cacheSize) {
            @Override
            protected int sizeOf(String key, Object value) {
                // Delegates sizing to the subclass so the limit is counted in the subclass's
                // units, bytes for bitmaps.
                return MemoryCache.this.sizeOf(value);
            }
        };
    }

    /**
     * Adds a value to the memory cache if the key is not cached yet.
     * 
     * @param data Unique identifier for the value to store
     * @param value The value to store
     */
    public void put(String data, Object value) {

        // Add to memory cache
        if (null == mMemoryCache.get(data)) {
            // An existing entry is never replaced, so putting a new value under a cached key has
            // no effect.
            mMemoryCache.put(data, value);
        }

    }

    /**
     * Get a value based on the data identifier.
     * 
     * @param data The key used to uniquely identify a value
     * @return the cached value or null
     */
    public Object get(String data) {
        return mMemoryCache.get(data);
    }

    /**
     * 清除缓存。
     */
    public void clear() {
        // Empties the cache without recycling anything; callers that own bitmaps must handle that
        // themselves.
        mMemoryCache.evictAll();
    }

    /**
     * Remove.
     * 
     * @param key The key.
     */
    public void remove(final String key) {
        mMemoryCache.remove(key);
    }

    /**
     * 获得缓存快照。
     * 
     * @return map The cache snapshot.
     */
    public final synchronized Map<String, Object> snapshot() {
        // Hands back the map from the underlying cache's snapshot, which callers iterate instead
        // of the live cache.
        return mMemoryCache.snapshot();
    }

    /**
     * Measure item size in bytes rather than units which is more practical for a bitmap cache
     */
    protected abstract int sizeOf(Object value);

}
