package com.cybenia.vod.moudle.usercenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The vertical scroll container of the user-centre record pages.
 */
public class SmoothVerticalScrollView extends ScrollView {

    public SmoothVerticalScrollView(Context context) {
        super(context);
    }

    public SmoothVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothVerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
