package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A plain LinearLayout that the layouts and focus code name by this type.
 */
public class SearchInputLinearlayout extends LinearLayout {
    public SearchInputLinearlayout(Context context) {
        super(context);
    }

    public SearchInputLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
