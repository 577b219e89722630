/*
 * Loads personal cinema data through NetworkApi and reports the outcome to the PersonalCinemaView
 * passed in at construction. The subscription is tracked so that detachView can cancel it and stop
 * further callbacks.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.model.PersonalCinemaModel;
import com.cybenia.tv.vod.view.PersonalCinemaView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public class PersonalCinemaPresenterImpl implements PersonalCinemaPresenter {
    private PersonalCinemaView mPersonalCinemaView;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public PersonalCinemaPresenterImpl(PersonalCinemaView view) {
        this.mPersonalCinemaView = view;
    }

    @Override
    public void getData() {
        // Every error, whatever its cause, shows the same fixed retry message, while a received
        // value is passed on as-is; each callback checks the view for null first.
        DisposableObserver<PersonalCinemaModel> disposableObserver = new DisposableObserver<PersonalCinemaModel>() {

            @Override
            public void onNext(PersonalCinemaModel value) {
                if (mPersonalCinemaView != null) {
                    mPersonalCinemaView.showDataSuccess(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mPersonalCinemaView != null) {
                    mPersonalCinemaView.showDataError("数据返回异常，请稍后重试！");
                }
            }

            @Override
            public void onComplete() {

            }
        };
        NetworkApi.getPersonalCinemaInfo(disposableObserver);
        // Added after being handed to NetworkApi, so detachView can dispose it while the request
        // is still pending.
        compositeDisposable.add(disposableObserver);
    }

    @Override
    public void detachView() {
        mPersonalCinemaView = null;
        compositeDisposable.clear();
    }
}
