package com.sohu.sofa.sofaplayer.util;

import android.app.Activity;
import android.view.WindowManager;

/** Window helpers of the player's screen orientation switch. */
public final class Utils {
    private Utils() {
    }

    /** Full screen hides the status bar; the normal screen shows it again. */
    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
