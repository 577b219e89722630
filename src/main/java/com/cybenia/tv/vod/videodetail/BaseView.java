/*
 * Hands a view its presenter; VideoDetailPresenter calls this from its own constructor.
 */
package com.cybenia.tv.vod.videodetail;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
