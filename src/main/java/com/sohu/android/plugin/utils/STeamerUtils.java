/*
 * Finds the plugin framework's private and external storage directories, both named steamer.
 */
package com.sohu.android.plugin.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * steamer util
 * 
 */
public class STeamerUtils {

	public static File getSTeamerDir(Context context) {
		return context.getDir("steamer", Context.MODE_PRIVATE);
	}

	/**
	 * 优先使用应用外部文件目录，取不到时手动拼接路径并创建
	 * @param context
	 * @return
	 */
	public static File getExternalSTeamerDir(Context context) {
		File dir = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			try {
				dir = context.getExternalFilesDir("steamer");
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		if (dir == null) {
			// Builds the same Android/data/<package>/files/steamer layout by hand and creates it.
			// This happens when the platform call is unavailable, throws or returns null.
			dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + context.getPackageName() + File.separator + "files" + File.separator + "steamer");
			FileUtils.mkdirs(dir);
		}
		return dir;
	}
}
