/*
 * Declares two callbacks, onAnimationStart and onAnimationEnd, for implementers.
 */
package com.cybenia.tv.vod.widget;

public interface SmallBangListener {
    void onAnimationEnd();

    void onAnimationStart();
}
