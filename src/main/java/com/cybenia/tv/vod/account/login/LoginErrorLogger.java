package com.cybenia.tv.vod.account.login;

import android.util.Log;

/**
 * Logs a failed request: the message of the error is appended to the caller's prefix, and the
 * line goes to the log with the error's stack trace.
 */
public final class LoginErrorLogger {
    private static final String TAG = "LoginError";

    private LoginErrorLogger() {
    }

    public static void log(Throwable error, StringBuilder prefix, Throwable cause) {
        prefix.append(error == null ? null : error.getMessage());
        Log.e(TAG, prefix.toString(), cause);
    }

    public static void logError(Throwable error, StringBuilder prefix, Throwable cause) {
        log(error, prefix, cause);
    }

    public static void logWithPrefix(Throwable error, StringBuilder prefix, Throwable cause) {
        log(error, prefix, cause);
    }

    public static void appendAndLog(Throwable error, StringBuilder prefix, Throwable cause) {
        log(error, prefix, cause);
    }
}
