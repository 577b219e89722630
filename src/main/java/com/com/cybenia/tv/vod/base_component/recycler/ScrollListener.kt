/*
 * Drives the wrapped SoRecyclerView's scroll bookkeeping. It clears or sets the view's scrolling
 * flags as the scroll state changes. It counts down the view's remaining target distance from each
 * scroll delta and scrolls again if the list stops with distance left. During key-driven scrolls
 * it hands focus back to the view once the list hits the top or bottom, or the distance reaches
 * zero. All state lives on the view given to the constructor, not on the callback's parameter.
 */
package com.com.cybenia.tv.vod.base_component.recycler

import android.util.Log
import androidx.recyclerview.widget.RecyclerView

class ScrollListener(val recyclerView: SoRecyclerView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val TAG = "SoRecyclerView"
        Log.i(TAG, "onScrollStateChanged:" + newState);
        val view = this.recyclerView;
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                Log.i(TAG, "onScrollStateChanged SCROLL_STATE_IDLE");
                view.isScrolling = false
                view.isAutoScrolling = false
                // Lets the view skip exactly one idle event; the flag is cleared here so the next
                // idle is handled again.
                if (view.ignoreNextIdle) {
                    view.ignoreNextIdle = false
                } else {
                    // Scrolls again by whatever distance is still owed, so a scroll that stopped
                    // early still reaches its target.
                    if (view.mLeftDistance != 0) {
                        Log.w(TAG, "setStatusByNearestView mLeftDistance:${view.mLeftDistance}")
                        view.scrollByDistance(view.mLeftDistance, "extra scroll!!")
                    }
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING,
            RecyclerView.SCROLL_STATE_SETTLING -> {
                view.isScrolling = true;
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val TAG = "SoRecyclerView"
        Log.i(TAG, "onScrolled:${dy} mLeftDistance:${this.recyclerView.mLeftDistance} canScrollDown:${this.recyclerView.canScrollDown()}");
        val view = this.recyclerView;
        if (view.mLeftDistance != 0) {
            // Only the delta on the list's axis is subtracted; e.g. 300 left and dy 120 leaves
            // 180.
            view.mLeftDistance -= if (view.orientation == RecyclerView.VERTICAL) dy else dx
        }
        if (view.isKeyScrolling) {
            if (view.scrollDirection == view.directionUp && !view.canScrollUp()) {
                Log.i(TAG, "scroll end on top!");
                view.setStatusByNearestView(view.focusColumn)
            } else if (view.scrollDirection == 0 && !view.canScrollDown()) {
                Log.i(TAG, "scroll end on bottom!");
                // same column in the last visible row, clamped to the last child
                var focusIndex =
                    (view.childCount - 1) / view.spanCount * view.spanCount + view.focusColumn
                // Example: 10 children, spanCount 4, focusColumn 3 gives 9/4*4+3 = 11, which is
                // clamped to index 9.
                while (focusIndex > view.childCount - 1) {
                    focusIndex = view.childCount - 1;
                }
                view.setStatusByNearestView(focusIndex)
            } else if (view.mLeftDistance == 0) {
                Log.i(TAG, "scroll end!(mLeftDistance == 0)");
                view.onScrollEnd()
            }
        }
    }
}
