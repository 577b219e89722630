/*
 * Locates storage directories: the external storage root when it is mounted, and the app cache
 * directory after making sure a subdirectory inside it exists.
 */
package com.cybenia.vod.moudle.upgrade.entity;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    /**
     * 函数用来获取SDCard的根目录
     *
     * @return SDCard的根目录
     */
    public static String getSDPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        // Any external storage state other than mounted yields null instead of a path.
        return sdCardExist ? Environment.getExternalStorageDirectory()
                .toString() : null;
    }

    // 获取系统路径目录下的cache文件夹路径，并确保其中的sohuott子目录存在，失败时返回null
    public static String getInternalSD(Context context) {
        String packageDir = context.getCacheDir().getAbsolutePath();
        String dirName = "cybenia";
        String dir = null;
        File f = new File(packageDir);
        if (f.exists()) {
            dir = packageDir;
            f = new File(packageDir, dirName);
            boolean b = f.exists();
            boolean c = f.mkdirs();
            // Fails only when the subdirectory neither existed nor could be created; on success
            // the returned path is the cache directory itself, not the subdirectory.
            if (!b && !c) {
                dir = null;
            }
        }
        return dir;
    }

}
