/*
 * Loads coming-soon data for a subject and passport from a URL built by UrlWrapper, passes the
 * model to the view, and signals either an error or the end of loading.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ComingSoonModel;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.view.ComingSoonView;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;

public class ComingSoonPresenterImpl {

    private ComingSoonView mComingView;

    public ComingSoonPresenterImpl(ComingSoonView comingView) {
        WeakReference<ComingSoonView> viewWeakReference = new WeakReference<>(comingView);
        // The view is read out of the weak reference at once and kept in a plain field, so the
        // presenter holds it strongly.
        mComingView = viewWeakReference.get();
    }

    public void loadComingSoonModel(int subjectId, final String passport) {
        String url = UrlWrapper.getComingSoonUrl(subjectId, passport);
        NetworkApi.getComingSoonData(url, new DisposableObserver<ComingSoonModel>() {
            @Override
            public void onNext(ComingSoonModel model) {
                AppLogger.d("loadComingSoonModel(): onNext()");
                // The model is passed on without a null or empty check; the view must handle both.
                mComingView.addComingSoonData(model);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("loadComingSoonModel(): onError()--" + e.getMessage());
                // With RxJava, onError and onComplete are exclusive, so on failure hideLoading is
                // not called and the view's onError must clear the loading state itself.
                mComingView.onError();
            }

            @Override
            public void onComplete() {
                AppLogger.d("loadComingSoonModel(): onComplete()");
                mComingView.hideLoading();
            }
        });
    }
}
