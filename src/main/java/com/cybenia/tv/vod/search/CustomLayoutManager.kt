/*
 * RecyclerView layout manager that watches focus movement: on each focus search the RecyclerView
 * offers it, it logs the focused view and the direction and returns the base LayoutManager's
 * result, so the logging does not change which view gets focus.
 */
package com.cybenia.tv.vod.search

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.debug.VodLogger as AppLogger

class CustomLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        throw NullPointerException()
    }

    override fun canScrollVertically(): Boolean {
        throw NullPointerException()
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        throw NullPointerException()
    }

    override fun onLayoutChildren(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ) {
        throw NullPointerException()
    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        AppLogger.info("onInterceptFocusSearch focused " + focused + " direction " + direction)
        // A non-null view returned here would replace the normal focus search; passing on the base
        // class result keeps the default.
        return super.onInterceptFocusSearch(focused, direction)
    }
}
