/*
 * Presenter that fetches the record lists shown by HfcRecordView (play history, collections,
 * favors, bookings, personal recommendations, subject id) and pushes each result or error into
 * that view. History goes through PlayHistoryService listeners, and collections through
 * CollectionRecordHelper, which reports back through this class's ICollectionRecordListener
 * methods. Favors, bookings, recommendations and the subject id come from NetworkApi observers.
 * Results arrive asynchronously and every callback dereferences mHfcRecordView, so
 * setHfcRecordView must be called before any request is started. Bulk clears show the parent
 * loading view first and hide it once the result arrives, except clearLocalCollectionData, which
 * shows none.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.BookedRecordResult;
import com.cybenia.tv.vod.lib.model.SubjectIdInfo;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.service.ThirdPartyService;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.utils.CollectionRecordHelper;
import com.cybenia.tv.vod.view.HfcRecordView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Presenter for collection record and watching record, including child version
 * and adult version.
 */
public class HfcRecordViewPresenterImpl implements CollectionRecordHelper.ICollectionRecordListener {
    /**
     * Passed as the count argument of the personal recommend request in
     * requestPersonalRecommendList.
     */
    private static final int RECOMMEND_LIST_COUNT = 5;
    private Context mContext;
    /**
     * Receives every result; it is not set by the constructor, and none of the callbacks check it
     * for null before using it.
     */
    private HfcRecordView mHfcRecordView;
    private PlayHistoryService mPlayHistoryService;
    /**
     * Created with false as its second argument; collection results reach this presenter only
     * through the listener registered in the constructor.
     */
    private CollectionRecordHelper mCollectionRecordHelper;

    /**
     * Registers this presenter as the collection listener right away, so the view must be set
     * before any collection request completes.
     */
    public HfcRecordViewPresenterImpl(Context context) {
        mContext = context;
        mPlayHistoryService = new PlayHistoryService(context);
        mCollectionRecordHelper = new CollectionRecordHelper(context, false);
        mCollectionRecordHelper.setICollectionListener(this);
    }

    /**
     * Handles the first collection page; a null list marks a failed request and shows error view
     * 3, while an empty but non-null list still goes to the view as an empty collection.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onRequestData(List<?> dataList) {
        if (dataList != null) {
            // Cast to a raw List so the wildcard list can be handed to the view, which is why
            // unchecked warnings are suppressed.
            List allCollectRecordList = (List) dataList;
            mHfcRecordView.updateCollectionRecordView(allCollectRecordList);
        } else {
            mHfcRecordView.showChildErrorView(3);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestMoreData(List<?> dataList) {
        // Null or empty further pages are dropped without telling the view, so paging just stops.
        if (dataList != null && !dataList.isEmpty()) {
            List collectRecordList = (List) dataList;
            mHfcRecordView.onAddMoreCollectionRecord(collectRecordList);
        }
    }

    /**
     * Additions are not reflected in the view by this presenter.
     */
    @Override
    public void onAdd(int aid, boolean isSuccess) {
    }

    @Override
    public void onDelete(int aid, boolean isSuccess) {
        // An aid of -1 is the answer to clearAllCollectionData, which showed the parent loading
        // view, so the view is hidden whether or not the bulk delete worked.
        if (aid == -1) {//all collection record has been deleted.
            mHfcRecordView.hideParentLoadingView();
            if (!isSuccess) {
                ToastUtils.showToast(mContext, "追剧收藏取消出现错误");
            }
        } else if (isSuccess) {
            mHfcRecordView.updateCollectionRecordView(aid);
        } else {
            mHfcRecordView.updateCollectionRecordFailedView(aid);
        }
    }

    @Override
    public void onSelectRecord(boolean isCollectRecordInChildVersion) {
        //Nothing to do in this method.
    }

    /**
     * Must be called before any request method, because every callback uses this field unchecked.
     */
    public void setHfcRecordView(HfcRecordView hfcRecordView) {
        this.mHfcRecordView = hfcRecordView;
    }

    /**
     * Request history list from local or cloud.
     */
    public void requestHistoryList(boolean isEdu, boolean onlyVRS) {
        PlayHistoryService.PlayHistoryListener listener = new PlayHistoryService.PlayHistoryListener() {
            @Override
            public void onSuccess(List<PlayHistory> playHistoryList) {
                AppLogger.d("requestHistoryList(): onSuccess()");
                mHfcRecordView.updateHistoryRecordView(playHistoryList, onlyVRS);
            }

            @Override
            public void onFail(String reason, List<PlayHistory> playHistoryList) {
                AppLogger.e("requestHistoryList(): onError()--" + reason);
                // The partial list handed to onFail is ignored; only error view 2 is shown.
                mHfcRecordView.showChildErrorView(2);
            }
        };

        // isEdu wins over onlyVRS: with both true the education history is fetched, yet onSuccess
        // still passes onlyVRS=true to the view.
        if (isEdu) {
            mPlayHistoryService.getAllEduHistory(listener);
        } else if (onlyVRS) {
            mPlayHistoryService.getAllVrsPlayHistory(listener);
        } else {
            mPlayHistoryService.getAllPlayHistory(listener);
        }


    }

