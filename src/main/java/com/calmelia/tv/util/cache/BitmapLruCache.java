/*
 * A two-level bitmap cache. The first level is a size-bounded in-memory map of RecyclingBitmap
 * wrappers. The second is a DiskLruCache in an external "bitmap" directory that holds compressed
 * image bytes. Writes go to memory first and then to disk, and reads check memory before decoding
 * the disk copy. One process-wide instance is built by getInstance(context, params), and that
 * params object, which keeps being read for compression settings, governs the instance. Clearing
 * or closing the disk level also empties the memory level.
 */
package com.calmelia.tv.util.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.widgets.RecyclingBitmap;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;
import java.util.Set;

/**
 * LruCache for bitmap.
 */
public class BitmapLruCache extends MyDiskLruCache {

    /**
     * Subdirectory name handed to Utils.getExternalDiskCacheDir in getCacheDirectory.
     */
    private static final String CACHE_NAME = "bitmap";

    /**
     * Accepted by clearCache(int), where it clears the disk level and also the memory level.
     */
    public static final int DISK_CACHE_TYPE = 1;

    /**
     * Accepted by clearCache(int), where it clears only the memory level; clearCache(int) ignores
     * any other value.
     */
    public static final int MEM_CACHE_TYPE = 0;

    /**
     * 40 * 1024 * 1024 = 41943040 bytes, the starting diskCacheSize of each BitmapCacheParams.
     */
    private static final int DEFAULT_DISK_CACHE_SIZE = 40 * 1024 * 1024;

    private static final CompressFormat DEFAULT_COMPRESS_FORMAT = CompressFormat.PNG;

    /**
     * Bitmap.compress ignores quality for lossless PNG, so this matters only when another format
     * is chosen.
     */
    private static final int DEFAULT_COMPRESS_QUALITY = 100;

    private static final boolean DEFAULT_MEM_CACHE_ENABLED = true;

    /**
     * Stays null when memoryCacheEnabled is false; each memory-cache path checks for null and then
     * does nothing.
     */
    private MemoryCache mMemoryCache;

    /**
     * Shared by both getInstance overloads; the class lock guards creation.
     */
    private static BitmapLruCache sMyDiskLruCache;

    private Context mContext;

    /**
     * 创建图片缓存对象。
     * 
     * @param context
     * @param cacheParams
     */
    private BitmapLruCache(Context context, BitmapCacheParams cacheParams) {
        super(context, cacheParams);
        mContext = context;
        // 若未指定图片内存缓存大小，则设置为总内存的1/8.
        if (cacheParams.memCacheSize < 0) {
            // Example: if getMemoryClass returns 64, this gives 64 * 1024 * 1024 / 8 = 8388608
            // bytes. The result is written back into the caller's params object. MemoryCache then
            // caps it at half the same figure, 33554432 here.
            cacheParams.memCacheSize = Utils.getMemoryClass(context)
                    * 1024 * 1024 / 8;
        }
        if (cacheParams.memoryCacheEnabled) {
            // Weighs entries by the byte size of the wrapped bitmap, so the limit counts bytes.
            // Any stored value must be a RecyclingBitmap or this cast throws.
            mMemoryCache = new MemoryCache(context, cacheParams.memCacheSize) {
                @Override
                protected int sizeOf(Object value) {
                    return Utils.getBitmapSize(((RecyclingBitmap) value)
                            .getBitmap());
                }
            };
        }
    }

    /**
     * 实例化图片缓存管理对象。
     * 
     * @param context
     * @param cacheParams
     * @return
     */
    public synchronized static BitmapLruCache getInstance(Context context,
            BitmapCacheParams cacheParams) {
        // Params are used only when the instance is first built; later calls ignore them and only
        // reopen a closed instance with the given context.
        if (null == sMyDiskLruCache) {
            sMyDiskLruCache = new BitmapLruCache(context, cacheParams);
        } else if (sMyDiskLruCache.isClosed()) {
            sMyDiskLruCache.open(context);
        }
        return sMyDiskLruCache;
    }

