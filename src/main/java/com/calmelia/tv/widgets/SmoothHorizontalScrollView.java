package com.calmelia.tv.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The horizontal scroll container of the VIP shop's package row.
 */
public class SmoothHorizontalScrollView extends android.widget.HorizontalScrollView {

    public SmoothHorizontalScrollView(Context context) {
        super(context);
    }

    public SmoothHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
