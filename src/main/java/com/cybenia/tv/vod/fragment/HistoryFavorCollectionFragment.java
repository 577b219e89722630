/*
 * Shows one of four record lists (history, collections, booked items, favorites, chosen by the
 * activity's left index 2, 3, 4 or 5) in one four-column grid, or a loading, error or empty view
 * in its place. changeTab asks HfcRecordViewPresenterImpl for a list, and the presenter answers
 * through HfcRecordView callbacks. Each callback caches the list and, only if its tab is still
 * selected, calls displayRecordView or displayEmptyView. One lazily built adapter serves every
 * tab. History adds a long/all filter pair, and a HistoryEvent from EventBus marks history stale
 * so that onResume reloads it.
 */
package com.cybenia.tv.vod.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.adapter.HistoryFavorCollectionRecordAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.AuditDenyAids;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.model.HistoryEvent;
import com.cybenia.tv.vod.presenter.HfcRecordViewPresenterImpl;
import com.cybenia.tv.vod.view.ClearDialog;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.HfcRecordView;
import com.cybenia.tv.vod.widget.MyEmptyView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts both as the presenter's view, receiving lists and per-item results, and as the adapter's
 * focus controller. The left index read from the activity decides which cached list is current: 2
 * history, 3 collection, 4 booked, 5 favor.
 */
