/*
 * Child-mode T9 key where only focus handling differs from the parent key view: the shared focus
 * border is drawn with a custom corner and animated.
 */
package com.cybenia.tv.vod.child.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.TNineKeyboardItemView2;

import com.cybenia.tv.vod.utils.FocusUtil;

public class ChildTNineKeyboardItemView2 extends TNineKeyboardItemView2 {
    public ChildTNineKeyboardItemView2(Context context) {
        super(context);
    }

    public ChildTNineKeyboardItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildTNineKeyboardItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus needs a border to act. Losing focus only hides the border and runs no
        // unfocus animator, unlike the hot-search tile.
        if (hasFocus) {
            if (focusBorderView != null) {
                focusBorderView.setFocusViewWithCustomCorner(view, R.dimen.x10);
                FocusUtil.setFocusAnimator(view, focusBorderView, 1.0f);
            }
        } else if (focusBorderView != null) {
            focusBorderView.setUnFocusView(view);
        }
    }
}
