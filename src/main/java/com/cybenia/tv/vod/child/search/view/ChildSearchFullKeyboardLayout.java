/*
 * Keyboard layout that keeps its parent's behaviour but redraws the shared focus border whenever a
 * key gains or loses focus. Keys that gain focus get the border with a custom corner size plus a
 * focus animation, and keys that lose focus have it cleared.
 */
package com.cybenia.tv.vod.child.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.SearchFullKeyboardLayout;

public class ChildSearchFullKeyboardLayout extends SearchFullKeyboardLayout {
    public ChildSearchFullKeyboardLayout(Context context) {
        super(context);
    }

    public ChildSearchFullKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs for both gaining and losing focus, so each key's border is set on entry and cleared on
     * exit.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {

            // The border view comes from the parent and may be unset; focus changes then draw
            // nothing.
            if (focusBorderView != null) {
                // The corner size comes from the x10 dimension resource.
                focusBorderView.setFocusViewWithCustomCorner(v, R.dimen.x10);
                FocusUtil.setFocusAnimator(v, focusBorderView, 1.0f);
            }
        } else {
            if (focusBorderView != null) {
                focusBorderView.setUnFocusView(v);
            }
        }
    }
}
