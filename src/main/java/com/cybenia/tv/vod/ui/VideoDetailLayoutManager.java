/*
 * Linear layout manager for a detail screen that changes how a focused child is scrolled into
 * view. Adapter position 0, and position 1 when the episode row is shown, are brought in by
 * smooth-scrolling to that position. Any other child is scrolled so it keeps a margin of the x156
 * dimension from the left and right edges.
 */
package com.cybenia.tv.vod.ui;

import android.content.Context;
import android.graphics.Rect;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.cybenia.tv.vod.R;

public class VideoDetailLayoutManager extends LinearLayoutManager {
    private static final String TAG = VideoDetailLayoutManager.class.getSimpleName();
    private int mDataType;
    /**
     * Set through showEpisode; when true, position 1 is handled like position 0.
     */
    private boolean mShowEpisode;
    private int pos;
    private Context mContext;

    public VideoDetailLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.mContext = context;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        return super.onInterceptFocusSearch(focused, direction);
    }

    /**
     * Measures how far the child's rectangle lies outside the padded bounds, widening the
     * horizontal check by the x156 margin on each side. Example: padding 0, child left 50 and a
     * margin of 156 give offScreenLeft = min(0, 50 - 156) = -106, a scroll of 106 pixels toward
     * the left.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {

        final int parentLeft = getPaddingLeft();
        final int parentTop = getPaddingTop();
        final int parentRight = getWidth() - getPaddingRight();
        final int parentBottom = getHeight() - getPaddingBottom();
        final int childLeft = child.getLeft() + rect.left;
        final int childTop = child.getTop() + rect.top;
        final int childRight = childLeft + rect.width();
        final int childBottom = childTop + rect.height();
        final int left_Offset = mContext.getResources().getDimensionPixelSize(R.dimen.x156);
        final int right_Offset = mContext.getResources().getDimensionPixelSize(R.dimen.x156);
        final int offScreenLeft = Math.min(0, childLeft - left_Offset - parentLeft);
        final int offScreenTop = Math.min(0, childTop - parentTop);
        final int offScreenRight = Math.max(0, childRight + right_Offset - parentRight);
        final int offScreenBottom = Math.max(0, childBottom - parentBottom);
        // Favor the "start" layout direction over the end when bringing one edge or the
        // other
        // into view. This way, users can see the start portion of a view even when it's
        // bigger than the
        // container.
        final int dx;
        if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            dx = offScreenRight != 0 ? offScreenRight : offScreenLeft;
        } else {
            dx = offScreenLeft != 0 ? offScreenLeft : offScreenRight;
        }
        final int dy = offScreenTop != 0 ? offScreenTop : offScreenBottom;

        boolean result;
        // These positions skip the offset math and return true after starting a smooth scroll to
        // themselves.
        if (parent.getChildAdapterPosition(child) == 0 || (mShowEpisode && parent.getChildAdapterPosition(child) == 1)) {
            switch (parent.getChildAdapterPosition(child)) {
                case 0:
                    parent.smoothScrollToPosition(0);
                    result = true;
                    break;
                case 1:
                    parent.smoothScrollToPosition(1);
                    result = true;
                    break;
                default:
                    result = false;
                    break;
            }
        } else {
            // Immediate requests scroll both axes at once, while animated ones scroll only
            // horizontally and drop dy. True is returned even when no scroll was needed, and super
            // is never called, so the default behavior never runs.
            if (dx != 0 || dy != 0) {
                if (immediate) {
                    parent.scrollBy(dx, dy);
                } else {
                    parent.smoothScrollBy(dx, 0);
                }
            }
            result = true;
        }
        return result;
    }

    public void setDataType(int type) {
        this.mDataType = type;
    }

    public void showEpisode(boolean show) {
        this.mShowEpisode = show;
    }
}
