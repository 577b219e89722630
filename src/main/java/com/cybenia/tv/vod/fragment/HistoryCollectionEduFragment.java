/*
 * Shows either the user's play history or collection list in a four-column focusable grid, picking
 * the list from the host activity's left-menu index (2 for history, 3 for collection). changeTab
 * shows the loading state and asks the presenter for data. The presenter calls back
 * updateHistoryRecordView or updateCollectionRecordView, which cache the list and then show either
 * the grid or the empty view. Deleting goes through ClearDialog: "clear all" opens a second
 * confirm dialog before the presenter clears the data, while per-item mode reveals delete icons
 * through updateDeleteView. A HistoryEvent posted on EventBus marks one history entry as stale;
 * onResume reloads it and displayRecordView swaps it into the list.
 */
package com.cybenia.tv.vod.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;
import com.cybenia.tv.vod.adapter.ListEduRecordAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.model.HistoryEvent;
import com.cybenia.tv.vod.presenter.HfcRecordViewPresenterImpl;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.ClearDialog;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.HfcRecordView;
import com.cybenia.tv.vod.widget.EduEmptyView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the adapter's focus controller and as the presenter's view, so both the adapter and the
 * presenter call back into this fragment.
 */
public class HistoryCollectionEduFragment extends BaseFragment implements ListEduRecordAdapter.FocusController, HfcRecordView {
    /**
     * Compared with the trackEntry passed to updatePersonalRecommendView: this value is matched
     * only while the history tab (index 2) is current, and the next one only while the collection
     * tab (index 3) is current.
     */
    private static final String TRACK_ENTRY_HISTORY = "4";
    private static final String TRACK_ENTRY_COLLECTION = "5";

    /**
     * Column count of the grid layout manager that displayRecordView creates.
     */
    public static final int SPAN_COUNT = 4;
    private TextView tv_hfc_filter;

    private FocusBorderView mFocusBorderView;
    private LoadingView mChildLoadingView;
    private LinearLayout mRightErrorView;

    private CustomRecyclerView mRecordRecyclerView;
    private ListEduRecordAdapter mRecordAdapter;
    private CustomGridLayoutManager mRecordLayoutManager;
    private EduEmptyView mEmptyView;

    private ListEduUserRelatedActivity mActivity;
    private LoginUserInformationHelper mHelper;
    private HfcRecordViewPresenterImpl mPresenterImpl;

    /**
     * Both lists stay null until the presenter delivers its first result. They are replaced on
     * each response and cleared in onDetach, and the adapter uses them as its data source.
     */
    private List<Collection> mCollectionList;
    private List<PlayHistory> mHistoryList;

    private ClearDialog mClearDialog;
    private EventBus mEventBus;

    private boolean isRequestFromCloud = true;
    /**
     * Makes the first changeTab call only set the sub-page name; each later call ends the previous
     * sub-page record before starting a new one.
     */
    private boolean isFirstEnter = true;

    private String mSubjectId;

    /**
     * Set by a HistoryEvent while the adapter shows history, used by onResume, and cleared in
     * displayRecordView once the changed entry has been swapped in.
     */
    private boolean isUpdateHistoryData = false;
    private HistoryEvent mHistoryEvent;
    /**
     * Fresh copy of the changed history entry, read from local storage in onResume and written
     * into the list by displayRecordView.
     */
    private PlayHistory mNewPlayHistory;
    /**
     * True while per-item delete mode is on: set when the "delete item" dialog button is clicked,
     * and reset when updateRecordItemView hides the icons.
     */
    private boolean isDeleteItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast needs the host to be a ListEduUserRelatedActivity. The presenter must exist
        // before changeTab, because changeTab sends the first request through it.
        View view = inflater.inflate(R.layout.fragment_edu_list, container, false);
        mActivity = (ListEduUserRelatedActivity) getActivity();
        mHelper = LoginUserInformationHelper.getHelper(getContext());
        initView(view);

