/*
 * Decides whether a view is fully on screen. It must exist and be VISIBLE, its on-screen origin
 * must be non-negative, its whole size must fit inside the default display, and its global visible
 * rectangle must exist and lie within the display.
 */
package com.cybenia.tv.vod.lib.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

public class VisibilityCheckUtil {

    public static boolean check(View view) {
        boolean ret = true;
        if (view == null) {
            ret = false;
        }  else if (view.getVisibility() != View.VISIBLE) {
            ret = false;
        } else {
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            if (location[0] >= 0 && location[1] >= 0) {
                WindowManager wm = (WindowManager)view.getContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                int x = wm.getDefaultDisplay().getWidth();
                int y = wm.getDefaultDisplay().getHeight();
                // Example: on a 1920x1080 display, a 200-wide view at x 1800 ends at 2000 and
                // fails this check.
                if (location[0] + view.getWidth() <= x && location[1] + view.getHeight() <= y) {
                    Rect r = new Rect();
                    // getGlobalVisibleRect returns false when no part of the view is visible, and
                    // that also makes the result false.
                    boolean visible = view.getGlobalVisibleRect(r);
                    if (visible) {
                        if (r.left < 0 || r.top < 0 || r.right > x || r.bottom > y) {
                            ret = false;
                        }
                    } else {
                        ret = false;
                    }
                } else {
                    ret = false;
                }
            } else {
                ret = false;
            }
        }
        return ret;
    }
}
