/*
 * Callback contract that reports the start, failure and completion of an image load, passing the
 * target view of type T to each.
 */
package com.cybenia.tv.vod.utils;

public interface ImageLoadingListener<T> {
    void onLoadingStarted(T view);

    void onLoadingFailed(T view);

    void onLoadingComplete(T view);
}
