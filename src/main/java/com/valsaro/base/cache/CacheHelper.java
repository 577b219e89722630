/*
 * Static helpers that build cache directory paths and prepare files. getCachePath uses a folder
 * named after the package on mounted external storage, and otherwise the app's internal cache
 * directory. The page and image variants append a subfolder and create it. The other methods make
 * sure a path is a file or a directory, or delete a tree recursively.
 */
package com.valsaro.base.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class CacheHelper {
	/**
	 * Each returned path ends in "/", so callers append file names directly.
	 */
	public static String getCachePath(Context context) {
		if (context == null)
			return null;
		String packageName = context.getPackageName();
		String dirPath = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			dirPath = sdcardDir.getAbsolutePath() + "/" + packageName + "/";
			// mkdir creates only the last level, which is enough because the external root exists
			// when mounted.
			checkDirExist(dirPath);
		} else {
			String cacheDir = context.getCacheDir().getAbsolutePath();
			dirPath = cacheDir + "/";
		}
		
		return dirPath;
	}
	
	public static String getPageCachePath(Context context) {
		String dirPath = getCachePath(context);
		
		if (TextUtils.isEmpty(dirPath)) {
			return null;
		}
		
		// Built on top of getCachePath, so its trailing slash keeps the subfolder separate.
		dirPath += "pages/";
		checkDirExist(dirPath);
		return dirPath;
	}
	
	public static String getImageCachePath(Context context) {
		String dirPath = getCachePath(context);
		
		if (TextUtils.isEmpty(dirPath)) {
			return null;
		}
		
		dirPath += "images/";
		checkDirExist(dirPath);
		return dirPath;
	}
	
	/**
	 * A directory at the path is removed recursively first. An empty file is then created, and an
	 * existing file keeps its contents.
	 */
	public static void checkFileExist(File file) throws IOException {
		if (file.isDirectory()) {
			deleteDirectory(file);
		}
		if (!file.exists()) {
			file.createNewFile();
		}
	}
	
	public static boolean checkDirExist(String dirPath) {
		File cacheFile = new File(dirPath);
		return checkDirExist(cacheFile);
	}
	
	/**
	 * Returns true when anything exists at the path, even a plain file.
	 */
	public static boolean checkDirExist(File cacheFile) {
		if (!cacheFile.exists()) {
			return cacheFile.mkdir();
		}
		return true;
	}
	
	/**
	 * Deletes an existing file when its parent exists. Otherwise it creates the parent chain and
	 * does not create the file itself.
	 */
	public static boolean makeEmptyFile(File file) {
		File parentFile = file.getParentFile();
		if (parentFile != null && parentFile.exists()) {
			if (file.exists()) return file.delete();
			return true;
		}
		return parentFile == null || parentFile.mkdirs();
	}
	
	/**
	 * Recursive, depth-first delete. The result reflects only the top entry. A null or missing
	 * path yields false.
	 */
	public static boolean deleteDirectory(File sourceLocation) {
		if (sourceLocation == null) return false;
        if (sourceLocation.isFile()) 
        	return sourceLocation.delete();
        else {
            File[] fi = sourceLocation.listFiles();
            if(fi != null) {
	            for (int i = 0; i < fi.length; i++) {
	                deleteDirectory(fi[i]);
	            }
            }
            return sourceLocation.delete();
        }
	}
}
