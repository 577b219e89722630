/*
 * Default ImageLoadingListener that ignores start and completion and only logs a warning when
 * loading fails, so subclasses override just what they need.
 */
package com.cybenia.tv.vod.utils;

import com.cybenia.tv.vod.lib.log.AppLogger;

public class BaseImageLoadingListener<T> implements ImageLoadingListener<T> {

    @Override
    public void onLoadingStarted(T drawable) {
        //do nothing
    }

    @Override
    public void onLoadingFailed(T drawable) {
        AppLogger.w("onLoadingFailed");
    }

    @Override
    public void onLoadingComplete(T verticalPlaySource) {
        //do nothing
    }
}
