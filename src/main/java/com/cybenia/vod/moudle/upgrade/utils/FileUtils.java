/*
 * Static helpers for the app-update download area: they measure free external space, pick a cache
 * folder on external storage or fall back to the internal cache, and derive an "update" subfolder
 * for downloaded APKs. getExternalDir and getInternalDir feed getApkUpdateDir, both
 * getApkUpdatePath overloads and getUpdateApkFile, which all append "/update/" to the chosen base.
 * The storage checks chain: isExternalStorageExist relies on isExternalStorageRemovable, and
 * getSDSize relies on isExternalStorageExist. The remaining helpers format sizes, turn a URL into
 * a file name, run a shell chmod, and create or test files by path.
 */
package com.cybenia.vod.moudle.upgrade.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * |-getSDSize()外部存储空间剩余容量
 * |-isExternalStorageRemovable() 外部存储是否可移除
 * |-isExternalStorageExist() 判断外部存储是否存在
 * |-hasExternalCacheDir()判断外部储存是否有缓存文件夹
 * |-getExternalDir(Context context)获得Android/data/包名/cache文件夹
 * |-getInternalDir(Context context) 获得data/data/包名/cache文件夹
 * |-getApkUpdateDir(Context context) 获得缓存文件夹
 * |-getApkUpdatePath(Context context, int size)
 * |-getApkUpdatePath(Context context)
 * |-getUpdateApkFile(Context context, String uniqueName)在缓存文件夹获得File下载文件
 */
