package app.adsdk;

import java.util.logging.Level;

/**
 * Where the ad code's log records go.
 */
public interface LogSink {
    void log(Level level, String message);

    void log(Level level, String message, Throwable e);
}