    /**
     * 获得缓存管理者对象。
     * 
     * @return
     */
    public synchronized static BitmapLruCache getInstance() {
        // Returns null until the two-argument overload has run once.
        return sMyDiskLruCache;
    }

    @Override
    protected File getCacheDirectory(Context context) {
        return Utils.getExternalDiskCacheDir(context, CACHE_NAME);
    }

    @Override
    public BitmapDrawable get(String key) {
        // First try the memory cache.
        final RecyclingBitmap memValue = getBitmapFromMemCache(key);
        if (memValue != null) {
            // A memory hit wraps the same Bitmap in a new drawable on each call. A disk hit is not
            // copied back into memory, and a miss on both levels passes null to the BitmapDrawable
            // constructor.
            return new BitmapDrawable(memValue.getBitmap());
        }
        // Else try loading from disk.
        return new BitmapDrawable(getBitmapFromDiskCache(key));
    }

    @Override
    public void put(String key, Object value) {
        // Values of other types are dropped silently; memory is written before disk.
        if (value instanceof RecyclingBitmap) {
            putBitmapToMemoryCache(key, (RecyclingBitmap) value);
            putBitmapToDiskCache(key, ((RecyclingBitmap) value).getBitmap());
        }
    }

    public void put(String key, Object value, CompressFormat cf) {
        if (value instanceof RecyclingBitmap) {
            putBitmapToMemoryCache(key, (RecyclingBitmap) value);
            // The given format applies to this disk write only and is not stored in the params.
            putBitmapToDiskCache(key, ((RecyclingBitmap) value).getBitmap(), cf);
        }
    }

    /**
     * 添加图片到磁盘缓存。
     * 
     * @param key
     * @param bitmap
     */
    public void putBitmapToDiskCache(final String key, Bitmap bitmap) {
        // Uses the format held by the params object given at creation.
        BitmapCacheParams params = (BitmapCacheParams) mCacheParams;
        putBitmapToDiskCache(key, bitmap, params.compressFormat);
    }

