/*
 * Sets up focus on a view: fixed neighbour ids for directional navigation, forcing focus onto it,
 * or removing its focusability.
 */
package com.cybenia.vod.utils;

import android.view.View;

public class ViewFocusUtils {
    private static final String TAG = ViewFocusUtils.class.getSimpleName();

    public static void setViewFocus(View view, int left, int up, int right, int down) {
        view.setFocusable(true);
        view.setNextFocusLeftId(left);
        view.setNextFocusUpId(up);
        view.setNextFocusRightId(right);
        view.setNextFocusDownId(down);
    }
    
    public static void setHardFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Both requests run so that focus is taken whether or not the device is in touch mode.
        view.requestFocus();
        view.requestFocusFromTouch();
    }
    
    public static void setCancelFocus(View view) {
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.clearFocus();
    }
}
