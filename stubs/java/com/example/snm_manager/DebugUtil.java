// Stand-in for a missing class of the partner's (South Media) licence SDK (com.example.snm_manager), which no
// registry serves; DataManager, its login call, is in src/main/java.
package com.example.snm_manager;

import android.util.Log;

public final class DebugUtil {
    private DebugUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
