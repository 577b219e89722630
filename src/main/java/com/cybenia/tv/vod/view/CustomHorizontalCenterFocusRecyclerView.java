/*
 * Scrolls a horizontal list so a chosen item ends up centered, using its own Scroller.
 * smoothToCenter finds how far the item's edge is from the centered position and starts a 50 ms
 * Scroller run. computeScroll turns the Scroller's progress on each frame into scrollBy calls.
 * mLastx links the two calls.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

public class CustomHorizontalCenterFocusRecyclerView extends RecyclerView{

    /**
     * Scroller x already turned into scrolling; set to the child's edge when a run starts.
     */
    private int mLastx;
    private Scroller mScroller;

    public CustomHorizontalCenterFocusRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public CustomHorizontalCenterFocusRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomHorizontalCenterFocusRecyclerView(Context context, @Nullable AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller != null) {
            if (mScroller.computeScrollOffset()) {
                // Scroll the list by the distance the scroller moved since the last frame
                int diff = mLastx - mScroller.getCurrX();
                // As the Scroller's x drops, diff is positive, so the content and the child move
                // left.
                scrollBy(diff, 0);
                mLastx = mScroller.getCurrX();
                // Requests another frame so computeScroll keeps stepping until the run ends.
                postInvalidate();
            }
        }
    }

    /**
     * Smoothly scrolls so that the item at the given adapter position sits in the horizontal center.
     */
    public void smoothToCenter(int position) {
        int parentWidth = getWidth();
        ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
        // Null when the item is not laid out, for example off screen; then nothing moves.
        if (viewHolder == null ||viewHolder.itemView == null) {
            return;
        }
        View targetChild = viewHolder.itemView;
        int childLeftPx = targetChild.getLeft();
        int childRightPx = targetChild.getRight();
        int childWidth = targetChild.getWidth();
        int centerLeft = parentWidth / 2 - childWidth / 2;
        int centerRight = parentWidth / 2 + childWidth / 2;
        // Width 1000, child 200: centerLeft 400. A child whose left edge is at 700 gets a run from
        // 700 by -300, which computeScroll applies as +300 of scrollBy. A child within the bounds
        // starts no run.
        if (childLeftPx > centerLeft) {
            mLastx = childLeftPx;
            mScroller.startScroll(childLeftPx, 0, centerLeft - childLeftPx, 0, 50);
            postInvalidate();
        } else if (childRightPx < centerRight) {
            mLastx = childRightPx;
            mScroller.startScroll(childRightPx, 0, centerRight - childRightPx, 0, 50);
            postInvalidate();
        }
    }
}
