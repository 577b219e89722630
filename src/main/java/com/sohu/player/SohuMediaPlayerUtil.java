/*
 * Static helpers for offline-cache settings and storage queries. The cache size, time and root
 * path are kept in static fields. They are accepted only while TeaPlayerManager reports no
 * players. The native cache clear also runs only when no players exist. getFreeSpaceSize and
 * getSdcardPath read the file system through StatFs and Environment.
 */
package com.sohu.player;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.math.BigInteger;

public class SohuMediaPlayerUtil {
	
	private static final String TAG = "SohuMediaPlayerUtil";
	/**
	 * These stay 0 or null until setMaxCacheSpace succeeds, and the values are not checked.
	 */
	public static int utilCacheSize; // MB
	public static int utilCacheTime; // 天
	public static String utilRootPath;

	// native method
	private static native void clearCachedAllFiles(String rootPath);

	/**
	 * 清除缓存文件
	 */
	public static void clearCachedFiles(String rootPath) {
        // Does nothing when the player core is not supported.
        if (SohuMediaPlayer.isSupportSohuPlayer()) {
            try {
            	if (TextUtils.isEmpty(rootPath)) {
            		DLog.e(TAG, "error: rootPath (" + rootPath + ") is empty ");
            		return;
                }
            	
            	TeaPlayerManager tpManager = TeaPlayerManager.getInstance();
        		// When any player exists, the clear is skipped without a log.
        		if ( tpManager.getPlayerCount() == 0) {
        			clearCachedAllFiles(rootPath);
        		}
            } catch (UnsatisfiedLinkError e) {
                DLog.i(TAG, "UnsatisfiedLinkError e.toString():" +  e.toString());
                DLog.i(TAG, "UnsatisfiedLinkError e.getMessage():" +  e.getMessage());
            } catch (Exception e) {
                DLog.i(TAG, "Exception:" +  e.toString());
            }
        }
	}

	/**
	 * 设置离线最大缓存空间(MB)
	 * 
	 * @param cacheSize 缓存空间(MB)
	 */
	public static void setMaxCacheSpace(int cacheSize, int cacheTime, String rootPath) {
		TeaPlayerManager tpManager = TeaPlayerManager.getInstance();
		// Once a player exists, new settings are refused with a log and the earlier values are
		// kept.
		if ( tpManager.getPlayerCount() == 0) {
			utilCacheSize = cacheSize;
			utilCacheTime = cacheTime;
			utilRootPath = rootPath;
		} else {
			DLog.e(TAG, "error: This method must be called before using the player");
		}
	}
	
	/**
	 * 获取设置的最大缓存空间(MB)
	 * 
	 * @return 设置的缓存空间(MB)
	 */
	public static int getCacheSize() {
		return utilCacheSize;
	}
	
	/**
	 * 获取设置的最大缓存时间（天）
	 * 
	 * @return 缓存时间（天）
	 */
	public static int getCacheTime() {
		return utilCacheTime;
	}
	
	/**
	 * 获取设置的缓存根目录
	 * 
	 * @return 缓存根目录
	 */
	public static String getRootPath() {
		return utilRootPath;
	}

	/**
	 * 获取基于指定路径的空闲空间的大小(字节)
	 * 
	 * @param path
	 *            路径名称
	 * @return 空间大小(字节)
	 */
	public static BigInteger getFreeSpaceSize(String path) {
		// Returns 0 for a null or empty path, or when StatFs throws.
		BigInteger available = BigInteger.valueOf(0);
		try {
			if (path != null && path.length() > 0) {
				StatFs statf = new StatFs(path);
				// BigInteger keeps blocks × size from overflowing. For example, 1,000,000 blocks
				// of 4096 bytes is 4,096,000,000 bytes, which is past the int range.
				BigInteger block = BigInteger
						.valueOf(statf.getAvailableBlocks());
				BigInteger blockSize = BigInteger.valueOf(statf.getBlockSize());
				available = block.multiply(blockSize);
			}
		} catch (Exception e) {
		}
		return available;
	}

	/**
	 * 返回扩展卡根目录
	 * 
	 * @return 扩展卡根目录
	 */
	public static String getSdcardPath() {
		// Falls back to the system root directory when external storage is not mounted or its path
		// is empty.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			String path = Environment.getExternalStorageDirectory().getPath();
			if (path != null && path.length() > 0) {
				// Both branches create the directory if it is missing. java.io.File drops trailing
				// separators, so "/storage/emulated/0/" comes back as "/storage/emulated/0" either
				// way.
				if (path.endsWith(File.separator)) {
					File _file = new File(path);
					if (!_file.exists()) {
						_file.mkdirs();
					}
					return _file.getPath();
				} else {
					File _file = new File(path + File.separator);
					if (!_file.exists()) {
						_file.mkdirs();
					}

					return _file.getPath();
				}
			} else {
				return Environment.getRootDirectory().getPath();
			}
		} else {
			return Environment.getRootDirectory().getPath();
		}
	}
}
