/*
 * Builds what a string disk cache needs: a hash-based key generator, a choice between the
 * size-limited LRU cache and an unlimited one, and two candidate directories under the app's cache
 * directory. Both directory methods fall back to the base cache directory when the launcher_cache
 * subdirectory can't be found or created.
 */
package com.cybenia.vod.cache;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class DataCacheConfiguration {
	private static final String INDIVIDUAL_DIR_NAME = "launcher_cache";

	public static FileNameGenerator createFileNameGenerator() {
		return new HashCodeFileNameGenerator();
	}
	
	public static DataDiscCacheAware createDataDiskCache(Context context, long cacheTimeOutInMillis){
		// Only the sign of the timeout picks the cache; its value is not passed on, and both
		// branches return a shared instance built from the application context.
		if(cacheTimeOutInMillis > 0) {
			return DataLruDiscCache.getInstance(context.getApplicationContext());
		}else{
			return UnlimitDataDiscCache.getInstance(context.getApplicationContext());
		}
	}
	
	public static File createReserveDiskCacheDir(Context context) {
		File cacheDir = StorageUtils.getCacheDirectory(context, false);
		File individualDir = new File(cacheDir, INDIVIDUAL_DIR_NAME);
		if (individualDir.exists() || individualDir.mkdir()) {
			cacheDir = individualDir;
		}
		return cacheDir;
	}
	
	/**
	 * Returns the application's individual cache directory. The directory will be
	 * created if absent; if that fails, the base cache directory is returned.
	 *
	 */
	public static File getIndividualCacheDirectory(Context context) {
		File cacheDir = StorageUtils.getCacheDirectory(context);
		File individualCacheDir = new File(cacheDir, INDIVIDUAL_DIR_NAME);
		if (!individualCacheDir.exists() && !individualCacheDir.mkdir()) {
			individualCacheDir = cacheDir;
		}
		return individualCacheDir;
	}
}
