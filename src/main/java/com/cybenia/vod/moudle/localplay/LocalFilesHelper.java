/*
 * Hides files that are flagged hidden or whose names start with a dot.
 */
package com.cybenia.vod.moudle.localplay;

import java.io.File;

/**
 * 主要是关于文件过滤的方法
 */
public class LocalFilesHelper {
    public static boolean shouldShowFile(File file) {
        return !file.isHidden() && !file.getName().startsWith(".");
    }
}
