/*
 * A RecyclerView that lets an outside callback intercept D-pad presses before normal dispatch, for
 * example to run its own animation, and that consumes keys while the list is scrolling. Only
 * key-down events for up, down or right without modifier keys reach the callback; left and every
 * other key go straight to the standard dispatch.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView
{
    /**
     * Returns true to consume the event; false lets RecyclerView dispatch it as usual.
     */
    public static interface KeyEventAnimationCallback
    {
        boolean onKeyEvent(KeyEvent keyevent, CustomRecyclerView recyclerView);
    }


    public KeyEventAnimationCallback keyEventAnimationCallback;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public CustomRecyclerView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyevent) {

        if(keyEventAnimationCallback != null && keyevent.getAction() == KeyEvent.ACTION_DOWN) {

            int keyCode = keyevent.getKeyCode();
            int direction = 0;
            switch(keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left keeps direction at 0, so it never reaches the callback.
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (keyevent.hasNoModifiers())
                    {
                        direction = FOCUS_UP;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (keyevent.hasNoModifiers())
                    {
                        direction = FOCUS_DOWN;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (keyevent.hasNoModifiers())
                    {
                        direction = FOCUS_RIGHT;
                    }
                    break;
            }
            if (direction != 0) {
                if (keyEventAnimationCallback.onKeyEvent(keyevent, this)) {
                    return true;
                }
            }
        }
        // A scroll still dragging or settling also counts as handled, so presses made mid-scroll
        // are dropped rather than passed up.
        return super.dispatchKeyEvent(keyevent) || getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }


    public void setKeyEventAnimationCallback(KeyEventAnimationCallback keyeventanimationcallback) {
        keyEventAnimationCallback = keyeventanimationcallback;
    }
}
