/*
 * On focus gain, animates the view to FocusUtil.HOME_SCALE with duration argument 300; on focus
 * loss, runs the unfocus animation.
 */
package app.ui2;

import android.view.View;

import com.cybenia.tv.vod.utils.FocusUtil;

public class AllFocusListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusUtil.setFocusAnimator(v, FocusUtil.HOME_SCALE, 300);
        } else {
            FocusUtil.setUnFocusAnimator(v);
        }
    }
}
