package com.cybenia.vod.utils;

import android.view.MotionEvent;

/**
 * Receives scroll progress in whole units measured from the down point.
 */
public interface IGestureScroll {
    /**
     * 手势滑动回调
     * @param directionToDownPoint 手指滑动方向（相对按下点的滑动方向）
     * @param directionToLastScrollPoint 手指滑动方向（相对上次的位置）
     * @param unitCount 滑过了几个单位（即根据用户设定的单位/像素)
     * @param ev downEvent
     */
    void onGestureScroll(ScrollOnGestureListener.GestureDirection directionToDownPoint,
                         ScrollOnGestureListener.GestureDirection directionToLastScrollPoint,
                         int unitCount, MotionEvent ev);
}
