/*
 * Loads the recommendation list for a video detail page and reports trailer, episode and type
 * details, all taken from the shared VideoDetailDataManager singleton. Subscribing fetches
 * recommendations off the main thread and delivers them to the view on the main thread. Every
 * request is tracked in one CompositeDisposable, so unSubscribe cancels any fetch still running.
 */
package com.cybenia.tv.vod.videodetail.vlist;

import com.cybenia.tv.vod.utils.SimpleDisposableObsever;
import com.cybenia.tv.vod.videodetail.data.VideoDetailDataManager;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class VideoDetailListPresenter implements VideoDetailListContract.Presenter {

    private final CompositeDisposable mCompositeDisposable;
    private final VideoDetailListContract.View mView;
    private VideoDetailDataManager mDataManager;

    public VideoDetailListPresenter(VideoDetailListContract.View view) {
        mDataManager = VideoDetailDataManager.getInstance();
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        // The presenter hands itself to the view inside the constructor, so the view holds its
        // presenter before subscribe is first called.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        loadRecommendData();
    }

    @Override
    public void unSubscribe() {
        // clear disposes every tracked request but leaves the container usable, so a later
        // subscribe can add new ones.
        mCompositeDisposable.clear();
    }

    @Override
    public void loadRecommendData() {

        DisposableObserver<VideoDetailRecommendModel> observer = new
                SimpleDisposableObsever<VideoDetailRecommendModel>() {
                    @Override
                    public void onNext(VideoDetailRecommendModel value) {
                        // Null or missing data is dropped silently; an empty list still reaches
                        // addRecommend, which removes the loading line and attaches a queued trailer.
                        if (value != null && value.getData() != null) {
                            mView.addRecommend(value.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first; the view is then told
                        // that no recommendations will come.
                        super.onError(e);
                        mView.onRecommendError();
                    }
                };
        // The observer is registered only after the subscription starts, so a cancel through
        // unSubscribe also stops a request already in flight.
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
        // Returns the data manager's aid value as the vid.
        return mDataManager.getAid();
    }

    @Override
    public boolean hasEpisode() {
        return mDataManager.hasEpisode();
    }

    @Override
    public void setTrailerId(int id) {
        mDataManager.setTrailerFirstVid(id);
    }

    /**
     * Work runs on the io scheduler and results arrive on the Android main thread;
     * onTerminateDetach drops the upstream and observer references once the stream ends or is
     * disposed.
     */
    private <T> DisposableObserver<T> subscribeWith(DisposableObserver<T> observer, Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribeWith(observer);
    }
}
