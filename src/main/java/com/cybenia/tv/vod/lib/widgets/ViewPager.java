package com.cybenia.tv.vod.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of the old screens: AndroidX's ViewPager under the name their code and layouts use.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
