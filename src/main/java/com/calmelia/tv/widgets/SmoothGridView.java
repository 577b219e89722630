package com.calmelia.tv.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The poster grid of the legacy channel and search pages.
 */
public class SmoothGridView extends android.widget.GridView {

    public SmoothGridView(Context context) {
        super(context);
    }

    public SmoothGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
