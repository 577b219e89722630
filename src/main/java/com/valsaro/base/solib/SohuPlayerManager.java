/*
 * Finds, downloads, unpacks and loads the native player libraries. initSohuPlayer is the entry
 * point and must run first, because it sets the static appDataDir that every path builder uses.
 * isSoPrepared then looks for all five .so files, first in the app's lib directory, then in
 * system/lib, and last in mylib/lib; mylib/lib is accepted only when the "so_config" preferences
 * hold sdk_version 1. The chosen directory goes into static soLoadDir. If no directory qualifies,
 * the listener is asked to confirm a download, and onComfirm starts a background thread. The
 * package-private callbacks forward progress to the listener, and on completion they extract
 * libso.zip, load the libraries and record versions.
 */
package com.valsaro.base.solib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sohu.player.SohuMediaPlayer;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * A lazily created singleton that is also the download confirmation listener, so the listener's
 * answer comes back to onComfirm.
 */
public class SohuPlayerManager implements DownloadLibComfirmListener {
	private static final String TAG = "SohuPlayerManager";
	private static SohuPlayerManager mInstance;
	public static final String APK_VERSION = "apk_version";
	public static final String SO_VERSION = "so_version";
	public static final String SDK_VERSION = "sdk_version";
	public static final int DOWNLOAD_SUCCESS = 100;
	public static final int DOWNLOAD_FAILED = 101;
	/**
	 * A path relative to appDataDir; it is both the download target and the extraction directory.
	 */
	public static final String MYLIB_DIR = "mylib" + File.separator + "lib";
	public static final String APP_LIB_DIR = "lib";
	/**
	 * Passed as the start path, so the checks use the relative path "system/lib/<name>".
	 */
	public static final String SYSTEM_DIR = "system";
	/**
	 * Assigned only in initSohuPlayer; until then, built paths begin with "null".
	 */
	private static String appDataDir;
	/**
	 * Set only after both System.load calls succeed, so a failed load lets a later initSohuPlayer
	 * try again.
	 */
	private static boolean isSoLoaded = false;
	public static boolean isSoPrepared = false;
	/**
	 * All five names must exist for a directory to count, but loadLibrary loads only the first
	 * two.
	 */
	private static final String SO_FLYFOXFFMPEG = "libflyfoxffmpeg.so";
	private static final String SO_SOHUPLAYER_JNI = "libsohuplayer_jni.so";
	private static final String SO_VIDEO_HWDECODER_JNI_9 = "libVideoHWDecoder_jni_9.so";
	private static final String SO_VIDEO_HWDECODER_JNI_14 = "libVideoHWDecoder_jni_14.so";
	private static final String SO_VIDEO_HWDECODER_JNI_16 = "libVideoHWDecoder_jni_16.so";
    /**
     * Carries byte counts that onProgressUpdate passes to the listener as downloaded and total.
     */
    public static class DownloadProgressEntity {
        public long downloadedSize;
        public long totalSize;
        public long getTotalSize() {
            return totalSize;
        }
        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }
        public long getDownloadedSize() {
            return downloadedSize;
        }
        public void setDownloadedSize(long downloadedSize) {
            this.downloadedSize = downloadedSize;
        }
    }
	public LibLoadListener libloadListener;
	/**
	 * Static and shared by every caller; isSoPrepared always overwrites it, so it must run before
	 * loadLibrary.
	 */
	public static String soLoadDir;
	public Context mContext;

	/**
	 * Only the first caller's context is stored; contexts passed on later calls are ignored.
	 */
	public static synchronized SohuPlayerManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SohuPlayerManager();
			mInstance.mContext = context;
		}
		return mInstance;
	}

	private SohuPlayerManager() {

	}
	public void initSohuPlayer(LibLoadListener loadlistener) {
	    libloadListener = loadlistener;
	    appDataDir = mContext.getApplicationInfo().dataDir;
	    LogManager.d(TAG, "dataDir:" + appDataDir);
	    if(!SohuMediaPlayer.getInstance().isSupportedByHardware()) {
	        LogManager.d(TAG, "Hardware can not support sohu player");
	        return;
	    }
	    // Checked after the hardware test, so unsupported hardware returns before the load state
	    // is even looked at.
	    if(isSoLoaded) {
	        LogManager.d(TAG, "soes is already loaded");
	        return;
	    }
		if (isSoPrepared()) {
			// 如果存在的话，直接加载
            try {
                loadLibrary();
            } catch (Error e) {
                e.printStackTrace();
                LogManager.d(TAG, "library load error");
            }
			return;
		} else {
		    // 删除mylib文件夹以后继续下载
		    FileUtil.deleteFile(new File(buildAbsoluteDirPath(MYLIB_DIR)));
		    // With no listener, nothing asks for confirmation and no download starts.
		    if(libloadListener != null)
                libloadListener.onAskForDownload(SohuPlayerManager.this);
		}
	}

	/**
	 * For example ("/data/data/app", "lib", "libflyfoxffmpeg.so") gives
	 * "/data/data/app/lib/libflyfoxffmpeg.so".
	 */
	private String buildSoPath(String dirPath, String dir2, String soName) {
	    return dirPath + File.separator + dir2 + File.separator + soName;
	}
	
	private String buildAbsoluteDirPath(String relativePath) {
	    return buildAbsoluteDirPath(appDataDir, relativePath);
	}
	
	private String buildAbsoluteDirPath(String startDirPath, String relativePath) {
	    return startDirPath + File.separator + relativePath;
	}
	
	/**
	 * Stops at the first missing file and returns false, so a directory counts only if all five
	 * files exist.
	 */
	private boolean isSoExist(String startDirPath, String relativePath) {
        List<String> sopaths = new ArrayList<String>();
        sopaths.add(buildSoPath(startDirPath, relativePath, SO_FLYFOXFFMPEG));
        sopaths.add(buildSoPath(startDirPath, relativePath, SO_SOHUPLAYER_JNI));
        sopaths.add(buildSoPath(startDirPath, relativePath, SO_VIDEO_HWDECODER_JNI_9));
        sopaths.add(buildSoPath(startDirPath, relativePath, SO_VIDEO_HWDECODER_JNI_14));
        sopaths.add(buildSoPath(startDirPath, relativePath, SO_VIDEO_HWDECODER_JNI_16));
        File sofile;
        for(String sopath : sopaths) {
            sofile = new File(sopath);
            LogManager.d(TAG, "check so file:" + sopath);
            if(sofile.exists()) {
                LogManager.d(TAG, "file exist:" + sopath);
            } else {
                LogManager.w(TAG, "so file not exists:" + sopath);
                return false;
            }
        }
        return true;
	}
	
	/**
	 * 判断系统lib下是由已经存在了搜狐的soes
	 * @return
	 */
	private String isSoExistInLibs() {
	    // 判断应用上一级目录，检查是否lib目录下是否已经存在so
	    if(isSoExist(appDataDir, APP_LIB_DIR)) {
	        return appDataDir;
	    } else if(isSoExist(SYSTEM_DIR, APP_LIB_DIR)) {
	        return SYSTEM_DIR;
	    } else {
	        // An empty string means neither lib directory has the full set; isSoPrepared tests for
	        // it with TextUtils.isEmpty.
	        return "";
	    }
	}
	/**
	 * 应用程序自定义lib所在的目录
	 * @return
	 */
	private boolean isSoExistInMylibs() {
	    return isSoExist(appDataDir, MYLIB_DIR);
	}
	
	private boolean isSoMatching() {
	    SharedPreferences sp = mContext.getSharedPreferences("so_config",
                Context.MODE_PRIVATE);
        // The default of 0 applies when saveVersion has never committed, so downloaded files are
        // rejected until a load after download has succeeded.
        int version = sp.getInt(SDK_VERSION, 0);
        if (1 == version) {
            return true;
        } else {
            return false;
        }
	}
	

	
	/**
	 * Checks in priority order, app lib, then system lib, then mylib with a version match, and
	 * sets soLoadDir to the first one that qualifies.
	 */
	public boolean isSoPrepared() {
	    boolean result = false;
	    String soContainer = isSoExistInLibs();
	    if(!TextUtils.isEmpty(soContainer)) {
	        LogManager.d(TAG, "isSoExistInLibs:" + soContainer);
	        // lib目录下已经存在so，可以直接加载so
	        isSoPrepared = true;
	        result = true;
	        setSoLoadDir(buildAbsoluteDirPath(soContainer, APP_LIB_DIR));
	    } else if(isSoExistInMylibs()) {
	        LogManager.d(TAG, "isSoExistInLibs");
            // 判断已经存在的so与当前应用匹配
            if(isSoMatching()) {
                LogManager.d(TAG, "isSoMatching");
                isSoPrepared = true;
                result = true;
                setSoLoadDir(buildAbsoluteDirPath(MYLIB_DIR));
            } else {
                LogManager.w(TAG, "soes exist in custom dir, but is not matching with this app");
            }
	    } else {
	        LogManager.w(TAG, "soes are not exist");
	    }
	    // On failure soLoadDir still points at mylib/lib, which is where onDownloadonComplete
	    // extracts to and loads from.
	    if(!result) {
            setSoLoadDir(buildAbsoluteDirPath(MYLIB_DIR));
	    }
        return result;
	}

	public static String getSoLoadDir() {
	    return soLoadDir;
	}
	
	private static void setSoLoadDir(String dirPath) {
	    SohuPlayerManager.soLoadDir = dirPath;
	    LogManager.d(TAG, "setSoLoadDir:" + dirPath);
	}

	private void startDownloadlibs() {
	    String libDir = buildAbsoluteDirPath(MYLIB_DIR);
	    // The runnable receives the mylib/lib path and this manager, which it can call back with
	    // progress, completion or failure.
	    LibDownloadRunnable downloadRunable = new LibDownloadRunnable(libDir, SohuPlayerManager.this);
	    Thread downloadThread = new Thread(downloadRunable);
	    downloadThread.start();
	}

	public LibLoadListener getLibloadListener() {
		return libloadListener;
	}

	public void setLibloadListener(LibLoadListener libloadListener) {
		this.libloadListener = libloadListener;
	}

	void onFailed() {
		// Marks the player as unsupported before telling the listener, so listeners see the new
		// state.
		SohuMediaPlayer.getInstance().setSupportSohuPlayer(false);
		if (libloadListener != null)
			libloadListener.onFailed();
	}

	@Override
	public void onComfirm(boolean isComfirm) {
		isAgreeDownload(isComfirm);
	}
	/**
	 * 用户同意或不同意下载
	 * @param isAgree 是否同意下载
	 */
	private void isAgreeDownload(boolean isAgree) {
		// A refusal disables the player and reports a failed load result; acceptance reports
		// nothing until the download calls back.
		if (isAgree) {
			startDownloadlibs();//下载lib库开始
		} else {
			SohuMediaPlayer.getInstance().setSupportSohuPlayer(false);//不同意,设置搜狐播放器不支持
			if (libloadListener != null) {
				libloadListener.onLoadResult(false);
			}
		}
	}

	void onProgressUpdate(DownloadProgressEntity progressEntity) {
		if (libloadListener != null) {
			libloadListener.onProgressUpdate(progressEntity.downloadedSize, progressEntity.totalSize);
		}
	}
	/**
	 * Relies on soLoadDir already being mylib/lib, which the failing isSoPrepared call in
	 * initSohuPlayer set before the download was offered.
	 */
	void onDownloadonComplete() {
		LogManager.d(TAG, "so download completed, going to unzipfile  and loadlibrary...");
		if (libloadListener != null) {
			libloadListener.onDownloadComplete();
		}
		if (unZipFile()) {
			try {
			    // The flag is set before loading, so it stays true even if the load then throws.
			    isSoPrepared = true;
				loadLibrary();
				//如果到目前为止，没有抛出异常，即为加载成功，记录当前sdk & so版本
				int sohuPlayerVersionCode = SohuMediaPlayer.getInstance().getDLLVersion();
				String apkVersion = getAppVersion(mContext);
				// Versions are written only after both libraries loaded, so a later isSoMatching
				// accepts mylib only after a verified load.
				saveVersion(apkVersion, sohuPlayerVersionCode);
				libloadListener.onLoadResult(true);
			} catch (Throwable e) {
				e.printStackTrace();
				libloadListener.onLoadResult(false);
			}
		} else {
			LogManager.e(TAG, " unZipFile failed!");
			SohuMediaPlayer.getInstance().setSupportSohuPlayer(false);
			libloadListener.onLoadResult(false);
		}
	}
	private void loadLibrary() throws UnsatisfiedLinkError {
		String sodir = getSoLoadDir();
		LogManager.d(TAG, "loadLibrary, so_dir:" + sodir);
		String libfullpath = "";
		// The ffmpeg library is loaded before the JNI library; if a System.load throws, the rest
		// is skipped and isSoLoaded stays false.
		libfullpath = sodir + File.separator + SO_FLYFOXFFMPEG;
		System.load(libfullpath);
		libfullpath = sodir + File.separator + SO_SOHUPLAYER_JNI;
		System.load(libfullpath);
		
		isSoLoaded = true;
		SohuMediaPlayer.getInstance().setSupportSohuPlayer(true);//加载成功，设置为true
		LogManager.d(TAG, "libraryload success!");
	}
	/**
	 * 保存当前SDK版本与so版本号到本地
	 * @param apkVersion
	 * @param soVersion
	 */
	private void saveVersion(String apkVersion, int soVersion) {
		// commit writes synchronously, so the sdk_version flag is on disk before
		// onLoadResult(true) is sent.
		SharedPreferences sp = mContext.getSharedPreferences("so_config",
				Context.MODE_PRIVATE);
		sp.edit().putString(APK_VERSION, apkVersion)
				.putInt(SO_VERSION, soVersion)
				.putInt(SDK_VERSION, 1).commit();
	}
	
	/**
	 * ZipInputStream only walks the entry list, while the bytes for each entry are read through
	 * ZipFile.getInputStream. Each entry is written flat to mylib/lib/<entry name>.
	 */
	private boolean unZipFile() {
	    String mylibDirPath = buildAbsoluteDirPath(MYLIB_DIR);
		String zipfilepath = mylibDirPath + File.separator + "libso.zip";
		File zipfile = new File(zipfilepath);
		LogManager.d(TAG, "zipfile path:" + zipfile.getPath());
		LogManager.d(TAG, "start unzip file....");
		OutputStream os = null;
		InputStream is = null;
		ZipInputStream zis = null;
		ZipFile zipfile2 = null;
		try {
			zipfile2 = new ZipFile(zipfile);
			zis = new ZipInputStream(new FileInputStream(zipfile));
			ZipEntry zipEntry = null;
			while ((zipEntry = zis.getNextEntry()) != null) {
				String fileName = zipEntry.getName();
				File temp = new File(mylibDirPath + File.separator + fileName);
				// For example an entry "../x.so" resolves to mylib/x.so, which lacks the
				// mylib/lib/ prefix, so extraction aborts.
				if (!isInsideDir(new File(mylibDirPath), temp)) {
					throw new IOException("zip entry outside of target dir: " + fileName);
				}
				os = new FileOutputStream(temp);
				// 通过ZipFile的getInputStream方法拿到具体的ZipEntry的输入流
				is = zipfile2.getInputStream(zipEntry);
				int len = 0;
				byte[] buffer = new byte[1024];
				// Copies in 1024-byte chunks and flushes after each write.
				while ((len = is.read(buffer, 0, buffer.length)) != -1) {
					os.write(buffer, 0, len);
					os.flush();
				}
				os.close();
				is.close();
			}
			// 解压后，删除zip文件
			zipfile.delete();
			LogManager.d(TAG, "unZipFile SUCCESS!~~~");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			//之后，清空mylib
			FileUtil.deleteFile(new File(mylibDirPath));
			LogManager.e(TAG, "unZipFile FAILED!~~~");
			return false;
		} finally {
			// Closes whatever is still open, including the last entry's streams if a copy failed
			// partway through.
			try {
				if (os != null) {
					os.close();
				}
				if (is != null) {
					is.close();
				}
				if (zis != null) {
					zis.close();
				}
				if (zipfile2 != null) {
					zipfile2.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static boolean isInsideDir(File dir, File file) throws IOException {
		// The added separator stops a sibling such as ".../lib2" from matching the prefix
		// ".../lib".
		String dirPath = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(dirPath);
	}

	public static String getAppVersion(Context context) {

		PackageInfo packInfo = null;
		try {
			packInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		    LogManager.printStackTrace(e);
			// An empty version name is returned when the package cannot be found, and saveVersion
			// stores it as is.
			return "";
		}

		return packInfo.versionName;
	}

}
