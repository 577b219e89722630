/*
 * A RecyclerView whose only change to key handling is to report a key as consumed while the list
 * is dragging or settling; the listener setter keeps nothing, so dispatch never depends on a
 * callback.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerViewOnlyScroll extends RecyclerView
{
    public static interface KeyEventListener
    {
    }


    public CustomRecyclerViewOnlyScroll(Context context) {
        super(context);
    }

    public CustomRecyclerViewOnlyScroll(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public CustomRecyclerViewOnlyScroll(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyevent) {
        boolean flag;
        // Super runs first, so children still see every key before the scroll state is checked.
        if (super.dispatchKeyEvent(keyevent) || getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
            flag = true;
        else
            flag = false;
        return flag;
    }

    public void setKeyEventAnimationCallback(KeyEventListener keyeventanimationcallback) {
    }
}
