package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the home page's picture wheel, under the type the layouts and code name.
 */
public class HomeWheelViewPager extends ViewPager {
    public HomeWheelViewPager(Context context) {
        super(context);
    }

    public HomeWheelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
