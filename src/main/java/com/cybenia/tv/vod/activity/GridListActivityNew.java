/*
 * Presents one video category: a left menu of subcategories, a filter entry that can open a filter
 * panel as the grid's header, optional header labels, and a paged grid moved through with the
 * D-pad. onCreate reads the parameters, binds views and adapters, then loadData sends requests
 * whose observers are built around GridListPresenter; onGridDataLoaded and onGridDataAppended take
 * first and further pages into the grid. Menu selections and filter-entry focus post message 1 to
 * SubCategoryHandler after 500 ms, which reapplies cached filters or loads a subcategory. Shared
 * flags such as fromFilter, gridFocusPending and leftSelectedPos steer where focus moves.
 */
package com.cybenia.tv.vod.activity;

import app.account.ApiUrls;
import app.account.AppUtil;
import app.account.UserSession;
import app.account3.DeviceLoginReporter;
import app.debug.VodLogger;
import app.network.ApiClient;
import app.presenter.FilterGridObserver;
import app.presenter.FilterListObserver;
import app.presenter.GridListPresenter;
import app.presenter.HeaderListObserver;
import app.presenter.LeftMenuObserver;
import app.presenter.MoreFilterGridObserver;
import app.presenter.VideoGridListObserver;
import app.presenter.MoreVideoGridListObserver;
import app.ui.GridListObserver;
import app.ui2.GridView;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.FilterBean;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.LogoutEvent;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.CustomRecyclerViewNew;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GridScrollViewForTouch;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;

import request.StatRequest;

import org.greenrobot.eventbus.Subscribe;



import ui.grid.FilterAdapter;
import ui.grid.FilterCategoryAdapter;
import ui.grid.GridLabelAdapter;
import ui.grid.GridListAdapter;
import ui.grid.LeftMenuAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's GridView, the left menu's selection listener, the filter panel's host,
 * the global focus listener registered on gridLayout and the header view's focus controller, so
 * all of these callbacks work on the one set of fields below.
 */
