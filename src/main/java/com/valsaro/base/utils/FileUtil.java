package com.valsaro.base.utils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the player's log storage and library download.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** True when the directory exists afterwards. */
    public static boolean makesureMakeDir(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /** True when the file exists afterwards; its parent directories are made first. */
    public static boolean makesureCreateFile(File file) {
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !makesureMakeDir(parent)) {
            return false;
        }
        try {
            return file.createNewFile() || file.exists();
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes the file, or the directory with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