public class FileUtils {
    /**
     * 转换文件大小
     *
     * @param fileS
     * @return
     */
    public static String formatFileSize(long fileS) {
        // The pattern "#.00" always prints two decimals; e.g. 1536 bytes gives 1536 / 1024 = 1.5,
        // formatted "1.50K", and 1048576 gives "1.00M".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS < 1024) {
            // Anything under one kilobyte, including zero and negative input, is reported as "0K"
            // rather than as a byte count.
            fileSizeString = "0K";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * 取SD卡剩余空间
     *
     * @return
     */
    public static long getSDSize() {
        long availableBlocks;
        /**取得sdcard文件路径*/
        if (isExternalStorageExist()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            /**获取单个数据块的大小(Byte)*/
            long blockSize = stat.getBlockSize();
            /**空闲的数据块*/
            availableBlocks = stat.getAvailableBlocks();
            // Free space in bytes is free blocks times block size, e.g. 1000 blocks of 4096 bytes
            // gives 4096000; the product is taken in long.
            return availableBlocks * blockSize;
        }
        // Returns 0 when external storage is missing, so a caller comparing this against a
        // required size falls back to internal storage.
        return 0;
    }

    /**
     * 判断外部存储是否可移除
     *
     * @return
     */
    public static boolean isExternalStorageRemovable() {
        // Below Gingerbread the platform call is not used, so storage is assumed removable, which
        // forces the mount-state check in isExternalStorageExist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            return Environment.isExternalStorageRemovable();
        return true;
    }

    /**
     * 判断外部存储是否存在
     *
     * @return
     */
    public static boolean isExternalStorageExist() {
        // Only removable storage has its mount state checked; non-removable storage is reported
        // present without looking at the state.
        if (isExternalStorageRemovable()) {
            String state = Environment.getExternalStorageState();
            // Only MEDIA_MOUNTED counts; read-only, unmounted or shared states all return false.
            return state.equals(Environment.MEDIA_MOUNTED);
        }
        return true;
    }

    /**
     * 判断外部储存是否有缓存文件夹
     *
     * @return
     */
    public static boolean hasExternalCacheDir() {
        // Only checks the API level at which getExternalCacheDir became available; it says nothing
        // about whether the folder exists.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /***获得Android/data/包名/cache文件夹*/
    public static File getExternalDir(Context context) {
        if (hasExternalCacheDir() && isExternalStorageExist()) {
            // getExternalCacheDir can itself return null, which getApkUpdateDir and the
            // getApkUpdatePath overloads treat as having no external folder.
            return context.getExternalCacheDir();
        } else {
            /***路径 /Android/data/包名/cache/ */
            String recordDir = "/Android/data/" + context.getPackageName() + "/cache/";
            File mExternalStorageDirectory = Environment
                    .getExternalStorageDirectory();// 获取跟目录
            if (mExternalStorageDirectory == null) {
                return null;
            } else {
                // The fallback path is built by hand and is not created here.
                return new File(mExternalStorageDirectory.getPath()
                        + recordDir);
            }
        }
    }

    /***获得data/data/包名/cache文件夹*/
    public static File getInternalDir(Context context) {
        return context.getCacheDir();
    }

    /***获得缓存文件夹*/
    public static File getApkUpdateDir(Context context) {
        File externalDir = getExternalDir(context);
        if (externalDir == null) {
            // The File is concatenated by its path string; the folder is returned without being
            // created, which is why getUpdateApkFile checks that it exists.
            return new File(getInternalDir(context) + "/update/");
        } else {
            return new File(externalDir.getPath() + "/update/");
        }
    }

    /*
    * 得到下载APK的路径
    * */
    public static String getApkUpdatePath(Context context, int size) {
        File dir;
        File externalDir = getExternalDir(context);
        // size is compared with getSDSize, so it must be in bytes; e.g. size 5000000 with 4096000
        // bytes free falls back to the internal cache folder.
        if (isExternalStorageExist() && getSDSize() >= size && externalDir != null) {
            dir = new File(externalDir.getPath() + "/update/");
        } else {
            dir = new File(getInternalDir(context) + "/update/");
        }
        if (!dir.exists()) {
            // An empty string, not null, signals that the folder could not be created; callers
            // must check for it before building a file path.
            return dir.mkdirs() ? dir.getPath() : "";
        }
        return dir.getPath();
    }

    public static String getApkUpdatePath(Context context) {
        File dir;
        File externalDir = getExternalDir(context);
        // Makes the same choice as the sized overload, but without the free-space test.
        if (isExternalStorageExist() && externalDir != null) {
            dir = new File(externalDir.getPath() + "/update/");
        } else {
            dir = new File(getInternalDir(context) + "/update/");
        }
        if (!dir.exists()) {
            return dir.mkdirs() ? dir.getPath() : "";
        }
        return dir.getPath();
    }

    /*
    * 获得下载APK的文件地址
    * */
    public static File getUpdateApkFile(Context context, String uniqueName) {
        File dir = getApkUpdateDir(context);
        if (dir != null && dir.exists()) {
            String path = dir.getPath();
            File apkFile = new File(path + File.separator + uniqueName);
            // Returns null both when the folder is missing and when no file of that name has been
            // downloaded yet.
            if (apkFile == null || !apkFile.exists()) {
                return null;
            }
            return apkFile;
        }
        return null;
    }

    public static void chmod(String permission, String path) {
        try {
            // The command runs as a separate process that is not waited on, so the mode change may
            // not be finished when this returns; launch failures are only printed.
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //将url转化为文件名
    public static String convertUrlToFilename(String url) {
        // Keeps the text after the last slash, e.g. "a/b/v2.apk" becomes "v2.apk"; a string with
        // no slash is returned whole, and a trailing slash yields an empty name.
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * 创建文件
     *
     * @param filePath
     * @return
     * @throws IOException
     */
    public static File createFile(String filePath) throws IOException {
        File file = new File(filePath);
        // The boolean result is ignored, so an existing file is returned unchanged; a missing
        // parent folder raises IOException.
        file.createNewFile();
        return file;
    }

    /**
     * 创建目录
     *
     * @param dirName
     * @return
     */
    public static File createDir(String dirName) {
        File mDir = new File(dirName);
        if (dirName.split("/").length > 0) {
            mDir.mkdirs();
        } else {
            mDir.mkdir();
        }

        // Creation failures are not reported, so the returned File may not exist.
        return mDir;
    }

    /**
     * 判断文件是否存在
     *
     * @param fileName
     * @return
     */
    public static boolean isFileExist(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }
}
