package com.calmelia.tv.util.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the disk caches: one DiskLruCache (one value per key) in the folder the subclass names,
 * which can be closed, reopened and cleared.
 */
public abstract class MyDiskLruCache {

    private static final int APP_VERSION = 1;

    private static final int VALUE_COUNT = 1;

    protected DiskLruCache mCache;

    protected final MyCacheParams mCacheParams;

    private File mDirectory;

    protected MyDiskLruCache(Context context, MyCacheParams cacheParams) {
        mCacheParams = cacheParams;
        open(context);
    }

    /** Folder of this cache's files. */
    protected abstract File getCacheDirectory(Context context);

    /** Folder name under the app's cache folder. */
    protected File getCacheDirectory(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    public abstract Object get(String key);

    public abstract void put(String key, Object value);

    public synchronized void open(Context context) {
        mDirectory = getCacheDirectory(context);
        openDirectory();
    }

    private void openDirectory() {
        try {
            mDirectory.mkdirs();
            mCache = DiskLruCache.open(mDirectory, APP_VERSION, VALUE_COUNT, mCacheParams.getDiskCacheSize());
        } catch (IOException e) {
            // a folder that can't be opened leaves the cache closed
            mCache = null;
        }
    }

    public synchronized boolean isClosed() {
        return mCache == null || mCache.isClosed();
    }

    public synchronized void reopen(Context context) {
        if (isClosed()) {
            open(context);
        }
    }

    public synchronized void close() {
        if (!isClosed()) {
            try {
                mCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Deletes every entry; the cache stays open. */
    public synchronized void clearCache() {
        if (!isClosed()) {
            try {
                mCache.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            openDirectory();
        }
    }

    /** Bytes the entries take on disk; 0 when closed. */
    public synchronized long getCacheSize() {
        return isClosed() ? 0 : mCache.size();
    }

    /** The stream of the entry's value, or null on a miss, a closed cache or a read error. */
    protected InputStream getFromDiskCache(String key) {
        if (isClosed()) {
            return null;
        }
        try {
            DiskLruCache.Snapshot snapshot = mCache.get(key);
            return snapshot == null ? null : snapshot.getInputStream(0);
        } catch (IOException e) {
            return null;
        }
    }

    /** Settings of a disk cache. */
    public static class MyCacheParams {

        /** 10 * 1024 * 1024 bytes. */
        private long diskCacheSize = 10 * 1024 * 1024;

        public long getDiskCacheSize() {
            return diskCacheSize;
        }

        public void setDiskCacheSize(long diskCacheSize) {
            this.diskCacheSize = diskCacheSize;
        }
    }
}