public class HistoryFavorCollectionFragment extends BaseFragment
        implements HistoryFavorCollectionRecordAdapter.FocusController,
        HfcRecordView {

    /**
     * Track-entry values that updatePersonalRecommendView compares with the incoming trackEntry,
     * one per tab. A recommendation list is shown only when its entry matches the selected tab.
     */
    private static final String TRACK_ENTRY_HISTORY = "4";
    private static final String TRACK_ENTRY_COLLECTION = "5";
    private static final String TRACK_ENTRY_FAVOR = "6";
    private static final String TRACK_ENTRY_BOOKED = "9";

    /**
     * Filter row: a label plus the long-only and all buttons. Only the history tab shows all
     * three, the collection and booked tabs show the label alone, and the favor tab hides the
     * whole row.
     */
    private TextView tv_hfc_filter;
    private TextView tv_hfc_long;
    private TextView tv_hfc_all;

    private ListUserRelatedActivity mActivity;
    private LoadingView mChildLoadingView;
    private LinearLayout mRightErrorView;

    private CustomRecyclerView mRecordRecyclerView;
    private HistoryFavorCollectionRecordAdapter mRecordAdapter;
    private CustomGridLayoutManager mRecordLayoutManager;

    private MyEmptyView mEmptyView;

    /**
     * Latest list per tab, as delivered by the presenter; displayRecordView hands one of them to
     * the adapter as its data source.
     */
    private List<PlayHistory> mHistoryList;
    private List<Collection> mCollectionList;
    private List<VideoFavorListBean.DataEntity.ResultEntity> mFavorList;
    /**
     * Unlike the other lists this one starts empty rather than null, though onDetach and
     * resetCachedListData set it back to null.
     */
    private List<BookedRecord.DataBean> mBookedList = new ArrayList<>();

    private LoginUserInformationHelper mHelper;
    private HfcRecordViewPresenterImpl mPresenterImpl;

    private FocusBorderView mFocusBorderView;

    /**
     * Cleared after the first history result arrives; nothing else in this class reads it.
     */
    private boolean isRequestFromCloud = true;

    private EventBus mEventBus;
    /**
     * Set together with isUpdateHistoryData by onEventMainThread; onResume and displayRecordView
     * use the event's type and id to reload and replace one history row.
     */
    private HistoryEvent mHistoryEvent;
    /**
     * Fresh copy of one history row loaded from local storage in onResume, written back into
     * mHistoryList either directly or later by displayRecordView.
     */
    private PlayHistory mNewPlayHistory;
    private boolean isUpdateHistoryData;
    private String mSubjectId;
    /**
     * True until the first changeTab call; it decides whether page tracking starts a sub page or
     * ends the previous one and starts a new one.
     */
    private boolean isFirstEnter = true;

    /**
     * Current history filter; true shows the long-only button as selected, false the all button.
     * Focus listeners, the empty-result fallback and displayEmptyView all change it.
     */
    public boolean onlyVRS = true;//with filter or not (for history)
    /**
     * Allows one automatic retry: the first time filtered history comes back empty,
     * updateHistoryRecordView switches to the unfiltered list instead of showing the empty view.
     * Any non-empty filtered result also clears it.
     */
    private boolean requestAllDataWhenVrsEmpty = true;

    /**
     * Set when the user confirms clearing all history, so that displayEmptyView switches an empty
     * filtered list to the unfiltered one before showing the empty view.
     */
    public boolean fromDeleteButton = false;
    private static final int SPAN_COUNT = 4;
    private boolean isDeleteItem;        //Whether delete item.
    private ClearDialog mClearDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is cast to ListUserRelatedActivity, so this fragment can only be hosted by
        // that activity.
        View hfcView = inflater.inflate(R.layout.fragment_history_favor_collection, container, false);
        mActivity = (ListUserRelatedActivity) getActivity();
        mHelper = LoginUserInformationHelper.getHelper(getContext());
        // initView passes mFocusBorderView to the empty view now, so setFocusBorderView has to be
        // called before this fragment's view is created for the empty view to receive it.
        initView(hfcView);
        mPresenterImpl = new HfcRecordViewPresenterImpl(getContext());
        mPresenterImpl.setHfcRecordView(this);
        // The presenter must exist before changeTab, which immediately requests the list for the
        // activity's current tab.
        changeTab(mActivity.getLeftIndex());
        mEventBus = EventBus.getDefault();
        // Registered here and unregistered in onDetach; only HistoryEvent is subscribed.
        mEventBus.register(this);
        return hfcView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity == null || mActivity.getLeftIndex() == 2) {
            // Pending HistoryEvent: show loading, re-request history only when the focused view's
            // tag is the Integer 2, move focus to left item 2 and load the changed row from local
            // storage. displayRecordView later substitutes that row when the history result
            // arrives.
            if (isUpdateHistoryData) {
                showRecordLoadingView();
                View currFocusView = mActivity.getCurrentFocus();
                if (currFocusView != null && currFocusView.getTag() != null
                        && currFocusView.getTag() instanceof Integer
                        && ((int)currFocusView.getTag()) == 2) {
                    mPresenterImpl.requestHistoryList(false, onlyVRS);
                }

                mActivity.focusItem(2);
                mNewPlayHistory = mPresenterImpl.requestLocalHistoryById(mHistoryEvent.getDataType(),
                        mHistoryEvent.getId());
            }else {
                // No event pending: refresh only the selected row from local storage, keyed by
                // album id when its data type is 0 and by video id otherwise.
                if (mRecordAdapter != null && mHistoryList != null && mHistoryList.size() > 0) {
                    int selectPos = -1;
                    mNewPlayHistory = getSelectedPlayHistory();
                    if (mNewPlayHistory != null) {
                        selectPos = mHistoryList.indexOf(mNewPlayHistory);
                        if (selectPos >= 0 && selectPos < mHistoryList.size()) {
                            mHistoryList.set(selectPos, mPresenterImpl.requestLocalHistoryById(mNewPlayHistory.getDataType(),
                                    mNewPlayHistory.getDataType() == 0 ? mNewPlayHistory.getAlbumId() : mNewPlayHistory.getVideoId()));
                        }
                    }
                    mRecordAdapter.notifyItemChanged(selectPos);
                }
                updateButtonStatus();
            }
        }
    }

    /**
     * Mirrors onlyVRS onto the two filter buttons' selected state so exactly one looks selected.
     */
    public void updateButtonStatus() {
        if (onlyVRS) {
            tv_hfc_long.setSelected(true);
            tv_hfc_all.setSelected(false);
        } else {
            tv_hfc_all.setSelected(true);
            tv_hfc_long.setSelected(false);
        }
    }

    /**
     * Gives focus back to whichever filter button matches onlyVRS. Focusing a filter button
     * triggers its focus listener, which requests history again. With the filter hidden, focus
     * goes to the header's home layout.
     */
    public void refocusFilterButton() {
        if (tv_hfc_long.getVisibility() == View.VISIBLE) {
            if (onlyVRS) {
                tv_hfc_long.requestFocus();
            } else {
                tv_hfc_all.requestFocus();
            }
        } else{
            if (mActivity.headerView != null) mActivity.headerView.focusHomeLayout();
        }
    }

    @Override
    public void onDetach() {
        // Drops cached lists and the adapter and unregisters from EventBus, pairing the
        // registration made in onCreateView.
        super.onDetach();
        mHelper = null;
        mActivity = null;
        if (mBookedList != null) {
            mBookedList.clear();
            mBookedList = null;
        }
        if (mCollectionList != null) {
            mCollectionList.clear();
            mCollectionList = null;
        }
        if (mHistoryList != null) {
            mHistoryList.clear();
            mHistoryList = null;
        }
        if (mFavorList != null) {
            mFavorList.clear();
            mFavorList = null;
        }
        if (mRecordAdapter != null) {
            mRecordAdapter.releaseAll();
            mRecordAdapter = null;
        }
        mEventBus.unregister(this);
    }

    @Override
    public void onFocusSelected(int position) {
        if (mActivity != null) {
            mActivity.focusItem(position);
        }
    }

    @Override
    public void showChildErrorView(int tag) {
        if (mActivity != null) {
            if (mActivity.getLeftIndex() == -1) {
                return;
            }
            if (tag == mActivity.getLeftIndex()) {
                mRightErrorView.setVisibility(View.VISIBLE);
                mChildLoadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showParentLoadingView() {
        if (mActivity != null) {
            mActivity.parentLayout.setVisibility(View.GONE);
            mActivity.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideParentLoadingView() {
        if (mActivity != null) {
            mActivity.parentLayout.setVisibility(View.VISIBLE);
            mActivity.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateHistoryRecordView(int id) {
        if (mRecordAdapter != null) {
            mRecordAdapter.updateHistoryRecordView(id);
        }
    }

    @Override
    public void updateHistoryRecordFailedView(int id) {
        if (mRecordAdapter != null) {
            mRecordAdapter.updateHistoryRecordFailedView(id);
        }
    }

    @Override
    public void updateCollectionRecordView(int id) {
        if (mRecordAdapter != null) {
            mRecordAdapter.updateCollectionRecordView(id);
        }
    }

    @Override
    public void updateCollectionRecordFailedView(int id) {
        if (mRecordAdapter != null) {
            mRecordAdapter.updateCollectionRecordFailedView(id);
        }
    }

    @Override
    public void updateHistoryItemView(PlayHistory playHistory) {
        if (mHistoryList.contains(mRecordAdapter.getSelectedHistory())) {
            int index = mHistoryList.indexOf(mRecordAdapter.getSelectedHistory());
            mHistoryList.set(index, playHistory);
            mRecordAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void updatePersonalRecommendView(String trackEntry, List<VideoDetailRecommend.DataEntity> personalRecommendList) {
        if (mActivity != null) {
            int tag = mActivity.getLeftIndex();
            if ((tag == 2 && trackEntry.equals(TRACK_ENTRY_HISTORY))
                    || (tag == 3 && trackEntry.equals(TRACK_ENTRY_COLLECTION))
                    || (tag == 5 && trackEntry.equals(TRACK_ENTRY_FAVOR))
                    || (tag == 4 && trackEntry.equals(TRACK_ENTRY_BOOKED))) {
                mEmptyView.setListView(personalRecommendList);
            }
            RequestManager.getInstance().onPersonalRecommendListExposureEvent(trackEntry);
        }
    }

    @Override
    public void updateHistoryRecordView(List<PlayHistory> historyList, boolean onlyVRS) {
        if (mActivity != null) {
            // For a user who is not logged in, ids are joined into comma-terminated strings and
            // sent to getAuditDenyAids. A data-type-0 row contributes "albumId:videoId," to the
            // first string and any other row contributes "videoId," to the second.
            if (!mHelper.getIsLogin())
            {
                StringBuffer vrsId = new StringBuffer();
                StringBuffer pgcId = new StringBuffer();
                for(int i=0; i<historyList.size();i++)
                {
                    if(historyList.get(i).getDataType()==0)
                        vrsId.append(historyList.get(i).getAlbumId() + ":" + historyList.get(i).getVideoId() + ",");
                    else
                        pgcId.append(historyList.get(i).getVideoId() + ",");
                }
                getAuditDenyAids(vrsId.toString(), pgcId.toString());
            }


            // Cached even when another tab is showing, so switching back or focusing can use it.
            mHistoryList = historyList;
            if (mActivity.getLeftIndex() == 2) {
                if (historyList != null && historyList.size() > 0) {
                    if (onlyVRS) {
                        requestAllDataWhenVrsEmpty = false;
                    }
                    AppLogger.d("There are records, display record view.");
                    displayRecordView(2);
                } else {
                    // Empty-result fallback. Trace from a fresh start (field onlyVRS true, flag
                    // true): an empty filtered list clears the flag, sets onlyVRS false and
                    // requests all history. If that also comes back empty, the flag is already
                    // false, so displayEmptyView(2) runs with onlyVRS false and shows the empty
                    // view without the filter row.
                    if (requestAllDataWhenVrsEmpty) {
                        requestAllDataWhenVrsEmpty = false;
                        if (onlyVRS) {
                            this.onlyVRS = false;
                            mPresenterImpl.requestHistoryList(false, this.onlyVRS);
                        } else {
                            AppLogger.d("No record, displaying empty view.");
                            displayEmptyView(2);
                        }
                    } else {
                        AppLogger.d("No record, displaying empty view.");
                        displayEmptyView(2);
                    }
                }
            }

            if (isRequestFromCloud) {
                isRequestFromCloud = false;
            }
        }
    }

    @Override
    public void onAddMoreHistoryRecord(List<PlayHistory> historyList, boolean onlyVRS) {
        // Paging result: appended to the adapter only when both adapter and list are non-empty, so
        // an empty page changes nothing.
        if (mRecordAdapter != null && historyList != null && !historyList.isEmpty()) {
            mRecordAdapter.addMoreHistories(historyList);
        }
    }

    @Override
    public void updateCollectionRecordView(List<Collection> collectionList) {
        if (mActivity != null) {
            // Same audit request as for history, but collections send album ids only, each
            // followed by a comma, and an empty second id string.
            if (!mHelper.getIsLogin())
            {
                StringBuffer vrsId = new StringBuffer();
                for(int i=0; i<collectionList.size();i++)
                {
                    vrsId.append(collectionList.get(i).getAlbumId()+",");
                }
                getAuditDenyAids(vrsId.toString(), "");
            }

            mCollectionList = collectionList;
            if (mActivity.getLeftIndex() == 3) {
                if (collectionList != null && collectionList.size() > 0) {
                    AppLogger.d("There are records, display record view.");
                    displayRecordView(3);
                } else {
                    AppLogger.d("No record, displaying empty view.");
                    displayEmptyView(3);
                }
            }
        }
    }

    @Override
    public void onAddMoreCollectionRecord(List<Collection> collectionList) {
        if (mRecordAdapter != null && collectionList != null && !collectionList.isEmpty()) {
            mRecordAdapter.addMoreCollections(collectionList);
        }
    }

    @Override
    public void updateFavorRecordView(List<VideoFavorListBean.DataEntity.ResultEntity> favorList) {
        if (mActivity != null) {
            mFavorList = favorList;
            // Favorites never trigger the audit request and have no filter row.
            if (mActivity.getLeftIndex() == 5) {
                if (favorList != null && favorList.size() > 0) {
                    AppLogger.d("There are records, display record view.");
                    displayRecordView(5);
                } else {
                    AppLogger.d("No record, displaying empty view.");
                    displayEmptyView(5);
                }
            }
        }
    }

    @Override
    public void updateBookedRecordView(List<BookedRecord.DataBean> dataList) {
        if (mActivity != null) {
            mBookedList = dataList;
            if (mActivity.getLeftIndex() == 4) {
                if (dataList != null && dataList.size() > 0) {
                    AppLogger.d("There are records, display record view.");
                    displayRecordView(4);
                } else {
                    AppLogger.e("No record, display empty view");
                    displayEmptyView(4);
                }
            }
        }
    }

    @Override
    public void updateBookedRecordView(String id) {
        AppLogger.d("Cancel booked record successfully.");
        if (mRecordAdapter != null) {
            mRecordAdapter.updateBookedRecordView(Integer.valueOf(id));
        }
    }

    @Override
    public void updateBookedRecordFailedView(String id) {
        AppLogger.d("failed to cancel booked record.");
        if (mRecordAdapter != null) {
            mRecordAdapter.updateBookedRecordFailedView(Integer.valueOf(id));
        }
    }

    @Override
    public void setSubjectIdInfo(String subjectId) {
        mSubjectId = subjectId;
    }

    @Subscribe
    public void onEventMainThread(HistoryEvent event) {
        AppLogger.d("Got HistoryEvent!");
        if (event != null && mRecordAdapter != null
                && mRecordAdapter.getLeftTag() == 2) {
            isUpdateHistoryData = true;
            mHistoryEvent = event;
        }
    }

    /**
     * Switches the right pane to a tab: shows the loading view, hides delete marks, starts the
     * tab's request and reports exposure and page events. Results arrive later through the
     * HfcRecordView callbacks.
     */
    public void changeTab(int tag) {
        showRecordLoadingView();
        if(mRecordAdapter!=null){
            mRecordAdapter.isShowDeleteView(false);
        }
        String pageName = "";
        switch (tag) {
            case 2:
                updateButtonStatus();
                mPresenterImpl.requestHistoryList(false, onlyVRS);
                RequestManager.getInstance().onHistoryListExposureEvent();
                pageName = "6_list_history";
                historyExposureEvent();
                break;
            case 3:
                mPresenterImpl.requestCollectionList(false);
                RequestManager.getInstance().onCollectionListExposureEvent();
                pageName = "6_list_collection";
                collectionExposureEvent();
                break;
            // Booked records need a logged-in passport. Without login the empty view is shown at
            // once and no list request is made, though the subject id is still requested.
            case 4:
                mPresenterImpl.requestSubjectId();
                if (mHelper.getIsLogin()) {
                    mPresenterImpl.requestBookedVideoList(mHelper.getLoginPassport());
                } else {
                    displayEmptyView(4);
                }
                RequestManager.getInstance().onBookedListExposureEvent();
                pageName = "6_list_booked";
                bookExposureEvent();
                break;
            case 5:
                // Favorites are keyed by the login passport when logged in and by the device GID
                // otherwise; the boolean tells the presenter which one it got.
                mPresenterImpl.requestFavorList(mHelper.getIsLogin()? mHelper.getLoginPassport():
                                DeviceConstant.getInstance().getGID(), mHelper.getIsLogin());
                RequestManager.getInstance().onFavorListExposureEvent();
                pageName = "6_list_favor";
                break;
        }
        // The first call only names the sub page, while later calls end the previous sub page and
        // start the new one. pageName stays empty for an unknown tag.
        if (isFirstEnter) {
            setSubPageName(pageName);
        } else {
            recordSubPageEnd();
            recordSubPageStart(pageName);
        }
        isFirstEnter = false;
    }

    private void bookExposureEvent() {
        HashMap<String, String> path = new HashMap<>(1);
        path.put("pageId", "1012");
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"),
                path, null, null);
    }

    private void collectionExposureEvent() {
        HashMap<String, String> path = new HashMap<>(1);
        path.put("pageId", "1011");
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"),
                path, null, null);
    }

    /**
     * Unlike the booked and collection events, the history exposure carries the current filter as
     * a "longVideo" memo entry.
     */
    private void historyExposureEvent() {
        HashMap<String, String> path = new HashMap<>(1);
        path.put("pageId", "1010");
        HashMap<String, Boolean> memo = new HashMap<>(1);
        memo.put("longVideo", onlyVRS);
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"),
                path, null, memo);
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    /**
     * Returns null until the first non-empty list has created the adapter.
     */
    public PlayHistory getSelectedPlayHistory() {
        return mRecordAdapter != null ? mRecordAdapter.getSelectedHistory() : null;
    }

    public void resetCachedListData() {
        if (mCollectionList != null) {
            mCollectionList.clear();
            mCollectionList = null;
        }
        if (mBookedList != null) {
            mBookedList.clear();
            mBookedList = null;
        }
    }

    /**
     * Runs both clear calls for collections and for history, once with false and once with true.
     */
    public void clearLocalHistoryAndCollection() {
        mPresenterImpl.clearLocalCollectionData(false);
        mPresenterImpl.clearLocalCollectionData(true);
        mPresenterImpl.clearLocalHistoryData(false);
        mPresenterImpl.clearLocalHistoryData(true);
    }

    public void isDeleteItem(boolean isDeleteItem) {
        this.isDeleteItem = isDeleteItem;
    }

    /**
     * Hides everything in the right pane except the loading view. Every view is null-checked
     * because changeTab calls this from onCreateView, and the whole method is skipped once
     * onDetach has dropped the activity.
     */
    private void showRecordLoadingView() {
        if (mActivity != null) {
            if (mChildLoadingView != null) {
                mChildLoadingView.setVisibility(View.VISIBLE);
            }
            if (mRightErrorView != null) {
                mRightErrorView.setVisibility(View.GONE);
            }
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            if (tv_hfc_filter != null) {
                tv_hfc_filter.setVisibility(View.GONE);
                tv_hfc_long.setVisibility(View.GONE);
                tv_hfc_all.setVisibility(View.GONE);
            }
            if (mRecordRecyclerView != null) {
                mRecordRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Moves focus into the right pane, checked in order. On the history tab with the grid hidden
     * and the filter shown, the long-only button gets focus. Otherwise a non-empty current list
     * scrolls to the top and focuses the first visible row. Otherwise a visible empty view's
     * button gets focus.
     */
    public void focusChildViewAtPos() {
        if (mActivity != null && mActivity.getLeftIndex() >= 0) {
            int selectedItemIndex = mActivity.getLeftIndex();
            if (selectedItemIndex == 2 && mRecordRecyclerView.getVisibility() != View.VISIBLE
                    && tv_hfc_long.getVisibility() == View.VISIBLE) {
                tv_hfc_long.requestFocus();
            } else if ((selectedItemIndex == 2 && (mHistoryList != null && mHistoryList.size() > 0)) ||
                    (selectedItemIndex == 3 && (mCollectionList != null && mCollectionList.size() > 0)) ||
                    (selectedItemIndex == 5 && (mFavorList != null && mFavorList.size() > 0)) ||
                    (selectedItemIndex == 4 && (mBookedList != null && mBookedList.size() > 0))) {
                //move recyclerview to first position.
                moveToFirstPosition();
            } else if ((selectedItemIndex == 2 && (mHistoryList == null || mHistoryList.size() <= 0)) ||
                    (selectedItemIndex == 3 && (mCollectionList == null || mCollectionList.size() <= 0)) ||
                    (selectedItemIndex == 5 && (mFavorList == null || mFavorList.size() <= 0)) ||
                    (selectedItemIndex == 4 && (mBookedList == null || mBookedList.size() <= 0))) {
                if (mEmptyView.getVisibility() == View.VISIBLE) {
                    mEmptyView.requestButtonFocus();
                }
            }
        }
    }

    /**
     * Opens the clear dialog only when the filter label is visible, the adapter shows tab 2, 3 or
     * 4 and the grid has at least one attached child. Clear-all and clear-item get separate
     * listeners that are not yet confirmed.
     */
    public void showDeleteDialog() {
        if (tv_hfc_filter != null && tv_hfc_filter.getVisibility() == View.VISIBLE) {
            if (mRecordAdapter != null && (mRecordAdapter.getLeftTag() == 2
                    || mRecordAdapter.getLeftTag() == 3
                    || mRecordAdapter.getLeftTag() == 4)) {
                if (mRecordRecyclerView != null) {
                    int count = mRecordRecyclerView.getChildCount();
                    if (count > 0) {
                        mClearDialog = new ClearDialog(getContext());
                        mClearDialog.show();
                        mClearDialog.setClearAllListener(new OnDialogDismissListener(true, false));
                        mClearDialog.setClearItemListener(new OnDialogDismissListener(false, false));
                    }
                }
            }
        }
    }

    /**
     * update history and collection record display.
     */
    public boolean updateRecordItemView(boolean isShowDeleteView) {
        // Returns true when the key that triggered this was used, either by showing the clear
        // dialog or by hiding delete marks that were showing.
        boolean isHandled = false;
        if (tv_hfc_filter != null) {
          // Whenever marks are being turned off, the adapter is told first, even if the filter row
          // is hidden and the rest is skipped.
          if(mRecordAdapter!=null && !isShowDeleteView){
            mRecordAdapter.isShowDeleteView(isShowDeleteView);
          }
            if (tv_hfc_filter.getVisibility() == View.VISIBLE) {
                if (mRecordAdapter != null && (mRecordAdapter.getLeftTag() == 2
                        || mRecordAdapter.getLeftTag() == 3
                        || mRecordAdapter.getLeftTag() == 4)) {
                    if (mRecordRecyclerView != null) {
                        if (isShowDeleteView) {
                            int count = mRecordRecyclerView.getChildCount();
                            if (count > 0) {
                                mClearDialog = new ClearDialog(getContext());
                                mClearDialog.show();
                                mClearDialog.setClearAllListener(new OnDialogDismissListener(true, false));
                                mClearDialog.setClearItemListener(new OnDialogDismissListener(false, false));
                                isHandled = true;
                            }
                        } else {
                            // Turning marks off also ends item-delete mode; updateDeleteView then
                            // reports whether any visible mark was actually hidden.
                            isDeleteItem = false;
                            if (updateDeleteView(isShowDeleteView)) {
                                isHandled = true;
                            }
                        }
                    }
                }
            }
        }
        return isHandled;
    }

    /**
     * Update all items view.
     */
    public boolean updateDeleteView(boolean isShowDeleteView) {
        // True once at least one visible row's delete mark changed. The loop returns false at the
        // first visible row already in the requested state, so a second request to show or hide
        // has no effect.
        boolean isBlockKeyEvent = false;
        if (mRecordRecyclerView != null && mRecordAdapter != null) {
            int first = mRecordLayoutManager.findFirstVisibleItemPosition();
            int last = mRecordLayoutManager.findLastVisibleItemPosition();
            // The count passed here is itemCount - (last + 1), the rows after last. With
            // 10 items and last = 5 it covers 4 positions starting at 6. Rows outside the visible
            // range are only notified to rebind, while the loop below edits the visible rows
            // directly.
            if(last<mRecordAdapter.getItemCount()-1){
                mRecordAdapter.notifyItemRangeChanged(last+1,mRecordAdapter.getItemCount()-(last+1));
            }
            // Rows above the first visible one are rebound too; with first = 3 this covers
            // positions 0 to 2.
            if(first>0){
                mRecordAdapter.notifyItemRangeChanged(0,first);
            }
            for (int i = first; i <= last; i++) {
                RecyclerView.ViewHolder viewHolder = mRecordRecyclerView.
                        findViewHolderForAdapterPosition(i);
                if (viewHolder != null
                        && viewHolder.itemView != null) {
                    ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.iv_delete_item);
                    TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.tv_item_hfc_title);
                    if (imageView != null && textView != null) {
                        // Called for every visible row so that rows bound later by the adapter
                        // follow the same delete-mark state.
                        mRecordAdapter.isShowDeleteView(isShowDeleteView);
                        if (isShowDeleteView) {
                            if (imageView.getVisibility() == View.VISIBLE) {
                                return false;
                            } else {
                                imageView.setVisibility(View.VISIBLE);
                                isBlockKeyEvent = true;
                                //data report imp
                                if (mActivity != null) {
                                    // The delete or cancel exposure is reported once per showing,
                                    // only when adapter position 0 is among the visible rows,
                                    // chosen by the selected tab.
                                    if (i == 0) {
                                        if (mActivity.getLeftIndex() == 2) {
                                            RequestManager.getInstance().onHistoryDeleteExposureEvent();
                                        } else if (mActivity.getLeftIndex() == 3) {
                                            RequestManager.getInstance().onCollectionCancelExposureEvent();
                                        } else if (mActivity.getLeftIndex() == 4) {
                                            RequestManager.getInstance().onBookedCancelExposureEvent();
                                        }
                                    }
                                }
                            }
                        } else {
                            if (imageView.getVisibility() != View.VISIBLE) {
                                return false;
                            } else {
                                imageView.setVisibility(View.GONE);
                                isBlockKeyEvent = true;
                            }
                        }
                    }
                }
            }
        }
        return isBlockKeyEvent;
    }

    /**
     * Click handler for the clear dialogs. isDeleteAll picks clear-all over clear-item, and isSure
     * marks the confirmation step.
     */
    private class OnDialogDismissListener implements View.OnClickListener {
        private boolean isDeleteAll;
        private boolean isSure;

        public OnDialogDismissListener(boolean isDeleteAll, boolean isSure) {
            this.isDeleteAll = isDeleteAll;
            this.isSure = isSure;
        }

        @Override
        public void onClick(View v) {
            // The current dialog is dismissed before anything else; the clear-all path then
            // replaces mClearDialog with a new confirm dialog.
            mClearDialog.dismiss();
            // Confirmed clear-all clears the selected tab's data through the presenter and reports
            // it. For history it also sets fromDeleteButton so the following empty result falls
            // back to the unfiltered list.
            if (isSure) {
                if (mActivity.getLeftIndex() == 2) {
                    fromDeleteButton = true;
                    mPresenterImpl.clearAllHistoryData(false);
                    RequestManager.getInstance().onHistoryDeleteAllEvent();
                } else if (mActivity.getLeftIndex() == 3) {
                    mPresenterImpl.clearAllCollectionData(false);
                    RequestManager.getInstance().onCollectionCancelAllEvent();
                } else if (mActivity.getLeftIndex() == 4) {
                    mPresenterImpl.clearAllBookedRecord(mHelper.getLoginPassport());
                    RequestManager.getInstance().onBookedCancelAllEvent();
                }
            } else {
                // First step: clear-all opens a confirm dialog whose neutral button carries isSure
                // true. Clear-item instead shows delete marks on the visible rows and enters
                // item-delete mode.
                if (isDeleteAll) {
                    mClearDialog = new ClearDialog(getContext());
                    mClearDialog.show();
                    mClearDialog.setClearNetualListener(new OnDialogDismissListener(true, true));
                    mClearDialog.setTitle(getResources().getString(R.string.txt_activity_user_related_delete_all));
                } else {
                    updateDeleteView(true);
                    isDeleteItem = true;
                }
            }
        }
    }

    /**
     * Empty view without the filter row. When not logged in, the empty view's button is shown with
     * login text and listener 1; the parent tag tells the empty view which tab it belongs to.
     */
    private void displayNormalEmptyView(int tag) {
        tv_hfc_filter.setVisibility(View.GONE);
        tv_hfc_all.setVisibility(View.GONE);
        tv_hfc_long.setVisibility(View.GONE);

        mRecordRecyclerView.setVisibility(View.GONE);
        mChildLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setBtnVisibility(!mHelper.getIsLogin());
        if (!mHelper.getIsLogin()) {      //No record, and no login.
            mEmptyView.setBtnText("登 录");
            mEmptyView.setBtnListener(1);
        }
        mEmptyView.setParentTag(tag);
    }

    /**
     * Hides any delete marks first, then picks a variant. History right after clear-all with the
     * filter on re-requests the unfiltered list instead of showing anything. Filtered history
     * keeps the filter row so the user can switch to all, and every other case shows the plain
     * empty view.
     */
    public void displayEmptyView(int tag) {
        updateRecordItemView(false);
        if (tag == 2 && fromDeleteButton) {
            fromDeleteButton = false;
            if (onlyVRS) {
                onlyVRS = false;
                mPresenterImpl.requestHistoryList(false, onlyVRS);
            } else {
                displayNormalEmptyView(tag);
            }
        } else if (tag == 2 && onlyVRS) {
            displayEmptyViewWithFilter(tag);
        } else {
            displayNormalEmptyView(tag);
        }
    }

    /**
     * Same as displayNormalEmptyView except that the label and both filter buttons stay visible,
     * so the user can switch history to all from an empty filtered list.
     */
    private void displayEmptyViewWithFilter(int tag) {
        tv_hfc_filter.setVisibility(View.VISIBLE);
        tv_hfc_all.setVisibility(View.VISIBLE);
        tv_hfc_long.setVisibility(View.VISIBLE);

        mRecordRecyclerView.setVisibility(View.GONE);
        mChildLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setBtnVisibility(!mHelper.getIsLogin());
        if (!mHelper.getIsLogin()) {      //No record, and no login.
            mEmptyView.setBtnText("登 录");
            mEmptyView.setBtnListener(1);
        }
        mEmptyView.setParentTag(tag);
    }

    public HfcRecordViewPresenterImpl getHfcRecordViewPresenterImpl() {
        return mPresenterImpl;
    }

    private void initView(View view) {
        mChildLoadingView = (LoadingView) view.findViewById(R.id.child_loading_view);
        mRightErrorView = (LinearLayout) view.findViewById(R.id.err_view);
        tv_hfc_filter = (TextView) view.findViewById(R.id.tv_hfc_filter);
        tv_hfc_long = (TextView) view.findViewById(R.id.tv_hfc_long);
        tv_hfc_all = (TextView) view.findViewById(R.id.tv_hfc_all);

        mRecordRecyclerView = (CustomRecyclerView) view.findViewById(R.id.crv_hfc_record);
        // Descendants get focus first, so focus lands on a row rather than on the grid itself.
        mRecordRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // No item animator, so the notify calls elsewhere redraw rows without change animations.
        mRecordRecyclerView.setItemAnimator(null);
        mRecordRecyclerView.setItemViewCacheSize(0);
        mRecordRecyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.x48),
                getResources().getDimensionPixelSize(R.dimen.y38),
                0,
                getResources().getDimensionPixelSize(R.dimen.y24));
        // Each item gets x48 of right and y45 of bottom spacing; with the grid's left padding of
        // x48 this spaces the columns evenly.
        mRecordRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.x48);
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y45);
            }
        });

        // Swaps the drawing turn of the focused child with the one after it, so the focused row is
        // drawn after its following neighbour. With 8 children and the focused child at index 3,
        // turn 3 draws child 4 and turn 4 draws child 3. Nothing changes when the last child is
        // focused.
        mRecordRecyclerView.setChildDrawingOrderCallback(new RecyclerView.ChildDrawingOrderCallback() {
            @Override
            public int onGetChildDrawingOrder(int childCount, int i) {
                int pos = mRecordRecyclerView.indexOfChild(mRecordRecyclerView.getFocusedChild());
                if (pos >= 0 && pos < childCount - 1) {
                    if (pos == i) { //当获取到的child是当前获得焦点的时候，替换它
                        i++;
                    } else if (i == pos + 1) { //要显示到前面一个(获得焦点的)去
                        i--;
                    }
                }
                return i;
            }
        });

        mRecordRecyclerView.setOnScrollListener(new FinishScrollListener());
        mEmptyView = (MyEmptyView) view.findViewById(R.id.layout_my_empty_view);
        mEmptyView.setFocusBorderView(mFocusBorderView);
        // Focus moves requested by the empty view go to the activity's left items, the same as the
        // adapter's.
        mEmptyView.setFocusController(this::onFocusSelected);

        tv_hfc_long.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing a filter button selects it, stores the filter and reloads history
                // immediately, so simply moving focus across the buttons reloads. The click event
                // is reported only when the filter actually changes.
                if (hasFocus) {
                    if (!onlyVRS) {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10206, "clk"), null, null, null);
                    }
                    tv_hfc_long.setSelected(true);
                    tv_hfc_all.setSelected(false);
                    onlyVRS = true;
                    mPresenterImpl.requestHistoryList(false, true);
                }
            }
        });

        tv_hfc_all.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (onlyVRS) {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10207, "clk"), null, null, null);
                    }
                    tv_hfc_all.setSelected(true);
                    tv_hfc_long.setSelected(false);
                    onlyVRS = false;
                    mPresenterImpl.requestHistoryList(false, false);
                }
            }
        });

        tv_hfc_long.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = true;
                // Back and left return focus to the activity's current left item, and up goes to
                // the header. Down is handled only when the grid is hidden and the empty view
                // shows, focusing its button; other keys fall through to default focus search.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mActivity.focusItem(mActivity.leftIndex);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mActivity.focusItem(mActivity.leftIndex);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mActivity.headerView != null) mActivity.headerView.focusHomeLayout();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN
                        && mRecordRecyclerView.getVisibility() != View.VISIBLE
                        && mEmptyView.getVisibility() == View.VISIBLE) {
                    mEmptyView.requestButtonFocus();
                } else {
                    handled = false;
                }
                return handled;
            }
        });

        tv_hfc_all.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = true;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mActivity.focusItem(mActivity.leftIndex);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mActivity.headerView != null) mActivity.headerView.focusHomeLayout();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Consume the right key so focus stays on the filter.
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN
                        && mRecordRecyclerView.getVisibility() != View.VISIBLE
                        && mEmptyView.getVisibility() == View.VISIBLE) {
                    mEmptyView.requestButtonFocus();
                } else {
                    handled = false;
                }
                return handled;
            }
        });
    }

    /**
     * Focuses the first visible row's item view, but only when the grid is visible and that row's
     * view holder is attached.
     */
    private void focusRecordViewAtPos() {
        if (mRecordLayoutManager != null && mRecordRecyclerView != null
                && mRecordRecyclerView.getVisibility() == View.VISIBLE) {
            int focusedPosition = mRecordLayoutManager.findFirstVisibleItemPosition();
            AppLogger.d("First visible item position = " + focusedPosition);
            if (mRecordRecyclerView.findViewHolderForAdapterPosition(focusedPosition) != null
                    && mRecordRecyclerView.findViewHolderForAdapterPosition(focusedPosition).itemView !=
                    null) {
                mRecordRecyclerView.findViewHolderForAdapterPosition(focusedPosition).itemView.requestFocus();
            }
        }
    }

    /**
     * If row 0 is already visible it is focused at once. Otherwise a smooth scroll to 0 starts,
     * and focus is applied 200 ms later to the first visible row, which may not yet be row 0 if
     * the scroll is still running.
     */
    private void moveToFirstPosition() {
        if (mRecordLayoutManager != null
                && mRecordRecyclerView != null && mRecordRecyclerView.getVisibility() == View.VISIBLE) {
            int firstVisibleItemPosition = mRecordLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == 0) {
                focusRecordViewAtPos();
            } else {
                moveToPosition(0);
                mRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        focusRecordViewAtPos();
                    }
                }, 200);
            }
        }
    }

    /**
     * 滑动到指定位置
     */
    public void moveToPosition(int position) {
        // Adapter positions of the first and last attached children bound the rows on screen; the
        // grid must have children here.
        int firstItem = mRecordRecyclerView.getChildLayoutPosition(mRecordRecyclerView.getChildAt(0));
        //得到最后一个可见项的位置
        int lastItem = mRecordRecyclerView.getChildLayoutPosition(mRecordRecyclerView.getChildAt(mRecordRecyclerView.getChildCount() - 1));
        // A target on screen is scrolled by its child's top offset so it reaches the top. With
        // first = 8 and position 10, child index 2 is used.
        if (position >= firstItem && position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int movePosition = position - firstItem;
            int top = mRecordRecyclerView.getChildAt(movePosition).getTop();
            mRecordRecyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项不在屏幕上显示时
            mRecordRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Makes the grid the only visible part of the pane and binds the tab's list. The adapter and
     * its four-column layout manager are built once, on the first non-empty result, and reused for
     * every tab.
     */
    private void displayRecordView(int id) {
        mChildLoadingView.setVisibility(View.GONE);
        mRightErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mRecordRecyclerView.setVisibility(View.VISIBLE);
        if (mRecordAdapter == null) {
            mRecordLayoutManager = new CustomGridLayoutManager(getContext(), SPAN_COUNT);
            // Both custom padding values are y120 times 4 / 2, that is twice y120.
            mRecordLayoutManager.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.y120) * SPAN_COUNT / 2,
                    getResources().getDimensionPixelSize(R.dimen.y120) * SPAN_COUNT / 2);
            mRecordRecyclerView.setLayoutManager(mRecordLayoutManager);
            mRecordAdapter = new HistoryFavorCollectionRecordAdapter(this, mRecordRecyclerView);
            mRecordAdapter.setFocusBorderView(mFocusBorderView);
            mRecordRecyclerView.setAdapter(mRecordAdapter);
            mRecordAdapter.setOnFocusSelected(this);
        }
        mRecordAdapter.setLeftTag(id);
        // Existing rows are reported removed before the new tab's list is set and its range
        // reported changed, so rows from the previous tab are not reused in place.
        mRecordAdapter.notifyItemRangeRemoved(0, mRecordAdapter.getItemCount());
        switch (id) {
            case 2:
                tv_hfc_filter.setVisibility(View.VISIBLE);
                tv_hfc_filter.setText(R.string.txt_activity_user_related_menu_filter_history);
                tv_hfc_long.setVisibility(View.VISIBLE);
                tv_hfc_all.setVisibility(View.VISIBLE);
                updateButtonStatus();
                mRecordAdapter.setDataSource(mHistoryList);
                mRecordAdapter.notifyItemRangeChanged(0, mHistoryList.size());
                // A pending HistoryEvent is applied here: the row whose id matches the event is
                // replaced with the record loaded in onResume, and the flag is cleared even if no
                // row matched.
                if (isUpdateHistoryData) {
                    int selectPos = mRecordAdapter.getDataIndex(mHistoryEvent.getId());
                    if (selectPos >= 0 && selectPos < mHistoryList.size()) {
                        mHistoryList.set(selectPos, mNewPlayHistory);
                        mRecordAdapter.setDataSource(mHistoryList);
                        mRecordAdapter.notifyItemChanged(selectPos);
                    }
                    isUpdateHistoryData = false;
                }
                break;
            case 3:
                tv_hfc_filter.setVisibility(View.VISIBLE);
                tv_hfc_filter.setText(R.string.txt_activity_user_related_menu_filter_collection);
                tv_hfc_all.setVisibility(View.INVISIBLE);
                tv_hfc_long.setVisibility(View.INVISIBLE);
                mRecordAdapter.setDataSource(mCollectionList);
                mRecordAdapter.notifyItemRangeChanged(0, mCollectionList.size());
                break;
            case 4:
                tv_hfc_filter.setVisibility(View.VISIBLE);
                tv_hfc_filter.setText(R.string.txt_activity_user_related_menu_filter_booked);
                tv_hfc_all.setVisibility(View.INVISIBLE);
                tv_hfc_long.setVisibility(View.INVISIBLE);
                mRecordAdapter.setDataSource(mBookedList);
                mRecordAdapter.notifyItemRangeChanged(0, mBookedList.size());
                break;
            case 5:
                tv_hfc_filter.setVisibility(View.INVISIBLE);
                tv_hfc_long.setVisibility(View.INVISIBLE);
                tv_hfc_all.setVisibility(View.INVISIBLE);
                mRecordAdapter.setDataSource(mFavorList);
                mRecordAdapter.notifyItemRangeChanged(0, mFavorList.size());
                break;
        }
    }

    /**
     * Requests the next page of history or collections when the scroll nears the end. With 40
     * items and last visible index 23, 24 + 16 >= 40 triggers a request. The check runs on every
     * scroll callback, so a request can be sent again while the condition holds.
     */
    private class FinishScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (mActivity != null) {
                int lastVisibleItemPosition = mRecordLayoutManager.findLastVisibleItemPosition() + 1;
                int modelsCount = mRecordAdapter.getItemCount();
                int tag = mActivity.getLeftIndex();
                if (lastVisibleItemPosition + 16 >= modelsCount) {
                    if (tag == 2) {
                        mPresenterImpl.requestMoreHistoryList(onlyVRS);
                    } else if (tag == 3) {
                        mPresenterImpl.requestMoreCollectionList();
                    }
                }
            }
        }
    }

    /**
     * Asks the network for denied album ids matching the given id strings. A non-empty result is
     * handed to the adapter, or dropped if the adapter has not been created yet; errors are
     * ignored.
     */
    private void   getAuditDenyAids(String vrsId, String pgcId) {
        NetworkApi.getAuditDenyAids(vrsId, pgcId, new Observer<AuditDenyAids>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(AuditDenyAids result) {
                if (result != null && result.getData() != null && result.getData().size() > 0
                        && mRecordAdapter != null) {
                    mRecordAdapter.setDenyAids(result.getData());
                }
            }
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
