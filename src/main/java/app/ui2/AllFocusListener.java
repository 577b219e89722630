package app.ui2;

import android.view.View;

import app.anim.FocusAnimator;

/**
 * Same behaviour as ItemFocusListener, used for the clear-all button.
 */
public class AllFocusListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusAnimator.focusIn(v, 300);
        } else {
            FocusAnimator.focusOut(v);
        }
    }
}
