/*
 * A start/stop pair: VideoDetailPresenter starts loading in subscribe and drops pending requests
 * in unSubscribe.
 */
package com.cybenia.tv.vod.videodetail;

public interface BasePresenter {
    void subscribe();
    void unSubscribe();
}
