/*
 * Child-mode video detail intro presenter that loads commodity data, like status and collection
 * ("chase") status for the current album, posts likes, and adds or removes the album from the
 * child collection. Album data and status flags are read from and written to the
 * VideoDetailDataManager singleton, and each getter passes straight through to it. Network calls
 * go through subscribeWith, which works on the IO scheduler and delivers on the main thread. Their
 * observers are kept in a CompositeDisposable that unSubscribe clears. Collection results come
 * back asynchronously through the ICollectionRecordListener callbacks, which update both the data
 * manager and the view.
 */
package com.cybenia.tv.vod.child.detail;

import android.view.View;

import com.cybenia.tv.vod.lib.db.greendao.ChildCollection;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.AlbumLikeStatus;
import com.cybenia.tv.vod.lib.model.PostLikeModel;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.utils.CollectionRecordHelper;
import com.cybenia.tv.vod.utils.SimpleDisposableObsever;
import com.cybenia.tv.vod.videodetail.data.VideoDetailDataManager;
import com.cybenia.tv.vod.videodetail.intro.VideoDetailIntroContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChildVideoDetailIntroPresenter implements VideoDetailIntroContract.Presenter, CollectionRecordHelper.ICollectionRecordListener {

    private final VideoDetailIntroContract.View mView;
    private final CompositeDisposable mCompositeDisposable;
    /**
     * Taken from getInstance, so the like and chase status written here is stored outside this
     * presenter.
     */
    private VideoDetailDataManager mDataManager = VideoDetailDataManager.getInstance();
    private final CollectionRecordHelper mCollectionHelper;

    public ChildVideoDetailIntroPresenter(VideoDetailIntroContract.View view, boolean isChild) {
        // The contract view is cast to an Android View to reach a Context, so a view
        // implementation that is not an Android View fails here with ClassCastException.
        mCollectionHelper = new CollectionRecordHelper(((View) view).getContext().getApplicationContext(), isChild);
        // Registered before any request so that onAdd, onDelete and onSelectRecord reach this
        // presenter.
        mCollectionHelper.setICollectionListener(this);
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        // Called last, after every field is set, so the view never gets a presenter with null
        // members.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // User-related data loads only when the data type is 0; for any other type nothing is
        // requested here.
        if (mDataManager.getDataType() == 0) {
            loadUserRelativeData(false);
        }
    }

    @Override
    public void unSubscribe() {
        // clear disposes the pending observers but leaves the container usable, so a later
        // subscribe can add new ones.
        mCompositeDisposable.clear();
    }

    @Override
    public void loadUserRelativeData(boolean isPlayingEpisode) {
        loadCommodityData();
        // Commodity data always reloads, while like and chase status load only when not playing an
        // episode.
        if (!isPlayingEpisode) {
            loadLikeStatus();
            loadChaseStatus();
        }
    }

    @Override
    public void postVideoDetailLike() {
        DisposableObserver<PostLikeModel> observer = new SimpleDisposableObsever<PostLikeModel>() {
            @Override
            public void onNext(PostLikeModel value) {
                // Status 0 or 50001 both count as liked; a null value or any other status shows
                // the failure toast and leaves the stored like status unchanged.
                if (value != null && (value.status == 0 || value.status == 50001)) {
                    mDataManager.updateLikeStatus(true);
                    mView.updateLikeStatus(true);
                    mView.showToast("点赞成功！");
                } else {
                    mView.showToast("点赞失败！");
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showToast("网络异常，请重试。");
            }
        };
        subscribeWith(observer, mDataManager.postVideoDetailLike());
        mCompositeDisposable.add(observer);
    }

    @Override
    public void postVideoDetailChase() {
        // The record is built from the cached album info, so getAlbumInfo().data must already be
        // loaded. The outcome arrives later in onAdd, not as a return value.
        ChildCollection childCollection = new ChildCollection();
        childCollection.setAlbumId(mDataManager.getAid());
        childCollection.setCateCode(mDataManager.getAlbumInfo().data.cateCode);
        childCollection.setLastestVideoCount(mDataManager.getAlbumInfo().data.latestVideoCount);
        childCollection.setTvName(mDataManager.getAlbumInfo().data.tvName);
        childCollection.setTvSet(mDataManager.getAlbumInfo().data.tvSets);
        childCollection.setCornerType(mDataManager.getAlbumInfo().data.cornerType);
        childCollection.setAlbumPic_640_360(mDataManager.getAlbumInfo().data.albumExtendsPic_640_360);
        childCollection.setUpdateTime(mDataManager.getAlbumInfo().data.tvUpdateTime);
        mCollectionHelper.addChildRecord(childCollection);
    }

    @Override
    public void postVideoDetailCancleChase() {
        // The outcome arrives later in onDelete.
        mCollectionHelper.deleteChildRecordById(mDataManager.getAid());
    }

    private void loadCommodityData() {
        DisposableObserver<VideoDetailFilmCommodities> observer = new SimpleDisposableObsever<VideoDetailFilmCommodities>() {
            @Override
            public void onNext(VideoDetailFilmCommodities response) {
                // A null response or null data is reported as onCommodityError, the same as a
                // network failure.
                if (response != null && response.data != null) {
                    mView.addCommodityData(response);
                } else {
                    mView.onCommodityError();
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onCommodityError();
            }
        };
        subscribeWith(observer, mDataManager.postVideoDetailFilmCommodities());
        mCompositeDisposable.add(observer);
    }

    private void loadLikeStatus() {
        // Unlike the other loads, this observer ignores errors, so a failed request leaves the
        // previous like status in place.
        DisposableObserver<AlbumLikeStatus> observer = new DisposableObserver<AlbumLikeStatus>() {
            @Override
            public void onNext(AlbumLikeStatus response) {
                if (response != null) {
                    mDataManager.updateLikeStatus(response.data);
                    mView.updateLikeStatus(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        subscribeWith(observer, mDataManager.loadAlbumLikeStatus());
        mCompositeDisposable.add(observer);
    }

    private void loadChaseStatus() {
        // The answer arrives asynchronously in onSelectRecord.
        mCollectionHelper.isCollectAlbumInChildVersion(mDataManager.getAid());
    }

    @Override
    public int getChaseStatus() {
        return mDataManager.getChaseStatus();
    }

    @Override
    public AlbumInfo getAlbumInfo() {
        return mDataManager.getAlbumInfo();
    }

    @Override
    public int getDetailDataId() {
        return mDataManager.getDetailDataId();
    }

    @Override
    public int getVid() {
        return mDataManager.getVid();
    }

    @Override
    public int getAlbumId() {
        return mDataManager.getAid();
    }

    @Override
    public int getDataType() {
        return mDataManager.getDataType();
    }

    @Override
    public boolean isDts() {
        return mDataManager.isDts();
    }

    @Override
    public boolean hasEpisode() {
        return mDataManager.hasEpisode();
    }

    @Override
    public boolean isLogin() {
        return mDataManager.isLogin();
    }

    @Override
    public boolean isVip() {
        return mDataManager.isVip();
    }

    @Override
    public int getAlbumLikeStatus() {
        return mDataManager.getAlbumLikeStatus();
    }

    @Override
    public int getProducerId() {
        return mDataManager.getProducerId();
    }

    @Override
    public boolean isPlayingEpisode() {
        return mDataManager.isPlayingEpisode();
    }

    @Override
    public void setCheckUserStatus(int checkUserStatus) {
        mDataManager.setCheckUserStatus(checkUserStatus);
    }

    @Override
    public int getCheckUserStatus() {
        return mDataManager.getCheckUserStatus();
    }

    @Override
    public void setIsPlayingEpisode(boolean mIsPlayingEpisode) {
        mDataManager.setIsPlayingEpisode(mIsPlayingEpisode);
    }

    @Override
    public String getAlbumDesc() {
        // Depends on album info already being loaded, like postVideoDetailChase.
        return mDataManager.getAlbumInfo().data.tvDesc;
    }

    /**
     * onTerminateDetach drops the upstream and observer references once the stream ends or is
     * disposed, so a finished request no longer holds this presenter or its view. The observer is
     * returned so callers can add it to the composite.
     */
    private <T> DisposableObserver<T> subscribeWith(DisposableObserver<T> observer, Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribeWith(observer);
    }

    @Override
    public void onAdd(int aid, boolean result) {
        // Results for any other album id are ignored, so a callback for an album that is no longer
        // shown changes nothing.
        if (aid == mDataManager.getAid()) {
            if (result) {
                // The data manager records 1 while the view is given 3. On failure the view gets 2
                // and the stored status is left unchanged.
                mDataManager.updateChaseStatus(1);
                mView.updateChaseStatus(3);
                mView.showToast("追剧成功！");
            } else {
                mView.updateChaseStatus(2);
                mView.showToast("追剧失败！");
            }
        }
    }

    @Override
    public void onDelete(int aid, boolean result) {
        if (aid == mDataManager.getAid()) {
            if (result) {
                // On success both the view and the data manager go back to 0; on failure neither
                // changes.
                mView.updateChaseStatus(0);
                mDataManager.updateChaseStatus(0);
                mView.showToast("取消收藏成功！");
            } else {
                mView.showToast("取消收藏失败！");
            }
        }
    }

    @Override
    public void onRequestData(List<?> list) {

    }

    @Override
    public void onRequestMoreData(List<?> list) {

    }

    @Override
    public void onSelectRecord(boolean binAlbum) {
        // Maps the lookup result onto the chase status in both places: true gives 1 and false
        // gives 0.
        if (binAlbum) {
            mDataManager.updateChaseStatus(1);
            if (mView != null) {
                mView.updateChaseStatus(1);
            }
        } else {
            mDataManager.updateChaseStatus(0);
            if (mView != null) {
                mView.updateChaseStatus(0);
            }
        }
    }
}
