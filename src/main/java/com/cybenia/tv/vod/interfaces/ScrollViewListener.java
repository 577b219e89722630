/*
 * Callback taking the new scroll position followed by the previous one.
 */
package com.cybenia.tv.vod.interfaces;

public interface ScrollViewListener {
    void onScrollChanged(int x, int y, int oldX, int oldY);
}
