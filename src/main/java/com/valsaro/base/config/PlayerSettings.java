package com.valsaro.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsaro.base.utils.AppContext;

/**
 * The player's settings that outlive a playback: skipping the opening and the end credits, playing
 * the next item on, resuming where the user stopped, and the preferred definition (1 fluency, 2 high,
 * 4 super, 8 original ...) and play rate (1 normal, 2, 4, 8, 16). Kept in the player's preferences
 * once AppContext is initialised, in memory before that.
 */
public final class PlayerSettings {
    private static final String FILE = "valsaro_player_settings";
    private static final String SKIP_HEADER = "need_skip_header";
    private static final String SKIP_TAIL = "need_skip_tail";
    private static final String AUTO_NEXT = "need_auto_next";
    private static final String CONTINUE_PLAY = "need_continue_play";
    private static final String DEFINITION = "prefer_definition";
    private static final String PLAY_RATE = "prefer_play_rate";

    private static boolean needSkipHeader = true;
    private static boolean needSkipTail = true;
    private static boolean needAutoNext = true;
    private static boolean needContinuePlay = true;
    private static int preferDefinition = 2;
    private static int preferPlayRate = 1;

    private PlayerSettings() {
    }

    private static SharedPreferences prefs() {
        AppContext appContext = AppContext.getInstance();
        if (appContext == null || appContext.context == null) {
            return null;
        }
        return appContext.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static boolean read(String key, boolean fallback) {
        SharedPreferences prefs = prefs();
        return prefs == null ? fallback : prefs.getBoolean(key, fallback);
    }

    private static int read(String key, int fallback) {
        SharedPreferences prefs = prefs();
        return prefs == null ? fallback : prefs.getInt(key, fallback);
    }

    private static void write(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    private static void write(String key, int value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public static void setNeedSkipHeader(boolean value) {
        needSkipHeader = value;
        write(SKIP_HEADER, value);
    }

    public static boolean getNeedSkipHeader() {
        return read(SKIP_HEADER, needSkipHeader);
    }

    public static void setNeedSkipTail(boolean value) {
        needSkipTail = value;
        write(SKIP_TAIL, value);
    }

    public static boolean getNeedSkipTail() {
        return read(SKIP_TAIL, needSkipTail);
    }

    public static void setNeedAutoNext(boolean value) {
        needAutoNext = value;
        write(AUTO_NEXT, value);
    }

    public static boolean getNeedAutoNext() {
        return read(AUTO_NEXT, needAutoNext);
    }

    public static void setNeedContinuePlay(boolean value) {
        needContinuePlay = value;
        write(CONTINUE_PLAY, value);
    }

    public static void setPreferDefinition(int definition) {
        preferDefinition = definition;
        write(DEFINITION, definition);
    }

    public static int getPreferDefinition() {
        return read(DEFINITION, preferDefinition);
    }

    public static int getPreferPlayRate() {
        return read(PLAY_RATE, preferPlayRate);
    }
}