    /**
     * 添加图片到磁盘缓存。
     * 
     * @param key
     * @param bitmap
     * @param compressFormat
     */
    public void putBitmapToDiskCache(final String key, Bitmap bitmap,
            CompressFormat compressFormat) {

        DiskLruCache.Snapshot snapshot = null;
        DiskLruCache.Editor editor = null;
        OutputStream out = null;
        try {
            if (null != mCache) {
                // An existing entry is never rewritten, so the first bitmap stored under a key
                // stays until the entry is cleared or evicted.
                snapshot = mCache.get(key);
                if (null == snapshot) {
                    // edit returns null while another editor holds this key; nothing is written
                    // then.
                    editor = mCache.edit(key);
                    if (editor != null) {
                        // Value index 0 of the entry, written through an 8192-byte buffer.
                        out = new BufferedOutputStream(
                                editor.newOutputStream(0),
                                8192);
                        BitmapCacheParams params = (BitmapCacheParams) mCacheParams;
                        if (compressFormat == CompressFormat.JPEG) {
                            LogManager.d("cx", "compressFormat is jpeg");
                        }
                        bitmap.compress(compressFormat, params.compressQuality,
                                out);
                        // Clearing editor after commit keeps the catch block from aborting an
                        // entry that is already published; flush then writes the journal.
                        editor.commit();
                        editor = null;
                        mCache.flush();
                    }

                } else {
                    // Only the opened stream is closed; the stored entry is left as it is.
                    snapshot.getInputStream(0).close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != editor) {
                try {
                    // Discards the partly written entry so no broken image stays under the key.
                    editor.abort();
                } catch (Exception abortError) {
                    abortError.printStackTrace();
                }
            }
        } finally {
            if (null != out) {
                try {
                    // Runs on success and failure alike, releasing the editor's stream.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 添加 RecyclingBitmap 到内存缓存。
     * 
     * @param key
     * @param bitmap
     */
    public void putBitmapToMemoryCache(final String key,
            final RecyclingBitmap bitmap) {
        if (null != mMemoryCache) {
            // MemoryCache.put keeps an existing value for the key, yet the passed bitmap is still
            // marked as cached.
            mMemoryCache.put(key, bitmap);
            if (bitmap instanceof RecyclingBitmap) {
                bitmap.setIsCached(true);
            }
        }
    }

    /**
     * 获取Bitmap图片。
     * 
     * @param data
     * @return
     */
    public RecyclingBitmap getBitmapFromMemCache(String data) {
        // Null both when the memory level is disabled and on a miss.
        return null == mMemoryCache ? null : (RecyclingBitmap) mMemoryCache
                .get(data);
    }

    /**
     * 读取磁盘缓存的图片资源。
     * 
     * @param key
     * @return
     */
    public Bitmap getBitmapFromDiskCache(String key) {
        Bitmap bitmap = null;
        // Null on a disk miss, in which case null is returned without decoding.
        InputStream from = getFromDiskCache(key);
        if (null != from) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // These options let the decoded pixels be purged under memory pressure and decoded
            // again from the kept input.
            options.inPurgeable = true;
            options.inInputShareable = true;
            try {
                // The stream is closed whether or not the decode succeeds.
                bitmap = BitmapFactory.decodeStream(from, null, options);
            } catch (Exception e) {
                bitmap = null;
            } catch (OutOfMemoryError e) {
                // An out-of-memory error while decoding yields null instead of ending the process.
                bitmap = null;
            } finally {
                try {
                    from.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 清除缓存。
     * 
     * @param type
     */
    public void clearCache(int type) {
        switch (type) {
        case MEM_CACHE_TYPE:
            if (null != mMemoryCache) {
                mMemoryCache.clear();
            }
            break;
        case DISK_CACHE_TYPE:
            // Routes through the overridden clearCache(), so this case empties both levels.
            clearCache();
            break;
        default:
            break;
        }
    }

    /**
     * 关闭磁盘缓存。
     */
    public void close() {
        // Memory is emptied before the disk cache is closed.
        clearCache(MEM_CACHE_TYPE);
        super.close();
    }

    @Override
    public void clearCache() {
        // Disk level first, then memory level.
        super.clearCache();
        if (null != mMemoryCache) {
            mMemoryCache.clear();
        }
    }

    /**
     * 清除缓存至少存内存占用。
     */
    public void clearToMinimum() {

        if (null != mMemoryCache) {
            // Walks a snapshot of the memory cache. Each entry whose bitmap is not displaying is
            // removed and, if it holds a valid bitmap, recycled; displaying entries are kept. With
            // three entries and one on screen, two are dropped and one stays.
            LinkedHashMap<String, RecyclingBitmap> map = (LinkedHashMap) mMemoryCache
                    .snapshot();
            Set<Entry<String, RecyclingBitmap>> entries = map.entrySet();
            Iterator<Entry<String, RecyclingBitmap>> iterator = entries
                    .iterator();
            for (; iterator.hasNext();) {
                Entry<String, RecyclingBitmap> eldest = iterator.next();
                String keyToEvit = eldest.getKey();
                RecyclingBitmap bitmapToEvit = eldest.getValue();
                if (!bitmapToEvit.isDisplaying()) {
                    mMemoryCache.remove(keyToEvit);
                    // 只回收未显示的图片。
                    if (bitmapToEvit.hasValidBitmap()) {
                        bitmapToEvit.getBitmap().recycle();
                    }
                }
            }
        }
    }

    /**
     * 图片内存缓存配置项类。
     */
    public static class BitmapCacheParams extends MyCacheParams {

        /**
         * Any negative value makes the BitmapLruCache constructor compute and store one eighth of
         * the memory class in bytes.
         */
        public int memCacheSize = -1;

        private long diskCacheSize = DEFAULT_DISK_CACHE_SIZE;

        public CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;

        public int compressQuality = DEFAULT_COMPRESS_QUALITY;

        /**
         * False leaves the memory level absent, so only the disk level is used.
         */
        public boolean memoryCacheEnabled = DEFAULT_MEM_CACHE_ENABLED;

        @Override
        public long getDiskCacheSize() {
            return diskCacheSize;
        }

        @Override
        public void setDiskCacheSize(long diskCacheSize) {

            this.diskCacheSize = diskCacheSize;
        }

    }
}
