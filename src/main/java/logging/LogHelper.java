package logging;

import app.debug.VodLogger;

/** Appends a value to a log message under construction and logs the line under the given tag. */
public final class LogHelper {
    private LogHelper() {
    }

    public static void log(StringBuilder message, int value, String tag) {
        VodLogger.debug(tag + ": " + message.append(value));
    }
}
