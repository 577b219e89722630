package com.calmelia.tv.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The vertical scroll container of the ranking page.
 */
public class SmoothScrollView extends android.widget.ScrollView {

    public SmoothScrollView(Context context) {
        super(context);
    }

    public SmoothScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
