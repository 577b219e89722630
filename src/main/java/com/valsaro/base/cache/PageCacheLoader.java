/*
 * Single process-wide loader that stores page text as files named by the MD5 of a key under the
 * pages folder. saveCache writes to a ".tmp" file under the write lock and renames it into place.
 * loadCache reads the whole file under the read lock. Both convert with the platform default
 * charset, so text round-trips on the same device.
 */
package com.valsaro.base.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PageCacheLoader extends AbstractCacheLoader {
	private static final  boolean DEBUG = false;
	private static PageCacheLoader mInstance;
	private static final String TAG = "PageCacheLoader";
	public static synchronized PageCacheLoader instance() {
		if (mInstance == null) {
			mInstance = new PageCacheLoader();
		}
		return mInstance;
	}

	private PageCacheLoader() {
	}

	@Override
	public void setContext(Context context) {
		mCachePath = CacheHelper.getPageCachePath(context);
	}

	@Override
	public String loadCache(String key) {
		String name = generateKey(key);
		String buf = null;
		// An empty key hash skips the read and returns null.
		if (!TextUtils.isEmpty(name)) {
		    mRWLock.readLock().lock();
			try {
				String filename = mCachePath + name;
				File file = new File(filename);
				// The early return still passes through finally, so the read lock is released.
				if (!file.exists()) {
					return buf;
				}
				FileInputStream in = new FileInputStream(file);
				// The buffer is sized from available(), which is read here as the whole local file
				// length.
				int len = in.available();
				byte[] buffer = new byte[len];
				in.read(buffer);
				in.close();
				buf = new String(buffer);
			} catch (Exception e) {
			    e.printStackTrace();
			} finally {
			    mRWLock.readLock().unlock();
			}
		}
		return buf;
	}

	@Override
	public boolean saveCache(String key, Object entity) {
		String name = generateKey(key);
		mRWLock.writeLock().lock();
		boolean ret = false;
		FileOutputStream out = null;
		try {
			// A non-String entity throws ClassCastException and a null one fails at getBytes. Both
			// are caught, and the method returns false.
			String content = (String) entity;
			// Recreates the pages folder if it has been removed since setContext.
			CacheHelper.checkDirExist(mCachePath);
			String filename = mCachePath + name;
			// write to a temp file first, then rename it into place
			File file = new File(filename+".tmp");
			// Clears any directory sitting at the temp path and makes sure the file exists.
			CacheHelper.checkFileExist(file);
			out = new FileOutputStream(file);
			out.write(content.getBytes());
			File trueFile = new File(filename);
			// The result is the rename outcome. The stream is still open here and is closed in
			// finally.
			ret = file.renameTo(trueFile);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			// The lock is released before the stream is closed.
			mRWLock.writeLock().unlock();
			if(out !=null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
}
