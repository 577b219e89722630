/*
 * Contract for presenters that attach a view, report detachment, and detach it.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.view.IView;

/**
 * @desc 所有P层的基类
 */
public interface IPresenter<T extends IView> {
    void attachView(T iView);

    boolean isDetachedView();

    // 释放/解除绑定View
    void detachView();
}
