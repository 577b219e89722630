/*
 * Runs a TV screen that shows a paged grid of video albums for one category, with an optional
 * horizontal header row, a sliding side menu of subcategories and a bottom popup of filter rows.
 * The activity is the view that GridListVideoPresenterImpl drives: the presenter loads data and
 * calls back through add, setHeader, setSlidingMenu, showLoading, hideLoading, onError and
 * setCount. Menu moves reach updateGridListView, which posts a delayed handler message that ends
 * in updateSubcategory and reload. Filter changes flow from onSelectChange into mPreFilterValue,
 * then updateFilterValueResult and updateGridListViewWithFilter, which builds a query string for
 * updateFilter. The grid's scroll listener asks the presenter for the next page, and the open and
 * close callbacks of the sliding menu move focus between menu, header and grid.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.FilterItemAdapter;
import com.cybenia.tv.vod.adapter.GridListHeaderAdapter;
import com.cybenia.tv.vod.adapter.GridListVideoAdapter;
import com.cybenia.tv.vod.adapter.NewFilterAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.fragment.MenuListFragment;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.lib.model.FilterBean;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.model.DividerItemDecoration;
import com.cybenia.tv.vod.presenter.GridListVideoPresenterImpl;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.BaseItemDecoration;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.GridListView;
import com.sohu.logger.common.DeviceConstants;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, hears the four sliding menu open and close events, receives
 * selection changes from the filter rows, and takes a pending focus position from the grid adapter
 * through onNextFocusView.
 */
