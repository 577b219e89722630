package com.cybenia.vod.moudle.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.calmelia.tv.widgets.BaseViewPager;

/**
 * The home page's pager of content pages, which the page indicators bind to.
 */
public class ViewPager extends BaseViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
