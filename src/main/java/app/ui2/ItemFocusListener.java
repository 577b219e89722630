package app.ui2;

import android.view.View;

import com.cybenia.tv.vod.utils.FocusUtil;

/**
 * Plays the focus animation, with a value of 300 passed to focusIn.
 */
public class ItemFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusUtil.setFocusAnimator(v, FocusUtil.HOME_SCALE, 300);
        } else {
            FocusUtil.setUnFocusAnimator(v);
        }
    }
}
