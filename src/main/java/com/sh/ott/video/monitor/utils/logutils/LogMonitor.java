/*
 * Static debug logging that forwards to app.log.Logger under the single tag "VideoMonitor" and
 * drops every call while the shared isShowLog flag is off. The flag starts from Constants.DEBUG,
 * and setDebug changes it for all callers at once.
 */
package com.sh.ott.video.monitor.utils.logutils;

import android.util.Log;

import com.sh.ott.video.monitor.utils.config.Constants;

import app.log.Logger;

public class LogMonitor {

    private static boolean isShowLog = Constants.DEBUG;

    private static final String DEFAULT_TAG = "VideoMonitor";

    /**
     * Set log on or off
     *
     * @param isVisibility
     */
    public static void setDebug(boolean isVisibility) {
        isShowLog = isVisibility;
    }

    public static boolean isDebug() {
        return isShowLog;
    }

    /**
     * The e and w methods write through Logger.error, i through print and d through info, so the
     * method letter does not always match the logger level.
     */
    public static void e(String message, Throwable e) {
        if (isShowLog) {
            // The full stack trace of e is appended in brackets after the message.
            Logger.error(DEFAULT_TAG, message + " [" + Log.getStackTraceString(e) + "]");
        }
    }

    public static void w(String content) {
        if (isShowLog)
            Logger.error(DEFAULT_TAG, content);
    }

    public static void w(String tag, String message) {
        if (isShowLog) {
            // The caller's tag becomes part of the text, not the logger tag: w("Net", "timeout")
            // logs "Net [timeout]" under VideoMonitor.
            Logger.error(DEFAULT_TAG, tag + " [" + message + "]");
        }
    }

    public static void e(String tag, String message, Throwable e) {
        if (isShowLog)
            Logger.error(DEFAULT_TAG, tag + " [" + message + "]" + e.getLocalizedMessage());
    }

    public static void i(String content) {
        if (isShowLog)
            Logger.print(DEFAULT_TAG, content);
    }

    public static void i(String tag, String message) {
        if (isShowLog) {
            Logger.print(DEFAULT_TAG, tag + " [" + message + "]");
        }
    }

    public static void d(String content) {
        if (isShowLog)
            Logger.info(DEFAULT_TAG, content);
    }

    public static void d(String tag, String message) {
        if (isShowLog) {
            Logger.info(DEFAULT_TAG, tag + " [" + message + "]");
        }
    }
}
