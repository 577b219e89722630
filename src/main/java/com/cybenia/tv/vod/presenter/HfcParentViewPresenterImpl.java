/*
 * Fetches play history, favourites and personal recommendations and pushes each result into an
 * HfcParentView. History goes through PlayHistoryServiceNew listeners; favourites and
 * recommendations go through NetworkApi with RxJava observers. setHfcParentView must be called
 * before any request, because the view is used without a null check. Failures while loading
 * history or favourites show an error state on the matching child item, while recommendation
 * failures are only logged.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.cybenia.tv.vod.lib.service.PlayHistoryServiceNew;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.view.HfcParentView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class HfcParentViewPresenterImpl {
    private static final String LOG_TAG = HfcParentViewPresenterImpl.class.getSimpleName();
    /**
     * Number of recommendations requested for each section.
     */
    private static final int RECOMMEND_LIST_COUNT = 5;

    private Context mContext;
    private HfcParentView mParentView;
    private PlayHistoryServiceNew mPlayHistoryService;

    public HfcParentViewPresenterImpl(Context context) {
        mContext = context;
        mPlayHistoryService = new PlayHistoryServiceNew(context);
    }

    public void setHfcParentView(HfcParentView parentView) {
        mParentView = parentView;
    }

    /**
     * Loads one page of 15 history records. isRequestMore goes unchanged to
     * updateHistoryRecordView; requestMoreData passes true.
     */
    public void requestHistoryList(int page, final boolean isRequestMore) {
        mPlayHistoryService.getPlayHistoryByPage(page, 15, new PlayHistoryServiceNew.PlayHistoryListener() {
            @Override
            public void onSuccess(List<PlayHistory> playHistoryList) {
                Logger.d(LOG_TAG, "onSuccess(): ");
                mParentView.updateHistoryRecordView(playHistoryList, isRequestMore);
            }

            @Override
            public void onFail(String msg, List<PlayHistory> playHistoryList) {
                Logger.d(LOG_TAG, "onError(): " + msg);
                // The list the service hands to onFail is not used; only the history item's error
                // view is shown.
                mParentView.showChildErrorView(R.id.item_history);
            }
        });
    }

    /**
     * Fetches one record by data type and id and refreshes that single item; when several records
     * come back, only the first is used.
     */
    public void requestHistoryItemById(final int dataType, final int id) {
        mPlayHistoryService.getPlayHistoryById(dataType, id, new PlayHistoryServiceNew.PlayHistoryListener() {
            @Override
            public void onSuccess(List<PlayHistory> playHistoryList) {
                if (playHistoryList != null && playHistoryList.size() > 0) {
                    mParentView.updateHistoryItemView(playHistoryList.get(0));
                } else {
                    Logger.d(LOG_TAG, "History record named " + id +"has been deleted from other devices.");
                }
            }

            @Override
            public void onFail(String msg, List<PlayHistory> playHistoryList) {
                Logger.e(LOG_TAG, "Failed to get history record by id, reason is " + msg);
            }
        });
    }

    /**
     * Sends null to the view at once; no request is made.
     */
    public void requestCollectionList() {
        mParentView.updateCollectionRecordView(null);
    }

    /**
     * Uses the passport-based favourites call when logged in and the device-id call otherwise. key
     * goes to whichever call is chosen, and each request gets a fresh FavorObserver.
     */
    public void requestFavorList(String key, boolean isLogin) {
        if (isLogin) {
            NetworkApi.getVideoListForFavorInPassport(key, new FavorObserver());
        } else {
            NetworkApi.getVideoListForFavorInDeviceId(key, new FavorObserver());
        }
    }

    /**
     * Handles one favourites reply: a non-null reply with status 0 updates the favour list, and
     * any other reply or an error shows the favour item's error view.
     */
    private class FavorObserver implements Observer<VideoFavorListBean> {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(VideoFavorListBean value) {
            if (value != null && value.status == 0) {
                Logger.d(LOG_TAG, "Request favor data successfully.");
                // A reply with status 0 must carry a non-null data block, since data is read here
                // without a check; data.result is passed on as it is.
                mParentView.updateFavorRecordView(value.data.result);
            } else {
                Logger.d(LOG_TAG, "Fail to get favor data.");
                mParentView.showChildErrorView(R.id.item_favor);
            }
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(LOG_TAG, "onError(): " + e);
            mParentView.showChildErrorView(R.id.item_favor);
        }

        @Override
        public void onComplete() {
            Logger.d(LOG_TAG, "onComplete()");
        }
    }

    /**
     * Asks for RECOMMEND_LIST_COUNT items for sectionTitle, identified by the device gid. On
     * status 0 the view gets the title together with the data; other statuses and errors are only
     * logged, so that section stays unchanged.
     */
    public void requestPersonalRecommendList(final String sectionTitle) {
        NetworkApi.getPersonalRecommend(DeviceConstant.getGid(mContext), 0, sectionTitle, RECOMMEND_LIST_COUNT,
                new DisposableObserver<VideoDetailRecommend>() {
                    @Override
                    public void onNext(VideoDetailRecommend videoDetailRecommend) {
                        Logger.d(LOG_TAG, "onNext()");
                        if (videoDetailRecommend != null && videoDetailRecommend.getStatus() == 0) {
                            Logger.d(LOG_TAG, "request personal recommended list successfully.");
                            HfcParentViewPresenterImpl.this.mParentView.updatePersonalRecommendView(sectionTitle, videoDetailRecommend.getData());
                        } else {
                            Logger.d(LOG_TAG, "Fail to request personal recommended list.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(LOG_TAG, "onError() = " +e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Logger.d(LOG_TAG, "onComplete()");
                    }
                });

    }

    /**
     * Shows the loading view before deleting every history record and hides it on both outcomes; a
     * failure also shows a toast.
     */
    public void clearAllHistoryData() {
        mParentView.showParentLoadingView();
        mPlayHistoryService.deleteAllPlayHistory(new PlayHistoryServiceNew.PlayHistoryListener() {
            @Override
            public void onSuccess(List<PlayHistory> playHistoryList) {
                Logger.d(LOG_TAG, "Delete all history data successfully.");
                mParentView.hideParentLoadingView();
            }

            @Override
            public void onFail(String msg, List<PlayHistory> playHistoryList) {
                mParentView.hideParentLoadingView();
                ToastUtils.showToast(mContext, "历史记录删除失败");
            }
        });
    }

    public void clearAllCollectionData() {
        mParentView.showParentLoadingView();
    }

    /**
     * Only the history item can page; other item ids match no case and do nothing.
     */
    public void requestMoreData(int itemId, int page) {
        switch (itemId) {
            case R.id.item_history:
                requestHistoryList(page, true);
                break;
        }
    }
}
