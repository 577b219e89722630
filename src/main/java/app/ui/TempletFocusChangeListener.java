/*
 * When a view gains focus, shows the tip text and moves the focus border onto that view. When it
 * loses focus, hides the tip and clears the border from the video view.
 */
package app.ui;

import android.view.View;

import app.account.AppUtil;
import com.cybenia.tv.vod.activity.TempletActivity;

public final class TempletFocusChangeListener implements View.OnFocusChangeListener {
    public final TempletActivity activity;

    public TempletFocusChangeListener(TempletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.tipText.setVisibility(View.VISIBLE);
            this.activity.tipText.bringToFront();
            // For special partners the tip is still shown, but the border is not moved.
            if (!AppUtil.isSpecialPartner(this.activity)) {
                this.activity.focusBorder.setFocusView(view);
                return;
            }
            return;
        }
        this.activity.tipText.setVisibility(View.GONE);
        // The unfocus call targets the video view, whichever view lost focus.
        this.activity.focusBorder.setUnFocusView(this.activity.videoView);
        this.activity.focusBorder.clearFocus();
    }
}
