package com.sh.ott.video.vv;

import android.util.Log;

import java.util.HashMap;

/**
 * Shared helpers of the player SDK's vv layer that the app calls from many places: key/value
 * parameter maps for stat and API requests, and error logging for request observers.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    /** Builds a map from alternating keys and values: ("type", "6_exit", "stype", "100001"). */
    public static HashMap<String, String> mapOf(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static HashMap<String, String> buildParams(String... keysAndValues) {
        return mapOf(keysAndValues);
    }

    public static HashMap<String, String> createParams(String... keysAndValues) {
        return mapOf(keysAndValues);
    }

    public static HashMap<String, String> hashMapOf(String... keysAndValues) {
        return mapOf(keysAndValues);
    }

    public static HashMap<String, String> buildMap(String... keysAndValues) {
        return mapOf(keysAndValues);
    }

    public static HashMap<String, String> buildPayParams(String... keysAndValues) {
        return mapOf(keysAndValues);
    }

    public static HashMap<String, String> buildPlayParams(String... keysAndValues) {
        return mapOf(keysAndValues);
    }

    public static HashMap<String, String> newParamMap(String... keysAndValues) {
        return mapOf(keysAndValues);
    }

    /** Logs a request error after the caller's prefix, e.g. "requestLeftList(): onError()--". */
    public static void logError(Throwable error, StringBuilder prefix) {
        prefix.append(error != null ? error.getMessage() : null);
        Log.e(TAG, prefix.toString(), error);
    }

    public static void log(Throwable error, StringBuilder prefix) {
        logError(error, prefix);
    }

    public static void logWithPrefix(Throwable error, StringBuilder prefix) {
        logError(error, prefix);
    }

    public static void logWithMessage(Throwable error, StringBuilder prefix) {
        logError(error, prefix);
    }

    public static void log(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void log(String message, Throwable error) {
        Log.e(TAG, String.valueOf(message), error);
    }
}
