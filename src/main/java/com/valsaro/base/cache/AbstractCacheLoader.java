/*
 * Base class for file caches whose entries are named by the MD5 of a URL. Subclasses set
 * mCachePath in setContext and guard their file reads and writes with the shared read/write lock.
 * clearCache trims the directory to the 500 most recently modified entries.
 */
package com.valsaro.base.cache;

import android.content.Context;
import android.text.TextUtils;

import com.valsaro.base.utils.StringUtil;

import java.io.File;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AbstractCacheLoader {
	/**
	 * Loads share the read lock and saves take the exclusive write lock, so a file is never read
	 * while it is being written.
	 */
	protected final ReentrantReadWriteLock mRWLock = new ReentrantReadWriteLock(); 
	protected String mCachePath;
	/**
	 * Trim threshold: at or under this many entries, nothing is deleted.
	 */
	private static final int MAX_FILE_COUNT = 500;
	
	public abstract void setContext(Context context);
	
	public abstract Object loadCache(String key);
	
	public abstract boolean saveCache(String key, Object content);	
	
	public String generateKey(String url) {
		return StringUtil.toMD5(url);
	}
	
	/**
	 * Returns false when no path is set. Returns true when the directory has fewer than 500
	 * entries or can't be listed. In all other cases it returns false.
	 */
	public synchronized boolean clearCache() {
		boolean ret = false;
		try {
			if (TextUtils.isEmpty(mCachePath)) {
				return false;
			}
			File cacheDir = new File(mCachePath);
			File[] files = cacheDir.listFiles();
			if (files == null || files.length < MAX_FILE_COUNT) {
				return true;
			}
			
			int count = files.length;
			// Example: 520 entries give 20 to delete.
			int f_count = count - MAX_FILE_COUNT;
			
			// move the oldest files to the front
			for (int i = 0; i < f_count; i++) {
				for (int j = i + 1; j < count; j++) {
					File f1 = files[i];
					File f2 = files[j];
					
					if (f1.lastModified() > f2.lastModified()) {
						files[i] = f2;
						files[j] = f1;
					}
				}
			}
			
			// deleteDirectory removes plain files and subdirectories alike.
			for (int k = 0; k < f_count; k++) {
				CacheHelper.deleteDirectory(files[k]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
