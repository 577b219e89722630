/*
 * Binds a presenter to this activity as its view: the presenter is created lazily on the first
 * getPresenter call, attached in onCreate, and detached in onDestroy before the superclass
 * teardown.
 */
package com.cybenia.tv.vod.activity;

import android.os.Bundle;

import com.cybenia.tv.vod.presenter.BasePresenter;
import com.cybenia.tv.vod.presenter.ReflectionPresenterFactory;
import com.cybenia.tv.vod.view.IView;

/**
 * MvpBaseActivity 进行 Mvp 绑定
 */
public abstract class MvpBaseActivity<P extends BasePresenter> extends BaseFragmentActivity implements IView {

    private ReflectionPresenterFactory<P> presenterFactory;

    private P presenter;

    public MvpBaseActivity() {
        // getClass() gives the concrete subclass at runtime, so the factory is built from that
        // class, not this abstract base.
        this.presenterFactory = ReflectionPresenterFactory.fromViewClass(getClass());
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().attachView(this);
    }

    public P getPresenter() {
        if (presenter == null) {
            presenter = presenterFactory.createPresenter();
        }
        return presenter;
    }

    @Override protected void onDestroy() {
        // Null only if getPresenter was never called, for example when onCreate did not run.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
