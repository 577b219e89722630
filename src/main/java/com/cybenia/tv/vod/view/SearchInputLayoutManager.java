/*
 * A LinearLayoutManager for rows of search-input keys that changes two focus behaviours. When the
 * default search lands on another input row, onFocusSearchFailed moves focus to the key at the
 * same column index. When a child asks to be shown, requestChildRectangleOnScreen scrolls so the
 * rectangle stays one rectangle height from the top and bottom edges, refusing a scroll that would
 * push the focused child out of view.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.widget.SearchInputLinearlayout;

public class SearchInputLayoutManager extends LinearLayoutManager {
    // This constructor is not supported and always throws.
    public SearchInputLayoutManager() {
        super((Context)null);
        throw null;
    }
    public SearchInputLayoutManager(Context context, AttributeSet attrs, int orientation, int defStyleRes) {
        super(context, attrs, orientation, defStyleRes);
    }

    public final boolean isFocusedChildVisibleAfterScrolling(RecyclerView parent, int dx, int dy) {
        // False when nothing in the list has focus; otherwise true only if the focused child's
        // decorated bounds, moved by -dx and -dy, still overlap the padded area.
        View focusedChild = parent.getFocusedChild();
        if(focusedChild == null) {
            return false;
        }
        int parentLeft = this.getPaddingLeft();
        int parentTop = this.getPaddingTop();
        int parentRight = this.getWidth() - this.getPaddingRight();
        int parentBottom = this.getHeight() - this.getPaddingBottom();
        Rect bounds = new Rect();
        this.getDecoratedBoundsWithMargins(focusedChild, bounds);
        return bounds.left - dx < parentRight && bounds.right - dx > parentLeft
                && bounds.top - dy < parentBottom && bounds.bottom - dy > parentTop;
    }

    // Moves focus to the child at the same index in the neighbouring input row.
    @Override
    public final View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View nextFocus = super.onFocusSearchFailed(focused, direction, recycler, state);
        if(nextFocus instanceof SearchInputLinearlayout && focused != null
                && focused.getParent() instanceof SearchInputLinearlayout) {
            ViewGroup parent = (ViewGroup) focused.getParent();
            // Stays 0 if the focused view is not found, so the first key of the next row is
            // chosen. Example: focus on key 2 and a next row of 5 keys gives its key 2; a next row
            // of 2 keys gives the row itself.
            int index = 0;
            for(int i = 0; i < parent.getChildCount(); i++) {
                if(focused.equals(parent.getChildAt(i))) {
                    index = i;
                    break;
                }
            }
            ViewGroup nextGroup = (ViewGroup) nextFocus;
            if(index < nextGroup.getChildCount()) {
                return nextGroup.getChildAt(index);
            }
            return nextFocus;
        }

        return nextFocus;
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Keeps one rectangle height of space at the top and bottom edges.
        int parentLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int parentTop = rect.height() + paddingTop;
        int parentRight = this.getWidth() - this.getPaddingRight();
        int parentBottom = this.getHeight() - this.getPaddingBottom() - rect.height();
        int childLeft = child.getLeft() + rect.left - child.getScrollX();
        int childTop = child.getTop() + rect.top - child.getScrollY();
        int childRight = rect.width() + childLeft;
        int childBottom = rect.height() + childTop;
        int leftOffset = childLeft - parentLeft;
        int offScreenLeft = Math.min(0, leftOffset);
        int topOffset = childTop - parentTop;
        int offScreenTop = Math.min(0, topOffset);
        int rightOffset = childRight - parentRight;
        int offScreenRight = Math.max(0, rightOffset);
        int offScreenBottom = Math.max(0, childBottom - parentBottom);
        int dx = offScreenRight;
        // 1 is the right-to-left layout direction, where overflow past the right edge is corrected
        // first; left-to-right corrects the left edge first.
        if(this.getLayoutDirection() == 1) {
            if(dx == 0) {
                dx = Math.max(offScreenLeft, rightOffset);
            }
        } else {
            dx = offScreenLeft == 0 ? Math.min(leftOffset, offScreenRight) : offScreenLeft;
        }

        // Example: height 600, no padding, rect height 80 gives edges 80 and 520; a child top of
        // 540 gives topOffset 460 and offScreenBottom 100, so dy is 100. A child top of 40 gives
        // dy -40.
        int dy = offScreenTop;
        if(dy == 0) {
            dy = Math.min(topOffset, offScreenBottom);
        }

        // A scroll that would hide the focused child, or a zero move, is refused and reported as
        // false.
        if(focusedChildVisible && !this.isFocusedChildVisibleAfterScrolling(parent, dx, dy) || dx == 0 && dy == 0) {
            return false;
        }
        // immediate jumps at once; otherwise the list animates.
        if(immediate) {
            parent.scrollBy(dx, dy);
        } else {
            parent.smoothScrollBy(dx, dy);
        }
        return true;
    }
}
