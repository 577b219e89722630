package com.cybenia.tv.vod.fragment;

import android.os.Bundle;

import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.presenter.BasePresenter;
import com.cybenia.tv.vod.presenter.IPresenter;
import com.cybenia.tv.vod.presenter.ReflectionPresenterFactory;
import com.cybenia.tv.vod.view.IView;

/**
 * Binds a fragment to the presenter that its RequiresPresenter annotation names, as MvpBaseActivity
 * does for activities; without the annotation the fragment's onLoadPresenter() makes it (null if
 * the fragment makes none).
 */
public abstract class MvpBaseFragment<P> extends BaseFragment implements IView {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReflectionPresenterFactory<BasePresenter> factory = ReflectionPresenterFactory.fromViewClass(getClass());
        if (factory != null) {
            BasePresenter presenter = factory.createPresenter();
            presenter.attachView(this);
            mPresenter = (P) presenter;
        } else {
            mPresenter = onLoadPresenter();
            if (mPresenter instanceof IPresenter) {
                ((IPresenter<IView>) mPresenter).attachView(this);
            }
        }
    }

    protected P onLoadPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).detachView();
        } else if (mPresenter instanceof IPresenter) {
            ((IPresenter<?>) mPresenter).detachView();
        }
    }
}
