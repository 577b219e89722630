/*
 * Gives a focused view a scale animation to FocusUtil.HOME_SCALE with the argument 300, and runs
 * FocusUtil's unfocus animation when focus leaves.
 */
package com.cybenia.tv.vod.widget;

import android.view.View;

import com.cybenia.tv.vod.utils.FocusUtil;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            FocusUtil.setFocusAnimator(view, FocusUtil.HOME_SCALE, 300);
        } else {
            FocusUtil.setUnFocusAnimator(view);
        }
    }
}
