/*
 * Configures the image loader singleton once, when the application process starts: onCreate builds
 * a configuration with thread, cache and queue settings and passes it to ImageLoader.init, which
 * must run before any image is requested through the loader.
 */
package com.nostra13.universalimageloader.application;

import android.app.Application;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class UILApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader();
	}

	private void initImageLoader() {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				getApplicationContext());
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new HashCodeFileNameGenerator());
		// 500 * 1024 * 1024 is 524,288,000 bytes, which still fits in an int.
		config.diskCacheSize(500 * 1024 * 1024);

		// LIFO starts the most recently queued load first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.diskCacheFileCount(1000);

		config.writeDebugLogs();

		// An app-specific cache folder on external storage is used only when storage is mounted;
		// otherwise no disk cache is set here.
		if (ImageLoaderConfig.sdCheck()) {
			File cacheDir = StorageUtils.getOwnCacheDirectory(
					getApplicationContext(), "sohu_vod/img_cache");

			Log.d("Sohu_Vod_Application",
					"Image cache path: " + cacheDir.getAbsolutePath());

			config.discCache(new UnlimitedDiskCache(cacheDir));
		}

		ImageLoader.getInstance().init(config.build());
	}

}