    /**
     * Request more history list.
     */
    public void requestMoreHistoryList(boolean onlyVRS) {
        // Failures here are only logged, so the view keeps its current list.
        PlayHistoryService.PlayHistoryListener listener = new PlayHistoryService.PlayHistoryListener() {
            @Override
            public void onSuccess(List<PlayHistory> playHistoryList) {
                AppLogger.d("requestMoreHistoryList(): onSuccess()");
                mHfcRecordView.onAddMoreHistoryRecord(playHistoryList, onlyVRS);
            }

            @Override
            public void onFail(String reason, List<PlayHistory> playHistoryList) {
                AppLogger.e("requestMoreHistoryList(): onError()--" + reason);
            }
        };
        mPlayHistoryService.getMorePlayHistory(onlyVRS, listener);
    }

    /**
     * Request collection record list.
     */
    public void requestCollectionList(boolean isEdu) {
        // The result comes back through onRequestData, or showChildErrorView(3) when the list is
        // null.
        mCollectionRecordHelper.requestRecordList(isEdu);
    }

    /**
     * Request more record list from cloud.
     */
    public void requestMoreCollectionList() {//Request more data from cloud.
        // The next page comes back through onRequestMoreData.
        mCollectionRecordHelper.requestMoreRecordListFromCloud();
    }

    /**
     * Request favor list.
     */
    public void requestFavorList(String type, boolean isLogin) {
        // The login state picks between the passport-based and the device-id-based favor list;
        // both use the same FavorObserver handling.
        if (isLogin) {
            NetworkApi.getVideoListForFavorInPassport(type, new FavorObserver());
        } else {
            NetworkApi.getVideoListForFavorInDeviceId(type, new FavorObserver());
        }
    }

    /**
     * Handles both favor requests: a status of 0 counts as success, while a null value, any other
     * status or a stream error all show error view 5. The Disposable is ignored, so the request is
     * not cancelled from here.
     */
    private class FavorObserver implements Observer<VideoFavorListBean> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(VideoFavorListBean value) {
            AppLogger.d("FavorObserver, onNext()");
            if (value != null && value.status == 0) {
                AppLogger.d("Request favor data successfully.");
                // data and result are read without a null check once status is 0.
                mHfcRecordView.updateFavorRecordView(value.data.result);
            } else {
                AppLogger.d("Fail to get favor data.");
                mHfcRecordView.showChildErrorView(5);
            }
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.e("FavorObserver, onError(): " + e);
            mHfcRecordView.showChildErrorView(5);
        }

