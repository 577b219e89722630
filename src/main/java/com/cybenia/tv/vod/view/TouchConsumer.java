/*
 * Touch listener that reports every touch as handled, so its view swallows all touches.
 */
package com.cybenia.tv.vod.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消费所有触摸事件
 */
public final class TouchConsumer implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
