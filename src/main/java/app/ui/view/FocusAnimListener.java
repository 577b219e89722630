/*
 * Runs FocusUtil's focus animator with HOME_SCALE and 300 when a view gains focus, and its unfocus
 * animator when the view loses focus.
 */
package app.ui.view;

import android.view.View;

import com.cybenia.tv.vod.utils.FocusUtil;

public final class FocusAnimListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusUtil.setFocusAnimator(v, FocusUtil.HOME_SCALE, 300);
        } else {
            FocusUtil.setUnFocusAnimator(v);
        }
    }
}
