/*
 * Moves EpisodeSelectFragment's shared focusBorder onto an item when it gains focus and releases
 * it when it loses focus, running FocusUtil's focus and unfocus animators with the fixed arguments
 * shown.
 */
package app.fragment;

import android.view.View;

import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.R;

public final class FocusBorderListener implements View.OnFocusChangeListener {
    public final EpisodeSelectFragment fragment;

    public FocusBorderListener(EpisodeSelectFragment fragment) {
        this.fragment = fragment;
    }

    // 用于处理一个视图（View）获得或失去焦点时的动作。
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        view.findViewById(R.id.episode_title2);
        if (hasFocus) {
            // Without a focusBorder, neither branch does anything, so focus changes pass silently
            // until the border exists.
            if (this.fragment.focusBorder != null) {
                this.fragment.focusBorder.setFocusView(view);
                FocusUtil.setFocusAnimator(view, this.fragment.focusBorder, 1.0f, 100);
            }
        } else {
            if (this.fragment.focusBorder != null) {
                this.fragment.focusBorder.setUnFocusView(view);
                FocusUtil.setUnFocusAnimator(view, 100);
            }
        }
    }
}
