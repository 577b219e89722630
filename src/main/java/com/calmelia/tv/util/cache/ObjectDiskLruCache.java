/*
 * Stores arbitrary values on disk with Java serialization, one entry per key in an "object" cache
 * directory. put writes the value with ObjectOutputStream into value index 0 of a DiskLruCache
 * editor, then commits and flushes. get reads that stream back with ObjectInputStream and returns
 * null on a miss or any read or class failure. A single instance is shared through getInstance,
 * like the other caches.
 */
package com.calmelia.tv.util.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 序列化缓存对象到硬盘。
 */
public class ObjectDiskLruCache extends MyDiskLruCache {

    private static final String CACHE_NAME = "object";

    private static ObjectDiskLruCache sMyDiskLruCache;

    private ObjectDiskLruCache(Context context, MyCacheParams cacheParams) {
        super(context, cacheParams);
    }

    /**
     * Params are read only when the instance is built; later calls only reopen a closed instance.
     */
    public synchronized static ObjectDiskLruCache getInstance(Context context, MyCacheParams cacheParams) {
        if (null == sMyDiskLruCache) {
            sMyDiskLruCache = new ObjectDiskLruCache(context, cacheParams);
        } else if (sMyDiskLruCache.isClosed()) {
            sMyDiskLruCache.open(context);
        }
        return sMyDiskLruCache;
    }

    public synchronized static ObjectDiskLruCache getInstance() {
        return sMyDiskLruCache;
    }

    @Override
    protected File getCacheDirectory(Context context) {
        return getCacheDirectory(context, CACHE_NAME);
    }

    @Override
    public Object get(String key) {
        // Load from disk.
        ObjectInputStream objIn = null;
        try {
            InputStream fromDiskCache = getFromDiskCache(key);
            if (null == fromDiskCache) {
                return null;
            }
            objIn = new ObjectInputStream(fromDiskCache);
            // The caller must cast the result; a class that cannot be resolved or read ends in the
            // catch and yields null.
            return objIn.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != objIn) {
                try {
                    objIn.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void put(String key, Object value) {
        ObjectOutputStream objOut = null;
        DiskLruCache.Editor editor = null;
        try {
            // Unlike the bitmap cache, an existing key is overwritten. edit returns null while
            // another edit on the key is open, and then nothing is stored.
            editor = mCache.edit(key);
            if (editor != null) {
                OutputStream out = editor.newOutputStream(0);
                objOut = new ObjectOutputStream(out);
                // The value must be Serializable, or this throws and the editor is aborted below.
                objOut.writeObject(value);
                editor.commit();
                mCache.flush();
            }
        } catch (Exception e) {
            if (editor != null) {
                try {
                    // Drops the partial entry; errors from abort are swallowed on purpose.
                    editor.abort();
                } catch (Exception ignored) {
                }
            }
        } finally {
            try {
                objOut.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
