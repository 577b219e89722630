package app.ui2;

import android.view.View;

import app.anim.FocusAnimator;

/**
 * Plays the focus animation, with a value of 300 passed to focusIn.
 */
public class ItemFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusAnimator.focusIn(v, 300);
        } else {
            FocusAnimator.focusOut(v);
        }
    }
}
