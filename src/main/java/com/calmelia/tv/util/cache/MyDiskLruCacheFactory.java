/*
 * Static entry points for the three cache singletons: object, string and bitmap. The create
 * methods build an instance or reopen a closed one. The other methods apply reopen, close, size
 * and clear to each instance that exists, always in the order object, string, bitmap. Each of
 * these methods checks for null first, so a cache that was never created is skipped.
 */
package com.calmelia.tv.util.cache;

import android.content.Context;

/**
 * 磁盘缓存管理工厂类。
 */
public class MyDiskLruCacheFactory {

    /**
     * 创建对象缓存者对象。
     * 
     * @param context
     * @param cacheParams
     * @return the cacher.
     */
    public static ObjectDiskLruCache createObjectDiskLruCache(Context context,
            MyDiskLruCache.MyCacheParams cacheParams) {
        // Params matter only on the first call; see ObjectDiskLruCache.getInstance.
        return ObjectDiskLruCache.getInstance(context, cacheParams);
    }

    /**
     * 创建图片缓存者对象。
     * 
     * @param context
     * @param cacheParams
     * @return the cacher.
     */
    public static BitmapLruCache createBitmapLruCache(Context context,
            BitmapLruCache.BitmapCacheParams cacheParams) {
        return BitmapLruCache.getInstance(context, cacheParams);
    }

    /**
     * 创建文字缓存者对象。
     * 
     * @param context
     * @param cacheParams
     * @return the cacher.
     */
    public static StringDiskLruCache createStringDiskLruCache(Context context,
            MyDiskLruCache.MyCacheParams cacheParams) {
        return StringDiskLruCache.getInstance(context, cacheParams);
    }

    /**
     * 打开所有缓存实例。
     * 
     * @param context
     */
    public static void reopenCache(Context context) {
        // Uses the no-argument getInstance, which never creates; a never-created cache is left
        // alone here.
        ObjectDiskLruCache objectDiskLruCache = ObjectDiskLruCache
                .getInstance();
        if (null != objectDiskLruCache) {
            objectDiskLruCache.reopen(context);
        }
        StringDiskLruCache stringDiskLruCache = StringDiskLruCache
                .getInstance();
        if (null != stringDiskLruCache) {
            stringDiskLruCache.reopen(context);
        }
        // reopen is used here, while the create methods call open when an instance is closed.
        BitmapLruCache bitmapLruCache = BitmapLruCache.getInstance();
        if (null != bitmapLruCache) {
            bitmapLruCache.reopen(context);
        }
    }

    /**
     * 关闭所有缓存实例。
     */
    public static void closeCache() {
        ObjectDiskLruCache objectDiskLruCache = ObjectDiskLruCache
                .getInstance();
        if (null != objectDiskLruCache) {
            objectDiskLruCache.close();
        }
        StringDiskLruCache stringDiskLruCache = StringDiskLruCache
                .getInstance();
        if (null != stringDiskLruCache) {
            stringDiskLruCache.close();
        }
        BitmapLruCache bitmapLruCache = BitmapLruCache.getInstance();
        if (null != bitmapLruCache) {
            // The bitmap close also empties its memory level before closing the disk cache.
            bitmapLruCache.close();
        }
    }

    /**
     * 获取所有缓存的总大小。
     * 
     * @return the cache size.
     */
    public static long getCacheSize() {
        // Stays 0 when no cache has been created; otherwise it sums getCacheSize of each existing
        // instance.
        long cacheSize = 0;
        ObjectDiskLruCache objectDiskLruCache = ObjectDiskLruCache
                .getInstance();
        if (null != objectDiskLruCache) {
            cacheSize += objectDiskLruCache.getCacheSize();
        }
        StringDiskLruCache stringDiskLruCache = StringDiskLruCache
                .getInstance();
        if (null != stringDiskLruCache) {
            cacheSize += stringDiskLruCache.getCacheSize();
        }
        BitmapLruCache bitmapLruCache = BitmapLruCache.getInstance();
        if (null != bitmapLruCache) {
            cacheSize += bitmapLruCache.getCacheSize();
        }
        return cacheSize;
    }

    /**
     * 清除所有缓存。
     */
    public static void clearAllCaches() {
        ObjectDiskLruCache objectDiskLruCache = ObjectDiskLruCache
                .getInstance();
        if (null != objectDiskLruCache) {
            objectDiskLruCache.clearCache();
        }
        StringDiskLruCache stringDiskLruCache = StringDiskLruCache
                .getInstance();
        if (null != stringDiskLruCache) {
            stringDiskLruCache.clearCache();
        }
        BitmapLruCache bitmapLruCache = BitmapLruCache.getInstance();
        if (null != bitmapLruCache) {
            // For the bitmap cache this clears the in-memory bitmaps as well as the disk entries.
            bitmapLruCache.clearCache();
        }
    }
}
