package com.calmelia.tv.widgets.hlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView of the player's option panel whose height is capped (setListViewHeight); it is never
 * taller than its rows.
 */
public class HeightLimitedListView extends ListView {

    private int mMaxHeight = -1;

    public HeightLimitedListView(Context context) {
        super(context);
    }

    public HeightLimitedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightLimitedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The most height the list may take, in pixels; a negative value lifts the cap. */
    public void setListViewHeight(int height) {
        mMaxHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight >= 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
