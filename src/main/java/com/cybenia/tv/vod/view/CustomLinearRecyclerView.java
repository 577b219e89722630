/*
 * A RecyclerView that reports keys as consumed while a scroll is in progress, and carries an
 * adjustable intervalTime value.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearRecyclerView extends RecyclerView {

    /**
     * Set to 250 by every constructor; in this class only its getter and setter touch it.
     */
    public long intervalTime;

    public CustomLinearRecyclerView(Context context) {
        super(context);
        intervalTime = 250L;
    }

    public CustomLinearRecyclerView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        intervalTime = 250L;
    }

    public CustomLinearRecyclerView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        intervalTime = 250L;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyevent) {
        boolean flag;
        // True when a child or RecyclerView consumed the key, or when the list is dragging or
        // settling, so D-pad presses made mid-scroll are not passed up to the parent's focus
        // handling.
        if (super.dispatchKeyEvent(keyevent) || getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
            flag = true;
        else
            flag = false;
        return flag;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long l) {
        intervalTime = l;
    }
}
