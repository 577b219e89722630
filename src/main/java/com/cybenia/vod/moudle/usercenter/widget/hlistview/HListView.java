package com.cybenia.vod.moudle.usercenter.widget.hlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal row of the user centre (recent plays, older plays, recommendations): items are
 * spaced by the divider width, and an extra width beyond the selected item is kept in view.
 */
public class HListView extends AbsHListView {

    private int mVisibleViewExtraWidth;
    private Drawable mSelector;

    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDividerWidth(int width) {
        setSpacing(width);
    }

    /** The drawable drawn behind the selected item. */
    public void setSelector(int resID) {
        mSelector = getResources().getDrawable(resID, getContext().getTheme());
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View selected = getSelectedView();
        if (mSelector != null && selected != null) {
            mSelector.setBounds(selected.getLeft(), selected.getTop(), selected.getRight(), selected.getBottom());
            mSelector.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    public void setVisibleViewExtraWidth(int extraWidth) {
        mVisibleViewExtraWidth = extraWidth;
        setHorizontalFadingEdgeEnabled(extraWidth > 0);
        setFadingEdgeLength(extraWidth);
    }

    public int getVisibleViewExtraWidth() {
        return mVisibleViewExtraWidth;
    }
}
