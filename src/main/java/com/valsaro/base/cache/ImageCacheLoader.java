/*
 * Single process-wide loader that stores images as raw bytes in files named by the MD5 of their
 * URL under the images folder. setContext must run first. Without it mCachePath is null and string
 * concatenation makes filenames start with "null". saveCache writes under the write lock.
 * loadCache decodes under the read lock and refreshes the file's modification time, so clearCache
 * treats recently read images as new.
 */
package com.valsaro.base.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.valsaro.base.utils.CloseUtil;
import com.valsaro.base.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCacheLoader extends AbstractCacheLoader {

	private static ImageCacheLoader mInstance;

	/**
	 * Synchronized lazy creation, so concurrent callers share one instance.
	 */
	public static synchronized ImageCacheLoader instance() {
		if (mInstance == null) {
			mInstance = new ImageCacheLoader();
		}
		return mInstance;
	}

	private ImageCacheLoader() {
	}

	@Override
	public void setContext(Context context) {
		mCachePath = CacheHelper.getImageCachePath(context);
	}

	@Override
	public Bitmap loadCache(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		File file = null;
		// Same hash as generateKey, so names written by saveCache match.
		String name = StringUtil.toMD5(url);
		String filename = mCachePath + name;
		file = new File(filename);
		// Existence is checked before locking, and a missing file returns null without taking the
		// lock.
		if (!file.exists()) {
			file = null;
		}
		Bitmap bitmap = null;
		if (file == null) {
			return bitmap;
		}
		mRWLock.readLock().lock();
		try {
			// decodeFile returns null for data it cannot decode.
			bitmap = BitmapFactory.decodeFile(filename);
			file.setLastModified(System.currentTimeMillis());
		} catch (OutOfMemoryError e) {
			bitmap = null;
		} catch (Exception e) {
			bitmap = null;
		} finally {
			mRWLock.readLock().unlock();
		}

		return bitmap;
	}

	@Override
	public boolean saveCache(String key, Object entity) {
		
		 boolean retStatus = false;
		    // Only byte arrays are stored. Any other entity, including null, returns false.
		    if (entity instanceof byte[]) {
		            byte[] bytes =(byte[]) entity;

		        String filename = mCachePath + generateKey(key);
		        File file = new File(filename);
		        FileOutputStream fos = null;
		        mRWLock.writeLock().lock();
		        try {
		            fos = new FileOutputStream(file);
		            fos.write(bytes);
		            retStatus = true;
		        } catch (IOException e) {
		            e.printStackTrace();
		        } finally {
		            // The stream is closed before the write lock is released.
		            CloseUtil.close(fos);
		            mRWLock.writeLock().unlock();
		        }
		    }
		return retStatus;
		 
	}

}