public class GridListActivityNew extends BaseActivity
        implements GridView,
        LeftMenuAdapter.OnItemSelectListener,
        FilterAdapter.FilterHost,
        ViewTreeObserver.OnGlobalFocusChangeListener,
        UserRelatedHeaderView.HeaderFocusController {

    public UserRelatedHeaderView headerView;
    public RelativeLayout gridLayout;
    public RelativeLayout filterLayout;
    public ViewGroup rightView;
    public LinearLayout errorView;
    public LinearLayout childErrorView;
    public LoadingView loadingView;
    public LoadingView childLoadingView;
    /**
     * gridList, headerList and rightView point at either the touch or the plain layout variants,
     * chosen in bindViews from the partner check and showHeader.
     */
    public CustomRecyclerViewNew gridList;
    public CustomLinearRecyclerView headerList;
    public CustomLinearRecyclerView leftList;
    public FocusBorderView focusBorder;
    public CustomLinearLayoutManager leftLayoutManager;
    public CustomLinearLayoutManager headerLayoutManager;
    public CustomGridLayoutManager gridLayoutManager;
    public LeftMenuAdapter leftAdapter;
    public GridListAdapter gridAdapter;
    public GridLabelAdapter headerAdapter;
    public TextView currentLineText;
    public TextView totalLineText;
    public TextView lineDividerText;
    public TextView gridTypeText;
    public TextView filterText;
    public ImageView filterIcon;
    public TextView errorHintText;
    public FrameLayout filterHeaderView;
    public RecyclerView filterRecycler;
    /**
     * Built in loadData; holds the filter categories (filterData), the selected index per category
     * (items), filterParams, loadedCount, hasMore and the in-flight request, which this activity
     * reads and writes directly.
     */
    public GridListPresenter gridController;
    /**
     * Starts at Integer.MAX_VALUE and is overwritten by parseIntentParams before any request is
     * built.
     */
    public int cateId = Integer.MAX_VALUE;
    /**
     * Zero picks a five-column grid, any other value four columns; it also chooses item spacing,
     * the grid adapter's third constructor argument and the row arithmetic for focus recovery.
     */
    public int videoType = 0;
    public int cateCodeFirst = 0;   //一级分类ID
    public int subCateId = 0; // 二级分类Id,默认子分类"全部"默认传入值0
    /**
     * Adapter position of the grid item last known to hold focus; onGlobalFocusChanged uses it to
     * put focus one row lower when focus disappears.
     */
    public int currentGridPos = 0;
    /**
     * Row index, counting header rows, computed by updateLineIndicator; the idle-scroll handler
     * refocuses the first item of this row while gridFocusPending is set.
     */
    public int currentRow = 0;

    /**
     * Gates paging in onScrolled: cleared as soon as a next-page request is issued so further
     * scroll events cannot send duplicates, set again when a page arrives, and cleared by the
     * handler before each reload.
     */
    public boolean hasMoreData = false;
    public boolean showHeader = false;
    /**
     * Raw list of Integer indices, one per filter category; when non-empty and subCateId is 0 the
     * handler copies it into gridController.items and reapplies the filter instead of loading a
     * subcategory.
     */
    public ArrayList cachedFilters;
    public boolean loadingMore;
    /**
     * Passed into every buildRequest call; when set, the next idle scroll state restores focus to
     * currentRow and re-enables focus on the header, left menu and filter entry.
     */
    public boolean gridFocusPending;
    public boolean headerReady;
    /**
     * filterPending and filterClicked each reset fromFilter to false the next time the filter
     * entry gains focus; onDownKey sets filterClicked.
     */
    public boolean filterPending;
    public boolean filterClicked;
    /**
     * 首次加载时不上报子分类点击
     */
    public boolean firstLoad = true;
    /**
     * Together with filterLayout being selected, makes onScrolled page through the filter query
     * rather than the current subcategory.
     */
    public boolean filterLoaded;
    /**
     * Gate for focusFirstGridItem: only when true can the filter entry's RIGHT key or the header's
     * DOWN key move focus into the header list or grid. Set when data loads or focus leaves the
     * filter entry, cleared when a subcategory is picked.
     */
    public boolean fromFilter;
    /**
     * When true, DOWN on the header sends focus to the left menu's selected item instead of trying
     * the grid first; onDownKey sets it back to true after each use.
     */
    public boolean leftFocusFirst = true;
    /**
     * -100 means nothing marked, -1 means the filter entry is the current selection, and a value
     * from 0 up is a left-menu index to highlight.
     */
    public int leftSelectedPos = -100;
    public SubCategoryHandler subCategoryHandler;
    public boolean hasInitialized = true;
    /**
     * Set by onNewIntent so the next focus on the filter entry reloads even when the entry is
     * still selected.
     */
    public boolean reloadPending;
    /**
     * When set, one back press is swallowed and the flag cleared instead of finishing.
     */
    public boolean backPending;
    public UserSession appInfoHelper;
    /**
     * Kept so bindViews, which runs again from onNewIntent, can remove the old decorations before
     * adding new ones, keeping spacing from piling up.
     */
    private RecyclerView.ItemDecoration gridDecoration;
    private RecyclerView.ItemDecoration headerDecoration;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceLoginReporter.reportDeviceInfo(this);
        setContentView(R.layout.activity_list_grid_new);

        // The order matters: bindViews reads showHeader and videoType set by parseIntentParams,
        // and loadData needs the views and adapters that bindViews creates.
        parseIntentParams();
        bindViews();
        loadData();

        // 发送日志-打点操作
        RequestManager.getInstance().reportGridListVideo(cateId);
        this.pageName = "6_grid_list_video";
    }

    /**
     * Reads the same five parameters either from a deep-link URI's query string or, for in-app
     * launches, from string extras; AppUtil converts the strings to int and boolean.
     */
    public final void parseIntentParams() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            //application内部跳转
            cateId = AppUtil.toInteger(getIntent().getStringExtra("cate_id"));
            cateCodeFirst = AppUtil.toInteger(getIntent().getStringExtra("catecode_first"));
            videoType = AppUtil.toInteger(getIntent().getStringExtra("video_type"));
            showHeader = AppUtil.toBoolean(getIntent().getStringExtra("cate_show_header"));
            subCateId = AppUtil.toInteger(getIntent().getStringExtra("subcate"));
        } else {
            cateId = AppUtil.toInteger(uri.getQueryParameter("cate_id"));
            cateCodeFirst = AppUtil.toInteger(uri.getQueryParameter("catecode_first"));
            videoType = AppUtil.toInteger(uri.getQueryParameter("video_type"));
            showHeader = AppUtil.toBoolean(uri.getQueryParameter("cate_show_header"));
            subCateId = AppUtil.toInteger(uri.getQueryParameter("subcate"));
        }
    }

    public final void bindViews() {
        headerView = findViewById(R.id.header_view);
        filterLayout = findViewById(R.id.layout_filter);
        gridLayout = findViewById(R.id.layout_grid_view);
        loadingView = findViewById(R.id.detail_loading_view);
        errorView = findViewById(R.id.err_view);
        childLoadingView = findViewById(R.id.layout_child_loading_view);
        childErrorView = findViewById(R.id.layout_child_error_view);
        leftList = findViewById(R.id.rv_grid_left_list);
        // Special partners showing the header use touch-scrollable variants; rightView is then a
        // GridScrollViewForTouch, which the cast at the end of this method relies on.
        if (AppUtil.isSpecialPartner(this) && showHeader) {
            rightView = findViewById(R.id.layout_right_view_touch);
            headerList = findViewById(R.id.rv_grid_header_touch);
            gridList = findViewById(R.id.rv_grid_list_touch);
        } else {
            rightView = findViewById(R.id.layout_right_view);
            headerList = findViewById(R.id.rv_grid_header);
            gridList = findViewById(R.id.rv_grid_list);
        }
        rightView.setVisibility(View.VISIBLE);
        focusBorder = findViewById(R.id.focus_border_view);
        currentLineText = (TextView) findViewById(R.id.tv_grid_curr_line);
        totalLineText = (TextView) findViewById(R.id.tv_grid_sum_line);
        lineDividerText = (TextView) findViewById(R.id.tv_grid_divider);
        filterText = (TextView) findViewById(R.id.tv_filter);
        filterIcon = (ImageView) findViewById(R.id.iv_filter);
        gridTypeText = (TextView) findViewById(R.id.tv_grid_type);
        // The hint text sits inside the inline error view, so it is looked up there rather than on
        // the activity.
        errorHintText = (TextView) (childErrorView.findViewById(R.id.error_hint));
        filterText = findViewById(R.id.tv_filter);

        // Focus moves in the window's view tree reach onGlobalFocusChanged, which tracks the
        // focused grid position and recovers lost focus.
        gridLayout.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        headerView.setHeaderViewFocusController(this);

        filterLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    filterText.setTextColor(Color.parseColor("#E8E8FF"));
                    filterIcon.setImageResource(R.drawable.ic_grid_list_filter_normal);

                    // If either flag is set, fromFilter is cleared, so a RIGHT press here finds
                    // focusFirstGridItem returning false until new data sets fromFilter again.
                    if (filterClicked) {
                        fromFilter = false;
                        filterClicked = false;
                    }

                    if (filterPending) {
                        fromFilter = false;
                        filterPending = false;
                    }

                    // Reloads unless the entry is still selected from an earlier move into the
                    // grid; subCateId 0 with a non-empty cache makes the handler reapply cached
                    // filters. Removing message 1 before the 500 ms post keeps only one load
                    // pending.
                    if (leftAdapter == null || !v.isSelected() || reloadPending) {
                        reloadPending = false;
                        // 重置二级分类并延时重新加载
                        subCateId = 0;
                        if (subCategoryHandler == null) {
                            subCategoryHandler = new SubCategoryHandler();
                        }
                        subCategoryHandler.removeMessages(1);
                        subCategoryHandler.sendEmptyMessageDelayed(1, 500);
                    }

                    // Selection is cleared on each focus gain; RIGHT sets it again only when focus
                    // actually enters the grid.
                    v.setSelected(false);
                    filterText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimensionPixelOffset(R.dimen.x40));

                    notifyLeftListLater();
                }
            }
        });

        filterLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled; key-up events return false and pass on.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }

                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // UP moves to the header and cancels any load still waiting out the 500 ms
                        // delay; fromFilter true lets the header's DOWN key use
                        // focusFirstGridItem.
                        leftFocusFirst = true;
                        headerView.focusHomeLayout();
                        if (!headerView.hasFocus) {
                            filterText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    getResources().getDimensionPixelOffset(R.dimen.x36));
                        }
                        fromFilter = true;
                        subCategoryHandler.removeMessages(1);
                        return true;

                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // The entry stays selected only if focus reached the grid; that selected
                        // state lets onScrolled page with filter params and stops the next focus
                        // gain from reloading.
                        boolean trySelectGird = focusFirstGridItem();
                        v.setSelected(trySelectGird);
                        if (trySelectGird) {
                            highlightFilterFocused();
                        }
                        return true;

                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Goes to the first left-menu item only when its view holder is laid out;
                        // otherwise the switch breaks and the key returns false.
                        if (leftList == null
                                || leftList.findViewHolderForAdapterPosition(0) == null
                                || leftList.findViewHolderForAdapterPosition(0).itemView == null) {
                            break;
                        }

                        leftList.findViewHolderForAdapterPosition(0).itemView.requestFocus();
                        filterText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimensionPixelOffset(R.dimen.x36));
                        fromFilter = true;

                        resetFilterStyle();
                        return true;
                }
                return false;
            }
        });

        // FilterClickListener's onClick is empty, so clicks on the entry have no effect; the entry
        // works through focus and D-pad keys.
        filterLayout.setOnClickListener(new FilterClickListener());
        leftLayoutManager = new CustomLinearLayoutManager(this);
        leftLayoutManager.setOrientation(RecyclerView.VERTICAL);
        leftList.setLayoutManager(leftLayoutManager);
        leftLayoutManager.topOffset = getResources().getDimensionPixelSize(R.dimen.y80);
        leftLayoutManager.bottomOffset = getResources().getDimensionPixelSize(R.dimen.y80);
        leftAdapter = new LeftMenuAdapter(this, leftList);
        leftList.setAdapter(leftAdapter);
        leftAdapter.listener = this;

        // videoType 0 gives five columns, any other value four; onGlobalFocusChanged,
        // updateLineIndicator and the scroll listener repeat the same 5-or-4 choice.
        if (videoType == 0) {
            gridLayoutManager = new CustomGridLayoutManager(this, 5);
        } else {
            gridLayoutManager = new CustomGridLayoutManager(this, 4);
        }
        // No extra view cache and no item animator, so views leaving the screen go straight to the
        // recycled pool and changes appear without animation.
        gridList.setItemViewCacheSize(0);
        gridList.setItemAnimator(null);
        gridList.setPadding(getResources().getDimensionPixelSize(R.dimen.x48),
                getResources().getDimensionPixelSize(R.dimen.y20),
                getResources().getDimensionPixelSize(R.dimen.x48), 0);
        gridList.setLayoutManager(gridLayoutManager);
        gridLayoutManager.topOffset = getResources().getDimensionPixelSize(R.dimen.y120) * 2;
        gridLayoutManager.bottomOffset = getResources().getDimensionPixelSize(R.dimen.y120) * 2;
        gridLayoutManager.spanCount = videoType;

        if (gridDecoration != null) {
            gridList.removeItemDecoration(gridDecoration);
        }
        // Every item gets x48 on the right; five-column grids get y24 below every item,
        // four-column grids y24 below the header at position 0 and y6 below the rest.
        gridList.addItemDecoration(gridDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);
                if (videoType == 0) {
                    outRect.right = getResources().getDimensionPixelSize(R.dimen.x48);
                    if (gridAdapter.getHeaderCount() == 1 && position == 0) {
                        outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y24);
                    } else {
                        outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y24);
                    }
                } else {
                    outRect.right = getResources().getDimensionPixelSize(R.dimen.x48);
                    if (gridAdapter.getHeaderCount() == 1 && position == 0) {
                        outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y24);
                    } else {
                        outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y6);
                    }
                }
            }
        });

        // On drag the focused child loses its border and runs the unfocus animation over 100 ms;
        // returning false leaves the scrolling itself to the RecyclerView.
        gridList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (gridList != null) {
                        View view = gridLayout.getFocusedChild();
                        if (focusBorder != null && view != null) {
                            focusBorder.setUnFocusView(view);
                            FocusUtil.setUnFocusAnimator(view, 100);
                        }
                    }
                }
                return false;
            }
        });

        // The third argument is true for four-column grids; stable ids let the RecyclerView match
        // items across notifyDataSetChanged.
        gridAdapter = new GridListAdapter(this, gridList, videoType != 0);
        gridAdapter.setHasStableIds(true);
        gridList.setAdapter(gridAdapter);
        if (focusBorder != null) {
            focusBorder.setDrawable(R.drawable.bg_hfc_border_focus);
        }

        //顶部推荐
        headerList.setPadding(0,
                getResources().getDimensionPixelSize(R.dimen.y20), 0, 0);

        if (headerDecoration != null) {
            headerList.removeItemDecoration(headerDecoration);
        }
        // Gives the first three children a right gap that spreads four x322-wide labels across the
        // list width less x20; for example width 1600, x20 of 20 and x322 of 322 give (1600 - 20 -
        // 1288) / 3 = 97 px. indexOfChild counts attached children, not adapter positions.
        headerList.addItemDecoration(headerDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 前三项之间平分剩余宽度
                if (parent.indexOfChild(view) < 3) {
                    int space = (headerList.getWidth()
                            - getResources().getDimensionPixelSize(R.dimen.x20)
                            - getResources().getDimensionPixelSize(R.dimen.x322) * 4) / 3;
                    outRect.right = space;
                }
            }
        });

        if (AppUtil.isSpecialPartner(this) && showHeader) {
            ((GridScrollViewForTouch) rightView).setListener(new GridScrollCallback());
        }
    }

    public final void loadData() {

        // The full-page loader stays until onGridDataLoaded, showErrorView or showEmptyView hides
        // it.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        gridLayout.setVisibility(View.GONE);
        // A fresh handler and filter cache are made on every load, including reloads from
        // onNewIntent.
        subCategoryHandler = new SubCategoryHandler();
        cachedFilters = new ArrayList();
        loadingMore = false;
        gridList.setOnScrollListener(new GridScrollListener());

        // The presenter is created before the three requests below, because each observer is built
        // around it and the requests read its cateId.
        gridController = new GridListPresenter(this, this, videoType, cateCodeFirst, cateId);
        LeftMenuObserver leftMenuObserver = new LeftMenuObserver(gridController);
        ApiClient.subscribeDefault(ApiClient.mainApi.getSubClassify(gridController.cateId), leftMenuObserver);

        StringBuilder urlBuilder = new StringBuilder(ApiUrls.apiBaseUrl);
        int presenterCateId = gridController.cateId;
        // A presenter cateId of 0 sends cateCode=0 instead of an ott_category_id; for cateId 12
        // the URL ends in /common/categoryListInfo.json?ott_category_id=12.
        if (presenterCateId != 0) {
            urlBuilder.append("/common/categoryListInfo.json?ott_category_id=" + presenterCateId);
        } else {
            urlBuilder.append("/common/categoryListInfo.json?cateCode=0");
        }
        String filterUrl = urlBuilder.toString();
        FilterListObserver filterListObserver = new FilterListObserver(gridController);
        ApiClient.subscribeDefault(ApiClient.mainApi.getFilterList(filterUrl), filterListObserver);

        HeaderListObserver headerListObserver = new HeaderListObserver(gridController);
        ApiClient.loadLabelList(gridController.cateId, 1, 4, headerListObserver);
        // onResume reads this for the VIP header request; onCreate completes before onResume, so
        // it is set by then.
        appInfoHelper = UserSession.getInstance();
    }

    /**
     * Called by the header view on DOWN. Focus must be on one of the five header entries,
     * otherwise false is returned for default handling; the index only serves to detect that case.
     * Setting filterClicked makes the filter entry's next focus gain clear fromFilter.
     */
    @Override
    public final boolean onDownKey() {
        filterClicked = true;
        int index = -1;
        View currentFocusChild = getCurrentFocus();

        if (currentFocusChild == headerView.homeLayout) {
            index = 0;
        } else if (currentFocusChild == headerView.searchLayout) {
            index = 1;
        } else if (currentFocusChild == headerView.historyLayout) {
            index = 2;
        } else if (currentFocusChild == headerView.mineLayout) {
            index = 3;
        } else if (currentFocusChild == headerView.vipLayout) {
            index = 4;
        }

        if (index == -1) {
            return false;
        }

        // With leftFocusFirst the left menu (or the filter entry) wins; otherwise the grid is
        // tried, then the selected left item if its index is in range and laid out, blocking other
        // focus areas, and finally the filter entry.
        if (leftFocusFirst) {
            focusLeftItem();
        } else if (!focusFirstGridItem()) {
            // This checks the left-menu index against the left-menu item count.
            if (leftAdapter.selectedPos >= 0 && leftAdapter.selectedPos < leftAdapter.getItemCount()) {
                if (leftList.findViewHolderForAdapterPosition(leftAdapter.selectedPos) != null
                        && leftList.findViewHolderForAdapterPosition(leftAdapter.selectedPos).itemView != null) {
                    leftList.findViewHolderForAdapterPosition(leftAdapter.selectedPos).itemView.requestFocus();
                    setFocusableState(false);
                }
            } else {
                filterLayout.requestFocus();
            }
        }
        leftFocusFirst = true;
        return true;
    }

    /**
     * Moves into the header labels only when they are enabled, loaded and the filter entry is the
     * current selection; the line indicator is hidden because header labels have no grid row.
     */
    public final boolean focusHeaderList() {
        if (showHeader && headerReady) {
            if (headerList != null && leftAdapter.selectedPos == -1) {
                headerList.setVisibility(View.VISIBLE);
                if (headerList.getChildAt(0) != null) {
                    headerList.getChildAt(0).requestFocus();
                }
                updateLineIndicator(-1, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Re-enables focus everywhere before moving to the header's home entry so the move is not
     * blocked.
     */
    public final void focusHeaderView() {
        if (headerView != null) {
            setFocusableState(true);
            headerView.focusHomeLayout();
        }
    }

    /**
     * Focus everywhere is re-enabled first, then nothing else happens unless fromFilter is set. A
     * visible header list takes its first label; otherwise the first completely visible grid item,
     * if laid out. On success the header, left menu and filter entry are blocked so D-pad searches
     * stay inside the grid area.
     */
    public final boolean focusFirstGridItem() {
        setFocusableState(true);
        if (!fromFilter) {
            return false;
        } else {
            //网格中选择第一条数据
            if (headerList != null && headerList.getVisibility() == View.VISIBLE) {
                headerList.getChildAt(0).requestFocus();
                setFocusableState(false);
                return true;
            } else if (gridList != null
                    && gridList.getVisibility() == View.VISIBLE
                    && gridList != null
                    && gridLayoutManager != null) {
                int pos = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (gridList.findViewHolderForAdapterPosition(pos) != null && gridList.findViewHolderForAdapterPosition(pos).itemView != null) {
                    gridList.findViewHolderForAdapterPosition(pos).itemView.requestFocus();
                    setFocusableState(false);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * selectedPos -1 means the filter entry is the menu's selection, so focus goes there; other
     * indices focus the item only if its holder is laid out.
     */
    public final void focusLeftItem() {
        if (leftList == null || leftAdapter == null) {
            return;
        }

        setFocusableState(true);
        int selectedLeftIndex = leftAdapter.selectedPos;
        if (selectedLeftIndex == -1) {
            filterLayout.requestFocus();
        } else {
            if (leftList.findViewHolderForAdapterPosition(selectedLeftIndex) != null
                    && leftList.findViewHolderForAdapterPosition(selectedLeftIndex).itemView != null)

                leftList.findViewHolderForAdapterPosition(selectedLeftIndex).itemView.requestFocus();
        }
    }

    /**
     * true lets the header, left menu, filter entry and type label take focus; false blocks them,
     * keeping D-pad focus searches from leaving the grid or header list.
     */
    public final void setFocusableState(boolean enabled) {
        if (enabled) {
            headerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            leftList.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            filterLayout.setFocusable(true);
            gridTypeText.setFocusable(true);
        } else {
            headerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            leftList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            filterLayout.setFocusable(false);
            gridTypeText.setFocusable(false);
        }
    }

    /**
     * setIntent must come before parseIntentParams, which reads getIntent(). Views and adapters
     * are rebuilt and all data reloaded; reloadPending forces the next filter-entry focus to
     * reload too.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        parseIntentParams();
        reloadPending = true;
        bindViews();
        loadData();

        // loadData has just replaced cachedFilters with a new list, so this branch clears an empty
        // list.
        loadingMore = false;
        if (cachedFilters == null) {
            cachedFilters = new ArrayList();
        } else {
            cachedFilters.clear();
        }

        RequestManager.getInstance().reportGridListVideo(cateId);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the VIP header info with the stored user id and token on every resume, then
        // updates the mine label.
        ApiClient.subscribeDefault(ApiClient.mainApi
                .getVipHeaderInfo(appInfoHelper.getUserId(), appInfoHelper.getToken()), new GridListObserver(this));

        headerView.updateMineLabel();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Drops the references adapters hold to the activity, views and data so they can be
        // collected after destruction.
        if (cachedFilters != null) {
            cachedFilters.clear();
            cachedFilters = null;
        }

        if (gridAdapter != null) {
            gridAdapter.context = null;
            gridAdapter.recyclerView = null;
            gridAdapter.activity = null;
            // Pending image work on the adapter's handler is removed before the handler reference
            // is dropped.
            if (gridAdapter.imageHandler != null) {
                gridAdapter.imageHandler.removeCallbacksAndMessages(null);
                gridAdapter.imageHandler = null;
            }
            if (gridAdapter.albums != null) {
                gridAdapter.albums.clear();
                gridAdapter.albums = null;
            }
            if(gridAdapter.headerViews != null) {
                gridAdapter.headerViews.clear();
                gridAdapter.headerViews = null;
            }

            FocusUtil.clearAnimation();
            gridAdapter = null;
        }

        if (headerAdapter != null) {
            headerAdapter.recyclerView = null;
            headerAdapter.context = null;
            if (headerAdapter.labels != null) {
                headerAdapter.labels.clear();
                headerAdapter.labels = null;
            }

            headerAdapter = null;
        }

        if (leftAdapter != null) {
            leftAdapter.context = null;
            leftAdapter.recyclerView = null;
            leftAdapter.listener = null;
            if (leftAdapter.items != null) {
                leftAdapter.items.clear();
                leftAdapter.items = null;
            }
            leftAdapter = null;
        }

        // Removes any delayed message 1 so the handler cannot start a load against the nulled
        // fields.
        if (subCategoryHandler != null) {
            subCategoryHandler.removeCallbacksAndMessages(null);
            subCategoryHandler = null;
        }

        headerView = null;
        filterHeaderView = null;
        filterRecycler = null;
        appInfoHelper = null;

        FocusUtil.clearAnimation();
    }

    /**
     * Debounces subcategory changes: each selection cancels the pending message and posts a new
     * one 500 ms later, and the handler reads subCateId when it runs, so moving across indices 2,
     * 3 and 4 within 500 ms loads only 4. The menu index itself becomes subCateId; negative
     * indices are ignored.
     */
    @Override
    public final void onItemSelected(int selectedIndex) {
        //设置二级分类监听
        if (selectedIndex >= 0) {
            fromFilter = false;
            subCateId = selectedIndex;
            subCategoryHandler.removeMessages(1);
            subCategoryHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    public final void highlightLeftSelected() {
        if (leftList == null) {
            return;
        }

        // Returns early when the item at leftSelectedPos has no laid-out holder; otherwise the
        // holder is cast to MenuViewHolder and its name restyled with the highlight color and x40
        // size.
        RecyclerView.ViewHolder leftViewHolder = leftList.findViewHolderForAdapterPosition(leftSelectedPos);
        if (leftViewHolder == null) {
            return;
        }

        LeftMenuAdapter.MenuViewHolder holder = (LeftMenuAdapter.MenuViewHolder) leftViewHolder;
        holder.nameText.setTextColor(Color.parseColor("#FF6247"));
        holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelOffset(R.dimen.x40));
    }

    /**
     * Focused style for the filter entry: x40 text, highlight color and focused icon, followed by
     * a deferred left-list refresh.
     */
    public final void highlightFilterFocused() {
        filterText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelOffset(R.dimen.x40));
        filterText.setTextColor(Color.parseColor("#FF6247"));
        filterIcon.setImageResource(R.drawable.ic_grid_list_filter_focused);

        notifyLeftListLater();
    }

    /**
     * RecyclerView throws IllegalStateException if notifyDataSetChanged is called while it
     * computes layout, so the refresh is skipped then and, when the list is idle, posted to its
     * message queue; while scrolling nothing is posted.
     */
    public final void notifyLeftListLater() {
        // 列表布局计算中或滚动中时不刷新
        if (leftAdapter != null) {
            if (leftList.isComputingLayout()
                    || leftList == null) {
                return;
            }
            if (leftList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && !leftList.isComputingLayout()) {
                leftList.post(new NotifyAdapterRunnable(this));
            }
        }
    }

    /**
     * Holds the activity weakly, so a runnable still queued after the activity is gone does not
     * keep it reachable; it exits when the reference has been cleared.
     */
    public static final class NotifyAdapterRunnable implements Runnable {
        public final WeakReference<GridListActivityNew> glanRef;

        public NotifyAdapterRunnable(GridListActivityNew glan) {
            glanRef = new WeakReference<>(glan);
        }

        @Override
        public final void run() {
            GridListActivityNew glan = glanRef.get();
            if (glan == null) {
                return;
            }
            glan.leftAdapter.notifyDataSetChanged();
        }
    }

    //重置筛选项的字体样式
    public final void resetFilterStyle() {
        // Counterpart of highlightFilterFocused: x36 text, dimmer color and normal icon, without
        // refreshing the left list.
        filterText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelOffset(R.dimen.x36));
        filterText.setTextColor(Color.parseColor("#B5E8E8FF"));  //alpha
        filterIcon.setImageResource(R.drawable.ic_grid_list_filter_normal);
    }

    /**
     * Shows the grid area with an emptied adapter and the inline error message raised by y297; the
     * full-page error view stays hidden.
     */
    public final void showErrorView(String msg) {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        gridLayout.setVisibility(View.VISIBLE);
        if (gridAdapter != null) {
            gridAdapter.albums = new ArrayList<>();
            gridAdapter.notifyDataSetChanged();
        }

        childLoadingView.setVisibility(View.GONE);
        childErrorView.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childErrorView.getLayoutParams();
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.y297);
        childErrorView.setLayoutParams(layoutParams);
        errorHintText.setText(msg);
    }

    public final void showEmptyView(String msg) {
        // Marks the filter entry as the selection, empties the grid, and if no header exists while
        // the filter entry has focus inserts the filter panel so filters can still be changed.
        // fromFilter is set so focusFirstGridItem can move into the grid.
        leftSelectedPos = -1;

        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        gridLayout.setVisibility(View.VISIBLE);

        gridList.setVisibility(View.VISIBLE);
        gridAdapter.albums = new ArrayList<>();
        gridAdapter.notifyDataSetChanged();

        if (gridAdapter.getHeaderCount() == 0 && filterLayout.hasFocus()) {
            initFilterView();
        }

        focusFilterHolder();

        childLoadingView.setVisibility(View.GONE);
        childErrorView.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childErrorView.getLayoutParams();
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.y51);
        childErrorView.setLayoutParams(layoutParams);

        errorHintText.setText(msg);
        fromFilter = true;
    }

    /**
     * Walks from the filter panel's selected category row to that row's focused value and focuses
     * it; if the recycler, row holder or value holder is not there it returns quietly. Header
     * focus is re-enabled afterwards.
     */
    public final void focusFilterHolder() {

        if (filterRecycler == null) {
            return;
        }

        FilterCategoryAdapter categoryAdapter = (FilterCategoryAdapter) filterRecycler.getAdapter();
        FilterCategoryAdapter.FilterCategoryViewHolder holder
                = (FilterCategoryAdapter.FilterCategoryViewHolder)
                filterRecycler.findViewHolderForAdapterPosition(categoryAdapter.selectedPosition);
        if (holder == null) {
            return;
        }

        FilterAdapter filterAdapter = holder.filterAdapter;
        int focusPos = filterAdapter.focusPos;
        RecyclerView.ViewHolder contentViewHolder;
        contentViewHolder = (FilterAdapter.FilterViewHolder)
                holder.contentView.findViewHolderForAdapterPosition(focusPos);
        if (contentViewHolder == null) {
            return;
        }

        contentViewHolder.itemView.requestFocus();
        headerView.setEnableFocus(true);
    }

    /**
     * When focus vanishes (newFocus null), scrolls one row below the last focused item and focuses
     * it if laid out: with five columns and currentGridPos 7 that is position 12. When focus lands
     * on a direct child of the grid its adapter position is recorded.
     */
    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        int rowWidth = videoType == 0 ? 5 : 4;

        if (newFocus == null) {
            gridList.scrollToPosition(currentGridPos + rowWidth);
            RecyclerView.ViewHolder holder = gridList.findViewHolderForAdapterPosition(currentGridPos + rowWidth);
            if (holder != null && holder.itemView != null) {
                holder.itemView.requestFocus();
            }
        } else {
            if (newFocus.getParent() == gridList) {
                currentGridPos = gridList.getChildAdapterPosition(newFocus);
            }
        }
    }

    /**
     * Header-view callback when it takes focus: the filter entry or the selected left item keeps
     * its selected styling, chosen by leftSelectedPos (-1 for the filter entry, an in-range index
     * for a menu item).
     */
    @Override
    public void onGetFocus(View view) {
        if (leftSelectedPos == -1) {
            highlightFilterFocused();
        } else {
            resetFilterStyle();
        }

        if (leftSelectedPos >= 0 && leftSelectedPos < leftAdapter.getItemCount()) {
            highlightLeftSelected();
        }
    }

    /**
     * Login and logout events from EventBus both refresh the header's mine label.
     */
    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        VodLogger.info("onEventMainThread(LoginSuccessEvent event)");
        if (event != null) {
            headerView.updateMineLabel();
        }
    }

    @Subscribe
    public void onEventMainThread(LogoutEvent event) {
        VodLogger.info("onEventMainThread(LogoutEvent event)");
        if (event != null) {
            headerView.updateMineLabel();
        }
    }

    /**
     * FilterHost callback: records which filter category row holds the focused view; a view that
     * is not a direct row gives -1 and is ignored.
     */
    public void updateFilterFocusPos(View view) {
        if (filterRecycler == null) {
            return;
        }

        int focusPos = filterRecycler.getChildAdapterPosition(view);
        if (focusPos != -1) {
            ((FilterCategoryAdapter) filterRecycler.getAdapter()).selectedPosition = focusPos;
        }
    }

    /**
     * force false hides the current-row text and resets currentRow to 0. Otherwise the item must
     * be laid out; the shown row is focusPos / span + 1, so position 12 in five columns shows 3.
     */
    public final void updateLineIndicator(int focusPos, boolean force) {
        if (!force) {
            currentLineText.setText("");
            lineDividerText.setVisibility(View.GONE);
            currentLineText.setVisibility(View.GONE);
            currentRow = 0;
            return;
        }

        if (gridList == null
                || gridLayoutManager == null) {
            return;
        }

        if (focusPos < 0
                || gridList.findViewHolderForAdapterPosition(focusPos) == null
                || gridList.findViewHolderForAdapterPosition(focusPos).itemView == null) {
            return;
        }

        int column = gridLayoutManager.getSpanCount();

        currentLineText.setText(String.valueOf(focusPos / column + 1));
        lineDividerText.setVisibility(View.VISIBLE);
        currentLineText.setVisibility(View.VISIBLE);

        //更新当前row
        int headerCount = gridAdapter.getHeaderCount();
        currentRow = (focusPos - headerCount) / column + gridAdapter.getHeaderCount();
        currentGridPos = currentRow * (videoType == 0 ? 5 : 4) + 0;
    }

    /**
     * The touch-scrollable right pane (GridScrollViewForTouch) reports each vertical scroll: as
     * with dragging the grid, the focused item loses its border and scale.
     */
    public final class GridScrollCallback implements GridScrollViewForTouch.ScrollListener {

        public final void onScrollUpOrDown() {
            View view = gridLayout.getFocusedChild();
            if (focusBorder != null && view != null) {
                focusBorder.setUnFocusView(view);
                FocusUtil.setUnFocusAnimator(view, 100);
            }
        }
    }

    /**
     * On the idle state it restores pending focus, refreshes the adapter, keeps focus on a fully
     * visible item and updates the line indicator; onScrolled handles paging.
     */
    public final class GridScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                // Dragging and settling need no action; all work waits for the idle state.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;

                case RecyclerView.SCROLL_STATE_IDLE:
                    if (recyclerView == null) {
                        return;
                    }

                    if (gridList == null || focusBorder == null) {
                        return;
                    }
                    View focusedChild = gridList.getFocusedChild();
                    // A pending focus restore with nothing focused goes to the first item of
                    // currentRow, for example row 3 in four columns is position 12; the flag is
                    // cleared and the refresh below is skipped.
                    if (gridFocusPending && focusedChild == null) {
                        int rowWidth = (videoType == 0 ? 5 : 4);
                        //获取到上次聚焦的位置
                        int position = currentRow * rowWidth + 0;
                        RecyclerView.ViewHolder holder = gridList.findViewHolderForAdapterPosition(position);
                        if (holder != null && holder.itemView != null) {
                            holder.itemView.requestFocus();
                        }

                        gridFocusPending = false;
                        return;
                    }

                    if (gridAdapter != null) {
                        gridAdapter.scheduleRefresh();
                    }

                    int firstVisibleItemPosition
                            = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItemPosition
                            = gridLayoutManager.findLastCompletelyVisibleItemPosition();

                    // Stays -1 when nothing in the grid has focus, which is below any first
                    // visible position of 0 or more and so moves focus to that item.
                    int focusedItemPosition = -1;
                    if (focusedChild != null) {
                        focusedItemPosition = gridList.getChildAdapterPosition(focusedChild);
                    }

                    // A focused item that is no longer fully visible gives focus to the first
                    // completely visible item; otherwise focus is reasserted on the same item and
                    // the row indicator updated.
                    if (focusedItemPosition < firstVisibleItemPosition
                            || focusedItemPosition > lastVisibleItemPosition) {
                        int itemPos = firstVisibleItemPosition + 0;
                        RecyclerView.ViewHolder holder = gridList.findViewHolderForAdapterPosition(itemPos);
                        if (holder != null && holder.itemView != null) {
                            holder.itemView.requestFocus();
                        }
                    } else {
                        if (focusedChild != null) {
                            RecyclerView.ViewHolder holder = gridList.getChildViewHolder(focusedChild);
                            gridList.getChildAdapterPosition(gridList.getFocusedChild());
                            if (holder != null && holder.itemView != null) {
                                holder.itemView.requestFocus();

                                int type = videoType;
                                if ((type <= -1 || type != 2) && type > -1 && type == 1) {
                                    boolean isGridHolder = holder instanceof GridListAdapter.GridViewHolder;
                                }
                            }
                            updateLineIndicator(holder.getAdapterPosition(), true);
                        }
                    }

                    // Clears a pending restore that found a focused child and re-opens focus on
                    // the header, left menu and filter entry.
                    if (gridFocusPending) {
                        gridFocusPending = false;
                        setFocusableState(true);
                    }

                    break;
            }
        }

        /**
         * Pages once the last visible position plus 22 reaches the item count: with 60 items, last
         * visible 38 gives 39 + 21 = 60 and a request. hasMoreData is cleared first so later
         * scroll events wait for the next page; if the presenter reports no more pages it stays
         * false.
         */
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!hasMoreData) { // 没有更多数据
                return;
            }

            int visibleIndex = gridLayoutManager.findLastVisibleItemPosition() + 1;
            // 接近列表末尾时加载下一页
            if (visibleIndex + 21 >= gridAdapter.getItemCount()) {
                hasMoreData = false;
                // With a loaded filter and the entry selected, the next page uses the presenter's
                // stored filterParams with subcategory 0; otherwise the current subCateId with no
                // filter.
                if (filterLoaded && filterLayout.isSelected()) {
                    GridListPresenter presenter = gridController;
                    boolean pending = gridFocusPending;
                    if (presenter.hasMore) {
                        ApiClient.loadVideoGridList(presenter.buildRequest(0, presenter.filterParams, pending),
                                new MoreFilterGridObserver(presenter));
                    }
                } else {
                    GridListPresenter presenter = gridController;
                    int subCate = subCateId;
                    boolean pending = gridFocusPending;
                    if (presenter.hasMore) {
                        ApiClient.loadVideoGridList(presenter.buildRequest(subCate, null, pending),
                                new MoreVideoGridListObserver(presenter));
                    }
                }
            }

            gridList.getFocusedChild();
        }
    }

    /**
     * Returns when the adapter is gone. The full-page loader is swapped for the grid area only
     * while it is still visible, that is on the first arrival.
     */
    public final void onGridDataLoaded(final VideoGridListBean.DataEntity data,
                                 boolean first, int cateId) {
        if (gridAdapter == null) { // not prepared
            return;
        }

        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            gridLayout.setVisibility(View.VISIBLE);
        }

        childLoadingView.setVisibility(View.GONE);

        // The header labels show only when enabled, loaded and the filter entry is the current
        // selection; the adapter and a horizontal layout manager are attached on each such load.
        if (showHeader && headerReady && leftAdapter.selectedPos == -1) {
            headerList.setVisibility(View.VISIBLE);
            if (headerAdapter != null) {
                headerAdapter.focusBorder = focusBorder;
                headerList.setAdapter(headerAdapter);
            }

            if (headerLayoutManager == null) {
                headerLayoutManager = new CustomLinearLayoutManager(this);
            }

            headerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            headerList.setLayoutManager(headerLayoutManager);
        } else {
            headerList.setVisibility(View.GONE);
        }

        // A missing or empty result shows the data_empty hint and leaves the albums and
        // hasMoreData untouched.
        if (data == null || data.result == null || data.result.size() <= 0) {
            childErrorView.setVisibility(View.VISIBLE);
            errorHintText.setText(getResources().getString(R.string.data_empty));
            return;
        }
        childErrorView.setVisibility(View.GONE);
        gridList.setVisibility(View.VISIBLE);

        // Nothing further changes unless the reported count is positive.
        if (data.count > 0) {
            if (first) {
                leftSelectedPos = -1;
                // If neither the filter entry nor the header has focus, the albums are swapped in
                // place and focus returns to the chosen filter value. Otherwise the adapter is
                // re-attached to reset the grid, the filter panel is inserted as header when none
                // exists, the list scrolls to the top and fromFilter is set.
                if (!filterLayout.hasFocus() && !headerView.hasFocus) {
                    gridAdapter.albums = data.result;
                    gridAdapter.notifyDataSetChanged();
                    focusFilterHolder();
                } else {
                    gridAdapter.albums = data.result;
                    gridList.setAdapter(gridAdapter);

                    if (gridAdapter.getHeaderCount() == 0) {
                        initFilterView();
                        if(gridList != null
                                && gridList.getVisibility() == View.VISIBLE
                                && gridLayoutManager != null) {
                            gridList.scrollToPosition(0);
                            gridLayoutManager.scrollToPositionWithOffset(0, 0);
                        }
                    }
                    fromFilter = true;
                }

                if (headerView.hasFocus) {
                    highlightFilterFocused();
                }
            } else {
                // Looks up the menu entry whose id equals the cateId argument, which shadows the
                // field; its index is kept only when the menu has more than one entry, otherwise
                // -100 stays. Example: ids 5, 8, 9 and cateId 8 give 1.
                int index = -100;
                if (leftAdapter.items != null) {
                    for (MenuListBean.MenuDate menuData : (List<MenuListBean.MenuDate>) leftAdapter.items) {
                        if (menuData.id == cateId) {
                            if (leftAdapter.items.size() > 1) {
                                index = leftAdapter.items.indexOf(menuData);
                            }
                            break;
                        }
                    }
                }
                leftSelectedPos = index;
                gridAdapter.albums = data.result;
                gridList.setAdapter(gridAdapter);
                if (!filterLayout.hasFocus()) {
                    fromFilter = true;
                }
                if (headerView.hasFocus()) {
                    highlightLeftSelected();
                }
            }
            totalLineText.setVisibility(View.VISIBLE);

            // Total rows round up: 23 videos in five columns give 23 / 5 = 4 with remainder 3, so
            // 5 followed by the suffix character.
            if (videoType == 0) {
                totalLineText.setText(data.count % 5 == 0 ?
                        (data.count / 5) + "\u884c"
                        : (data.count / 5 + 1) + "\u884c");
            } else {
                totalLineText.setText(data.count % 4 == 0 ?
                        (data.count / 4) + "\u884c"
                        : (data.count / 4 + 1) + "\u884c");
            }

            // Re-enables paging in onScrolled now that a page has arrived.
            hasMoreData = true;
            leftAdapter.autoScroll = true;
        }
    }

    /**
     * Appends a further page. hasMoreData is set again whenever count is positive, even if this
     * page is empty. The insert position is taken before addAll: one header and 40 albums plus 20
     * new items notify 20 items starting at 41. A null albums list drops the page.
     */
    public final void onGridDataAppended(final VideoGridListBean.DataEntity data) {
        if (gridAdapter == null
                || data == null) { // not init
            return;
        }
        if (data.count > 0) {
            hasMoreData = true;
            if (data.result != null
                    && data.result.size() > 0) {
                if (gridList != null
                        && gridAdapter != null) {
                    List<ListAlbumModel> albumList = data.result;
                    List<ListAlbumModel> albums = gridAdapter.albums;
                    if (albums != null) {
                        int startPos = gridAdapter.getHeaderCount() + albums.size();
                        gridAdapter.albums.addAll(albumList);
                        gridAdapter.notifyItemRangeInserted(startPos, albumList.size());
                    }
                }
            }
        }
    }

    /**
     * Inflates the filter panel and its recycler once and reuses them; each call builds a new
     * FilterCategoryAdapter from the presenter's filter categories and selected indices and makes
     * the panel the grid's only header.
     */
    public final void initFilterView() {
        setFocusableState(true);
        if (filterHeaderView == null) {
            LayoutInflater inflater = LayoutInflater.from(GridListActivityNew.this);
            filterHeaderView = (FrameLayout) inflater.inflate(R.layout.dialog_filter, null);
        }

        if (filterRecycler == null) {
            filterRecycler = filterHeaderView.findViewById(R.id.listview);
            filterRecycler.setLayoutManager(new LinearLayoutManager(this,
                    RecyclerView.VERTICAL, false));
            // Rows get y24 below them except the last; the method returns early while the adapter
            // is empty.
            filterRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int itemPosition = parent.getChildAdapterPosition(view);
                    int lastPosition = parent.getAdapter().getItemCount();
                    if (lastPosition < 1) {
                        return;
                    }
                    if (itemPosition == lastPosition - 1) {
                        outRect.bottom = 0;
                    } else {
                        outRect.bottom = getResources()
                                .getDimensionPixelSize(R.dimen.y24);
                    }
                }
            });
        }

        // Reverses the block set by clearFilterHeader so the panel's rows can take focus again.
        filterRecycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        FilterCategoryAdapter filterAdapter = new FilterCategoryAdapter(this);
        ArrayList positions = gridController.items;
        List<FilterBean.DataEntity> filterData = gridController.filterData;
        filterAdapter.categories.addAll(filterData);
        filterAdapter.notifyDataSetChanged();
        filterAdapter.positions.addAll(positions);
        filterAdapter.notifyDataSetChanged();
        filterAdapter.filterHost = this;

        filterRecycler.setAdapter(filterAdapter);

        // 将筛选面板作为网格列表的唯一头部插入
        SparseArray<View> headers = gridAdapter.headerViews;
        if (headers != null) {
            headers.clear();
        }
        // Each insertion takes a new key from the static GridListAdapter.defaultPosition by
        // post-decrement, so keys are not reused while the process lives.
        int headerKey = GridListAdapter.defaultPosition--;
        if (gridAdapter.headerViews == null) {
            gridAdapter.headerViews = new SparseArray<>();
        }
        gridAdapter.headerViews.put(headerKey, filterHeaderView);
        gridAdapter.notifyItemInserted(0);
    }

    /**
     * Puts the grid into a loading state for a new request: the filter panel is removed from the
     * headers and its rows blocked from focus, the entry deselected, the albums emptied, the row
     * counters blanked and the inline loader shown. A panel not found among the headers only logs
     * an error.
     */
    public final void clearFilterHeader() {
        if (filterRecycler != null) {
            filterRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        SparseArray<View> headers = gridAdapter.headerViews;
        if (headers != null && headers.size() != 0) {
            int index = gridAdapter.headerViews.indexOfValue(filterHeaderView);
            if (index < 0) {
                VodLogger.error("not Header found");
            } else {
                gridAdapter.headerViews.removeAt(index);
                gridAdapter.notifyItemRemoved(index);
            }
        }

        filterLayout.setSelected(false);
        gridAdapter.albums = new ArrayList<>();
        gridAdapter.notifyDataSetChanged();

        totalLineText.setText("");
        totalLineText.setVisibility(View.INVISIBLE);
        lineDividerText.setVisibility(View.INVISIBLE);
        currentLineText.setText("");
        currentLineText.setVisibility(View.INVISIBLE);

        childLoadingView.setVisibility(View.VISIBLE);
        childErrorView.setVisibility(View.GONE);
        gridList.setVisibility(View.GONE);
        headerList.setVisibility(View.GONE);
    }

    /**
     * Builds the query from the presenter's filter categories and selected indices: categories a
     * and b with chosen search keys x and y give filterParams &a=x&b=y and the statistics value
     * a=x;b=y;. items must hold one Integer per category; with no categories or no selections
     * nothing happens.
     */
    public final void applyFilterSelection() {

        List<FilterBean.DataEntity> filterData = gridController.filterData;
        ArrayList items = gridController.items;

        StringBuilder filterKeyBuilder = new StringBuilder();
        StringBuilder filterStatistics = new StringBuilder();

        if (filterData == null || filterData.size() <= 0 || items.size() <= 0) {
            return;
        }

        for (int i = 0; i < filterData.size(); i++) {
            int pos = (Integer) items.get(i);
            FilterBean.DataEntity entity = filterData.get(i);
            filterKeyBuilder.append("&")
                    .append(entity.alias)
                    .append("=")
                    .append(entity.cateValues.get(pos).searchKey);

            filterStatistics.append(filterData.get(i).alias)
                    .append("=")
                    .append(filterData.get(i).cateValues.get(pos).searchKey)
                    .append(";");
        }

        GridListPresenter presenter = gridController;
        String filterParams = filterKeyBuilder.toString();
        boolean pending = gridFocusPending;
        // When the filter entry has focus the panel is removed and the grid cleared; otherwise the
        // grid stays visible under the inline loader and the header list hides.
        GridListActivityNew activity = (GridListActivityNew) presenter.view;
        if (activity.filterLayout.hasFocus()) {
            activity.clearFilterHeader();
        } else {
            activity.childLoadingView.setVisibility(View.VISIBLE);
            activity.childErrorView.setVisibility(View.GONE);
            activity.gridList.setVisibility(View.VISIBLE);
            activity.headerList.setVisibility(View.GONE);
        }
        // The count is reset and the new params stored for onScrolled's later pages; the previous
        // request is disposed so its response cannot arrive after this one.
        presenter.loadedCount = 0;
        presenter.filterParams = filterParams;
        if (presenter.currentRequest != null) {
            presenter.currentRequest.dispose();
        }
        ApiClient.loadVideoGridList(presenter.buildRequest(0, filterParams, pending),
                new FilterGridObserver(presenter));

        //后台统计
        RequestManager manager = RequestManager.getInstance();
        String filterValue = filterStatistics.toString();
        StatRequest request = new StatRequest();
        request.kind = 1;
        HashMap params = ErrorLogger.createParams("type", "6_grid_list_video_filter_view", "stype",
                "6_grid_list_video_filter_view_item_click");
        params.put("filterValue", filterValue);
        request.params = params;
        RequestManager.send(request);
    }

    /**
     * Created on the main thread in loadData, so handleMessage runs there. Message 1 is the only
     * one handled: it reloads the grid once the 500 ms debounce ends.
     */
    public final class SubCategoryHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Paging stays blocked until the new first page arrives.
                    loadingMore = true;
                    hasMoreData = false;
                    //如果存在缓存直接加载
                    if (subCateId == 0
                            && cachedFilters != null
                            && cachedFilters.size() > 0) {
                        gridController.items.clear();
                        gridController.items.addAll(cachedFilters);
                        applyFilterSelection();
                    } else {
                        GridListPresenter presenter = gridController;
                        int subCate = subCateId;
                        boolean pending = gridFocusPending;
                        presenter.loadedCount = 0;
                        ((GridListActivityNew) presenter.view).clearFilterHeader();
                        if (presenter.currentRequest != null) {
                            presenter.currentRequest.dispose();
                        }
                        ApiClient.loadVideoGridList(
                                presenter.buildRequest(subCate, null, pending),
                                new VideoGridListObserver(presenter, subCate));
                    }

                    // The first load after start is not reported; later ones send a sub-tab click
                    // statistic with the subcategory id.
                    if (firstLoad) {
                        firstLoad = false;
                    } else { //统计非首次进入时tab切换
                        RequestManager manager = RequestManager.getInstance();
                        int subCate = subCateId;
                        StatRequest request = new StatRequest();
                        request.kind = 1;
                        HashMap params = ErrorLogger.createParams("type", "6_grid_list_video", "stype",
                                "6_grid_list_video_sub_tab_click");
                        params.put("SubCategoryId", String.valueOf(subCate));
                        request.params = params;
                        RequestManager.send(request);
                    }

                    break;
                }
            }
        }
    }

    /**
     * MENU is consumed. For BACK, only an event whose action is ACTION_DOWN is acted on: a set
     * backPending swallows it once, otherwise the activity finishes. Other keys go to the
     * superclass.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;//直接屏蔽菜单键

            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (backPending) {
                        backPending = false;
                        return true;
                    }
                    finish();
                    return true;
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }
}
