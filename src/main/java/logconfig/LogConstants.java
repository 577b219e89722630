package logconfig;

import android.util.Log;

/** The player SDK's log level. */
public final class LogConstants {

    public static int level = Log.INFO;

    private LogConstants() {
    }
}
