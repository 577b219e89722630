/*
 * Runs a TV screen with a left column of tabs (play history and likes) and a right pane that shows
 * the chosen tab's records in a five-column grid or, when there are none, a row of recommended
 * videos. Moving focus between tabs posts a delayed message, and the handler then asks the
 * presenter for that tab's data. The presenter reports back through the HfcParentView callbacks
 * here, which swap the loading, error, grid and empty panes. The shared state is mLeftItemId (the
 * tab last requested), the cached lists, and isToRight, which marks a focus jump from a tab into
 * the right pane. History is paged: the scroll listener asks for the next page near the end, and
 * isEnableScroll stays off until that page arrives.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.ListHistoryFavorCollectionPromoteAdapter;
import com.cybenia.tv.vod.adapter.ListHistoryFavorCollectionRecordAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.presenter.HfcParentViewPresenterImpl;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.ClearDialog;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.HfcParentView;
import com.cybenia.tv.vod.widget.CornerTagDraweeView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view, as the record adapter's focus controller (so focus can be sent
 * back to a tab) and as a global focus listener for both recycler views.
 */
public class HistoryFavorCollectionListActivity extends BaseActivity implements 
        ListHistoryFavorCollectionRecordAdapter.FocusController,
        HfcParentView, ViewTreeObserver.OnGlobalFocusChangeListener {
    private static final String LOG_TAG = HistoryFavorCollectionListActivity.class.getSimpleName();

    /**
     * Track entry codes are sent with recommendation requests. updatePersonalRecommendView
     * compares the code that comes back against them to decide whether the result still belongs to
     * the tab being shown.
     */
    private static final String TRACK_ENTRY_HISTORY = "4";
    private static final String TRACK_ENTRY_COLLECTION = "5";
    private static final String TRACK_ENTRY_FAVOR = "6";

    private static final int MSG_UPDATE = 1;
    /**
     * These are child positions inside list_left_hfc, compared against indexOfChild of the focused
     * child. They are not resource ids, unlike mLeftItemId and the tags passed around elsewhere.
     */
    private static final int LIST_INDEX_HISTORY = 1;
    private static final int LIST_INDEX_FAVOR = 2;

    /**
     * Sets the number of grid columns, and the number of slots the recommendation row is padded up
     * to.
     */
    public static final int SPAN_COUNT = 5;

    private HistoryFavorCollectionListHandler mHandler;

    private HfcParentViewPresenterImpl mPresenterImpl;

    private LoginUserInformationHelper mHelper;

    private FocusBorderView mFocusBorderView;

    private LinearLayout parent_view;

    private LoadingView mParentLoadingView;
    private LoadingView mChildLoadingView;
    private LinearLayout mRightErrorView;

    private SimpleDraweeView sdv_hfc_user_icon;

    private RelativeLayout layout_right_ctn;
    private RelativeLayout hfc_empty_view;
    private ClearDialog mClearDialog;

    /**
     * Holds the first history page, and appendDataSource adds later pages to it in place. The
     * grid's range notifications are computed from its size.
     */
    private List<PlayHistory> mHistoryList;
    private List<String> mCollectionList;
    private List<VideoFavorListBean.DataEntity.ResultEntity> mFavorList;

    /**
     * Set just before focus leaves a tab for the right pane, so that the tab's focus-loss callback
     * keeps it highlighted and does not reload. That callback clears it again.
     */
    private boolean isToRight;
    /**
     * Gates page loading in FinishScrollListener. It is off after a page request and on again once
     * a history or favor result arrives.
     */
    private boolean isEnableScroll;
    /**
     * Holds the resource id of the tab whose content was last requested. It starts at history to
     * match the first request made by initData.
     */
    private int mLeftItemId = R.id.item_history;
    /**
     * Holds the last history page requested. handleRightCtn resets it to 1, and it is
     * pre-incremented for each scroll-triggered request.
     */
    private int mHistoryPage = 1;

    private LinearLayout list_left_hfc;

    private RelativeLayout item_history;
    private RelativeLayout item_favor;
    private RelativeLayout item_collection;

    private TextView tv_hfc_filter;
    private CustomRecyclerView mRecordRecyclerView;
    private CustomGridLayoutManager mRecordLayoutManager;
    private ListHistoryFavorCollectionRecordAdapter mRecordAdapter;
    private CustomLinearRecyclerView mPromoteRecyclerView;
    private ListHistoryFavorCollectionPromoteAdapter mPromoteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_history_favor_collection);
        // The handler must exist before initData, which posts the first tab update through it.
        mHandler = new HistoryFavorCollectionListHandler();
        mPresenterImpl = new HfcParentViewPresenterImpl(this);
        mPresenterImpl.setHfcParentView(this);

        initView();
        initData();
        // The exposure event fires once per creation here, and onNewIntent repeats it when an
        // existing instance is reused.
        RequestManager.getInstance().onListUserRelatedActivityExposureEvent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the launching
        // one.
        setIntent(intent);
        RequestManager.getInstance().onListUserRelatedActivityExposureEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a grid cell holds focus on the history tab (typically after coming back from
        // playback), re-fetches the selected entry alone. updateHistoryItemView then refreshes
        // just that cell.
        if (mRecordRecyclerView.getFocusedChild() != null) {
            switch (mLeftItemId) {
                case R.id.item_history:
                    PlayHistory playHistory = mRecordAdapter.getSelectedHistory();
                    if (playHistory != null) {
                        // A data type of 0 is looked up by album id, and any other type by video
                        // id.
                        mPresenterImpl.requestHistoryItemById(
                                playHistory.getDataType(),
                                playHistory.getDataType() == 0 ? playHistory.getAlbumId() :
                                playHistory.getVideoId());
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed tab update, so that handleRightCtn cannot run after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Despite its name, position receives a tab resource id and maps it to the matching tab child.
     * Ids other than history and favor are ignored.
     */
    @Override
    public void onFocusSelected(int position) {
        switch (position) {
            case R.id.item_history:
                list_left_hfc.getChildAt(LIST_INDEX_HISTORY).requestFocus();
                break;

            case R.id.item_favor:
                list_left_hfc.getChildAt(LIST_INDEX_FAVOR).requestFocus();
                break;

            default:
                break;
        }
    }

    /**
     * Key handling on release. While the full-screen loading view shows, every key is consumed. On
     * the history grid, Menu opens the clear dialog when there are cells, and Back first hides any
     * delete markers, consuming the key only if some were shown, so a second Back leaves normally.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean blocked = false;
        if (mParentLoadingView.getVisibility() == View.VISIBLE) {
            blocked = true;
        } else {
            if (tv_hfc_filter.getVisibility() == View.VISIBLE
                    && mRecordAdapter != null
                    && mRecordAdapter.getLeftTag() == R.id.item_history
                    && mRecordRecyclerView != null) {
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    int count = mRecordRecyclerView.getChildCount();
                    if (count > 0) {
                        mClearDialog = new ClearDialog(this);
                        mClearDialog.show();
                        // The "clear all" button leads to a second confirmation dialog, while the
                        // "clear item" button puts the grid into delete mode.
                        mClearDialog.setClearAllListener(new OnDialogDismissListener(true, false));
                        mClearDialog.setClearItemListener(new OnDialogDismissListener(false, false));
                        blocked = true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (updateDeleteView(false)) {
                        blocked = true;
                    }
                }
            }
        }
        return blocked ? true : super.onKeyUp(keyCode, event);
    }

    @Override
    public void updatePersonalRecommendView(String trackEntry, List<VideoDetailRecommend.DataEntity> personalRecommendList) {
        // Gives -1 when no tab has focus, for example while focus is in the right pane or before
        // any tab was focused.
        int position = list_left_hfc.indexOfChild(list_left_hfc.getFocusedChild());
        // A result is applied only when its track entry matches the focused tab or the last
        // requested tab. For example, a favor result arriving while history is focused and current
        // is dropped, but the exposure event below is still recorded.
        if (((position == LIST_INDEX_HISTORY || mLeftItemId == R.id.item_history)
                && trackEntry.equals(TRACK_ENTRY_HISTORY))
                || ((position == LIST_INDEX_FAVOR || mLeftItemId == R.id.item_favor)
                && trackEntry.equals(TRACK_ENTRY_FAVOR))) {
            // Writes straight into the promote row's existing child views by index. It therefore
            // needs at least as many attached children as list entries.
            if (position == -1) { // Init child recyclerview UI(first launch)
                for (int i = 0; i < personalRecommendList.size(); i++) {
                    // set video poster
                    final VideoDetailRecommend.DataEntity dataEntity = personalRecommendList.get(i);
                    CornerTagDraweeView cornerTagDraweeView = (CornerTagDraweeView)
                            mPromoteRecyclerView.getChildAt(i).findViewById(R.id.ctdv_hfc_video_poster);
                    cornerTagDraweeView.setImageURI(dataEntity.getTvVerPic());

                    // set video title text
                    TextView tvTitle = (TextView) mPromoteRecyclerView.getChildAt(i).findViewById(R.id.tv_item_hfc_title);
                    tvTitle.setText(dataEntity.getTvName());

                    // set latest video count title text
                    TextView tvSubTitle = (TextView)
                            mPromoteRecyclerView.getChildAt(i).findViewById(R.id.tv_item_hfc_sub_title);
                    String latestCount = dataEntity.getLatestVideoCount();
                    int count = dataEntity.getTvSets();
                    // Compares the latest episode string with the total as a string. With 30 sets
                    // and latest "30" the text reads "共30集" (30 episodes in total); with latest
                    // "12" it reads "更新至12集" (updated to episode 12).
                    if (latestCount.equals(String.valueOf(count))) {
                        tvSubTitle.setText("共" + count + "集");
                    } else {
                        tvSubTitle.setText("更新至" + latestCount + "集");
                    }

                    // set click listener
                    mPromoteRecyclerView.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the detail screen for the card's id, with 0 as the second
                            // argument.
                            ActivityLauncher.startVideoDetailActivity(HistoryFavorCollectionListActivity.this, dataEntity.getId(), 0);
                        }
                    });
                }
            } else { // just to update data(such as tab click)
                if (mPromoteAdapter != null && personalRecommendList != null) {
                    if (personalRecommendList.size() >= 0) {
                        // Pads the caller's list in place with empty entries so the row always has
                        // SPAN_COUNT slots. For example, 3 results get 2 blank entries appended.
                        if (personalRecommendList.size() < SPAN_COUNT) {
                            int size = personalRecommendList.size();
                            for (int i = 0; i < SPAN_COUNT - size; i++) {
                                personalRecommendList.add(new VideoDetailRecommend.DataEntity());
                            }
                        }
                        mPromoteAdapter.setDataSource(personalRecommendList);
                        mPromoteAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        // record exposure event
        RequestManager.getInstance().onPersonalRecommendListExposureEvent(trackEntry);
    }

    /**
     * Follow-up pages are only appended. A first page replaces the cache, but the right pane
     * changes only if the history tab still has focus. Either way, paging is re-enabled for the
     * next scroll.
     */
    @Override
    public void updateHistoryRecordView(List<PlayHistory> historyList, boolean isRequestMore) {
        if (isRequestMore) {
            appendDataSource(historyList);
        } else { //load the first page.
            mHistoryList = historyList;
            int position = list_left_hfc.indexOfChild(list_left_hfc.getFocusedChild());
            if (position == LIST_INDEX_HISTORY) {
                displayRightView();
                // A null or empty first page switches to the recommendation pane instead of the
                // grid.
                if (historyList == null || historyList.size() <= 0) {
                    Logger.d(LOG_TAG, "No record, displaying empty view.");
                    displayEmptyView(R.id.item_history);
                } else {
                    Logger.d(LOG_TAG, "There are records, display record view.");
                    displayRecordView(R.id.item_history);
                    RequestManager.getInstance().onHistoryListExposureEvent();
                }
            }
        }
        enableScrollListener();
    }

    /**
     * Finds the selected entry in the cache (via equals) and replaces it at the same index. It
     * then refreshes only that cell, and does nothing if the entry is no longer in the list. It
     * requires mHistoryList to have been loaded.
     */
    @Override
    public void updateHistoryItemView(PlayHistory playHistory) {
        if (mHistoryList.contains(mRecordAdapter.getSelectedHistory())) {
            int position = mHistoryList.indexOf(mRecordAdapter.getSelectedHistory());
            mHistoryList.set(position, playHistory);
            mRecordAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void updateCollectionRecordView(List<?> collectionList) {
        // This is an unchecked cast: the list is only stored here.
        mCollectionList = (List<String>) collectionList;
    }

    /**
     * Mirrors the first-page history path, without paging. The cache is always replaced, and the
     * pane is redrawn only if the favor tab is focused.
     */
    @Override
    public void updateFavorRecordView(List<VideoFavorListBean.DataEntity.ResultEntity> favorList) {
        mFavorList = favorList;
        int position = list_left_hfc.indexOfChild(list_left_hfc.getFocusedChild());
        if (position == LIST_INDEX_FAVOR) {
            displayRightView();
            if (favorList == null || favorList.size() <= 0) {
                Logger.d(LOG_TAG, "No record, displaying empty view.");
                displayEmptyView(R.id.item_favor);
            } else {
                Logger.d(LOG_TAG, "There are records, display record view.");
                displayRecordView(R.id.item_favor);
                RequestManager.getInstance().onFavorListExposureEvent();
            }
        }
        enableScrollListener();
    }

    @Override
    public void showChildErrorView(int leftItemId) {
        // Applies the error only when the failing request belongs to the tab that currently has
        // focus, so a late error from another tab is ignored.
        if (list_left_hfc != null
                && list_left_hfc.getFocusedChild() != null
                && leftItemId == list_left_hfc.getFocusedChild().getId()) {
            mRightErrorView.setVisibility(View.VISIBLE);
            mChildLoadingView.setVisibility(View.GONE);
            layout_right_ctn.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideChildErrorView() {
        mRightErrorView.setVisibility(View.GONE);
        layout_right_ctn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Redraw the parent list so it picks up the new focus.
        if (newFocus != null && newFocus.getParent() != null
                && newFocus.getParent() instanceof RecyclerView) {
            ((RecyclerView) newFocus.getParent()).invalidate();
        }
    }

    @Override
    public void showParentLoadingView() {
        parent_view.setVisibility(View.GONE);
        mParentLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideParentLoadingView() {
        parent_view.setVisibility(View.VISIBLE);
        mParentLoadingView.setVisibility(View.GONE);
        // Reloads the right pane for the current tab immediately, without the 300 ms delay used
        // for focus-driven switches.
        handleRightCtn(mLeftItemId);
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        Logger.d(LOG_TAG, "onEventMainThread(LoginSuccessEvent event)");
        if (sdv_hfc_user_icon != null && mHelper != null) {
            if (mHelper.getLoginPhoto() != null) {
                sdv_hfc_user_icon.setImageURI(mHelper.getLoginPhoto());
            }
        }
    }
    
    /**
     * Binds views, sets up both recycler views, and attaches focus and key listeners to each tab.
     * History is pre-selected with its focus indicator shown because the first content loaded is
     * history.
     */
    private void initView() {
        mFocusBorderView = (FocusBorderView) findViewById(R.id.focus_border_view);

        parent_view = (LinearLayout) findViewById(R.id.layout_parent_view);
        mParentLoadingView = (LoadingView) findViewById(R.id.parent_loading_view);
        mChildLoadingView = (LoadingView) findViewById(R.id.child_loading_view);
        mRightErrorView = (LinearLayout) findViewById(R.id.err_view);

        sdv_hfc_user_icon = (SimpleDraweeView) findViewById(R.id.sdv_hfc_user_icon);

        list_left_hfc = (LinearLayout) findViewById(R.id.list_left_ctn);

        item_history = (RelativeLayout) findViewById(R.id.item_history);
        TextView tv_history = (TextView) item_history.findViewById(R.id.tv_item_hfc_left);
        tv_history.setText("播放历史");
        tv_history.setSelected(true);
        ImageView iv_history = (ImageView) item_history.findViewById(R.id.iv_item_hfc_left);
        // The selector drawable follows the selected state, which the tab focus listener toggles.
        iv_history.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_history_selector));
        iv_history.setSelected(true);
        ImageView iv_focus = (ImageView) item_history.findViewById(R.id.iv_item_hfc_left_focus);
        iv_focus.setVisibility(View.VISIBLE);

        item_favor = (RelativeLayout) findViewById(R.id.item_favor);
        TextView tv_favor = (TextView) item_favor.findViewById(R.id.tv_item_hfc_left);
        tv_favor.setText("点赞记录");
        ImageView iv_favor = (ImageView) item_favor.findViewById(R.id.iv_item_hfc_left);
        iv_favor.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_favor_selector));

        layout_right_ctn = (RelativeLayout) findViewById(R.id.layout_right_ctn);

        tv_hfc_filter = (TextView) findViewById(R.id.tv_hfc_filter);
        mRecordRecyclerView = (CustomRecyclerView) findViewById(R.id.crv_hfc_record);
        // Lets cells take focus before the RecyclerView itself does.
        mRecordRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // With no animator, the remove-all and insert-all that displayRecordView does on each tab
        // switch appear at once.
        mRecordRecyclerView.setItemAnimator(null);
        mRecordRecyclerView.setItemViewCacheSize(0);
        mRecordRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives each grid cell a right gap and a bottom gap.
                outRect.right = getResources().getDimensionPixelSize(R.dimen.x20);
                //Todo remove this magic.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y55);
            }
        });

        mRecordRecyclerView.setChildDrawingOrderCallback(new RecyclerView.ChildDrawingOrderCallback() {
            @Override
            public int onGetChildDrawingOrder(int childCount, int i) {
                // Draws the focused child last, so the focused item is drawn over every later
                // child, including the row below (for example when it is scaled up). With 5
                // children and child 2 focused, the order is 0, 1, 3, 4, 2. When nothing is
                // focused, or the focused child is the last one, the order is left as it is,
                // because the last child is already drawn on top.
                int realIndex = mRecordRecyclerView.indexOfChild(mRecordRecyclerView.getFocusedChild());
                if (realIndex >= 0 && realIndex < childCount - 1) {
                    if (i == childCount - 1) {
                        return realIndex;
                    } else if (i >= realIndex) {
                        return i + 1;
                    }
                }
                return i;
            }
        });
        mRecordRecyclerView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        // Paging stays off until the first page has been delivered.
        mRecordRecyclerView.setOnScrollListener(new FinishScrollListener());
        disableScrollListener();


        hfc_empty_view = (RelativeLayout) findViewById(R.id.layout_hfc_empty);
        mPromoteRecyclerView = (CustomLinearRecyclerView)
                hfc_empty_view.findViewById(R.id.clrv_hfc_promote);
        mPromoteRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mPromoteRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mPromoteRecyclerView.setChildDrawingOrderCallback(new RecyclerView.ChildDrawingOrderCallback() {
            @Override
            public int onGetChildDrawingOrder(int childCount, int i) {
                int realIndex = mPromoteRecyclerView.indexOfChild(mPromoteRecyclerView.getFocusedChild());
                if (realIndex >= 0 && realIndex < childCount - 1) {
                    if (realIndex == i) {
                        return i + 1;
                    } else if (i == realIndex + 1) {
                        return i - 1;
                    }
                }
                return i;
            }
        });
        mPromoteRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.x8);
            }
        });
        mPromoteRecyclerView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        
        // Only RelativeLayout children are treated as tabs. Each tab is expected to hold its icon,
        // label and focus indicator as children 0, 1 and 2.
        final int childCount = list_left_hfc.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View tmpView = list_left_hfc.getChildAt(i);
                if (tmpView instanceof RelativeLayout) {
                    tmpView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            ImageView tmpIv = (ImageView) ((RelativeLayout) tmpView).getChildAt(0);
                            TextView tmpTv = (TextView) ((RelativeLayout) tmpView).getChildAt(1);
                            ImageView tmpIvFocus = (ImageView) ((RelativeLayout) tmpView).getChildAt(2);
                            if (hasFocus) {
                                tmpIvFocus.setVisibility(View.VISIBLE);
                            } else {
                                tmpIvFocus.setVisibility(View.INVISIBLE);
                            }

                            // A focus loss caused by moving right keeps the tab's selected look
                            // and skips the reload, and the flag is consumed here. Focus coming
                            // back to the same tab re-selects it but returns early below, because
                            // mLeftItemId has not changed.
                            if (isToRight) {
                                isToRight = false;
                            } else {
                                tmpTv.setSelected(hasFocus);
                                tmpIv.setSelected(hasFocus);

                                if (hasFocus) {
                                    if (mLeftItemId == tmpView.getId()) {
                                        return;
                                    }
                                    mLeftItemId = tmpView.getId();
                                    
                                    // The delayed message replaces any pending one, so stepping
                                    // quickly through tabs loads only the tab where focus stops.
                                    updateRightContentData(tmpView.getId());
                                }
                            }
                        }
                    });
                    
                    tmpView.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            boolean handled = false;
                            // DPAD_RIGHT presses are always consumed. Focus moves only when the
                            // right pane is neither in error nor loading: to the grid if the tab's
                            // cached list has entries, otherwise to the first recommendation card.
                            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (mRightErrorView.getVisibility() != View.VISIBLE
                                        && mChildLoadingView.getVisibility() != View.VISIBLE) {
                                    isToRight = true;

                                    int position = list_left_hfc.indexOfChild(tmpView);
                                    if ((position == LIST_INDEX_HISTORY 
                                            && mHistoryList != null && mHistoryList.size() > 0)
                                            || (position == LIST_INDEX_FAVOR
                                                    && mFavorList != null && mFavorList.size() > 0)) {
                                        // The first visible adapter position is used as a child
                                        // index. -1 becomes 0, and anything past the second row
                                        // (above 9) becomes 5. So first visible 3 focuses child 3,
                                        // and first visible 12 focuses child 5.
                                        int focusedPosition = mRecordLayoutManager.findFirstVisibleItemPosition();
                                        Logger.d(LOG_TAG, "First visible item position = " + focusedPosition);
                                        if (focusedPosition == -1) {
                                            focusedPosition = 0;
                                        } else if (focusedPosition > (2 * SPAN_COUNT - 1)) {
                                            focusedPosition = SPAN_COUNT;
                                        }
                                        mRecordRecyclerView.getChildAt(focusedPosition).requestFocus();
                                    } else {
                                        mPromoteRecyclerView.getChildAt(0).requestFocus();
                                    }
                                }
                                handled = true;
                            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                // On the last tab DOWN is consumed, which keeps focus in the
                                // column. Otherwise delete markers are hidden and the key is left
                                // unhandled, so normal navigation moves focus.
                                if (list_left_hfc.indexOfChild(tmpView) == list_left_hfc.getChildCount() -1) {
                                    return true;
                                }
                                updateDeleteView(false);
                            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                                // On the first tab UP is consumed. Elsewhere it is consumed only
                                // when delete markers were actually hidden.
                                if (list_left_hfc.indexOfChild(tmpView) == 0) {
                                    return true;
                                } else {
                                    handled = updateDeleteView(false);
                                }
                            }
                            return handled;
                        }
                    });
                }
            }
        }
    }

    /**
     * Sets the avatar only for a non-empty URL, then schedules the first history load through the
     * same delayed path as a tab change.
     */
    private void initData() {
        mHelper = LoginUserInformationHelper.getHelper(this);
        String userIconUrl = mHelper.getLoginPhoto();
        if (userIconUrl != null && userIconUrl.length() > 0) {
            sdv_hfc_user_icon.setImageURI(mHelper.getLoginPhoto());
        }
        updateRightContentData(R.id.item_history);
    }

    private void updateRightContentData(int tag) {
        Message message = new Message();
        message.what = MSG_UPDATE;
        // arg1 carries the tab's resource id to the handler.
        message.arg1 = tag; //Todo: may cause problem.
        mHandler.removeMessages(MSG_UPDATE);
        mHandler.sendMessageDelayed(message, 300);
    }

    /**
     * Shows the child loading view and hides both content and error before requesting. The
     * presenter's callback later swaps in the right pane.
     */
    private void handleRightCtn(int tag) {
        mChildLoadingView.setVisibility(View.VISIBLE);
        layout_right_ctn.setVisibility(View.GONE);
        mRightErrorView.setVisibility(View.GONE);
        switch (tag) {
            case R.id.item_history:
                //Todo think about history data source
                //divide into control center and data source.
                mPresenterImpl.requestHistoryList(1, false);
                // Resets paging so that the next scroll-triggered request asks for page 2.
                mHistoryPage = 1;
                RequestManager.getInstance().onHistoryListTabClickEvent();
                break;

            case R.id.item_favor:
                boolean isLogin = mHelper.getIsLogin();
                // Logged-in users are identified by their passport and guests by the device GID,
                // and the login flag is passed along as well.
                mPresenterImpl.requestFavorList(
                        isLogin ? mHelper.getLoginPassport() : DeviceConstant.getInstance().getGID(),
                        isLogin);
                RequestManager.getInstance().onFavorListTabClickEvent();
                break;
        }
    }

    private void displayRightView() {
        layout_right_ctn.setVisibility(View.VISIBLE);
        mChildLoadingView.setVisibility(View.GONE);
        mRightErrorView.setVisibility(View.GONE);
    }

    /**
     * Hides the grid and shows the empty pane, creating the horizontal promote adapter on first
     * use. It sets the tab-specific message and asks for recommendations. The adapter's data is
     * then cleared, so old cards are not shown until updatePersonalRecommendView supplies new
     * ones.
     */
    public void displayEmptyView(int tag) {
        tv_hfc_filter.setVisibility(View.GONE); // fixme: this will cause view flick a little.
        mRecordRecyclerView.setVisibility(View.GONE);
        mChildLoadingView.setVisibility(View.GONE);
        layout_right_ctn.setVisibility(View.VISIBLE);
        hfc_empty_view.setVisibility(View.VISIBLE);
        
        TextView tv_empty_msg = (TextView) hfc_empty_view.findViewById(R.id.tv_hfc_empty_msg);
        if (mPromoteAdapter == null) {
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mPromoteRecyclerView.setLayoutManager(linearLayoutManager);
            mPromoteAdapter = new ListHistoryFavorCollectionPromoteAdapter(this, mPromoteRecyclerView);
            mPromoteAdapter.setFocusBorderView(mFocusBorderView);
            mPromoteAdapter.setFocusController(this);
            mPromoteRecyclerView.setAdapter(mPromoteAdapter);
        }
        mPromoteAdapter.setLeftTag(tag);
        switch (tag) {
            case R.id.item_history:
                tv_empty_msg.setText("您还没有播放记录，登录可云同步播放记录");
                mPresenterImpl.requestPersonalRecommendList(TRACK_ENTRY_HISTORY);
                break;

            case R.id.item_favor:
                tv_empty_msg.setText("您还没有点赞记录，快去详情页为您喜欢的影片点个赞吧");
                mPresenterImpl.requestPersonalRecommendList(TRACK_ENTRY_FAVOR);
                break;
        }
        mPromoteAdapter.setDataSource(null);
        mPromoteAdapter.notifyDataSetChanged();
    }

    /**
     * Lazily creates the grid adapter, then reports all old items as removed before swapping in
     * the tab's cached list and reporting it as inserted. Callers reach this only with a non-empty
     * list. The filter label is visible only for history, which onKeyUp relies on; for favor it is
     * INVISIBLE, so it keeps its layout space.
     */
    private void displayRecordView(int tag) {
        hfc_empty_view.setVisibility(View.GONE);
        mRecordRecyclerView.setVisibility(View.VISIBLE);
        if (mRecordAdapter == null) {
            mRecordLayoutManager = new CustomGridLayoutManager(this, SPAN_COUNT);
            mRecordRecyclerView.setLayoutManager(mRecordLayoutManager);
            mRecordAdapter = new ListHistoryFavorCollectionRecordAdapter(this,
                    mRecordRecyclerView, mRecordLayoutManager);
            mRecordAdapter.setFocusBorderView(mFocusBorderView);
            mRecordRecyclerView.setAdapter(mRecordAdapter);
            mRecordAdapter.setOnFocusSelected(this);
        }
        mRecordAdapter.setLeftTag(tag);
        mRecordAdapter.notifyItemRangeRemoved(0, mRecordAdapter.getItemCount()); //clear all data
        switch (tag) {
            case R.id.item_history:
                tv_hfc_filter.setVisibility(View.VISIBLE);
                //Fixme, does setDataSource must behind BindViewHolder()?
                mRecordAdapter.setDataSource(mHistoryList);
                mRecordAdapter.notifyItemRangeInserted(0, mHistoryList.size());
                break;

            case R.id.item_favor:
                tv_hfc_filter.setVisibility(View.INVISIBLE);
                mRecordAdapter.setDataSource(mFavorList);
                mRecordAdapter.notifyItemRangeInserted(0, mFavorList.size());
                break;
        }
    }

    /**
     * Shows or hides the delete icon on each attached grid cell and sets the adapter's mode on
     * every pass. It returns true if any cell changed, and returns false at the first cell already
     * in the requested state. With no attached cells the adapter mode is left as it was and false
     * is returned. Each cell switched to delete mode records one exposure event.
     */
    private boolean updateDeleteView(boolean isShowDeleteView) {
        boolean isBlockKeyEvent = false;
        for (int i = 0; i < mRecordRecyclerView.getChildCount(); i++) {
            View view = mRecordRecyclerView.getChildAt(i);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_delete_item);
            TextView textView = (TextView) view.findViewById(R.id.tv_item_hfc_title);
            mRecordAdapter.isShowDeleteView(isShowDeleteView);
            if (isShowDeleteView) {
                if (imageView.getVisibility() == View.VISIBLE) {
                    return false;
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    textView.setTextColor(getResources().getColor(R.color.color_consume_record_01));
                    isBlockKeyEvent = true;
                    RequestManager.getInstance().onHistoryDeleteExposureEvent();
                }
            } else {
                if (imageView.getVisibility() == View.VISIBLE) {
                    imageView.setVisibility(View.GONE);
                    textView.setTextColor(getResources().getColor(R.color.color_search_13));
                    isBlockKeyEvent = true;
                } else {
                    return false;
                }
            }
        }
        return isBlockKeyEvent;
    }

    /**
     * Appends a page and reports the new range starting at the old size. For example, 20 cached
     * entries plus 10 new ones insert 10 items at position 20. A null or empty page changes
     * nothing.
     */
    private void appendDataSource(List<PlayHistory> playHistoryList) {
        if (playHistoryList != null && playHistoryList.size() > 0) {
            for (PlayHistory tmpPlayHistory : playHistoryList) {
                mHistoryList.add(tmpPlayHistory);
            }
            mRecordAdapter.notifyItemRangeInserted(mHistoryList.size() - playHistoryList.size(), playHistoryList.size());
        }
    }

    private void enableScrollListener() {
        isEnableScroll = true;
    }

    private void disableScrollListener() {
        isEnableScroll = false;
    }

    /**
     * Created in onCreate, so it runs on the main thread, where the view updates in handleRightCtn
     * must happen.
     */
    private class HistoryFavorCollectionListHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE) {
                int tag = msg.arg1;
                handleRightCtn(tag);
            }
        }
    }

    /**
     * Serves the clear dialog's buttons according to its two flags. (true, false) opens a
     * confirmation dialog whose neutral button carries (true, true). (false, false) switches the
     * grid into delete mode. Any listener with isSure set clears all history. The current dialog
     * is always dismissed first.
     */
    private class OnDialogDismissListener implements View.OnClickListener {
        private boolean isDeleteAll;
        private boolean isSure;

        public OnDialogDismissListener(boolean isDeleteAll, boolean isSure) {
            super();
            this.isDeleteAll = isDeleteAll;
            this.isSure = isSure;
        }

        @Override
        public void onClick(View v) {
            mClearDialog.dismiss();
            if(isSure) {
                mPresenterImpl.clearAllHistoryData();
                RequestManager.getInstance().onHistoryDeleteAllEvent();
            } else {
                if (isDeleteAll) {
                    // Replaces mClearDialog, so later dismiss calls act on the confirmation
                    // dialog.
                    mClearDialog = new ClearDialog(HistoryFavorCollectionListActivity.this);
                    mClearDialog.show();
                    mClearDialog.setClearNetualListener(new OnDialogDismissListener(true, true));
                    mClearDialog.setTitle("确定要全部删除？");
                } else {
                    updateDeleteView(true);
                }
            }
        }
    }

    private class FinishScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Pages only the history tab, only for a logged-in user, and only while no page
            // request is pending.
            if (mLeftItemId == R.id.item_history && mHelper.getIsLogin() && isEnableScroll) {
                int lastVisibleItemPosition =
                        mRecordLayoutManager.findLastVisibleItemPosition();
                int modelsCount = mRecordAdapter.getItemCount();

                // Load the next page when close to the end of the list.
                if (lastVisibleItemPosition + 10 >= modelsCount) {
                    mPresenterImpl.requestMoreData(mLeftItemId, ++mHistoryPage);

                    // Blocks further requests until updateHistoryRecordView re-enables paging.
                    disableScrollListener();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Once scrolling stops, the focus border is moved back onto the focused cell, because
            // that cell shifted during the scroll.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mRecordRecyclerView != null) {
                    if (mRecordRecyclerView.getFocusedChild() != null) {
                        RecyclerView.ViewHolder viewHolder = mRecordRecyclerView.getChildViewHolder(
                                mRecordRecyclerView.getFocusedChild());
                        if (viewHolder != null && viewHolder.itemView != null) {
                            mFocusBorderView.setFocusView(viewHolder.itemView);
                            FocusUtil.setFocusAnimator(viewHolder.itemView, mFocusBorderView);
                        }
                    }
                }
            }
        }
    }
}
