package com.cybenia.tv.vod.presenter;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the MVP presenters that MvpBaseActivity creates through RequiresPresenter: holds the
 * attached view weakly and the presenter's pending requests.
 */
public abstract class BasePresenter<V> {

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private WeakReference<V> viewRef;

    /** The attached view, for the presenters that call it directly; null once detached. */
    protected V mvpView;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        mvpView = view;
    }

    public void detachView() {
        compositeDisposable.clear();
        viewRef = null;
        mvpView = null;
    }

    /** True once the view is detached or collected: results arriving then are dropped. */
    public boolean isDetachedView() {
        return viewRef == null || viewRef.get() == null;
    }
}