public class GridListActivity extends SlidingFragmentActivity implements GridListView, SlidingMenu.OnCloseListener,
        SlidingMenu.OnOpenListener,
        SlidingMenu.OnOpenedListener, SlidingMenu.OnClosedListener,
        FilterItemAdapter.SelectItemChangeCallback, GridListVideoAdapter.FocusController {

    private static final String TAG = "GridListActivity";

    /**
     * Gates paging in FinishScrollListener: showLoading sets it false while the grid is cleared
     * and hideLoading sets it true again, so no next-page request fires during a load.
     */
    private boolean isEnableScrollListener;
    private int mCateCodeFirst;
    /**
     * Falls back to Integer.MAX_VALUE when the intent has no cate_id; it is passed to both
     * adapters and the presenter and tags every analytics event sent from here.
     */
    private int mOttCategoryId;
    /**
     * Nonzero selects the 3-column layout with the VR item decoration, zero the 5-column layout;
     * it also picks the row width in updateCountText and goes to the presenter through setPgc.
     */
    private int mVideoType;
    private GridListVideoPresenterImpl mListPresenter;
    private GridListVideoAdapter mListAdapter;
    private GridListHeaderAdapter mHeaderListAdapter;
    private CustomRecyclerView mRecyclerView;
    private CustomRecyclerView mHeaderRecyclerView;
    private CustomGridLayoutManager mLayoutManager;
    private LinearLayoutManager mHeaderLayoutManager;
    private FocusBorderView mFocusBorderView;
    private View mParentView;
    private View mShowMoreView;
    private TextView mCountText;
    private LoadingView mLoadingView;
    private TextView mCategoryView;
    private TextView mSubCategoryView;
    private View mErrorView;
    private TextView mErrorText;
    /**
     * Total item count last reported by the presenter through setCount; only the row counter in
     * updateCountText reads it.
     */
    private int mListCount = 0;
    /**
     * Pending filter selections from the popup, one chosen index per filter row in row order;
     * updateFilterValueResult compares it with the presenter's current values before refreshing.
     */
    private List<Integer> mPreFilterValue;
    private MenuListFragment mMenuFragment;
    private MenuFragmentDismissListener mMenuDismissListener;
    /**
     * Built on the first showFilterWindow and reused afterwards; onNewIntent sets it to null so
     * the next open rebuilds the popup with the new category's filter rows.
     */
    private PopupWindow mFilterWindow;
    private ListKeyEventAnimationCallback mListAnimationCallback;
    private HeaderKeyEventAnimationCallback mHeaderAnimationCallback;
    /**
     * True while the header row belongs to the page; subcategory and filter reloads and a header
     * error all set it false, and key handling, onClose and popup dismissal read it to decide
     * where focus goes.
     */
    private boolean mShowHeader;
    /**
     * Set true only by the delayed subcategory refresh; it makes updateFilterValueResult apply
     * filters even when the selection equals the presenter's values, and only onCreate and
     * onNewIntent clear it.
     */
    private boolean mRefreshWhenFilter;
    /**
     * Set when a filter is applied; the next onOpen resets the menu fragment's focus instead of
     * requesting it and drops pending handler messages, then clears the flag.
     */
    private boolean mSlidingMenuResetToFilter;
    private MyHandler mHandler;
    /**
     * The only message MyHandler acts on; its data bundle carries subTitle and subcategory.
     */
    private static final int MSG_REFRESH = 1;
    private View mMenuHintView;
    private RecyclerView.ItemDecoration mVRItemDecoration;
    private RecyclerView.ItemDecoration mNormalItemDecoration;
    /**
     * Position the grid adapter reports through onNextFocusView; when scrolling goes idle the item
     * at focusPos + 1 takes focus and the value returns to -1, which means nothing is pending.
     */
    private int focusPos = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A source_id of 1 makes the shared DeviceConstants pick up the partner number and
        // platform code before any exposure event below is reported; onNewIntent repeats the same
        // step.
        if (getIntent().getIntExtra("source_id", 0) == 1) {
            DeviceConstants.getInstance().updatePartnerNo(String.valueOf(Util.getPartnerNo2(
                    GridListActivity.this)));
            DeviceConstants.getInstance().updatePlatformCode(Util.getPlatformCode2(GridListActivity.this));
        }

        setContentView(R.layout.activity_list_grid);
        // The handler exists before any view is wired, because updateGridListView and onPause use
        // it.
        mHandler = new MyHandler(this);

        mOttCategoryId = getIntent().getIntExtra("cate_id", Integer.MAX_VALUE);
        mCateCodeFirst = getIntent().getIntExtra("catecode_first", 0);
        mVideoType = getIntent().getIntExtra("video_type", 0);
        if (mPreFilterValue == null) {
            mPreFilterValue = new ArrayList<>();
        }
        mRefreshWhenFilter = false;
        mSlidingMenuResetToFilter = false;
        mShowHeader = getIntent().getBooleanExtra("cate_show_header", false);
        // A subcate of 0 means no subcategory was requested, which chooses the one-argument
        // exposure event; any other value is reported with the category.
        int subid = getIntent().getIntExtra("subcate", 0);

        if (subid == 0) {
            RequestManager.getInstance().onGridVideoListExposureEvent(mOttCategoryId);
        } else {
            RequestManager.getInstance().onGridVideoListExposureEvent(mOttCategoryId, subid);
        }

        // initView must run first because initializeCollectionView reads the views it resolves,
        // such as mMenuHintView in resetRecyclerViewParams and mCountText.
        initView();
        initializeCollectionView();
        initSlidingMenu();
    }

    private void initView() {
        mShowMoreView = findViewById(R.id.show_menu);
        mCategoryView = (TextView) findViewById(R.id.category_title);
        mSubCategoryView = (TextView) findViewById(R.id.list_sub_cat);
        mCategoryView.setText("");
        mParentView = findViewById(R.id.parent);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.err_view);
        mErrorText = (TextView) findViewById(R.id.error_hint);
        mCountText = (TextView) findViewById(R.id.grid_list_count);
        mMenuHintView = findViewById(R.id.grid_list_hint);

        mFocusBorderView = (FocusBorderView) findViewById(R.id.focus_border_view);

        mHeaderRecyclerView = (CustomRecyclerView) findViewById(R.id.list_header);
        mHeaderRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mRecyclerView = (CustomRecyclerView) findViewById(R.id.list);
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.y24), 0, 0);
        // This listener does the paging and moves the focus border once a scroll settles.
        mRecyclerView.setOnScrollListener(new FinishScrollListener());
    }

    private void initializeCollectionView() {
        //header
        mHeaderListAdapter = new GridListHeaderAdapter(mHeaderRecyclerView, GridListActivity.this);
        mHeaderListAdapter.updateOttCateCode(mOttCategoryId);
        mHeaderListAdapter.setFocusBorderView(mFocusBorderView);
        mHeaderLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mHeaderAnimationCallback = new HeaderKeyEventAnimationCallback();

        //list
        mListAdapter = new GridListVideoAdapter(!mShowHeader, mOttCategoryId, this, mRecyclerView);
        mListAdapter.setFocusBorderView(mFocusBorderView);
        mListAdapter.setFocusController(this);

        // Both decorations are built once and kept in fields, so resetRecyclerViewParams can
        // remove them by identity before adding the one that matches the video type.
        int right = getResources().getDimensionPixelSize(R.dimen.x13);
        int bottom = getResources().getDimensionPixelSize(R.dimen.y33);
        mVRItemDecoration = new DividerItemDecoration(0, 0, right, bottom);

        right = getResources().getDimensionPixelSize(R.dimen.x53);
        bottom = getResources().getDimensionPixelSize(R.dimen.y36);
        mNormalItemDecoration = new DividerItemDecoration(0, 0, right, bottom);
        // Creates mLayoutManager, which must exist before it is attached to the grid further down.
        resetRecyclerViewParams();

        int subCate = getIntent().getIntExtra("subcate", 0);
        if (subCate == 0) {
            mListPresenter = new GridListVideoPresenterImpl(mOttCategoryId, mShowHeader, mVideoType);
        } else {
            mListPresenter = new GridListVideoPresenterImpl(mOttCategoryId, mShowHeader, subCate,
                    mVideoType);
        }
        mListPresenter.setCateCodeFirst(mCateCodeFirst);
        mListAnimationCallback = new ListKeyEventAnimationCallback();
        // Registers this activity as the target of every presenter callback.
        mListPresenter.setView(this);

        mHeaderRecyclerView.setHasFixedSize(true);
        mHeaderRecyclerView.setAdapter(mHeaderListAdapter);
        mHeaderRecyclerView.addItemDecoration(new BaseItemDecoration(0));
        mHeaderRecyclerView.setLayoutManager(mHeaderLayoutManager);
        mHeaderRecyclerView.setKeyEventAnimationCallback(mHeaderAnimationCallback);
        // Sets which row starts selected: without a header the header has no selection (-1) and
        // the grid selects item 0; with a header it is the reverse and the counter stays hidden
        // until the grid is used.
        if (!mShowHeader) {
            mHeaderRecyclerView.setVisibility(View.GONE);
            mCountText.setText("");
            mHeaderListAdapter.setSelctedPosition(-1);
            mListAdapter.setSelctedPosition(0);
        } else {
            mHeaderRecyclerView.setVisibility(View.VISIBLE);
            mCountText.setVisibility(View.INVISIBLE);
            mHeaderListAdapter.setSelctedPosition(0);
            mListAdapter.setSelctedPosition(-1);
        }

        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setKeyEventAnimationCallback(mListAnimationCallback);
    }

    private void initSlidingMenu() {
        // The behind view holds MenuListFragment in menu_frame; its dismiss listener lets the
        // fragment close the menu itself.
        setBehindContentView(R.layout.menu_frame);
        mMenuFragment = new MenuListFragment();
        mMenuDismissListener = new MenuFragmentDismissListener();
        mMenuFragment.setDismissListener(mMenuDismissListener);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, mMenuFragment).commit();

        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        getSlidingMenu().setShadowDrawable(R.drawable.all_label_item_bg);
        getSlidingMenu().setBehindOffsetRes(R.dimen.x1520);
        getSlidingMenu().setOnOpenedListener(this);
        getSlidingMenu().setOnClosedListener(this);
        getSlidingMenu().setOnOpenListener(this);
        getSlidingMenu().setOnCloseListener(this);
    }


    /**
     * Reuses this activity for a new category: state, both adapters and the presenter are reset in
     * place and resetRequestAllDate starts a full reload instead of a new activity being created.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the intent makes later getIntent() reads, including the subcate extra in
        // setSlidingMenu, see the new extras; after this, intent and getIntent() are the same
        // object.
        setIntent(intent);

        int sourceid = getIntent().getIntExtra("source_id", 0);
        if (sourceid == 1) {
            DeviceConstants.getInstance().updatePartnerNo(String.valueOf(Util.getPartnerNo2(
                    GridListActivity.this)));
            DeviceConstants.getInstance().updatePlatformCode(Util.getPlatformCode2(GridListActivity.this));
        }

        // Forces the filter popup to be rebuilt with the new category's filter data on its next
        // open.
        mFilterWindow = null;
        mListCount = 0;
        if (mPreFilterValue == null) {
            mPreFilterValue = new ArrayList<>();
        } else {
            mPreFilterValue.clear();
        }
        mOttCategoryId = intent.getIntExtra("cate_id", Integer.MAX_VALUE);
        mCateCodeFirst = getIntent().getIntExtra("catecode_first", 0);
        mVideoType = getIntent().getIntExtra("video_type", 0);
        int subid = getIntent().getIntExtra("subcate", 0);

        if (subid == 0) {
            RequestManager.getInstance().onGridVideoListExposureEvent(mOttCategoryId);
        } else {
            RequestManager.getInstance().onGridVideoListExposureEvent(mOttCategoryId, subid);
        }
        mCategoryView.setText("");
        mMenuFragment.resetSelectPos();

        mRefreshWhenFilter = false;
        mSlidingMenuResetToFilter = false;
        mShowHeader = intent.getBooleanExtra("cate_show_header", false);
        // Resets the subtitle to the all label until a subcategory or filter sets a new one.
        mSubCategoryView.setText("（全部）");
        mHeaderListAdapter.setDefaultFocusablity(true);
        mHeaderListAdapter.setSelctedPosition(0);
        mHeaderListAdapter.updateContext(this);
        mHeaderListAdapter.updateOttCateCode(mOttCategoryId);
        mListAdapter.setDefaultFocusablity(!mShowHeader);
        mListAdapter.clearList();
        // The video type may have changed, so a new layout manager with the matching span count is
        // built and then attached on the next line.
        resetRecyclerViewParams();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mListAdapter.updateOttCatecode(mOttCategoryId);
        mHeaderListAdapter.clearList();

        if (!mShowHeader) {
            mHeaderRecyclerView.setVisibility(View.GONE);
            mCountText.setText("");
            mHeaderListAdapter.setSelctedPosition(-1);
            mListAdapter.setSelctedPosition(0);
        } else {
            mHeaderRecyclerView.setVisibility(View.VISIBLE);
            mCountText.setVisibility(View.INVISIBLE);
            mHeaderListAdapter.setSelctedPosition(0);
            mListAdapter.setSelctedPosition(-1);
        }
        mListPresenter.setOttCategory(mOttCategoryId);
        mListPresenter.setCateCodeFirst(mCateCodeFirst);
        mListPresenter.setShowHeader(mShowHeader);
        mListPresenter.setPgc(mVideoType);
        // Picks the reload variant that includes a subcategory when the new intent names one.
        if (subid == 0) {
            mListPresenter.resetRequestAllDate();
        } else {
            mListPresenter.resetRequestAllDate(subid);
        }

    }

    /**
     * Chooses grid shape by video type: zero gives 5 columns with right x53 and bottom y36 spacing
     * and a hint margin of x145; nonzero gives 3 columns with x13 and y33 spacing and a margin of
     * x105. Removing both decorations before adding one keeps exactly one attached however often
     * this runs.
     */
    private void resetRecyclerViewParams() {
        mListAdapter.setVR(mVideoType);
        RelativeLayout.LayoutParams menuHintViewLayoutParams = (RelativeLayout.LayoutParams) mMenuHintView.getLayoutParams();
        if (mVideoType != 0) {
            mLayoutManager = new CustomGridLayoutManager(this, 3);
            mRecyclerView.removeItemDecoration(mVRItemDecoration);
            mRecyclerView.removeItemDecoration(mNormalItemDecoration);
            mRecyclerView.addItemDecoration(mVRItemDecoration);
            menuHintViewLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.x105);
        } else {
            mLayoutManager = new CustomGridLayoutManager(this, 5);
            mRecyclerView.removeItemDecoration(mVRItemDecoration);
            mRecyclerView.removeItemDecoration(mNormalItemDecoration);
            mRecyclerView.addItemDecoration(mNormalItemDecoration);
            menuHintViewLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.x145);
        }
        mMenuHintView.setLayoutParams(menuHintViewLayoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops every pending message, so a subcategory refresh posted less than 300 ms before
        // pausing never runs.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reached from the delayed MSG_REFRESH: logs the menu click, switches the presenter's request
     * to the subcategory and reloads.
     */
    public void updateSubcategory(int sub) {
        mShowHeader = false;

        RequestManager.getInstance().onGridVideoListSlidingMenuClickEvent("5_list_video_sub_item", mOttCategoryId, sub);
        mListPresenter.setUrlTypeSubcategory(sub);
        reload();
    }

    /**
     * Takes the query fragment built by updateGridListViewWithFilter, resets grid selection to
     * item 0 and tells the menu fragment the refresh came from a filter before reloading.
     */
    public void updateFilter(String filters) {
        mShowHeader = false;
        mListAdapter.setSelctedPosition(0);
        mListPresenter.setUrlTypeFilter(filters);
        mMenuFragment.setFitlerRefresh(true);
        reload();
    }

    /**
     * Hides the header if it is showing, then the presenter starts the request; loading, data and
     * errors come back through the view callbacks.
     */
    private void reload() {
        mShowHeader = false;
        if (mHeaderRecyclerView.getVisibility() == View.VISIBLE) {
            hideHeaderAnimation();
        }
        mListPresenter.searchForCharacters();
    }

    /**
     * RIGHT and CENTER skip to the shared tail, where an open sliding menu is closed and the key
     * consumed, and otherwise the key goes to the superclass. MENU with the popup showing is
     * passed up and then also reaches the tail; otherwise it opens the popup when filter rows
     * exist. Other keys go straight to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                break;
            case KeyEvent.KEYCODE_MENU:
                if (mFilterWindow != null && mFilterWindow.isShowing()) {
                    super.onKeyDown(keyCode, event);
                    break;
                }
                if (mListPresenter != null && mListPresenter.getFilterData() != null
                        && mListPresenter.getFilterData().size() > 0) {
                    showFilterWindow();
                    return handled;
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
        if (getSlidingMenu().isMenuShowing()) {
            getSlidingMenu().toggle(true);
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    public void hideMenu() {
        if (getSlidingMenu().isMenuShowing()) {
            getSlidingMenu().toggle(true);
        }
    }

    public void updateGridListSubTitle(String subTitle) {
        mSubCategoryView.setText("（" + subTitle + "）");
    }

    /**
     * Debounces menu moves: if the shown subtitle already matches, any pending refresh is
     * cancelled; otherwise the pending one is replaced by a new one 300 ms out. Moving across
     * three items each within 300 ms reloads only for the third.
     */
    public void updateGridListView(int subcategory, String subTitle) {

        if (mSubCategoryView.getText().equals("（" + subTitle + "）")) {

            mHandler.removeMessages(MSG_REFRESH);
        } else {
            mShowHeader = false;
            Message message = new Message();
            message.what = MSG_REFRESH;
            Bundle bundle = new Bundle();
            bundle.putString("subTitle", subTitle);
            bundle.putInt("subcategory", subcategory);
            message.setData(bundle);
            mHandler.removeMessages(MSG_REFRESH);
            mHandler.sendMessageDelayed(message, 300);
        }

    }

    /**
     * Closes the menu without animation and returns when there are no filter rows; the popup
     * itself is built only on the first call and then reused.
     */
    public void showFilterWindow() {
        if (getSlidingMenu().isMenuShowing()) {
            getSlidingMenu().toggle(false);
        }
        if (mListPresenter.getFilterData() == null || mListPresenter.getFilterData().size() <= 0) {
            return;
        }
        RequestManager.getInstance().onGridVideoListFilterWindowExposureEvent(mOttCategoryId);
        if (mFilterWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_filter, null);
            RecyclerView filterList = (RecyclerView) contentView.findViewById(R.id.listview);
            filterList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            filterList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y24);
                }
            });
            NewFilterAdapter filterAdapter = new NewFilterAdapter(this);
            List<FilterBean.DataEntity> filterdata = mListPresenter.getFilterData();
            List<Integer> filterValue = mListPresenter.getFilterValue();
            filterAdapter.add(filterdata);
            filterAdapter.addValueList(filterValue);
            filterAdapter.setOnSelectChangeListener(this);
            filterList.setAdapter(filterAdapter);
            int filterHeight;
            int itemHeight = getResources().getDimensionPixelSize(R.dimen.y54);
            int distanceBetweenItem = getResources().getDimensionPixelSize(R.dimen.y24);
            // The 41 is added as pixels as-is, while the other heights come from dimension
            // resources.
            int headHeight = 41;
            int bottomHeight = getResources().getDimensionPixelSize(R.dimen.y50);

            // With n rows below five the height is (n + 1) item heights plus n gaps plus the fixed
            // head and bottom parts; for n = 3 that is 4 item heights and 3 gaps. From five rows
            // up it stays at the n = 5 value of 6 item heights and 5 gaps.
            if (filterdata.size() < 5) {
                filterHeight = itemHeight * (filterdata.size() + 1) + headHeight +
                        distanceBetweenItem * filterdata.size() + bottomHeight;
            } else {
                filterHeight = itemHeight * 6 + headHeight + distanceBetweenItem * 5 + bottomHeight;
            }
            mFilterWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    filterHeight, true) {

            };
            mFilterWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.episode_dialog_bg));
            mFilterWindow.setTouchable(true);
            mFilterWindow.setFocusable(true);
            mFilterWindow.setOutsideTouchable(true);
            mFilterWindow.setAnimationStyle(R.style.DialogAnimation);
            mFilterWindow.setContentView(contentView);
            // On dismiss, focus goes to the selected header label if the header is showing and
            // focused, otherwise to the selected grid item, whose image and title are marked
            // selected again.
            mFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mListAdapter.setDefaultFocusablity(true);
                    mShowMoreView.setVisibility(View.VISIBLE);
                    if (mShowHeader && (mHeaderRecyclerView.getVisibility() == View.VISIBLE)
                            && mHeaderRecyclerView.hasFocus()) {
                        RecyclerView.ViewHolder focusViewHolder = mHeaderRecyclerView.findViewHolderForAdapterPosition(mHeaderListAdapter.getSelctedPosition());
                        if (focusViewHolder != null && focusViewHolder.itemView != null) {
                            focusViewHolder.itemView.findViewById(R.id.iv_label_bg).requestFocus();
                        }
                    } else {
                        RecyclerView.ViewHolder focusViewHolder = mRecyclerView.findViewHolderForAdapterPosition(mListAdapter.getSelctedPosition());
                        if (focusViewHolder != null && focusViewHolder.itemView != null) {
                            focusViewHolder.itemView.requestFocus();
                            focusViewHolder.itemView.findViewById(R.id.grid_model_image).setSelected(true);
                            focusViewHolder.itemView.findViewById(R.id.grid_model_title).setSelected(true);
                        }
                    }
                }
            });
        }

        // While the popup is up, the grid is made non-default-focusable and the selected item's
        // image and title lose their selected look.
        mListAdapter.setDefaultFocusablity(false);
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mListAdapter.getSelctedPosition());
        if (viewHolder != null && viewHolder.itemView != null && viewHolder.itemView.findViewById(R.id.grid_model_image) != null) {
            mRecyclerView.findViewHolderForAdapterPosition(mListAdapter.getSelctedPosition()).itemView.findViewById(R.id.grid_model_image).setSelected(false);
            mRecyclerView.findViewHolderForAdapterPosition(mListAdapter.getSelctedPosition()).itemView.findViewById(R.id.grid_model_title).setSelected(false);
        }
        // Shown at bottom-left of the parent at full width, with the height computed above.
        mFilterWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    public void dismissPopUpWindow() {
        if (mFilterWindow != null && mFilterWindow.isShowing()) {
            mFilterWindow.dismiss();
        }
    }

    /**
     * Turns each row's chosen index into an alias=searchKey pair and a subtitle. With rows area
     * and year on indices 2 and 0, where index 0 reads 全部, the query is &area=<key 2>&year=<key 0>
     * and the subtitle holds only the area value. filterValue is read in step with filterData, one
     * index per row.
     */
    public void updateGridListViewWithFilter() {
        List<FilterBean.DataEntity> filterData = mListPresenter.getFilterData();
        List<Integer> filterValue = mListPresenter.getFilterValue();
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder subTitleBuilder = new StringBuilder();
        if (filterData != null && filterData.size() > 0 && filterValue.size() > 0) {
            subTitleBuilder.append("（");
            for (int i = 0; i < filterData.size(); i++) {
                int index = filterValue.get(i);
                stringBuilder.append("&").append(filterData.get(i).alias).append("=").append(filterData.get(i).cateValues.get(index).searchKey);
                if (!filterData.get(i).cateValues.get(index).cateValue.equals("全部")) {
                    subTitleBuilder.append(filterData.get(i).cateValues.get(index).cateValue).append(" ");
                }
            }
            // Set before the reload so the next menu open resets its focus to match the filtered
            // list.
            mSlidingMenuResetToFilter = true;
            updateFilter(stringBuilder.toString());
            // drop the trailing separator, if any value was appended
            if (subTitleBuilder.charAt(subTitleBuilder.length() - 1) == ' ') {
                subTitleBuilder.deleteCharAt(subTitleBuilder.length() - 1);
            }
            // When every row is on 全部 nothing was appended, so the subtitle ends up as （）.
            subTitleBuilder.append("）");
            mSubCategoryView.setText(subTitleBuilder.toString());
            // Analytics takes the first four row indices, with -1 for each row that does not
            // exist.
            int size = filterData.size();
            RequestManager.getInstance().onGridVideoListFilterWindowClickEvent(mOttCategoryId, size > 0 ? filterValue.get(0) : -1,
                    size > 1 ? filterValue.get(1) : -1, size > 2 ? filterValue.get(2) : -1, size > 3 ? filterValue.get(3) : -1);
        }
    }

    /**
     * Applies the pending selections when there are some and they differ from the presenter's
     * current values, or whenever mRefreshWhenFilter is set; the presenter takes the new values
     * before the query is rebuilt from them.
     */
    private void updateFilterValueResult() {
        if (((mPreFilterValue.size() > 0) && (!mPreFilterValue.equals(mListPresenter.getFilterValue()))) | mRefreshWhenFilter) {
            mListPresenter.updateFilterValue(mPreFilterValue);
            updateGridListViewWithFilter();
        }
    }

    /**
     * As the menu starts opening, the more hint and counter are hidden and the grid gives up
     * default focus so the menu can take it; the menu data is refreshed before focus is placed.
     */
    @Override
    public void onOpen() {
        mShowMoreView.setVisibility(View.INVISIBLE);
        mCountText.setVisibility(View.INVISIBLE);
        mListAdapter.setDefaultFocusablity(false);
        mMenuFragment.updateMenuDate();
        if (mSlidingMenuResetToFilter) {
            mSlidingMenuResetToFilter = false;
            mMenuFragment.resetFocus();
            mHandler.removeCallbacksAndMessages(null);
        } else {
            mMenuFragment.requestFocus();
        }
        RequestManager.getInstance().onGridVideoListClickEvent("5_list_video_sub", mOttCategoryId, -1);
        RequestManager.getInstance().onGridVideoListSlidingMenuExposureEvent(mOttCategoryId);
    }

    @Override
    public void onOpened() {

    }

    /**
     * Returns focus as the menu closes: to the first header child while the header is showing,
     * otherwise to the first completely visible grid item if it is laid out.
     */
    @Override
    public void onClose() {

        mMenuFragment.lostFocus();
        if (mShowHeader && (mHeaderRecyclerView.getVisibility() == View.VISIBLE)) {
            mListAdapter.setDefaultFocusablity(false);
            if (mHeaderRecyclerView.getChildAt(0) != null) {
                mHeaderRecyclerView.getChildAt(0).requestFocus();
            }
        } else {
            mListAdapter.setDefaultFocusablity(true);
            if (mRecyclerView.findViewHolderForAdapterPosition(mLayoutManager.findFirstCompletelyVisibleItemPosition()) != null) {
                mRecyclerView.findViewHolderForAdapterPosition(mLayoutManager.findFirstCompletelyVisibleItemPosition()).itemView.requestFocus();
            }
        }
    }

    @Override
    public void onClosed() {
        mShowMoreView.setVisibility(View.VISIBLE);
    }

    /**
     * Lets MenuListFragment close the sliding menu with animation, and only when it is open.
     */
    public class MenuFragmentDismissListener implements MenuListFragment.FragmentDismissListener {
        @Override
        public void dismissFragment() {
            if (getSlidingMenu().isMenuShowing()) {
                getSlidingMenu().toggle(true);
            }
        }
    }

    /**
     * Each page from the presenter is appended to the grid adapter.
     */
    @Override
    public void add(List<ListAlbumModel> models) {
        mListAdapter.add(models);
    }

    /**
     * A null or empty header list is handled as a header error, which drops the header and moves
     * focus to the grid.
     */
    @Override
    public void setHeader(ArrayList<AllLabel.LabelItem> result) {
        if (result != null && result.size() > 0) {
            mHeaderListAdapter.add(result);
        } else {
            onHeaderError();
        }
    }

    /**
     * The first entry's categoryName becomes the title, and the menu receives the subcate extra
     * from the current intent, which after onNewIntent is the new one.
     */
    @Override
    public void setSlidingMenu(List<MenuListBean.MenuDate> list) {
        if (list != null && list.size() > 0) {
            mCategoryView.setText(list.get(0).categoryName);
        }
        int subCate = getIntent().getIntExtra("subcate", 0);
        mMenuFragment.updateMenuDate(list, mOttCategoryId, subCate);
    }

    @Override
    public void setFilter(ArrayList<FilterBean.DataEntity> result) {

    }

    /**
     * Clears the grid and stops paging first; the content is made invisible so its layout keeps
     * its space while the loading view shows.
     */
    @Override
    public void showLoading() {
        mListAdapter.clearList();
        disableLastItemViewListener();
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mParentView.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverses showLoading and turns paging back on.
     */
    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mParentView.setVisibility(View.VISIBLE);
        activateLastItemViewListener();
    }

    @Override
    public void activateLastItemViewListener() {
        isEnableScrollListener = true;
    }

    @Override
    public void disableLastItemViewListener() {
        isEnableScrollListener = false;
    }

    /**
     * The isFilter flag picks the filter-specific error message, shown in place of the content.
     */
    @Override
    public void onError(boolean isFilter) {
        mLoadingView.setVisibility(View.GONE);
        if (isFilter) {
            mErrorText.setText(getText(R.string.data_err_filter));
        } else {
            mErrorText.setText(getText(R.string.data_err));
        }
        mErrorView.setVisibility(View.VISIBLE);
        mParentView.setVisibility(View.INVISIBLE);
    }

    /**
     * Drops the header for good, since mShowHeader becomes false, and hands selection and focus to
     * grid item 0 if it is already laid out.
     */
    @Override
    public void onHeaderError() {
        mShowHeader = false;
        hideHeaderAnimation();
        mListAdapter.setSelctedPosition(0);
        mListAdapter.setDefaultFocusablity(true);
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder != null && viewHolder.itemView != null) {
            viewHolder.itemView.requestFocus();
        }
    }

    @Override
    public void onSlidingMenuError() {

    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    /**
     * Only stores the total; the counter stays hidden until updateCountText shows it.
     */
    @Override
    public void setCount(int count) {
        mListCount = count;
        mCountText.setVisibility(View.INVISIBLE);

    }

    /**
     * Shows selected row over total rows only when there are more than two rows of items. With 5
     * columns, 23 items and selection 12: 12 / 5 + 1 = 3 and (23 - 1) / 5 + 1 = 5, giving 3/5行.
     */
    @Override
    public void updateCountText(int mSelctedPos) {
        if (mVideoType != 0) {
            if (mListCount > 6) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(mSelctedPos / 3 + 1).append("/").append((mListCount - 1) / 3 + 1).append("行");
                mCountText.setText(stringBuilder.toString());
                mCountText.setVisibility(View.VISIBLE);
            } else {
                mCountText.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mListCount > 10) {
                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append(mSelctedPos / 5 + 1).append("/").append((mListCount - 1) / 5 + 1).append("行");
                mCountText.setText(stringBuilder.toString());
                mCountText.setVisibility(View.VISIBLE);
            } else {
                mCountText.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Holds the activity weakly and acts only while that reference is still set; MSG_REFRESH
     * forces a filter reapply, shows the new subtitle and switches to the subcategory.
     */
    private class MyHandler extends Handler {
        private final WeakReference<GridListActivity> mActivity;

        public MyHandler(GridListActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                switch (msg.what) {
                    case MSG_REFRESH:
                        mRefreshWhenFilter = true;
                        mSubCategoryView.setText("（" + msg.getData().getString("subTitle") + "）");
                        updateSubcategory(msg.getData().getInt("subcategory"));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Pages ahead of the user: with 30 items loaded, a last visible position of 23 gives 24 + 6 =
     * 30, which reaches the count and asks the presenter for the next page, while 22 does not. The
     * check runs on every scroll event while paging is enabled.
     */
    private class FinishScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (isEnableScrollListener) {
                int lastCompletePosition = mLayoutManager.findLastVisibleItemPosition();
                int pseudoPosition = lastCompletePosition + 1; //判断是否需要加载数据
                int modelsCount = mListAdapter.getItemCount();
                if (pseudoPosition + 6 >= modelsCount) { //item 显示位置 + 6 >= 已加载item个数
                    mListPresenter.onLastItemViewed();  //加载下一页
                }
                if (mRecyclerView.getFocusedChild() == null) {
                }
            }

        }

        /**
         * Once scrolling stops with the grid focused, a pending focusPos moves focus to the next
         * item if it is laid out, then the focus border is placed on the focused item with its
         * animation.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mRecyclerView != null && mRecyclerView.getFocusedChild() != null) {
                    if (focusPos >= 0 && mRecyclerView != null
                            && mRecyclerView.findViewHolderForAdapterPosition(focusPos + 1) != null
                            && mRecyclerView.findViewHolderForAdapterPosition(focusPos + 1).itemView != null) {
                        mRecyclerView.findViewHolderForAdapterPosition(focusPos + 1).itemView.requestFocus();
                        focusPos = -1;
                    }

                    if (mRecyclerView.getFocusedChild() != null) {
                        RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(mRecyclerView.getFocusedChild());
                        if (viewHolder != null && viewHolder.itemView != null) {
                            if (mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(viewHolder.itemView);
                                FocusUtil.setFocusAnimator(viewHolder.itemView, mFocusBorderView);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * UP from adapter positions 0 to 4 reveals the header and consumes the key when the header is
     * enabled; in the 3-column layout positions 3 and 4 are on the second row, so they qualify
     * too.
     */
    public class ListKeyEventAnimationCallback implements CustomRecyclerView.KeyEventAnimationCallback {
        @Override
        public boolean onKeyEvent(KeyEvent event, CustomRecyclerView view) {
            boolean handled = false;
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP &&
                    view.getChildAdapterPosition(mRecyclerView.getFocusedChild()) <= 4
                    && mShowHeader) {
                showHeaderAnimation();
                handled = true;
            }
            return handled;
        }
    }

    /**
     * DOWN, or RIGHT on the last header item, hides the header and consumes the key; other keys go
     * to the view's normal handling.
     */
    public class HeaderKeyEventAnimationCallback implements CustomRecyclerView.KeyEventAnimationCallback {

        @Override
        public boolean onKeyEvent(KeyEvent event, CustomRecyclerView view) {
            boolean handled = false;

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN ||
                    (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                            && view.getChildAdapterPosition(mHeaderRecyclerView.getFocusedChild())
                            == mHeaderRecyclerView.getAdapter().getItemCount() - 1)) {
                hideHeaderAnimation();
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Only hides the row and clears the counter; focus is not moved here.
     */
    private void hideHeaderAnimation() {
        mCountText.setText("");
        mHeaderRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Hides the counter while the header is visible and gives the header focus.
     */
    private void showHeaderAnimation() {
        mCountText.setText("");
        mCountText.setVisibility(View.INVISIBLE);
        mHeaderRecyclerView.setVisibility(View.VISIBLE);
        mHeaderRecyclerView.requestFocus();
    }

    /**
     * Runs only while the popup is showing: builds one index per filter row, preferring the
     * attached row's inner FilterItemAdapter selection, then the pending value, then the
     * presenter's value, stores the result as the new pending selection and applies it.
     */
    @Override
    public void onSelectChange() {

        if (mFilterWindow != null && mFilterWindow.isShowing()) {

            RecyclerView recyclerView = (RecyclerView) mFilterWindow.getContentView().findViewById(R.id.listview);
            NewFilterAdapter adapter = (NewFilterAdapter) recyclerView.getAdapter();

            List<Integer> filterValue = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // This reads each row's selection from its attached view. Rows that are not laid
                // out keep their last known selection.
                RecyclerView.ViewHolder rowHolder = recyclerView.findViewHolderForAdapterPosition(i);
                if (rowHolder != null) {
                    filterValue.add(((FilterItemAdapter) ((RecyclerView) rowHolder.itemView.findViewById(R.id.filter_content)).getAdapter()).getSelectPos());
                } else if (mPreFilterValue.size() > i) {
                    filterValue.add(mPreFilterValue.get(i));
                } else {
                    filterValue.add(mListPresenter.getFilterValue().get(i));
                }
            }
            mPreFilterValue.clear();
            mPreFilterValue.addAll(filterValue);
            updateFilterValueResult();
        }
    }

    /**
     * Stored here and used once the grid's scroll goes idle.
     */
    @Override
    public void onNextFocusView(int focusPos) {
        this.focusPos = focusPos;
    }
}
