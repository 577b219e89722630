package com.cybenia.tv.vod.skin.config;

/**
 * Where the downloaded skin package lives: the skin folder of the app's files, under one fixed name.
 */
public final class SkinConfig {
    public static final String SKIN_DIR_NAME = "skin";
    private static final String SKIN_FILE_NAME = "skin.apk";

    private SkinConfig() {
    }

    public static String getSkinFileName() {
        return SKIN_FILE_NAME;
    }
}
