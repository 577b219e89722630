package app.ui2;

import android.view.View;

import com.cybenia.tv.vod.utils.FocusUtil;

/**
 * Plays the focus animation, with a value of 300 passed to focusIn.
 */
public class ItemFocusListener implements View.OnFocusChangeListener {

    public ItemFocusListener() {
    }

    /**
     * The form its item callers use, naming the item's owner and kind (pay info button 0,
     * commodity card 2, search "more" button 3); every kind gets the same focus animation.
     */
    public ItemFocusListener(Object owner, int type) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusUtil.setFocusAnimator(v, FocusUtil.HOME_SCALE, 300);
        } else {
            FocusUtil.setUnFocusAnimator(v);
        }
    }
}
