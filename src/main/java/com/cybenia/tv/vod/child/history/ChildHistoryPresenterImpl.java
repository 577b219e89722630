/*
 * Presenter for a child play-history screen. History reads and deletions go through
 * ChildPlayHistoryHelper, and a recommendation list is fetched through ChildApiService and handed
 * to the view. The view is held by a WeakReference and read through getView, so the recommendation
 * callbacks skip it once it is gone. mDeletingAidList records ids already sent for deletion, so a
 * repeat request for the same id is ignored until removeDeletingAid clears it. After releaseAll
 * the helper is null and the history methods do nothing.
 */
package com.cybenia.tv.vod.child.history;

import android.content.Context;

import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.child.data.ChildPlayHistoryHelper;
import com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChildHistoryPresenterImpl<T> {
    protected WeakReference<IChildHcView<T>> mViewRef;
    protected String mGid = "";

    private List<Integer> mDeletingAidList; //用于记录在侧滑栏删除的记录id，包含专辑播放记录aid和节目热点历史记录vid
    private ChildPlayHistoryHelper mChildPlayHistoryHelper;

    public ChildHistoryPresenterImpl(Context context) {
        mGid = DeviceConstant.getGid(context);

        mDeletingAidList = new ArrayList<>();
        mChildPlayHistoryHelper = new ChildPlayHistoryHelper(context);
    }

    public void setIChildView(IChildHcView<T> view) {
        if (view != null) {
            // A null view is ignored, so any view set earlier stays in place.
            this.mViewRef = new WeakReference<>(view);
        }
    }

    /**
     * mViewRef is null if setIChildView was never called with a non-null view, so it is checked
     * before the view is read.
     */
    private IChildHcView<T> getView() {
        return mViewRef != null ? mViewRef.get() : null;
    }

    public void setChildPlayHistoryListener(ChildPlayHistoryHelper.ChildPlayHistoryListener listener) {
        mChildPlayHistoryHelper.setChildPlayHistoryListener(listener);
    }

    public void releaseAll() {
        if (mDeletingAidList != null) {
            mDeletingAidList.clear();
        }
        mDeletingAidList = null;
        mChildPlayHistoryHelper = null;
    }

    public void requestHistoryList() {
        if (mChildPlayHistoryHelper != null) {
            // This only starts the load; no records are returned here.
            mChildPlayHistoryHelper.getAllPlayHistoryRecords();
        }
    }

    public ChildPlayHistory getChildPlayHistoryById(int type, int id) {
        return mChildPlayHistoryHelper != null ? mChildPlayHistoryHelper.getChildPlayHistoryById(type, id) : null;
    }

    public void requestGuessChildLikeList() {
        ChildApiService.getGuessChildLike(3, new DisposableObserver<VideoDetailRecommend>() {
            @Override
            public void onNext(VideoDetailRecommend value) {
                // Only status 0 counts as success; any other status or a null reply sends the view
                // null, just as onError does.
                if (value!=null && value.getStatus() == 0) {
                    AppLogger.d("request child personal recommended list successfully.");
                    IChildHcView<T> view = getView();
                    if (view != null) {
                        view.updatePersonalRecommendView(value.getData());
                    }
                } else {
                    AppLogger.d("Fail to request child personal recommended list.");
                    IChildHcView<T> view = getView();
                    if (view != null) {
                        view.updatePersonalRecommendView(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestChildPersonalRecommendList(): " +
                        "onError()--" + e.toString());
                IChildHcView<T> view = getView();
                if (view != null) {
                    view.updatePersonalRecommendView(null);
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestChildPersonalRecommendList(): " +
                        "onComplete()");
            }
        });
    }

    public void clearHistoryRecord(int dataType, int deletingId, int deletingAid,
                                   int deletingVid) {
        if (mChildPlayHistoryHelper != null) {
            if (mDeletingAidList == null) {
                mDeletingAidList = new ArrayList<>();
            }
            // An id already in the list means its deletion was already started, so nothing is sent
            // again.
            if (!mDeletingAidList.contains(deletingId)) {
                mDeletingAidList.add(deletingId);
                //从数据库删除
                switch (dataType) {
                    case 0:
                        mChildPlayHistoryHelper.removeChildPlayHistoryById(dataType, deletingAid);
                        break;
                    case 2:
                        mChildPlayHistoryHelper.removeChildPlayHistoryById(dataType, deletingVid);
                        break;
                }
            }
        }
    }

    /**
     * 清空数据
     */
    public void clearAllHistoryData(List<ChildPlayHistory> playHistoryList) {
        //show loading
        IChildHcView<T> view = getView();
        // The loading view is shown before removal starts, and nothing in this class hides it
        // again.
        if (view != null) {
            view.showParentLoadingView();
        }
        if (mChildPlayHistoryHelper != null) {
            mChildPlayHistoryHelper.removeAllChildPlayHistory(playHistoryList);
        }
    }

    public void removeDeletingAid(int deletingId) {
        if (mDeletingAidList != null && mDeletingAidList.contains(deletingId)) {
            // Removing by index matters, because remove(int) given the id itself would treat it as
            // a position. Example: in [7, 3], id 3 sits at index 1, while remove(3) would target
            // index 3 and throw.
            mDeletingAidList.remove(mDeletingAidList.indexOf(deletingId));
        }
    }
}
