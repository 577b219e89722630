/*
 * Key listener that consumes the four D-pad direction keys on both press and release, so they
 * never move focus from the view it is set on, while every other key passes through unhandled.
 */
package com.cybenia.tv.vod.widget;

import android.view.KeyEvent;
import android.view.View;

/**
 * Description : 屏蔽上下左右的按键的焦点响应
 */
public final class DirectionKeyListener implements View.OnKeyListener {
    public DirectionKeyListener() {
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        i = (i == KeyEvent.KEYCODE_DPAD_LEFT || i == KeyEvent.KEYCODE_DPAD_RIGHT || i == KeyEvent.KEYCODE_DPAD_UP
                || i == KeyEvent.KEYCODE_DPAD_DOWN) ? 1 : 0;
        if (i != 0) {
            return true;
        }
        return false;
    }
}
