/*
 * Loads album details for the video detail screen and reports them to its view. subscribe shows
 * loading and then fetches either a VRS album or a PGC video, depending on the data type held by
 * the shared VideoDetailDataManager singleton. A good result is stored back in the data manager
 * and passed to the view; otherwise the view gets an error code. Album requests run on the IO
 * scheduler and deliver on the main thread. Every observer goes into one CompositeDisposable that
 * unSubscribe clears.
 */
package com.cybenia.tv.vod.videodetail.activity;

import android.util.Log;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.model.ServiceTime;
import com.cybenia.tv.vod.utils.SimpleDisposableObsever;
import com.cybenia.tv.vod.videodetail.data.VideoDetailDataManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class VideoDetailPresenter implements VideoDetailContract.Presenter {

    private final VideoDetailContract.View mView;
    private VideoDetailDataManager mDataManager;
    /**
     * Holds each request's observer so unSubscribe can dispose all of them at once; clear() leaves
     * the container usable for later requests.
     */
    private final CompositeDisposable mCompositeDisposable;
    /** The play position the player reported last (the detail pages set it on each progress report). */
    public final PlayInfo playInfo = new PlayInfo();

    /**
     * The reference in playInfo is final, so callers update progress in place on this one shared
     * object.
     */
    public static final class PlayInfo {
        public int progress;
    }

    public VideoDetailPresenter(VideoDetailContract.View view) {
        mDataManager = VideoDetailDataManager.getInstance();
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        // Registers with the view during construction, so the view's setPresenter runs before this
        // constructor returns.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // Loading is shown before the request starts, so the view's state is set even if a reply
        // arrives quickly.
        mView.showLoading();
        loadAlbumInfoData();
    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    private void loadAlbumInfoData() {
        // data type 0 is a VRS album, anything else is PGC
        if (mDataManager.getDataType() == 0) {
            loadVrsAlbumData();
        } else {
            loadPgcAlbumData();
        }
    }

    private void loadPgcAlbumData() {
        DisposableObserver<PgcAlbumInfo> disposableObserver =
                new SimpleDisposableObsever<PgcAlbumInfo>(PgcAlbumInfo.class.getSimpleName()) {
                    @Override
                    public void onNext(PgcAlbumInfo value) {
                        // A null reply or a status other than 0 gives code 1; a status-0 reply
                        // without data gives code 2.
                        if (value == null || value.status != 0) {
                            mView.onAlbumError(1);
                        } else if (value.data == null) {
                            mView.onAlbumError(2);
                        } else {
                            // Converts the PGC reply into AlbumInfo so the data manager and view
                            // handle both album kinds alike; it is stored in the data manager
                            // before the view receives it.
                            AlbumInfo pgcAlbumInfo = value.convertToAlbumInfo();
                            mDataManager.setAlbumInfo(pgcAlbumInfo);
                            mView.addAlbumData(pgcAlbumInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onAlbumError(1);
                    }
                };
        subscribeWith(disposableObserver, mDataManager.getPgcAlbumDataWithoutRequestPlayUrl());
        // The observer is tracked after subscribing, so a later unSubscribe disposes this request.
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void getServiceTime() {
        Log.e("aaa", "getServiceTime");
        DisposableObserver<ServiceTime> serviceTimeDisposableObserver =
                new SimpleDisposableObsever<ServiceTime>(ServiceTime.class.getSimpleName()) {
                    @Override
                    public void onNext(ServiceTime serviceTime) {
                        Log.e("aaa", "onNext");
                        // A reply lacking data is reported to the view as a failure.
                        if (serviceTime == null || serviceTime.getData() == null) {
                            mView.getServiceTimeFail();
                            return;
                        }
                        mView.getServiceTimeSuccess(serviceTime.getData().getServerTime());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("aaa", "onError");
                        mView.getServiceTimeFail();
                    }
                };
        // Unlike the album loads, this subscription is made by NetworkApi.getServiceTime rather
        // than by subscribeWith; the observer is still tracked for disposal.
        NetworkApi.getServiceTime(serviceTimeDisposableObserver);
        mCompositeDisposable.add(serviceTimeDisposableObserver);
    }

    private void loadVrsAlbumData() {
        DisposableObserver<AlbumInfo> disposableObserver =
                new SimpleDisposableObsever<AlbumInfo>() {

                    @Override
                    public void onNext(AlbumInfo value) {
                        if (value == null || value.status != 0) {
                            mView.onAlbumError(1);
                        } else if (value.data == null) {
                            mView.onAlbumError(2);
                        } else {
                            mDataManager.setAlbumInfo(value);
                            mView.addAlbumData(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the PGC observer, this one first passes the error to the base
                        // class's onError and then reports code 1.
                        super.onError(e);
                        mView.onAlbumError(1);
                    }
                };
        subscribeWith(disposableObserver, mDataManager.getDetailVrsAlbumData());
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public int getCheckUserStatus() {
        return mDataManager.getCheckUserStatus();
    }

    @Override
    public String getPassport() {
        return mDataManager.getPassport();
    }

    @Override
    public int getAid() {
        return mDataManager.getAid();
    }

    @Override
    public int getPlayVid(boolean reverse) {
        return mDataManager.getPlayVid(reverse);
    }

    @Override
    public int getVideoType() {
        // Returns the data manager's data type: 0 means VRS, and any other value means PGC, as
        // loadAlbumInfoData treats it.
        return mDataManager.getDataType();
    }

    @Override
    public boolean isDts() {
        return mDataManager.isDts();
    }

    @Override
    public void setCheckUserStatus(int checkUserStatus) {
        mDataManager.setCheckUserStatus(checkUserStatus);
    }

    @Override
    public int getPageSource() {
        return mDataManager.getPageSource();
    }

    /**
     * Subscribes on the IO scheduler and delivers on the Android main thread. onTerminateDetach
     * drops the references between upstream and the observer once the stream ends or is disposed.
     * Returns the same observer it was given.
     */
    private <T> DisposableObserver<T> subscribeWith(DisposableObserver<T> disposableObserver,
                                                    Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribeWith(disposableObserver);
    }
}