        mPresenterImpl = new HfcRecordViewPresenterImpl(getContext());
        mPresenterImpl.setHfcRecordView(this);
        changeTab(mActivity.getLeftIndex());
        mEventBus = EventBus.getDefault();
        // Registered here and unregistered in onDetach, so events arrive only while the view
        // exists.
        mEventBus.register(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only acts while history is the selected left item.
        if (mActivity == null || mActivity.getLeftIndex() == 2) {
            // A HistoryEvent arrived while playback was away from this screen: show loading,
            // reload the list if the history left item still has focus, and read the changed entry
            // from local storage so displayRecordView can swap it in.
            if (isUpdateHistoryData) {
                showRecordLoadingView();

                View currFocusView = mActivity.getCurrentFocus();
                if (currFocusView != null && currFocusView.getTag() != null && currFocusView.getTag() instanceof Integer
                        && (int) currFocusView.getTag() == 2) {
                    // Reload history list
                    mPresenterImpl.requestHistoryList(true, false);
                }
                mActivity.focusLeftItem(2);
                // The event's data type and id select the local record. The result waits in
                // mNewPlayHistory until the reloaded list reaches displayRecordView(2).
                mNewPlayHistory = mPresenterImpl.requestLocalHistoryById(mHistoryEvent.getDataType(), mHistoryEvent.getId());
            } else if (mRecordAdapter != null && mHistoryList != null && mHistoryList.size() > 0) {
                int selectPos = -1;
                // With no pending event, the entry the user last selected is refreshed in place
                // from local storage, for example after returning from playback.
                mNewPlayHistory = getSelectedPlayHistory();
                if (mNewPlayHistory != null) {
                    selectPos = mHistoryList.indexOf(mNewPlayHistory);
                    if (selectPos >= 0 && selectPos < mHistoryList.size()) {
                        // The lookup key depends on the data type. Type 0 is keyed by album id;
                        // any other type is keyed by video id.
                        PlayHistory playHistory = mPresenterImpl.requestLocalHistoryById(
                                mNewPlayHistory.getDataType(), ((mNewPlayHistory.getDataType()) == 0
                                        ? mNewPlayHistory.getAlbumId() : mNewPlayHistory.getVideoId()));
                        mHistoryList.set(selectPos, playHistory);
                    }
                }
                mRecordAdapter.notifyItemChanged(selectPos);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mHelper = null;
        mActivity = null;
        if (mCollectionList != null) {
            mCollectionList.clear();
            mCollectionList = null;
        }
        if (mHistoryList != null) {
            mHistoryList.clear();
            mHistoryList = null;
        }
        if (mRecordAdapter != null) {
            mRecordAdapter.releaseAll();
            mRecordAdapter = null;
        }
        mEventBus.unregister(this);
    }

    private void initView(View view) {
        mChildLoadingView = view.findViewById(R.id.child_loading_view);
        mRightErrorView = view.findViewById(R.id.err_view);
        tv_hfc_filter = view.findViewById(R.id.tv_hfc_filter);
        mRecordRecyclerView = view.findViewById(R.id.crv_hfc_record);
        // Lets grid items take focus before the list itself does. With the animator removed,
        // notify calls rebind without animation, and a cache size of 0 makes items scrolled back
        // into view be rebound.
        mRecordRecyclerView.setDescendantFocusability(CustomRecyclerView.FOCUS_AFTER_DESCENDANTS);
        mRecordRecyclerView.setItemAnimator(null);
        mRecordRecyclerView.setItemViewCacheSize(0);
        mRecordRecyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.x48), getResources().getDimensionPixelSize(R.dimen.y48), 0,
                getResources().getDimensionPixelSize(R.dimen.y24));
        // Adds a right and bottom gap to every item, sized from dimension resources.
        mRecordRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.x48);
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y45);
            }
        });
        mRecordRecyclerView.setChildDrawingOrderCallback(new RecyclerView.ChildDrawingOrderCallback() {
            @Override
            public int onGetChildDrawingOrder(int childCount, int i) {
                // Draws the focused child last so its enlarged focus frame is not covered by any
                // later child. The children after the focused index each move up one slot, e.g. with
                // 5 children and focus at 1, drawing order 0,2,3,4,1. When the last child is focused
                // it already draws last, so nothing is reordered.
                int pos = mRecordRecyclerView.indexOfChild(mRecordRecyclerView.getFocusedChild());
                if (pos >= 0 && pos < childCount - 1) {
                    if (i == childCount - 1) {
                        i = pos;
                    } else if (i >= pos) {
                        i = i + 1;
                    }
                }
                return i;
            }
        });
        // mFocusBorderView is whatever setFocusBorderView stored before onCreateView ran. The
        // empty view's focus controller routes focus back to a left-menu item.
        mEmptyView = view.findViewById(R.id.layout_edu_empty_view);
        mEmptyView.setFocusBorderView(mFocusBorderView);
        mEmptyView.setFocusController(this::onFocusSelected);
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.mFocusBorderView = focusBorderView;
    }

    @Override
    public void onFocusSelected(int position) {
        if (mActivity != null) {
            mActivity.focusLeftItem(position);
        }
    }

    public PlayHistory getSelectedPlayHistory() {
        return mRecordAdapter != null ? mRecordAdapter.getSelectedHistory() : null;
    }

    private void focusRecordViewAtPos() {
        // Focuses the first visible item, but only when its view holder is bound and the grid is
        // showing.
        if (mRecordLayoutManager != null && mRecordRecyclerView != null && mRecordRecyclerView.getVisibility() == View.VISIBLE) {
            int focusedPosition = mRecordLayoutManager.findFirstVisibleItemPosition();
            AppLogger.d("First visible item position = " + focusedPosition);
            if (mRecordRecyclerView.findViewHolderForAdapterPosition(focusedPosition) != null
                    && mRecordRecyclerView.findViewHolderForAdapterPosition(focusedPosition).itemView != null) {
                mRecordRecyclerView.findViewHolderForAdapterPosition(focusedPosition).itemView.requestFocus();
            }
        }
    }

    private void moveToFirstPosition() {
        if (mRecordLayoutManager != null && mRecordRecyclerView != null && mRecordRecyclerView.getVisibility() == View.VISIBLE) {
            int firstVisibleItemPosition = mRecordLayoutManager.findFirstVisibleItemPosition();
            // If the grid is already at the top, focus at once. Otherwise scroll to 0 and focus
            // 200 ms later, which gives the smooth scroll time to bind the first row before focus
            // is requested.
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

    public void moveToPosition(int position) {
        //先获取当前显示的第一项和最后一项的Position
        int firstItem = mRecordRecyclerView.getChildLayoutPosition(mRecordRecyclerView.getChildAt(0));
        int lastItem = mRecordRecyclerView.getChildLayoutPosition(mRecordRecyclerView.getChildAt(mRecordRecyclerView.getChildCount() - 1));
        //然后区分情况
        if (position < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecordRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int movePosition = position - firstItem;
            // The target is on screen, so it is scrolled up by its child's top edge. For example,
            // with items 8 to 19 visible and position 12, child index 4 is scrolled to the top.
            int top = mRecordRecyclerView.getChildAt(movePosition).getTop();
            mRecordRecyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecordRecyclerView.smoothScrollToPosition(position);
        }
    }


    /**
     * Clears only the cached collection list; history is left untouched.
     */
    public void resetCachedListData() {
        if (mCollectionList != null) {
            mCollectionList.clear();
            mCollectionList = null;
        }
    }

    public void isDeleteItem(boolean isDeleteItem) {
        this.isDeleteItem = isDeleteItem;
    }

    @Override
    public void showChildErrorView(int tag) {
        // Shows the error only when the failing request's tag matches the current tab, so a late
        // failure from another tab does not replace the visible content.
        if(mActivity != null && mActivity.getLeftIndex() != -1){
            if(tag == mActivity.getLeftIndex()){
                mRightErrorView.setVisibility(View.VISIBLE);
                mChildLoadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tag 2 loads history and tag 3 loads collection, each with its exposure events. Any other tag
     * only shows loading and records an empty sub-page name. Delete icons are switched off in the
     * adapter before the new list arrives.
     */
    public void changeTab(int tag) {
        String subPageName = "";
        showRecordLoadingView();
        if(mRecordAdapter != null){
            mRecordAdapter.isShowDeleteView(false);
        }
        switch (tag) {
            case 2:
                mPresenterImpl.requestHistoryList(true, false);
                RequestManager.getInstance().onHistoryListExposureEvent();
                subPageName = "6_list_history";
                historyExposureEvent();
                break;
            case 3:
                mPresenterImpl.requestCollectionList(true);
                RequestManager.getInstance().onCollectionListExposureEvent();
                subPageName = "6_list_collection";
                collectionExposureEvent();
                break;
            default:
                break;
        }

        if(isFirstEnter){
            setSubPageName(subPageName);
        }else{
            recordSubPageEnd();
            recordSubPageStart(subPageName);
        }

        isFirstEnter = false;
    }

    private void collectionExposureEvent(){
        // Both exposure events use the same event id with an "imp" action and differ only by the
        // pageId value.
        HashMap<String, String> path = new HashMap<>(1);
        path.put("pageId", "1017");
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"), path, null, null);

    }

    private void historyExposureEvent(){
        HashMap<String, String> path = new HashMap<>(1);
        path.put("pageId", "1016");
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"), path, null, null);
    }

    /**
     * Hides the filter label, grid, empty view and error view behind the loading view; it does
     * nothing once detached.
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
            }
            if (mRecordRecyclerView != null) {
                mRecordRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A non-empty list scrolls to the top and focuses the first item. An empty list focuses the
     * empty view's button, but only if that view is visible.
     */
    public void focusChildViewAtPos() {
        if (mActivity != null && mActivity.getLeftIndex() >= 0) {
            int selectedItemIndex = mActivity.getLeftIndex();
            if ((selectedItemIndex == 2 && mHistoryList != null && mHistoryList.size() > 0)
                    || (selectedItemIndex == 3 && mCollectionList != null && mCollectionList.size() > 0)) {
                moveToFirstPosition();
            } else if ((selectedItemIndex == 2 && (mHistoryList == null || mHistoryList.size() <= 0))
                    || (selectedItemIndex == 3 && (mCollectionList == null || mCollectionList.size() <= 0))) {
                if (mEmptyView.getVisibility() == View.VISIBLE) {
                    mEmptyView.requestButtonFocus();
                }
            }
        }
    }

    public void showDeleteDialog() {
        // The filter label is shown only by displayRecordView, so the dialog opens only when a
        // non-empty grid with adapter tag 2, 3 or 4 has at least one child.
        if (tv_hfc_filter != null && tv_hfc_filter.getVisibility() == View.VISIBLE) {
            if (mRecordAdapter != null && (mRecordAdapter.getLeftTag() == 2 || mRecordAdapter.getLeftTag() == 3 || mRecordAdapter.getLeftTag() == 4)) {
                if (mRecordRecyclerView != null) {
                    int count = mRecordRecyclerView.getChildCount();
                    if (count > 0) {
                        mClearDialog = new ClearDialog(getContext());
                        mClearDialog.show();
                        // The "clear all" button opens a confirm dialog; the "clear item" button
                        // turns on per-item delete mode.
                        mClearDialog.setClearAllListener(new OnDialogDismissListener(true, false));
                        mClearDialog.setClearItemListener(new OnDialogDismissListener(false, false));
                    }
                }
            }
        }
    }

    /**
     * Returns true when the key press was consumed. True opens the delete dialog; false leaves
     * delete mode and hides the icons, turning off the adapter flag first so rebinds hide them
     * too.
     */
    public boolean updateRecordItemView(boolean isShowDeleteView) {
        if (tv_hfc_filter != null) {
            if(mRecordAdapter != null && !isShowDeleteView){
                mRecordAdapter.isShowDeleteView(isShowDeleteView);
            }
            if (tv_hfc_filter.getVisibility() == View.VISIBLE) {
                if (mRecordAdapter != null && (mRecordAdapter.getLeftTag() == 2 || mRecordAdapter.getLeftTag() == 3)) {
                    if (mRecordRecyclerView != null) {
                        if (isShowDeleteView) {
                            int count = mRecordRecyclerView.getChildCount();
                            if (count > 0) {
                                mClearDialog = new ClearDialog(getContext());
                                mClearDialog.show();
                                mClearDialog.setClearAllListener(new OnDialogDismissListener(true, false));
                                mClearDialog.setClearItemListener(new OnDialogDismissListener(false, false));
                                return true;
                            }
                        } else {
                            isDeleteItem = false;
                            if (updateDeleteView(false)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean updateDeleteView(boolean isShowDeleteView) {
        if (mRecordRecyclerView != null && mRecordAdapter != null) {
            // Items outside the visible range are only rebound through notify calls, so they pick
            // up the adapter flag. Visible holders are switched directly.
            int first = mRecordLayoutManager.findFirstVisibleItemPosition();
            int last = mRecordLayoutManager.findLastVisibleItemPosition();
            if (last < mRecordAdapter.getItemCount() - 1) {
                // The count is itemCount - last - 1, the number of items after last.
                mRecordAdapter.notifyItemRangeChanged(last + 1, mRecordAdapter.getItemCount() - last - 1);
            }
            // Rebinds items 0 to first-1; for example, first = 4 covers items 0 to 3.
            if (first > 0) {
                mRecordAdapter.notifyItemRangeChanged(0, first);
            }
            boolean isBlockKeyEvent = false;
            // Returns false as soon as a visible item already shows the requested state, meaning
            // nothing changed and the key should not be blocked.
            for (int i = first; i <= last; i++) {
                RecyclerView.ViewHolder viewHolder = mRecordRecyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder != null && viewHolder.itemView != null) {
                    ImageView imageView = viewHolder.itemView.findViewById(R.id.iv_delete_item);
                    TextView textView = viewHolder.itemView.findViewById(R.id.tv_item_hfc_title);
                    if (imageView != null && textView != null) {
                        mRecordAdapter.isShowDeleteView(isShowDeleteView);
                        if (isShowDeleteView) {
                            if (imageView.getVisibility() == View.VISIBLE) {
                                return false;
                            }
                            imageView.setVisibility(View.VISIBLE);
                            isBlockKeyEvent = true;
                            // The delete or cancel exposure event is sent once per reveal, when
                            // adapter position 0 is in the visible range and is toggled.
                            if(mActivity != null && i == 0){
                                if(mActivity.getLeftIndex() == 2){
                                    RequestManager.getInstance().onHistoryDeleteExposureEvent();
                                }else if(mActivity.getLeftIndex() == 3){
                                    RequestManager.getInstance().onCollectionCancelExposureEvent();
                                }
                            }

                        } else {
                            if (imageView.getVisibility() != View.VISIBLE) {
                                return false;
                            }
                            imageView.setVisibility(View.GONE);
                            isBlockKeyEvent = true;
                        }
                    }
                }
            }
            return isBlockKeyEvent;
        }
        return false;
    }

    public void displayEmptyView(int tag) {
        tv_hfc_filter.setVisibility(View.GONE);
        mRecordRecyclerView.setVisibility(View.GONE);
        mChildLoadingView.setVisibility(View.GONE);

        mEmptyView.setVisibility(View.VISIBLE);
        // The login button appears only for users who are not logged in, with listener action 1.
        // The parent tag tells the empty view which tab it belongs to.
        mEmptyView.setBtnVisibility(!mHelper.getIsLogin());
        if (!mHelper.getIsLogin()) {
            mEmptyView.setBtnText("登 录");
            mEmptyView.setBtnListener(1);
        }
        mEmptyView.setParentTag(tag);
        switch (tag) {
            default:
                break;
        }
    }

    private void displayRecordView(int id) {
        mChildLoadingView.setVisibility(View.GONE);
        mRightErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mRecordRecyclerView.setVisibility(View.VISIBLE);

        // The layout manager and adapter are built once, on the first record display, and reused
        // afterwards. Only the left tag and the data source change between tabs.
        if (mRecordAdapter == null) {
            mRecordLayoutManager = new CustomGridLayoutManager(getContext(), SPAN_COUNT);
            mRecordLayoutManager.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.y120) * 2, getResources().getDimensionPixelSize(R.dimen.y120) * 2);
            mRecordRecyclerView.setLayoutManager(mRecordLayoutManager);
            mRecordAdapter = new ListEduRecordAdapter(this, mRecordRecyclerView);
            mRecordAdapter.setFocusBorderView(mFocusBorderView);
            mRecordRecyclerView.setAdapter(mRecordAdapter);
            mRecordAdapter.setOnFocusSelected(this);
        }
        mRecordAdapter.setLeftTag(id);
        // Announces removal of the old items using the old count, before the new list is set and
        // inserted.
        mRecordAdapter.notifyItemRangeRemoved(0, mRecordAdapter.getItemCount());

        switch (id) {
            case 2:
                tv_hfc_filter.setVisibility(View.VISIBLE);
                tv_hfc_filter.setText(R.string.txt_activity_user_related_menu_filter_history);
                mRecordAdapter.setDataSource(mHistoryList);
                mRecordAdapter.notifyItemRangeInserted(0, mHistoryList.size());

                // Applies the pending HistoryEvent once: the item with the event's id is replaced
                // by the record read in onResume, then the flag is cleared.
                if(isUpdateHistoryData){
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
                mRecordAdapter.setDataSource(mCollectionList);
                mRecordAdapter.notifyItemRangeInserted(0, mCollectionList.size());
                break;
            default:
                break;
        }
    }

    @Override
    public void showParentLoadingView() {
        // Swaps the activity's whole content area for its loading view; the hide method reverses
        // this. Both do nothing once detached.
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
        // Per-item results from the presenter are passed to the adapter; they are ignored if no
        // grid has been built yet.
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
    public void updateFavorRecordView(List<VideoFavorListBean.DataEntity.ResultEntity> result) {

    }

    @Override
    public void updateBookedRecordView(List<BookedRecord.DataBean> result) {

    }

    @Override
    public void updateBookedRecordView(String result) {

    }

    @Override
    public void updateBookedRecordFailedView(String result) {

    }

    public HfcRecordViewPresenterImpl getHfcRecordViewPresenterImpl() {
        return mPresenterImpl;
    }

    @Override
    public void setSubjectIdInfo(String subjectId) {
        mSubjectId = subjectId;
    }

    /**
     * Replaces the adapter's selected history entry with the given record and rebinds that one
     * item. It expects both the list and the adapter to exist.
     */
    @Override
    public void updateHistoryItemView(PlayHistory playHistory) {
        if(mHistoryList.contains(mRecordAdapter.getSelectedHistory())){
            int index = mHistoryList.indexOf(mRecordAdapter.getSelectedHistory());
            mHistoryList.set(index,playHistory);
            mRecordAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void updatePersonalRecommendView(String trackEntry, List<VideoDetailRecommend.DataEntity> recommendList) {

        // Only logs, and only when the recommendation's track entry matches the current tab.
        if(mActivity != null){
            int tag = mActivity.getLeftIndex();
            if((tag == 2 && trackEntry.equals(TRACK_ENTRY_HISTORY))
                    || (tag == 3 && trackEntry.equals(TRACK_ENTRY_COLLECTION))){
                AppLogger.d("This fragment is "+ tag);
            }
        }
    }

    @Override
    public void updateHistoryRecordView(List<PlayHistory> playHistoryList, boolean updateLocalHistoryDBSuccess) {
        if (mActivity != null) {
            // The list is cached even when another tab is showing, but the view changes only while
            // history is current. A null or empty list shows the empty view.
            mHistoryList = playHistoryList;
            if (mActivity.getLeftIndex() == 2) {
                if (playHistoryList != null && playHistoryList.size() > 0) {
                    AppLogger.d("There are records, display record view.");
                    displayRecordView(2);
                } else {
                    AppLogger.d("No record, displaying empty view.");
                    displayEmptyView(2);
                }
            }

            if(isRequestFromCloud){
                isRequestFromCloud = false;
            }
        }
    }

    @Override
    public void onAddMoreHistoryRecord(List<PlayHistory> playHistoryList, boolean addSuccess) {

    }

    @Override
    public void updateCollectionRecordView(List<Collection> collectionList) {
        if (mActivity != null) {
            // Same flow as history: cache the list, and update the view only while the collection
            // tab (index 3) is current.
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

    }

    /**
     * Handles both dialog steps. isSure marks the confirm dialog's button, which clears the data
     * for the current tab. Otherwise isDeleteAll chooses between opening that confirm dialog and
     * entering per-item delete mode.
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
            // The current dialog is dismissed before mClearDialog is reassigned to the confirm
            // dialog.
            mClearDialog.dismiss();
            if (isSure) {
                if (mActivity.getLeftIndex() == 2) {
                    mPresenterImpl.clearAllHistoryData(true);
                    RequestManager.getInstance().onHistoryDeleteAllEvent();
                } else if (mActivity.getLeftIndex() == 3) {
                    mPresenterImpl.clearAllCollectionData(true);
                    RequestManager.getInstance().onCollectionCancelAllEvent();
                }
            } else {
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
     * When scrolling stops, moves the focus border and its animation onto the child that holds
     * focus.
     */
    private class FinishScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mRecordRecyclerView != null && mRecordRecyclerView.getFocusedChild() != null) {
                    RecyclerView.ViewHolder viewHolder = mRecordRecyclerView.getChildViewHolder(mRecordRecyclerView.getFocusedChild());
                    if (viewHolder != null && viewHolder.itemView != null) {
                        mFocusBorderView.setFocusView(viewHolder.itemView);
                        FocusUtil.setFocusAnimator(viewHolder.itemView, mFocusBorderView);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(HistoryEvent event) {
        AppLogger.d("Got HistoryEvent!");
        if (event != null) {
            if (mRecordAdapter != null && mRecordAdapter.getLeftTag() == 2) {
                isUpdateHistoryData = true;
                mHistoryEvent = event;
            }
        }
    }
}
