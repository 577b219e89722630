/*
 * Linear list layout that scrolls a focused child into view within custom margins and lets a
 * screen take over focus movement. requestChildRectangleOnScreen keeps topOffset and bottomOffset
 * (left and right in horizontal mode) clear of the edges. onInterceptFocusSearch hands each focus
 * search to the registered listener before the base class sees it. Failed focus searches are
 * logged and left to the base class; CustomQFLinearLayoutManager extends this class.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.VodLogger;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public int topOffset = 0;
    public int bottomOffset = 0;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /** The margins kept before the first and after the last child when a child is scrolled on screen. */
    public void setCustomPadding(int topOffset, int bottomOffset) {
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                                                 boolean focusedChildVisible) {
        if (getOrientation() == VERTICAL) {
            int parentBottom = getHeight();
            int childTop = child.getTop() + rect.top;
            int childBottom = childTop + rect.height();
            // Example: topOffset 60 and a rect starting at 20 give offScreenTop -40, which scrolls
            // the list 40 px up; when both edges overflow, the top wins.
            int offScreenTop = Math.min(0, childTop - 0 - topOffset);
            int offScreenBottom // offScreen BOTTOM
                    = Math.max(0, childBottom - parentBottom + bottomOffset);
            int dy = offScreenTop == 0 ? offScreenBottom : offScreenTop;
            if (dy != 0) {
                VodLogger.info("scrollby=" + dy);
                parent.smoothScrollBy(0, dy);
                return true;
            }
        } else if (getOrientation() == HORIZONTAL) {
            int parentRight = getWidth();
            int childLeft = child.getLeft() + rect.left;
            int childRight = childLeft + rect.width();
            int offScreenLeft = Math.min(0, childLeft - 0 - topOffset);
            int offScreenRight // offScreen RIGHT
                    = Math.max(0, childRight - parentRight + bottomOffset);
            // Right-to-left layouts take right overflow first and left-to-right layouts take left
            // overflow first; any nonzero amount scrolls.
            int dx = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL ? (offScreenRight != 0 ? offScreenRight : offScreenLeft) : (offScreenLeft == 0 ? offScreenRight : offScreenLeft);
            if (dx != 0) {
                parent.smoothScrollBy(dx, 0);
                return true;
            }
        }
        return false;
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        VodLogger.error("onFocusSearchFailed");
        // Only logs; the returned view is the base class's.
        return super.onFocusSearchFailed(focused, direction, recycler, state);
    }

    /** Set by a screen that decides where focus goes from the list; with none, the base class decides. */
    public OnInterceptFocusSearchListener onInterceptFocusSearchListener;

    public void setOnInterceptFocusSearchListener(OnInterceptFocusSearchListener listener) {
        onInterceptFocusSearchListener = listener;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        VodLogger.info(String.format("focused = %s direction = %s",focused,direction));
        if (onInterceptFocusSearchListener != null) {
            // A set listener's answer is returned unchanged, null included, and the base class is
            // not consulted.
            return onInterceptFocusSearchListener.onInterceptFocusSearchExec(focused, direction);
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    /** Returns the view to focus next, or null to let the normal focus search run. */
    public interface OnInterceptFocusSearchListener {
        View onInterceptFocusSearchExec(View focused, int direction);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only delegates to the base class.
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
