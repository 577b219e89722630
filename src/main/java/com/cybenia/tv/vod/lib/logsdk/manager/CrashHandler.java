package com.cybenia.tv.vod.lib.logsdk.manager;

/**
 * Gives the uncaught-exception handler back to the one that was installed before the log SDK's.
 */
public final class CrashHandler {
    private static Thread.UncaughtExceptionHandler sPrevious;

    private CrashHandler() {
    }

    public static synchronized void stopCrashHandler() {
        if (sPrevious != null) {
            Thread.setDefaultUncaughtExceptionHandler(sPrevious);
            sPrevious = null;
        }
    }
}
