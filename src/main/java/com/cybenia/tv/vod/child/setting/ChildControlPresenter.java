/*
 * Fetches the logged-in user's child profile and point score for the child-control settings screen
 * and hands them to its view. subscribe() first shows the child info stored locally, then starts
 * both network requests. Each reply refreshes the view, and a new child profile is also written
 * back through ChildFormatUtil. Both observers go into one CompositeDisposable, so unSubscribe()
 * disposes any pending request. The view is held weakly and is cast to Activity, so it must be an
 * Activity.
 */
package com.cybenia.tv.vod.child.setting;

import android.app.Activity;

import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.child.data.model.ChildInfo;
import com.cybenia.tv.vod.child.utils.ChildFormatUtil;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.UserPointInfo;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;

public class ChildControlPresenter implements ChildControlContract.Presenter{
    private WeakReference<ChildControlContract.View> mView;

    private CompositeDisposable mCompositeDisposable;

    public ChildControlPresenter(ChildControlContract.View view) {
        mView = new WeakReference<>(view);
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
        // The view is cast to Activity for the login helper, so only an Activity can be this
        // presenter's view.
        LoginUserInformationHelper loginHelper = LoginUserInformationHelper.getHelper((Activity) mView.get());
        if (loginHelper.getIsLogin()) {
            // Cached data is shown at once; the two requests below refresh it when they answer.
            ChildInfo.DataBean childInfo = ChildFormatUtil.getChildInfoFromLocal(((Activity) mView.get()).getApplicationContext());
            mView.get().updateChildInfo(childInfo);
            getScoreInfo(loginHelper.getLoginPassport());
            getChildInfo(loginHelper.getLoginPassport());
        } else {
            // With no login, both fields are cleared with null and no request is made.
            mView.get().updateChildInfo(null);
            mView.get().updateScoreInfo(null);
        }
    }

    @Override
    public void unSubscribe() {
        // clear() disposes every added observer, so replies arriving later reach no callback.
        mCompositeDisposable.clear();
    }

    @Override
    public void getScoreInfo(String passport) {
        DisposableObserver<UserPointInfo> disposableObserver = new DisposableObserver<UserPointInfo>() {
            @Override
            public void onNext(UserPointInfo value) {
                if (value != null && value.getExtend() != null) {
                    // The total score is turned into a String, as updateScoreInfo expects.
                    mView.get().updateScoreInfo(value.getExtend().getTotalScore() + "");
                } else {
                    AppLogger.d("Illegal data");
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("onError(): " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        NetworkApi.getUserPointInfo(passport, disposableObserver);
        // The observer is added after the call starts, so unSubscribe can dispose it while the
        // request is pending.
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void getChildInfo(String passport) {
        DisposableObserver<ChildInfo> disposableObserver = new DisposableObserver<ChildInfo>() {
            @Override
            public void onNext(ChildInfo value) {
                if (value != null && value.getData() != null) {
                    mView.get().updateChildInfo(value.getData());
                    // The fresh profile is also passed to ChildFormatUtil.updateSettingPreferences
                    // after the view is updated.
                    ChildFormatUtil.updateSettingPreferences((Activity) mView.get(), value.getData());
                } else {
                    AppLogger.d("Illegal data");
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("onError(): " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        ChildApiService.getChildInfo(passport, disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }
}
