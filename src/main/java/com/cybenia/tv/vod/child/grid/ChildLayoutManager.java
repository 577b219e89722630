/*
 * A 12-span GridLayoutManager bound to ChildGridRecyclerView, whose key handling scrolls through
 * it. Scroll requests are dropped while a scroll is running unless a key is held. One scroller is
 * created on first use and reused, moving at a fixed speed and snapping the target to the top.
 */
package com.cybenia.tv.vod.child.grid;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ChildLayoutManager extends GridLayoutManager {
    public final ChildGridRecyclerView gridView;
    public ChildSmoothScroller smoothScroller;

    public ChildLayoutManager(Context context, ChildGridRecyclerView gridView) {
        super(context, 12);
        this.gridView = gridView;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Held keys may interrupt a running scroll, while a single press made mid-scroll does
        // nothing.
        if (!this.gridView.keyRepeating) {
            if (this.gridView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
        }

        if (this.smoothScroller == null) {
            this.smoothScroller = new ChildSmoothScroller(recyclerView.getContext());
        }

        // Targets below 0, or at or past the last item, are ignored.
        if (position >= 0 && position < recyclerView.getAdapter().getItemCount() - 1) {
            this.smoothScroller.setTargetPosition(position);
            this.startSmoothScroll(this.smoothScroller);
        }
    }

    public final class ChildSmoothScroller extends LinearSmoothScroller {

        public ChildSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 30 ms per inch, so on a 320 dpi screen each pixel takes about 0.094 ms.
            return 30.0F / (float) displayMetrics.densityDpi;
        }

        @Override
        public final int getVerticalSnapPreference() {
            // -1 is SNAP_TO_START, so the target's top lines up with the top of the list.
            return -1;
        }
    }
}
