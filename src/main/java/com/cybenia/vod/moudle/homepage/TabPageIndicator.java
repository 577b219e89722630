package com.cybenia.vod.moudle.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The home page's row of tabs; the content pages tell by it that focus went up to the tabs.
 */
public class TabPageIndicator extends LinearLayout {

    public TabPageIndicator(Context context) {
        super(context);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
