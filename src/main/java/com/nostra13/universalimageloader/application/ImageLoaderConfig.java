/*
 * Builds display options for image requests and reports whether external storage is mounted;
 * getImageOptions returns a new options object on each call, and sdCheck is used by the
 * application to decide on a disk cache directory.
 */
package com.nostra13.universalimageloader.application;

import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImageLoaderConfig {
	
	public static DisplayImageOptions getImageOptions(
			int rid, int during, boolean isMemory, boolean isDIsk) {
		DisplayImageOptions.Builder config = new DisplayImageOptions.Builder();
		// The loading placeholder and a fade-in lasting during milliseconds are set only when
		// their argument is positive.
		if (rid > 0) {
			config.showImageOnLoading(rid);
		}
		if (during > 0) {
			config.displayer(new FadeInBitmapDisplayer(during));
		}

		config.showImageForEmptyUri(rid);
		config.showImageOnFail(rid);

		config.cacheInMemory(isMemory);
		config.cacheOnDisk(isDIsk);
		// RGB_565 stores two bytes per pixel with no alpha channel, which is half the memory of
		// ARGB_8888.
		config.bitmapConfig(Bitmap.Config.RGB_565);
		config.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		
		return config.build();
	}
	
	public static boolean sdCheck() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

}
