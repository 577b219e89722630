package com.sohu.sofa.sofaplayer.util;

import android.content.res.Resources;

/** Screen size for the play layouts, in pixels of the device's display. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
