package com.cybenia.tv.vod.widget.lb;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/**
 * The HorizontalGridView of the launcher's tab row, under the type the layouts and code name.
 */
public class TabHorizontalGridView extends HorizontalGridView {
    public TabHorizontalGridView(Context context) {
        super(context);
    }

    public TabHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
