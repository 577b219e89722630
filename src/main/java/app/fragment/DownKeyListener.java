/*
 * Moves focus from a UserInfoFragment view to the fragment's loginButton when D-pad down is
 * pressed (not released) and consumes that event; every other key or action passes through
 * unhandled.
 */
package app.fragment;

import android.view.KeyEvent;
import android.view.View;

public final class DownKeyListener implements View.OnKeyListener {
    public final UserInfoFragment fragment;

    public DownKeyListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // D-pad down pressed: move focus to the next view
        if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            this.fragment.loginButton.requestFocus();
            return true;
        }
        return false;
    }
}
