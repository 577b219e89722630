/*
 * A RecyclerView whose child drawing order comes from a SearchDrawingOrder callback set in each
 * constructor, and whose key dispatch consumes events that nothing handled while the list is
 * scrolling.
 */
package com.cybenia.tv.vod.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.view.SearchDrawingOrder;

public class SearchResultRecyclerView extends RecyclerView {
    public SearchResultRecyclerView(Context context) {
        super(context);
        setChildDrawingOrderCallback(new SearchDrawingOrder(this));
    }

    public SearchResultRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildDrawingOrderCallback(new SearchDrawingOrder(this));
    }

    public SearchResultRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChildDrawingOrderCallback(new SearchDrawingOrder(this));
    }

    // Swallows unhandled key events while the list is still scrolling.
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean superValue = super.dispatchKeyEvent(event);
        // While the list is still moving, returning true stops the event from going further up;
        // once idle, the superclass result is returned unchanged.
        if (!superValue && getScrollState() != SCROLL_STATE_IDLE) {
            return true;
        }
        return superValue;
    }
}
