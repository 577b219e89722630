package com.calmelia.tv.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The TV list of the legacy screens: a ListView that keeps an extra height of the rows around the
 * selected one in view (setVisibleViewExtraHeight) when focus moves.
 */
public class SmoothListView extends android.widget.ListView {

    private int mVisibleViewExtraHeight;

    /** How much of the rows beyond the selected one stays visible when the selection moves. */
    public void setVisibleViewExtraHeight(int extraHeight) {
        mVisibleViewExtraHeight = extraHeight;
        setVerticalFadingEdgeEnabled(extraHeight > 0);
        setFadingEdgeLength(extraHeight);
    }

    public int getVisibleViewExtraHeight() {
        return mVisibleViewExtraHeight;
    }

    public SmoothListView(Context context) {
        super(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
