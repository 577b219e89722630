/*
 * Small file-system helpers: recursive deletion, free-space queries for a path and for internal
 * and external storage, directory creation, and stream-to-file copying. copyFile opens the source
 * and delegates to copyToFile. copyToFile in turn uses mkdirs to create the parent directory, and
 * syncs the data to disk before closing.
 */
package com.sohu.android.plugin.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * 递归删除文件夹.
     */
    public static void deleteRecyle(File f) {
        // Children are removed before their parent because File.delete fails on a non-empty
        // directory. The results of delete are ignored, so a partial deletion is not reported.
        if (f != null) {
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null) {
                    for (File file : files) {
                        deleteRecyle(file);
                    }
                }
            }
            f.delete();
        }
    }

    public static boolean isExternalMediaMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 查看指定目录的剩余容量
     */
    public static long getAvailableSpace(String dir) {
        return getAvailableSpace(new File(dir));
    }

    /**
     * 查看指定目录的剩余容量
     */
    public static long getAvailableSpace(File dir) {
        try {
            StatFs stat = new StatFs(dir.getAbsolutePath());
            // API 18 and up reads the available bytes directly. Older versions multiply block size
            // by the number of available blocks, so 4096 x 1000 gives 4096000. Holding blockSize
            // as a long keeps that product in long arithmetic.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return stat.getAvailableBytes();
            } else {
                @SuppressWarnings("deprecation")
                long blockSize = stat.getBlockSize();
                return blockSize * stat.getAvailableBlocks();
            }
        } catch (NoSuchMethodError err) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    return dir.getFreeSpace();
                }
            } catch (Exception e) {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    /**
     * 内置存储器剩余容量
     */
    public static long getInternalAvailableSpace() {
        return getAvailableSpace(Environment.getDataDirectory());
    }

    /**
     * 外置存储器剩余容量
     */
    public static long getExternalAvailableSpace() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }

        return getAvailableSpace(Environment.getExternalStorageDirectory());
    }

    /**
     * 新建文件夹
     */
    public static boolean mkdirs(String file) {
        return mkdirs(new File(file));
    }

    public static boolean mkdirs(File newDir) {
        // Any plain file occupying the path is deleted before the directory is created. The method
        // returns false when the directory already exists, so false does not always mean failure.
        if (!newDir.isDirectory()) {
            newDir.delete();
            return newDir.mkdirs();
        }
        return false;
    }

    public static boolean copyFile(File srcFile, File desFile) {
        try {
            InputStream bis = new FileInputStream(srcFile);
            try {
                copyToFile(bis, desFile);
            } finally {
                bis.close();
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * 文件复制
     */
    public static void copyToFile(InputStream inputStream,
                                  File file) throws IOException {
        copyToFile(inputStream, file, false);
    }

    public static void copyToFile(InputStream inputStream,
                                  File file, boolean append) throws IOException {
        // Without append, an existing file is deleted first, so the output starts empty instead of
        // being partly overwritten.
        if (!append && file.exists()) {
            //清空newfile
            file.delete();
        }
        if (!file.exists()) {
            mkdirs(file.getParentFile());
            file.createNewFile();
        }
        FileOutputStream outputStream = new FileOutputStream(file, append);
        try {
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4 KiB chunks until read returns -1. The stream is not closed here; the
            // caller keeps ownership of inputStream.
            while ((len = inputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, len);
            }
        } finally {
            outputStream.flush();
            try {
                // Forces the written data to the storage device before closing. A sync failure is
                // ignored so that the stream still gets closed.
                outputStream.getFD().sync();
            } catch (IOException e) {
                // Ignored
            }
            outputStream.close();
        }
    }

}
