/*
 * Keeps strings on disk in a "strings" DiskLruCache directory, one string per key in value index
 * 0. put stores String.valueOf(value) and flushes, and get reads the string back. Both methods
 * swallow failures, so get returns null on a miss or an IOException, and a failed put stores
 * nothing.
 */
package com.calmelia.tv.util.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * 字符串缓存者对象。
 */
public class StringDiskLruCache extends MyDiskLruCache {

    private static final String CACHE_NAME = "strings";

    private static StringDiskLruCache sMyDiskLruCache;

    private StringDiskLruCache(Context context, MyCacheParams cacheParams) {
        super(context, cacheParams);
    }

    /**
     * Params are used only on first creation; a closed instance is reopened with the new context.
     */
    public synchronized static StringDiskLruCache getInstance(
            Context context, MyCacheParams cacheParams) {
        if (null == sMyDiskLruCache) {
            sMyDiskLruCache = new StringDiskLruCache(context, cacheParams);
        } else if (sMyDiskLruCache.isClosed()) {
            sMyDiskLruCache.open(context);
        }
        return sMyDiskLruCache;
    }

    public synchronized static StringDiskLruCache getInstance() {
        return sMyDiskLruCache;
    }

    @Override
    protected File getCacheDirectory(Context context) {
        return getCacheDirectory(context, CACHE_NAME);
    }

    @Override
    public String get(String key) {
        DiskLruCache.Snapshot snapshot;
        try {
            snapshot = mCache.get(key);
            if (null != snapshot) {
                // Reads the whole value 0 as a string.
                return snapshot.getString(0);
            }
        } catch (IOException e) {
        }
        return null;
    }

    @Override
    public void put(String key, Object value) {
        try {
            DiskLruCache.Editor editor = mCache.edit(key);
            // String.valueOf turns a null value into the four-letter text "null", and any other
            // object into its toString.
            editor.set(0, String.valueOf(value));
            editor.commit();
            // Flush writes the journal so the commit is recorded at once.
            mCache.flush();
        } catch (Exception e) {
        }
    }
}
