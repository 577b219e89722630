package com.cybenia.vod;

import app.log.Logger;
import app.logging.AndroidLogger;
import app.printer.LogPrinter;

/** Runs an action with Logger's sink printing to android.util.Log (ShadowLog keeps each line's level), then puts the former sink back. */
public final class AndroidLogs {
    private AndroidLogs() {
    }

    public static void printing(Runnable action) {
        LogPrinter sink = Logger.INSTANCE.getSink();
        AndroidLogger printer = new AndroidLogger();
        printer.setEnabled(true);
        Logger.INSTANCE.setSink(printer);
        try {
            action.run();
        } finally {
            Logger.INSTANCE.setSink(sink);
        }
    }
}
