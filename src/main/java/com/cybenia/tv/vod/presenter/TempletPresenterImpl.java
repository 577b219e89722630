/*
 * Loads the left-hand menu for one category as soon as the presenter is constructed. The
 * constructor stores the category id and the view, then calls requestLeftList. That call fetches
 * the menu through NetworkApi and passes the entries to TempletView.addLeftData.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.view.TempletView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class TempletPresenterImpl implements TempletPresenter {

    private TempletView mTempletView;
    private Observable mObservable;
    /**
     * Category id sent with every menu request.
     */
    private int mOttCateId;

    public TempletPresenterImpl(TempletView templetView, int ottCateId) {
        this.mOttCateId = ottCateId;
        this.mTempletView = new WeakReference<TempletView>(templetView).get();
        requestLeftList();
    }

    /**
     * Fetches the menu for mOttCateId. A null response or null data reaches no view, and errors
     * are only logged.
     */
    public void requestLeftList() {
        NetworkApi.getMenuList(this.mOttCateId, new Observer<MenuListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MenuListBean value) {
                AppLogger.d("requestLeftList() onNext");
                if (value == null || value.data == null) {
                    if (mTempletView != null) {
                    }
                } else {
                    // The list from the response is changed in place. For example, three entries
                    // reach the view as two, while a single entry is passed on unchanged.
                    List<MenuListBean.MenuDate> mList = value.data;

                    // Drop the first entry when there is more than one
                    if (mList.size() > 1) mList.remove(0);

                    mTempletView.addLeftData(mList);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("requestLeftList() error, error = " + e.getMessage());
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestLeftList() onComplete");
            }
        });
    }
}
