/*
 * Swallows the key-down of D-pad right, so focus cannot move right from the view it is attached
 * to; every other key event passes on.
 */
package com.cybenia.tv.vod.widget.lb;

import android.view.KeyEvent;
import android.view.View;

public final class RightKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        }
        return false;
    }
}
