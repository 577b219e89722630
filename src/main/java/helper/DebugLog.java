package helper;

import android.content.Intent;

/**
 * Reads the extras that the player and detail screens are started with; a missing extra reads
 * as 0 or false.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static int getIntExtra(Intent intent, String key) {
        return intent.getIntExtra(key, 0);
    }

    public static boolean getBooleanExtra(Intent intent, String key) {
        return intent.getBooleanExtra(key, false);
    }
}
