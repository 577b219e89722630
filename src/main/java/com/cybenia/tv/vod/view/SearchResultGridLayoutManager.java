/*
 * Lays out search results as a four-span grid and customises how focus and requested rectangles
 * move the list. onFocusSearchFailed picks the next item by how much its span range overlaps the
 * previously focused item, using getRowIndex to group children by row; both span helpers first map
 * a pre-layout position to its post-layout one. requestChildRectangleOnScreen keeps a margin of
 * one rectangle height at top and bottom, checked against isFocusedChildVisibleAfterScrolling.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SearchResultGridLayoutManager extends GridLayoutManager {

    public SearchResultGridLayoutManager(Context context) {
        // Four spans with the default vertical orientation.
        super(context, 4);
    }

    // Span index of a position, mapped from pre-layout to post-layout first when needed.
    public final int getSpanIndex(int position, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: if every item spans 1 of the 4 columns, position 9 gives span index 1 here and
        // row 2 in getRowIndex.
        if(!state.isPreLayout()) {
            // The span size lookup is used with the span count to find the span index.
            return getSpanSizeLookup().getSpanIndex(position, getSpanCount());
        }
        int adapterPosition = recycler.convertPreLayoutPositionToPostLayout(position);
        // -1 means the item has no post-layout position, such as a removed item; span 0 is
        // returned.
        if(adapterPosition == -1) {
            return 0;
        }
        return getSpanSizeLookup().getSpanIndex(adapterPosition, getSpanCount());
    }

    // Row (span group) of a position, mapped from pre-layout to post-layout first when needed.
    private int getRowIndex(int position, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if(!state.isPreLayout()) {
            return getSpanSizeLookup().getSpanGroupIndex(position, getSpanCount());
        }
        int adapterPosition = recycler.convertPreLayoutPositionToPostLayout(position);
        // Same fallback for a removed item: row 0.
        if(adapterPosition == -1) {
            return 0;
        }
        return getSpanSizeLookup().getSpanGroupIndex(adapterPosition, getSpanCount());
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Keeps one rectangle height of space at the top and bottom edges.
        int parentLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int parentTop = rect.height() + paddingTop;
        int parentRight = this.getWidth() - this.getPaddingRight();
        int parentBottom = this.getHeight() - this.getPaddingBottom() - rect.height();
        // Example, left to right: width 1000, no padding, child left -30 and width 200 gives
        // leftOffset -30, so dx is -30 and the list scrolls 30 px toward the start.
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
        if(this.getLayoutDirection() == 1) {
            if(dx == 0) {
                dx = Math.max(offScreenLeft, rightOffset);
            }
        } else {
            dx = offScreenLeft == 0 ? Math.min(leftOffset, offScreenRight) : offScreenLeft;
        }

        int dy = offScreenTop;
        if(dy == 0) {
            dy = Math.min(topOffset, offScreenBottom);
        }

        // Refuses when the scroll would hide the focused child, or when there is nothing to move.
        if(focusedChildVisible && !this.isFocusedChildVisibleAfterScrolling(parent, dx, dy) || dx == 0 && dy == 0) {
            return false;
        }
        if(immediate) {
            parent.scrollBy(dx, dy);
        } else {
            parent.smoothScrollBy(dx, dy);
        }
        return true;
    }

    public final boolean isFocusedChildVisibleAfterScrolling(RecyclerView parent, int dx, int dy) {
        // A missing focused child counts as not visible, which makes the caller refuse the scroll
        // when focusedChildVisible is set.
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

    // Picks the child whose span range best overlaps the previously focused one.
    @Override
    public final View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The item view that holds focused; null when focused is outside this list, which ends the
        // search.
        View prevFocusedChild = this.findContainingItemView(focused);
        View focusableCandidate = null;
        if(prevFocusedChild == null) {
            return null;
        }
        // Focused item's span range as start to end, exclusive; start 1 and size 2 give 1 to 3.
        GridLayoutManager.LayoutParams prevParams = (GridLayoutManager.LayoutParams) prevFocusedChild.getLayoutParams();
        int prevSpanStart = prevParams.getSpanIndex();
        int prevSpanEnd = prevParams.getSpanSize() + prevSpanStart;
        // Only a null result from the default search is acted on; a non-null one is discarded and
        // the scan below chooses instead.
        if(super.onFocusSearchFailed(focused, direction, recycler, state) == null) {
            return null;
        }
        int layoutDirection;
        // 33 and 130 are View.FOCUS_UP and FOCUS_DOWN, and orientation 1 is vertical. Only a
        // downward move in a vertical grid gives 1; every other case is treated alike.
        if(direction == 33) {
            if(this.getOrientation() == 1) {
                layoutDirection = -1;
            } else {
                layoutDirection = Integer.MIN_VALUE;
            }
        } else if(direction == 130 && this.getOrientation() == 1) {
            layoutDirection = 1;
        } else {
            layoutDirection = Integer.MIN_VALUE;
        }

        int index;
        int step;
        int limit;
        // Downward moves scan from the last attached child backwards; all others scan forward from
        // the first, stopping on reaching the previously focused item.
        if(layoutDirection == 1) {
            index = this.getChildCount() - 1;
            limit = -1;
            step = -1;
        } else {
            limit = this.getChildCount();
            index = 0;
            step = 1;
        }

        // Breaks equal-overlap ties: in a right-to-left vertical grid a candidate starting further
        // along wins, otherwise one starting at or before the current best.
        boolean preferLastSpan = this.getOrientation() == 1 && this.isLayoutRTL();

        // Row of the first child scanned. Focusable children outside that row end the
        // search once a focusable candidate exists.
        int firstSpanIndex = getRowIndex(((RecyclerView.LayoutParams) this.getChildAt(index).getLayoutParams()).getViewAdapterPosition(), recycler, state);
        View unfocusableCandidate = null;
        int focusableSpanStart = -1;
        int focusableOverlap = 0;
        int unfocusableOverlap = 0;
        int unfocusableSpanStart = -1;
        for(; index != limit; index += step) {
            int spanIndex = getRowIndex(((RecyclerView.LayoutParams) this.getChildAt(index).getLayoutParams()).getViewAdapterPosition(), recycler, state);
            View candidate = this.getChildAt(index);
            if(candidate == prevFocusedChild) {
                break;
            }
            // Focusable children in other rows are skipped, and once a focusable candidate exists
            // the first such child ends the scan; unfocusable children in any row are still
            // scored.
            if(candidate.hasFocusable() && spanIndex != firstSpanIndex) {
                if(focusableCandidate != null) {
                    break;
                }
            } else {
                GridLayoutManager.LayoutParams candidateParams = (GridLayoutManager.LayoutParams) candidate.getLayoutParams();
                int candidateStart = candidateParams.getSpanIndex();
                int candidateEnd = candidateParams.getSpanSize() + candidateStart;
                // A focusable child covering exactly the same spans wins at once.
                if(candidate.hasFocusable() && candidateStart == prevSpanStart && candidateEnd == prevSpanEnd) {
                    return candidate;
                }
                boolean assignAsCandidate;
                // The first focusable and the first unfocusable child seen are taken outright;
                // later ones must beat the stored overlap.
                if((!candidate.hasFocusable() || focusableCandidate != null) && (candidate.hasFocusable() || unfocusableCandidate != null)) {
                    int maxStart = Math.max(candidateStart, prevSpanStart);
                    // Overlap of the two span ranges, negative when they do not touch. Example:
                    // previous 1 to 3 against 0 to 2 gives 1, against 2 to 4 also 1; scanning
                    // forward left to right, the 0 to 2 child is kept on the tie.
                    int overlap = Math.min(candidateEnd, prevSpanEnd) - maxStart;
                    if(candidate.hasFocusable()) {
                        assignAsCandidate = overlap > focusableOverlap
                                || overlap == focusableOverlap && preferLastSpan == (candidateStart > focusableSpanStart);
                    } else {
                        // An unfocusable child can replace the stored one only while no focusable
                        // candidate exists and it is at least partly on screen.
                        assignAsCandidate = focusableCandidate == null && (this.isViewPartiallyVisible(candidate, false, true)
                                && (overlap > unfocusableOverlap
                                || overlap == unfocusableOverlap && preferLastSpan == (candidateStart > unfocusableSpanStart)));
                    }
                } else {
                    assignAsCandidate = true;
                }
                if(assignAsCandidate) {
                    if(candidate.hasFocusable()) {
                        focusableSpanStart = candidateParams.getSpanIndex();
                        focusableOverlap = Math.min(candidateEnd, prevSpanEnd) - Math.max(candidateStart, prevSpanStart);
                        focusableCandidate = candidate;
                    } else {
                        unfocusableSpanStart = candidateParams.getSpanIndex();
                        unfocusableOverlap = Math.min(candidateEnd, prevSpanEnd) - Math.max(candidateStart, prevSpanStart);
                        unfocusableCandidate = candidate;
                    }
                }
            }
        }
        // A focusable candidate is preferred; otherwise the best unfocusable one, or null if none
        // was found.
        return focusableCandidate == null ? unfocusableCandidate : focusableCandidate;
    }
}
