/*
 * Drives the intro section of a video detail screen. It reads and writes album state held by
 * VideoDetailDataManager, fires RxJava requests for commodities, course rights, likes and chase
 * status, and pushes each result to the View on the main thread. Paid course content chains
 * requests: a commodity response with a positive fee vid triggers a permission check, which may in
 * turn trigger an education privilege request. Adding or removing a chase goes through
 * CollectionRecordHelper, whose onAdd and onDelete callbacks update the status. All pending
 * requests sit in one CompositeDisposable that unSubscribe clears.
 */
package com.cybenia.tv.vod.videodetail.intro;

import android.view.View;

import com.cybenia.tv.vod.account.payment.EducationPrivilege;
import com.cybenia.tv.vod.lib.model.PermissionCheck;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.AlbumChaseStatus;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.AlbumLikeStatus;
import com.cybenia.tv.vod.lib.model.EduCollectionAndPlayHistoryResult;
import com.cybenia.tv.vod.lib.model.PostLikeModel;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.utils.CollectionRecordHelper;
import com.cybenia.tv.vod.utils.SimpleDisposableObsever;
import com.cybenia.tv.vod.videodetail.data.VideoDetailDataManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VideoDetailIntroPresenter implements VideoDetailIntroContract.Presenter, CollectionRecordHelper.ICollectionRecordListener {

    private final VideoDetailIntroContract.View mView;
    private final VideoDetailIntroContract.UserRight mUserRightListener;
    /**
     * Holds every in-flight request observer; each request method adds its observer here right
     * after subscribing so unSubscribe can cancel them together.
     */
    private final CompositeDisposable mCompositeDisposable;
    /**
     * Read by every getter below and written on each status load; the presenter keeps no status of
     * its own.
     */
    private VideoDetailDataManager mDataManager = VideoDetailDataManager.getInstance();
    private final CollectionRecordHelper mCollectionHelper;

    public VideoDetailIntroPresenter(VideoDetailIntroContract.View view, VideoDetailIntroContract.UserRight userRightListener) {
        // Casts the contract view to android.view.View to reach a Context, so the view passed in
        // must be an Android View or construction throws ClassCastException; the helper is given
        // the application context rather than the screen's.
        mCollectionHelper = new CollectionRecordHelper(((View) view).getContext().getApplicationContext(), false);
        mCollectionHelper.setICollectionListener(this);
        mView = view;
        mUserRightListener = userRightListener;
        mCompositeDisposable = new CompositeDisposable();
        // Registering with the view is the last step, after all final fields are assigned.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // Only data type 0 loads user data here; for any other type nothing is requested until
        // loadUserRelativeData is called directly.
        if (mDataManager.getDataType() == 0) {
            loadUserRelativeData(false);
        }
    }

    @Override
    public void unSubscribe() {
        // clear disposes every pending request but keeps the container usable, so subscribe can
        // start new requests afterwards.
        mCompositeDisposable.clear();
    }

    @Override
    public void loadUserRelativeData(boolean simplify) {
        // Commodity data loads in every mode; simplify only skips the chase and like requests.
        // Album info must already be loaded, because its data field is dereferenced without a null
        // check.
        loadCommodityData();
        if (!simplify) {
            // cateCode 119 takes the education chase lookup and requests no like status; any other
            // code loads both chase and like status.
            if (119 == mDataManager.getAlbumInfo().data.cateCode) {
                loadEduChaseStatus();
            } else {
                loadChaseStatus();
                loadLikeStatus();
            }
        }
    }

    @Override
    public void postVideoDetailLike() {
        DisposableObserver<PostLikeModel> observer = new SimpleDisposableObsever<PostLikeModel>() {
            @Override
            public void onNext(PostLikeModel response) {
                // 50001: already liked, treated as success
                if (response != null &&
                        (response.status == 0 || response.status == 50001)) {
                    // The data manager is updated before the view, so later getAlbumLikeStatus
                    // calls reflect the like.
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
        // Added after subscribing so unSubscribe can dispose it if the response has not arrived
        // yet.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void postVideoDetailChase() {
        // Builds a snapshot of the current album for the local collection record, with source
        // fixed at 0 and the current time. No chase status changes here; onAdd updates it when the
        // helper reports the result.
        Collection collection = new Collection();
        collection.setAlbumId(mDataManager.getAid());
        collection.setCateCode(mDataManager.getAlbumInfo().data.cateCode);
        collection.setLatestVideoCount(mDataManager.getAlbumInfo().data.latestVideoCount);
        collection.setTvName(mDataManager.getAlbumInfo().data.tvName);
        collection.setTvSets(mDataManager.getAlbumInfo().data.maxVideoOrder);
        collection.setTvVerPic(mDataManager.getAlbumInfo().data.tvVerPic);
        collection.setSource(0);
        collection.setAlbumExtendsPic_640_360(mDataManager.getAlbumInfo().data.albumExtendsPic_640_360);
        collection.setOttFee(mDataManager.getAlbumInfo().data.ottFee);
        collection.setTvIsFee(mDataManager.getAlbumInfo().data.tvIsFee);
        collection.setCornerType(mDataManager.getAlbumInfo().data.cornerType);
        collection.setTvDesc(mDataManager.getAlbumInfo().data.tvDesc);
        collection.setCollectionTime(System.currentTimeMillis());
        collection.setTvIsEarly(mDataManager.getAlbumInfo().data.tvIsEarly);
        collection.setUseTicket(mDataManager.getAlbumInfo().data.useTicket);
        collection.setPaySeparate(mDataManager.getAlbumInfo().data.paySeparate);
        mCollectionHelper.addRecord(collection);
    }

    @Override
    public void postVideoDetailCancleChase() {
        // The second argument is true when the album's latest video count equals its max video
        // order, e.g. 20 and 20 gives true, 18 and 20 gives false; the third is true for cateCode
        // 119. Status changes are applied in onDelete.
        mCollectionHelper.deleteRecordById(mDataManager.getAid(),
                mDataManager.getAlbumInfo().data.latestVideoCount == mDataManager.getAlbumInfo().data.maxVideoOrder, mDataManager.getAlbumInfo().data.cateCode == 119);
    }

    private void loadCommodityData() {

        DisposableObserver<VideoDetailFilmCommodities> observer = new SimpleDisposableObsever<VideoDetailFilmCommodities>() {
            @Override
            public void onNext(VideoDetailFilmCommodities commodities) {
                if (commodities != null && commodities.data != null) {
                    // The album's cateCode is copied onto the commodities so the view receives it
                    // together with the data.
                    int cateCode = mDataManager.getAlbumInfo().data.cateCode;
                    commodities.setCateCode(cateCode);
                    // A positive course_fee_vid marks paid course content. The permission check
                    // runs only when logged in, but the fee vid goes to the user-right listener
                    // either way; e.g. 1234 while logged out calls only setFeeVid(1234). A value
                    // of 0 skips both.
                    if (commodities.data.course_fee_vid > 0) {
                        AppLogger.d("This fee EDU content!");
                        if (isLogin()) {
                            loadUserRight(commodities.data.course_fee_vid);
                        }
                        mUserRightListener.setFeeVid(commodities.data.course_fee_vid);
                    }
                    mView.addCommodityData(commodities);
                } else {
                    // A null body or missing data is reported the same way as a request error.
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

    private void getEducationPrivilege(final int feeVid) {
        DisposableObserver<EducationPrivilege> observer = new SimpleDisposableObsever<EducationPrivilege>() {

            @Override
            public void onNext(EducationPrivilege data) {
                // Only a state of -1 reaches the view; any other state or a null body is dropped
                // without notice.
                if (data != null && data.data != null &&
                        data.data.state == -1) {
                    mView.addEducationPrivilege(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        subscribeWith(observer, mDataManager.getEducationPrivilege(feeVid));
        mCompositeDisposable.add(observer);
    }


    private void loadUserRight(final int feeVid) {
        AppLogger.d("Get user right in EDU! vid: " + feeVid);
        DisposableObserver<PermissionCheck> observer = new SimpleDisposableObsever<PermissionCheck>() {

            @Override
            public void onNext(PermissionCheck data) {
                // state -1: no right
                if (data != null && data.data != null) {
                    // The privilege request starts when the user has no right or the right has no
                    // positive expiry, e.g. state 1 with expire_time 0 still triggers it. The
                    // permission result is forwarded in both cases, after that request has been
                    // started.
                    if (data.data.state == -1
                            || data.data.expire_time <= 0) {
                        getEducationPrivilege(feeVid);
                    }
                    mUserRightListener.getPermissionCheckInfo(data);
                } else {
                    mUserRightListener.onPermissionCheckError();
                }
            }

            @Override
            public void onError(Throwable e) {
                mUserRightListener.onPermissionCheckError();
            }
        };
        subscribeWith(observer, mDataManager.postUserRight(feeVid));
        mCompositeDisposable.add(observer);
    }

    private void loadLikeStatus() {
        // A plain DisposableObserver with an empty onError, so a failed like lookup leaves the
        // stored and displayed like status unchanged.
        DisposableObserver<AlbumLikeStatus> observer = new
                DisposableObserver<AlbumLikeStatus>() {
                    @Override
                    public void onNext(AlbumLikeStatus albumLikeStatus) {
                        if (albumLikeStatus != null) {
                            mDataManager.updateLikeStatus(albumLikeStatus.data);
                            mView.updateLikeStatus(albumLikeStatus.data);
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
        // Logged-in users query the server; otherwise the status comes from the local collection
        // record, 1 if one exists for this album id and 0 if not.
        if (mDataManager.isLogin()) {
            SimpleDisposableObsever<AlbumChaseStatus> observer = new SimpleDisposableObsever<AlbumChaseStatus>() {
                @Override
                public void onNext(AlbumChaseStatus response) {
                    if (response != null) {
                        mDataManager.updateChaseStatus(response.data);
                        mView.updateChaseStatus(response.data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request resets the status to 0 rather than keeping an earlier
                    // value.
                    mDataManager.updateChaseStatus(0);
                    mView.updateChaseStatus(0);
                }
            };


            subscribeWith(observer, mDataManager.getAlbumChaseStatus());
            mCompositeDisposable.add(observer);
        } else {
            int status = mCollectionHelper.requestRecordById(mDataManager.getAid()) ? 1 : 0;
            mDataManager.updateChaseStatus(status);
            mView.updateChaseStatus(status);
        }
    }

    private void loadEduChaseStatus() {
        if (mDataManager.isLogin()) {
            SimpleDisposableObsever<EduCollectionAndPlayHistoryResult> observer
                    = new SimpleDisposableObsever<EduCollectionAndPlayHistoryResult>() {
                @Override
                public void onNext(EduCollectionAndPlayHistoryResult result) {
                    if (result != null) {
                        // The result's isData flag maps to 1 when true and 0 when false, the same
                        // scale loadChaseStatus writes.
                        mDataManager.updateChaseStatus(result.isData() ? 1 : 0);
                        mView.updateChaseStatus(result.isData() ? 1 : 0);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mDataManager.updateChaseStatus(0);
                    mView.updateChaseStatus(0);
                }
            };

            subscribeWith(observer, mDataManager.getEduChaseStatus());
            mCompositeDisposable.add(observer);
        } else {
            int status = mCollectionHelper.requestRecordById(mDataManager.getAid()) ? 1 : 0;
            mDataManager.updateChaseStatus(status);
            mView.updateChaseStatus(status);
        }
    }

    /**
     * The getters and setters below delegate straight to the data manager without caching, so each
     * call reads its current state.
     */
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
    public void setIsPlayingEpisode(boolean isPlayingEpisode) {
        mDataManager.setIsPlayingEpisode(isPlayingEpisode);
    }

    @Override
    public String getAlbumDesc() {
        // Dereferences album info data directly, so it needs loaded album info just like the other
        // album reads.
        return mDataManager.getAlbumInfo().data.tvDesc;
    }

    private <T> DisposableObserver<T> subscribeWith(DisposableObserver<T> observer, Observable<T> observable) {
        // Requests run on the io scheduler and results arrive on the main thread, so observers can
        // touch the view directly. onTerminateDetach drops references between the chain and the
        // observer on termination or disposal, so a finished request does not keep the presenter
        // reachable. The returned observer is the one passed in.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribeWith(observer);
    }

    @Override
    public void onAdd(int albumId, boolean isSuccess) {
        // Callbacks for other album ids are ignored. On success the data manager stores 1 while
        // the view receives 3. On failure only the view is told, with 2, and the stored status
        // stays as it was. cateCode 119 selects the collection wording of the toast, otherwise the
        // chase wording.
        if (albumId == mDataManager.getAid()) {
            if (isSuccess) {
                mDataManager.updateChaseStatus(1);
                mView.updateChaseStatus(3);

                if (119 == mDataManager.getAlbumInfo().data.cateCode) {
                    mView.showToast("收藏成功！");
                } else {
                    mView.showToast("追剧成功！");
                }

            } else {
                mView.updateChaseStatus(2);
                if (119 == mDataManager.getAlbumInfo().data.cateCode) {
                    mView.showToast("收藏失败！");
                } else {
                    mView.showToast("追剧失败！");
                }
            }
        }
    }

    @Override
    public void onDelete(int albumId, boolean isSuccess) {
        if (albumId == mDataManager.getAid()) {
            if (isSuccess) {
                // Success resets both the view and the stored status to 0; failure only shows a
                // toast and leaves the status as it was.
                mView.updateChaseStatus(0);
                mDataManager.updateChaseStatus(0);

                mView.showToast("取消收藏成功！");
            } else {
                mView.showToast("取消收藏失败！");
            }
        }
    }

    /**
     * The helper's list and selection callbacks need no handling in this presenter and are left
     * empty.
     */
    @Override
    public void onRequestData(List<?> recordList) {

    }

    @Override
    public void onSelectRecord(boolean isCollectRecordInChildVersion) {

    }

    @Override
    public void onRequestMoreData(List<?> recordList) {

    }
}
