package com.cybenia.tv.vod.utils;

import com.cybenia.tv.vod.lib.utils.Util;

import java.io.File;

/** Checks a downloaded file against the MD5 the server sent for it. */
public final class Md5Utils {

    private Md5Utils() {
    }

    /** False when either value is missing; the hex digits are compared without case. */
    public static boolean compareMd5(String md5, File file) {
        String fileMd5 = Util.getFileMD5(file);
        return md5 != null && fileMd5 != null && md5.equalsIgnoreCase(fileMd5);
    }
}
