/*
 * Static helpers for downloading a URL into a local file and for managing files under external
 * storage. download makes a blocking OkHttp request and streams the body into the file. While
 * doing so it reports the HTTP code and percent progress to an optional listener, and after a
 * complete transfer it may call rename to append a suffix. isExistSD and spaceScale both check
 * that external storage is mounted before they resolve a directory or read free bytes, and
 * deleteOldResource removes files from a directory by age. The methods share no state.
 */
package com.cybenia.tv.vod.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.cybenia.tv.vod.task.IDownloadListener;
import com.valsaro.base.log.LogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileUtils {
	public static final String TAG = "FileUtils";
	public static final int HTTP_OK = 200;
	public static final String MP4SUFFIX = ".mp4";
	public static final int REQUEST_TIMEOUT = 5 * 1000;// 请求超时5秒钟
	
	/**
	 * Folds each char into hash = hash * 131 + char, letting int overflow wrap, then clears the
	 * sign bit so the decimal result is never negative; for "ab" that is 97 * 131 + 98 = 12805. A
	 * null input returns null.
	 */
	public static String toBKDRHash(String str) {
        if (str == null) {
            return null;
        }
        int seed = 131;
        int hash = 0;
        int strSize = str.length();
        for (int i = 0; i < strSize; i++) {
            hash = hash * seed + str.charAt(i);
        }
        hash = hash & 0x7FFFFFFF;
        return hash + "";
    }

	/**
	 * Returns true only for a 200 response with a known positive length whose bytes all arrive
	 * and, when newSuffix is non-empty, whose rename succeeds; every other outcome, including any
	 * exception, returns false. execute() blocks the calling thread until the response arrives.
	 */
	public static boolean download(IDownloadListener listener, String downloadURL, File localFile, String newSuffix) {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			long total = 0;
			int partialSize = 0;
			long finishedSize = 0;
			byte[] buf = new byte[1024];
			// Deleting and recreating the file first means a failed download leaves an empty or
			// partial file, never the previous content.
			if (localFile.exists()) {
				localFile.delete();
			}
			localFile.createNewFile();
			Request request = new Request.Builder().url(downloadURL).build();
			OkHttpClient okHttpClient = new OkHttpClient();
			Response response = okHttpClient.newCall(request).execute();
			int resCode = response.code();
			// contentLength() is -1 when the server sends no length, which fails the total > 0
			// check below and makes the call return false.
			total = response.body().contentLength();
			LogManager.d(TAG, "Download request: " + downloadURL);
			LogManager.d(TAG, "Download http response code: " + resCode);
			LogManager.d(TAG, "Download http response size: " + total);
			if (null != listener) {
				listener.setNetworkResponseCode(resCode);
			}
			if (resCode == HTTP_OK && total > 0) {
				inputStream = response.body().byteStream();
				outputStream = new FileOutputStream(localFile);
				// Progress is a percentage of total: 512 of 2048 bytes gives 0.25 * 100 = 25.
				while ((partialSize = inputStream.read(buf)) > 0) {
					outputStream.write(buf, 0, partialSize);
					finishedSize += partialSize;
					if (listener != null) {
						//转换下，否则后面除法取整0
						listener.updateProgress((int) (finishedSize * 1d / total * 100d));
					}
				}

				// A short read, with fewer bytes than the reported length, skips this and ends at
				// the final return false.
				if (finishedSize == total) {
					// An empty suffix counts as success without renaming.
					return TextUtils.isEmpty(newSuffix) ? true : rename(localFile, newSuffix);
				}
			}
			response.close();
		} catch (SocketException e1) {
			LogManager.e(TAG, "Timeout when connect to network: " + e1);
			return false;
		} catch (Exception e2) {
			LogManager.e(TAG, "Exception during downloadApkFile(): " + e2);
			return false;
		} finally {
			// The streams are closed here on every path, including the early return above.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				LogManager.e(TAG, "Exception during closing stream, " + e);
			}
		}
		return false;
	}

	/**
	 * 判断SD卡是否存在并以绝对路径返回
	 */
	public static File isExistSD(String directoryName) {
		String folderName = "";
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		File dirFile = null;
		// Returns null, not a File, when external storage isn't mounted.
		if (!sdCardExist) {
			LogManager.w(TAG, "There is not sd !");
			return null;
		} else {
			// A null name resolves to the storage root itself; otherwise one path segment is
			// appended.
			if (directoryName == null) {
				folderName = "";
			} else {
				folderName = File.separator + directoryName;
			}
			String folderstr = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + folderName;
			dirFile = new File(folderstr);
			if (!dirFile.exists() && !dirFile.isDirectory()) {
				// mkdir creates only the last path level, and the File is returned whether or not
				// creation worked.
				dirFile.mkdir();
				LogManager.d(TAG, folderstr + "  is created !");
			}
		}
		return dirFile;
	}

	/**
	 * SD卡剩余空间
	 */
	public static long spaceScale() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		long lastSpace = 0;
		if (!sdCardExist) {
			LogManager.w(TAG, "There is not sd !");
			// Unmounted storage reports 0, the same value as a full card.
			return 0;
		} else {
			lastSpace = Environment.getExternalStorageDirectory()
					.getUsableSpace();
		}
		return lastSpace;
	}

	/**
	 * 修改文件名
	 */
	public static boolean rename(File fromFile, String newSuffix) {
		File toFile = null;
		if (fromFile.exists() && !TextUtils.isEmpty(newSuffix)) {
			// The suffix goes after the full current name with a dot added, so "/a/v.tmp" with
			// "mp4" becomes "/a/v.tmp.mp4"; a suffix that already starts with a dot gives two
			// dots.
			toFile = new File(fromFile.getAbsolutePath() + "." + newSuffix);
			// An existing regular file at the target is deleted first so renameTo can take its
			// place.
			if (toFile.isFile() && toFile.exists()) {
				toFile.delete();
			}
			return fromFile.renameTo(toFile);
		} else {
			LogManager.w(TAG, "File rename fail !");
			return false;
		}
	}

	/**
	 * 删除文件夹中超过保留时长的文件
	 */
	public static void deleteOldResource(File dirFile, long keepTime) {
		if (dirFile.exists()) {
			File[] deleteFile = dirFile.listFiles();
			long currentTime = System.currentTimeMillis();
			int count = 0;
			for (File file : deleteFile) {
				long lastTime = file.lastModified();
				// keepTime is in milliseconds and is compared with lastModified; a file exactly
				// keepTime old is kept.
				if (currentTime - lastTime > keepTime) {
					// Only successful deletions are counted, so non-empty subdirectories, which
					// File.delete cannot remove, stay and are not counted.
					if (file.delete()) {
						count++;
					}
				}
			}
			LogManager.d(TAG, "Clean old resource size: " + count);
		}
	}
}
