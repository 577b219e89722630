/*
 * A vertical LinearLayoutManager that declines to scroll for a child's rectangle request, and that
 * survives an IndexOutOfBoundsException during layout by printing it and abandoning that layout
 * pass.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NewVideoDetailManager extends LinearLayoutManager {
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler,state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // Returning false reports that no scroll happened and leaves the list where it is.
        return false;
    }

    @Override
    public final boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    protected NewVideoDetailManager() {
     // Protected, so only subclasses or same-package code can create one.
     super((Context)null);
    }
}
