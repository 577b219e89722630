package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs a Scroller next to the RecyclerView's own scrolling and applies its progress in
 * computeScroll.
 */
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
        // scroller is checked for null because the base constructor can call computeScroll before
        // the field is assigned.
        if(scroller != null && scroller.computeScrollOffset()) {
            // Scrolls by the change since the last frame in the opposite direction of the
            // Scroller's Y. lastScrollY has to start at the Scroller's start Y, or the first step
            // jumps.
            scrollBy(0, lastScrollY - scroller.getCurrY());
            lastScrollY = scroller.getCurrY();
            postInvalidate();
        }
    }

    @Override
    public final void scrollToPosition(int recycler) {
        super.scrollToPosition(recycler);
    }

    @Override
    public final void stopScroll() {
    }
}
