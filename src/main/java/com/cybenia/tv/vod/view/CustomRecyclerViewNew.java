/*
 * RecyclerView that drops D-pad up, down and right presses that nothing in the list handled, when
 * they arrive within 150 ms of the last accepted one.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerViewNew extends RecyclerView {
    private final static int MIN_KEYDOWN_INTERVAL_TIME = 150;
    /**
     * Wall-clock time in milliseconds of the last accepted throttled press; it starts at 0, so the
     * first press always passes.
     */
    public long lastKeyTime;

    public CustomRecyclerViewNew(Context context) {
        super(context);
    }


    public CustomRecyclerViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
            boolean bIntercepted = false;
            // Children and the focus search get the key first, and only keys they leave unhandled
            // are throttled.
            bIntercepted = super.dispatchKeyEvent(event);
            if (!bIntercepted) {
                bIntercepted = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // swallow key repeats that come too fast
                            if (System.currentTimeMillis() - lastKeyTime <= MIN_KEYDOWN_INTERVAL_TIME) {
                                bIntercepted = true;
                            } else {
                                lastKeyTime = System.currentTimeMillis();
                            }
                            break;
                    }
                }
            }
            return bIntercepted;
    }

    public boolean getIsLongPressed() {
        return false;
    }

}
