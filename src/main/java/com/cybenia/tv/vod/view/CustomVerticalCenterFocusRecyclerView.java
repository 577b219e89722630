/*
 * A RecyclerView that glides a given item to its vertical centre with its own Scroller rather than
 * RecyclerView's smooth scroll. smoothToCenter measures the offset and starts the Scroller, and
 * computeScroll turns each Scroller step into a scrollBy, with lastScrollY carrying the previous
 * step between them. stopScroll has an empty body, so calling it halts neither kind of scroll.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

public class CustomVerticalCenterFocusRecyclerView extends RecyclerView
{

    public Scroller scroller;
    public int lastScrollY;

    public CustomVerticalCenterFocusRecyclerView(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public CustomVerticalCenterFocusRecyclerView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        scroller = new Scroller(context);
    }

    public CustomVerticalCenterFocusRecyclerView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        scroller = new Scroller(context);
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        if(scroller != null && scroller.computeScrollOffset()) {
            // The Scroller runs from 0 to -dy, so lastScrollY minus the current value is a
            // positive step and the steps add up to dy. Example: dy 160 moves the list 160 px over
            // the animation.
            scrollBy(0, lastScrollY - scroller.getCurrY());
            lastScrollY = scroller.getCurrY();
            postInvalidate();
        }
    }

    /**
     * Scrolls smoothly (through the scroller) so the item at pos sits in the vertical centre; an
     * item that is not laid out is first scrolled into view.
     */
    public void smoothToCenter(int pos) {
        LayoutManager layoutManager = getLayoutManager();
        View child = layoutManager != null ? layoutManager.findViewByPosition(pos) : null;
        if (child == null) {
            super.scrollToPosition(pos);
            return;
        }
        int dy = (child.getTop() + child.getBottom()) / 2 - getHeight() / 2;
        scroller.abortAnimation();
        // Reset so the first computeScroll step is measured from the Scroller's start at 0.
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, -dy);
        postInvalidate();
    }

    /** Told which row became current and whether the move went up. */
    public interface PositionChangeListener {
        void onPositionChanged(int pos, boolean isUp);
    }

    @Override
    public final void scrollToPosition(int recycler) {
        super.scrollToPosition(recycler);
    }

    @Override
    public final void stopScroll() {
    }
}
