package com.cybenia.tv.vod.widget;

import android.view.KeyEvent;
import android.view.View;

/**
 * Consumes all four D-pad arrow keys for both press and release, and leaves every other key to the
 * default handling.
 */
public final class DirectionKeyListener implements View.OnKeyListener {

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                result = true;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                result = true;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                result = true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
}
