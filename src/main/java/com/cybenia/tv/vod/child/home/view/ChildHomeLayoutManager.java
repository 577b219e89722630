/*
 * Smooth-scrolls the child home list with one lazily created scroller that snaps the target item
 * to the top edge. A request is dropped when the list's adapter is the header adapter or the
 * position is out of range. It is also dropped when the list is already moving and no key is held.
 */
package com.cybenia.tv.vod.child.home.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

import com.cybenia.tv.vod.child.home.adapter.ChildHomeHeaderAdapter;

public class ChildHomeLayoutManager extends VirtualLayoutManager {
    /**
     * The list this manager scrolls, read for its key-repeat flag; it is filled in lazily by
     * smoothScrollToPosition when still null.
     */
    public ChildHomeRecyclerView recyclerView;

    public ChildHomeScroller scroller;

    public ChildHomeLayoutManager(Context context) {
        super(context);
        recyclerView = (ChildHomeRecyclerView) getRecyclerView();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (recyclerView.getAdapter() instanceof ChildHomeHeaderAdapter) {
            return;
        }
        if (this.recyclerView == null) {
            this.recyclerView = (ChildHomeRecyclerView) getRecyclerView();
        }
        // A plain press cannot restart a running scroll; only an idle list or a held key starts a
        // new one.
        if (this.recyclerView.keyRepeating || this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            if (scroller == null) {
                scroller = new ChildHomeScroller(recyclerView.getContext());
            }
            if (position >= 0 && position < this.recyclerView.getAdapter().getItemCount()) {
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        }
    }

    public final class ChildHomeScroller extends LinearSmoothScroller {
        public ChildHomeScroller(Context context) {
            super(context);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            if (recyclerView == null) {
                recyclerView = (ChildHomeRecyclerView) getRecyclerView();
            }
            // The result is milliseconds per pixel, i.e. 50 ms per inch: at 320 dpi that is about
            // 0.16 ms per pixel, so 1000 px take about 156 ms.
            return 50.0f / displayMetrics.densityDpi;
        }

        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
