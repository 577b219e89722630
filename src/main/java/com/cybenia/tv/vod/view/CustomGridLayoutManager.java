/*
 * Grid layout for a key-driven list that controls where focus moves and how far the list scrolls
 * when a cell gains focus. When the base focus search fails, onFocusSearchFailed steps one cell
 * along a line or one whole line, and keeps focus in place at the edge of a line or of the list.
 * The five-argument requestChildRectangleOnScreen scrolls by hand within the topOffset and
 * bottomOffset margins from setCustomPadding, while the four-argument form uses the layout's own
 * padding.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.VodLogger;

public class CustomGridLayoutManager extends GridLayoutManager {
    public int topOffset = 0;
    public int bottomOffset = 0;
    /**
     * Read only by the start-of-list check in the five-argument requestChildRectangleOnScreen. The
     * constructor passes its spanCount to the base class and does not set this field, so it stays
     * 0 unless a caller sets it.
     */
    public int spanCount = 0;


    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /** The margins kept before the first and after the last child when a child is scrolled on screen. */
    public void setCustomPadding(int topOffset, int bottomOffset) {
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }




    @Override
    public final View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        // A null base result is passed on as null; any other result is replaced by the cell
        // computed below.
        View view = super.onFocusSearchFailed(focused, direction, recycler, state);
        if (view == null) {
            return null;
        }
        final int pos = getPosition(focused);
        final int N = getSpanCount();
        final int orientation = getOrientation();
        // k is the position step for the key: one cell along a line, or N cells across lines,
        // depending on orientation. Keys other than the four directions give 0, which keeps focus
        // on pos.
        final int k;
        if (orientation == VERTICAL) {
            k = direction == View.FOCUS_LEFT ? -1 : (direction == View.FOCUS_UP ? -N :
                    (direction == View.FOCUS_RIGHT ? 1 : (direction == View.FOCUS_DOWN ? N : 0)));
        } else if (orientation == HORIZONTAL) {
            k = direction == View.FOCUS_LEFT ? -N : (direction == View.FOCUS_UP ? -1 :
                    (direction == View.FOCUS_RIGHT ? N : (direction == View.FOCUS_DOWN ? 1 : 0)));
        } else {
            k = 0;
        }
        final int targetPos;
        if (Math.abs(k) == 1) {
            // stay on the current item when the move would leave its line
            int col = pos % N + k;
            // Example with N = 4: pos 7 with FOCUS_RIGHT gives col 3 + 1 = 4, so focus stays on 7;
            // pos 5 with FOCUS_LEFT gives col 0, so focus moves to 4.
            targetPos = col < 0 || col >= N ? pos : pos + k;
        } else {
            // Example with N = 4 and 10 items: pos 2 with FOCUS_UP gives -2, and pos 8 with
            // FOCUS_DOWN gives 12, so both keep focus where it is.
            int next = pos + k;
            // When the step falls outside 0..getItemCount()-1, focus stays on the current item.
            targetPos = next < 0 || next >= getItemCount() ? pos : pos + k;
        }
        return findViewByPosition(targetPos);
    }

    @Override
    public final View onInterceptFocusSearch(View focused, int direction) {
        return super.onInterceptFocusSearch(focused, direction);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // Any exception from the base layout is printed and swallowed, so this layout pass
            // ends early instead of propagating the error.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                                                 boolean focusedChildVisible) {
        VodLogger.info("parent.getChildAdapterPosition=" + parent.getChildAdapterPosition(child ) + " , parent.getChildLayoutPosition="
                + parent.getChildLayoutPosition(child));
        VodLogger.info("viewType=" + parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(child)));
        // Items whose adapter view type is negative never scroll the list here;
        // parent.getAdapter() must be non-null.
        if (parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(child)) < 0){
            return false;
        }
        // items at the start of the list scroll it back to the top
        if (parent.getChildAdapterPosition(child) < (spanCount == 0 ? 6 : 4)) {
            // The threshold is 6 positions while the spanCount field is 0, and 4 otherwise.
            parent.smoothScrollBy(0, -1000);
            return true;
        }

        if (this.getOrientation() == VERTICAL) {
            int parentBottom = this.getHeight();
            int childTop = child.getTop() + rect.top;
            int childBottom = childTop + rect.height();
            // offScreenTop is negative when the rect starts above the line topOffset px below the
            // top edge; offScreenBottom is positive when the rect ends below the line bottomOffset
            // px above the bottom edge.
            int offScreenTop = Math.min(0, childTop - 0 - topOffset);
            int offScreenBottom // offScreen BOTTOM
                    = Math.max(0, childBottom - parentBottom + bottomOffset);
            // Top overflow wins when both edges overflow. Example: height 1000, bottomOffset 100
            // and a rect from 850 to 1050 give offScreenBottom 150, so the list scrolls 150; a
            // rect ending at 960 gives 60, which the check below ignores.
            int dy = offScreenTop == 0 ? offScreenBottom : offScreenTop;
            // small offsets are not scrolled
            if (dy <= 121 && dy >= -121){
                return false;
            }
            VodLogger.info("scrollby=" + dy);
            parent.smoothScrollBy(0, dy);
            return true;
        }

        return false;
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // Unlike the five-argument form, this keeps the layout's padding instead of topOffset and
        // bottomOffset, has no view-type or start-of-list checks, and scrolls by any nonzero
        // amount.
        int parentBottom = this.getHeight();
        int childTop = child.getTop() + rect.top;
        int childBottom = childTop + rect.height();
        int offScreenTop = Math.min(0, childTop - 0 - this.getPaddingTop());
        int offScreenBottom // offScreen BOTTOM
                = Math.max(0, this.getPaddingBottom() + (childBottom - parentBottom));
        int dy = offScreenTop == 0 ? offScreenBottom : offScreenTop;
        if (dy != 0) {
            parent.smoothScrollBy(0, dy);
            return true;
        }

        return false;
    }

}