        @Override
        public void onComplete() {
            AppLogger.d("FavorObserver, onComplete()");
        }
    }

    /**
     * Request booked list by passport.
     */
    public void requestBookedVideoList(String passport) {
        // A null response or null data is treated like a stream error and shows error view 4.
        NetworkApi.getBookedVideoList(passport, new Observer<BookedRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BookedRecord value) {
                AppLogger.d("requestBookedVideoList(): onNext().");
                if (value != null && value.getData() != null) {
                    mHfcRecordView.updateBookedRecordView(value.getData());
                } else {
                    mHfcRecordView.showChildErrorView(4);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestBookedVideoList(): onError()--" + e.getMessage());
                mHfcRecordView.showChildErrorView(4);
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestBookedVideoList(): onComplete().");
            }
        });
    }

    /**
     * Request history item by the specified id.
     */
    public void requestHistoryItemById(int dataType, final int id) {
        // Only the first matching entry is passed to the view; an empty list is logged as removed
        // elsewhere and the view is left unchanged.
        mPlayHistoryService.getPlayHistoryById(dataType, id, new PlayHistoryService.PlayHistoryListener() {
            @Override
            public void onSuccess(List<PlayHistory> playHistoryList) {
                AppLogger.d("requestHistoryItemById(): onSuccess()");
                if (playHistoryList != null && playHistoryList.size() > 0) {
                    mHfcRecordView.updateHistoryItemView(playHistoryList.get(0));
                } else {
                    AppLogger.d("History record named " + id + "has been" +
                            " deleted from other devices.");
                }
            }

            @Override
            public void onFail(String reason, List<PlayHistory> playHistoryList) {
                // Failures are only logged and the view is not notified.
                AppLogger.e("Failed to get history record by id, reason is " + reason);
            }
        });
    }

    /**
     * Local request history by the specified id.
     */
    public PlayHistory requestLocalHistoryById(int dataType, final int id) {
        // Reads the database on the calling thread and returns the first match, or null when
        // nothing or a null list comes back.
        List<PlayHistory> playHistoryList = mPlayHistoryService.getPlayHistoryFromDB(dataType, id);

        if (playHistoryList != null && playHistoryList.size() > 0) {
            return playHistoryList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Request personal recommend data list.
     */
    public void requestPersonalRecommendList(final String trackEntry) {
        // The device gid and trackEntry go with the request, and trackEntry is passed back to the
        // view together with the data. A non-zero status or an error is only logged, so the view
        // gets nothing in those cases.
        NetworkApi.getPersonalRecommend(DeviceConstant.getGid(mContext),
                0, trackEntry,
                RECOMMEND_LIST_COUNT, new DisposableObserver<VideoDetailRecommend>() {
                    @Override
                    public void onNext(VideoDetailRecommend value) {
                        AppLogger.d("requestPersonalRecommendList(): onNext()");
                        if (value != null && value.getStatus() == 0) {
                            AppLogger.d("request personal recommended list successfully.");
                            mHfcRecordView.updatePersonalRecommendView(trackEntry, value.getData());
                        } else {
                            AppLogger.d("Fail to request personal recommended list.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.e("requestPersonalRecommendList(): onError()--" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        AppLogger.d("requestPersonalRecommendList(): onComplete()");
                    }
                });
    }

    /**
     * Keeps the id and data type of the entry being deleted, so the asynchronous callbacks know
     * which row to update or flag as failed.
     */
    private class HistoryDeleteListener implements PlayHistoryService.PlayHistoryListener {
        private int id;
        private int dataType;

        public HistoryDeleteListener(int id, int dataType) {
            this.id = id;
            this.dataType = dataType;
        }

        @Override
        public void onSuccess(List<PlayHistory> playHistoryList) {
            AppLogger.d("HistoryDeleteListener, onSuccess()");
            mHfcRecordView.updateHistoryRecordView(id);
            // Only deletions with dataType 0 are forwarded to ThirdPartyService, as a PlayHistory
            // holding just the album id (taken from id) and the data type.
            if (ThirdPartyService.getService(mContext) != null && dataType == 0) {
                PlayHistory playHistory = new PlayHistory();
                playHistory.setAlbumId(id);
                playHistory.setDataType(dataType);
                ThirdPartyService.getService(mContext).historyDelete(playHistory);
                // The service is released right after the single forwarded delete.
                ThirdPartyService.release();
            }
        }

        @Override
        public void onFail(String reason, List<PlayHistory> playHistoryList) {
            AppLogger.d("HistoryDeleteListener, onFail()");
            // The id lets the view flag the one entry whose deletion failed.
            mHfcRecordView.updateHistoryRecordFailedView(id);
        }
    }

    /**
     * Local delete all history data only.
     */
    public void clearLocalHistoryData(boolean iEdu) {
        // The loading view shown here is hidden on both the success and the failure path.
        mHfcRecordView.showParentLoadingView();
        mPlayHistoryService.deleteLocalPlayHistory(iEdu, new PlayHistoryService.PlayHistoryListener() {
            @Override
            public void onSuccess(List<PlayHistory> playHistoryList) {
                AppLogger.d("Delete all history data successfully.");
                mHfcRecordView.hideParentLoadingView();
            }

            @Override
            public void onFail(String reason, List<PlayHistory> playHistoryList) {
                mHfcRecordView.hideParentLoadingView();
                ToastUtils.showToast(mContext, "本地历史记录删除出现错误");
            }
        });
    }

    /**
     * Delete all history data including local and cloud.
     */
    public void clearAllHistoryData(boolean isEdu) {
        // Same loading handling as clearLocalHistoryData; on success the third-party service is
        // also told to delete all history and is then released.
        mHfcRecordView.showParentLoadingView();
        mPlayHistoryService.deleteAllPlayHistory(isEdu, new PlayHistoryService.PlayHistoryListener() {
            @Override
            public void onSuccess(List<PlayHistory> playHistoryList) {
                AppLogger.d("Delete all history data successfully.");
                mHfcRecordView.hideParentLoadingView();
                if (ThirdPartyService.getService(mContext) != null) {
                    ThirdPartyService.getService(mContext).historyDeleteAll();
                    ThirdPartyService.release();
                }
            }

            @Override
            public void onFail(String reason, List<PlayHistory> playHistoryList) {
                mHfcRecordView.hideParentLoadingView();
                ToastUtils.showToast(mContext, "历史记录删除出现错误");
            }
        });
    }

    /**
     * The loading view is hidden later in onDelete, when the helper reports aid -1.
     */
    public void clearAllCollectionData(boolean isEud) {
        mHfcRecordView.showParentLoadingView();
        mCollectionRecordHelper.deleteAllRecord(isEud);
    }

    /**
     * Unlike clearAllCollectionData, no loading view is shown here, so nothing needs hiding when
     * the result arrives.
     */
    public void clearLocalCollectionData(boolean isEdu) {
        mCollectionRecordHelper.deleteAllLocalRecord(isEdu);
    }

    public void clearAllBookedRecord(String passport) {
        // Every outcome branch below hides this loading view again.
        mHfcRecordView.showParentLoadingView();
        NetworkApi.cancelAllBookedVideo(passport, new Observer<BookedRecordResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BookedRecordResult value) {
                AppLogger.d("clearAllBookedRecord(): onNext().");
                // A non-empty result list counts as success only when every per-item result
                // succeeded.
                if (value != null && value.getData() != null &&
                        value.getData().getOperResult() != null &&
                        value.getData().getOperResult().size() > 0) {
                    // Example: results [true, false] make allSuccess false at the second entry,
                    // the loop stops, and the failure toast is shown.
                    boolean allSuccess = true;
                    for (BookedRecordResult.DataBean.OperResultBean tmpResult : value.getData().getOperResult()) {
                        if (tmpResult == null || !tmpResult.isResult()) {
                            allSuccess = false;
                            break;
                        }
                    }
                    mHfcRecordView.hideParentLoadingView();
                    if (allSuccess) {
                        // On success only the loading view is hidden and a log line written; the
                        // view's list is not refreshed here.
                        AppLogger.d("Cancel all booked records successfully.");
                    } else {
                        ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.txt_fragment_booked_delete_fail));
                    }
                } else {
                    // A null response, missing data or an empty result list all count as a failed
                    // cancel.
                    mHfcRecordView.hideParentLoadingView();
                    ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.txt_fragment_booked_delete_fail));
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("clearAllBookedRecord(): onError()--" + e.getMessage());
                mHfcRecordView.hideParentLoadingView();
                ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.txt_fragment_booked_delete_fail));
            }

            @Override
            public void onComplete() {
                AppLogger.d("clearAllBookedRecord(): onComplete().");
            }
        });
    }

    public void clearBookedRecord(String passport, final String aid) {
        // The aid is captured so each callback can tell the view which booking to remove or flag.
        NetworkApi.cancelBookedVideoById(passport, aid, new Observer<BookedRecordResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BookedRecordResult value) {
                AppLogger.d("clearBookedRecord(): onNext().");
                if (value != null && value.getData() != null &&
                        value.getData().getOperResult() != null &&
                        value.getData().getOperResult().size() > 0) {
                    // Only one aid is cancelled, so only the first per-item result is checked.
                    if (value.getData().getOperResult().get(0).isResult()){
                        mHfcRecordView.updateBookedRecordView(aid);
                    } else {
                        mHfcRecordView.updateBookedRecordFailedView(aid);
                    }
                } else {
                    mHfcRecordView.updateBookedRecordFailedView(aid);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("clearBookedRecord(): onError()--" + e.getMessage());
                mHfcRecordView.updateBookedRecordFailedView(aid);
            }

            @Override
            public void onComplete() {
                AppLogger.d("clearBookedRecord(): onComplete().");
            }
        });
    }

    /**
     * The outcome reaches the view through HistoryDeleteListener, which is keyed by id, not aid.
     */
    public void clearHistoryRecord(int dataType, int id, int aid, int vid, boolean isEdu) {
        if (mPlayHistoryService != null) {
            mPlayHistoryService.deletePlayHistory(dataType, id, aid, vid, isEdu,
                    new HistoryDeleteListener(id, dataType));
        }
    }

    /**
     * The outcome comes back through onDelete with this aid.
     */
    public void clearCollectionRecordItem(int aid, boolean isChased, boolean isEdu) {
        mCollectionRecordHelper.deleteRecordById(aid, isChased, isEdu);
    }

    public void requestSubjectId() {

        NetworkApi.getSubjectIdInfo(new Observer<SubjectIdInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SubjectIdInfo value) {
                AppLogger.d("requestSubjectId(): onNext().");
                // The subject id is passed on only when it is non-empty; otherwise, or on error,
                // the view is not told.
                if (value != null && !TextUtils.isEmpty(value.getData())) {
                    String subjectId = value.getData();
                    mHfcRecordView.setSubjectIdInfo(subjectId);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestSubjectId(): onError()--" + e.getMessage());
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestSubjectId(): onComplete().");
            }
        });
    }

}
