package app.ui.view;

import android.view.View;

import anim.FocusAnimator;

public final class FocusAnimListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // 300 is passed through unchanged to the focus animation.
            FocusAnimator.animateFocus(v, 300);
        } else {
            FocusAnimator.animateUnfocus(v);
        }
    }
}
