/*
 * Switches an activity between full-screen landscape and portrait with the status bar shown,
 * keeping a static flag of the last switch.
 */
package com.sohu.sofa.sofaplayer.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.valsaro.base.utils.AppContext;

public class OrientationManager {

    /**
     * Changed only by the two request methods, so it reflects the last request, not whether the
     * screen actually turned.
     */
    private static boolean sIsFullScreen;

    /**
     * Reads the application context's configuration, not a particular activity's.
     */
    public static boolean currentLandscape() {
        int currentOrientation = AppContext.instance.context.getResources().getConfiguration().orientation;
        return currentOrientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    public static boolean isFullScreen() {
        return sIsFullScreen;
    }

    public static void requestFullScreen(Activity activity) {
        Utils.setStatusBarVisible(activity, false);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        sIsFullScreen = true;
    }

    public static void requestNormalScreen(Activity activity) {
        Utils.setStatusBarVisible(activity, true);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sIsFullScreen = false;
    }
}
