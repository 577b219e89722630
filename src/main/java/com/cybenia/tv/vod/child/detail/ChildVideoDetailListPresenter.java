/*
 * Presenter for the child video detail list that fetches child recommendations and regular
 * recommendations from the VideoDetailDataManager singleton and hands them to the view. The
 * remaining methods pass trailer, episode and id queries straight through to the data manager.
 * subscribe does nothing, so nothing loads until the view calls loadChildRecommendData or
 * loadRecommendData. Each request works on the IO scheduler and delivers on the main thread, and
 * its observer is kept in a CompositeDisposable that unSubscribe clears.
 */
package com.cybenia.tv.vod.child.detail;

import com.cybenia.tv.vod.utils.SimpleDisposableObsever;
import com.cybenia.tv.vod.videodetail.data.VideoDetailDataManager;
import com.cybenia.tv.vod.videodetail.data.model.ChildVideoDetailRecommendModel;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ChildVideoDetailListPresenter implements ChildVideoDetailListContract.Presenter {

    private final ChildVideoDetailListContract.View mView;
    private final CompositeDisposable mCompositeDisposable;
    private VideoDetailDataManager mDataManager = VideoDetailDataManager.getInstance();

    /**
     * 儿童版专用构造器
     */
    public ChildVideoDetailListPresenter(ChildVideoDetailListContract.View view) {
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        // Called after both fields are assigned, so the view receives a fully built presenter.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Disposes pending recommendation requests while keeping the container reusable for later
        // loads.
        mCompositeDisposable.clear();
    }

    @Override
    public void loadChildRecommendData() {
        DisposableObserver<ChildVideoDetailRecommendModel> observer = new SimpleDisposableObsever<ChildVideoDetailRecommendModel>() {
            @Override
            public void onNext(ChildVideoDetailRecommendModel value) {
                // The model is handed over as received, with no null or empty check.
                if (mView != null)
                    mView.addChildRecommend(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // the view drops its loading line and shows the rows it has
                if (mView != null)
                    mView.onRecommendError();
            }
        };
        subscribeWith(observer, mDataManager.getChildDetailRecommendAll());
        mCompositeDisposable.add(observer);
    }

    @Override
    public void loadRecommendData() {
        DisposableObserver<VideoDetailRecommendModel> observer = new SimpleDisposableObsever<VideoDetailRecommendModel>() {
            @Override
            public void onNext(VideoDetailRecommendModel value) {
                // A null model, null data or an empty list is dropped without telling the view,
                // unlike the child path, which reports errors.
                if (value == null || value.getData() == null || value.getData().size() <= 0) {
                    return;
                }
                mView.addRecommend(value.getData());
            }

            @Override
            public void onError(Throwable e) {
                // Only the base handling runs, so the view is not notified when regular
                // recommendations fail.
                super.onError(e);
            }
        };
        subscribeWith(observer, mDataManager.getDetailRecommendAll());
        mCompositeDisposable.add(observer);
    }

    @Override
    public boolean hasTrailer() {
        return mDataManager.hasTrailerEpisode();
    }

    @Override
    public int getVideoType() {
        return mDataManager.getDataType();
    }

    @Override
    public int getTrailerCount() {
        return mDataManager.getTrailerCount();
    }

    @Override
    public int getVid() {
        return mDataManager.getAid();
    }

    @Override
    public boolean hasEpisode() {
        return mDataManager.hasEpisode();
    }

    @Override
    public void setTrailerId(int vid) {
        // The id is stored in the data manager as the trailer's first vid.
        mDataManager.setTrailerFirstVid(vid);
    }

    /**
     * onTerminateDetach releases the stream's references to the observer when it ends or is
     * disposed. The observer is returned so the caller can add it to the composite.
     */
    private <T> DisposableObserver<T> subscribeWith(DisposableObserver<T> observer, Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribeWith(observer);
    }
}
