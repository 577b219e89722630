/*
 * Shows a two-pane tag browser: a left category menu and a four-column grid of tags for the
 * selected sub-category. initViews builds both lists and shows the page-level loading view.
 * initPresenter then creates the handler and a TagListState whose view is this activity, and
 * requests the category menu. Selecting a left item is debounced through GridTagHandler, which
 * resets paging and requests the first page of 20 tags; the scroll listener requests later pages
 * near the end of the grid. Whenever scrolling stops, the line indicator and the focus border
 * follow the focused grid cell.
 */
package com.cybenia.tv.vod.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserSession;
import ui.grid.GridLabelAdapter;
import ui.grid.LeftMenuAdapter;
import com.cybenia.tv.vod.utils.FocusUtil;
import app.ui2.GridListTagView;
import app.ui.view.MessageObserver;
import app.network.ApiClient;
import app.presenter.LeftListObserver;
import app.presenter.MoreTagListObserver;
import app.presenter.TagLeftListObserver;
import app.presenter.TagListState;
import request.StatRequest;

import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.HomeMessageView;
import com.cybenia.tv.vod.widget.TopBar;

import java.util.HashMap;

public class GridListTagActivityNew extends BaseActivity implements GridListTagView, LeftMenuAdapter.OnItemSelectListener, TopBar.TopBarFocusListener {
    public TopBar topBar;
    public TextView gridTagTypeView;
    public TextView currLineView;
    public TextView dividerView;
    public TextView sumLineView;
    public CustomRecyclerView tagRecyclerView;
    public CustomLinearRecyclerView leftRecyclerView;
    public LoadingView loadingView;
    public LinearLayout errView;

    public LoadingView tagLoadingView;
    public LinearLayout tagErrorView;
    public RelativeLayout tagView;
    public TextView errorHintView;
    public FocusBorderView focusBorderView;

    public GridLabelAdapter tagAdapter;
    public LeftMenuAdapter leftAdapter;
    public TagListState presenter;

    /**
     * Gate for paging. onScrolled only requests another page while this is true, and it clears the
     * flag before the request so that repeated scroll events send one request per page.
     */
    public boolean loadingMore;
    public int subCategoryId;
    public CustomGridLayoutManager gridLayoutManager;
    /**
     * Delivers the debounced sub-category load. It is created in initPresenter and is drained and
     * nulled in onDestroy.
     */
    public GridTagHandler handler;
    /**
     * Suppresses the click statistic on the first sub-category load, so only later selections are
     * reported.
     */
    public boolean firstLoad = true;

    /**
     * Chooses where interceptKey sends focus when it leaves the top bar: the left menu when true,
     * the tag grid otherwise.
     */
    public boolean leftListFocused;

    /**
     * Kept so that initViews can remove the previous decoration when it runs again from
     * onNewIntent; otherwise each rerun would stack another bottom gap on every cell.
     */
    private RecyclerView.ItemDecoration tagItemDecoration;

    @SuppressLint("HandlerLeak")
    public final class GridTagHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Clears the total-line text and disables paging for the list being replaced.
                    sumLineView.setText("");
                    loadingMore = false;
                    // 显示标签加载状态并请求第一页
                    GridListTagActivityNew activity = (GridListTagActivityNew) presenter.view;
                    activity.tagLoadingView.setVisibility(View.VISIBLE);
                    activity.tagErrorView.setVisibility(View.GONE);
                    activity.tagRecyclerView.setVisibility(View.GONE);
                    // Resets paging to the first page; the page size of 20 matches the size
                    // onScrolled uses for later pages.
                    presenter.pageCount = 1;
                    presenter.subCategoryId = subCategoryId;
                    ApiClient.loadLabelList(subCategoryId, 1, 20, new TagLeftListObserver(presenter));
                    // The first load after creation is not reported as a click; every later load
                    // sends one statistic carrying the sub-category id.
                    if (firstLoad) {
                        firstLoad = false;
                    } else {
                        RequestManager manager = RequestManager.getInstance();
                        StatRequest statRequest = new StatRequest();
                        statRequest.kind = 1;
                        HashMap map = ErrorLogger.buildParams("type", "6_grid_list_tag", "stype",
                                "6_grid_list_tag_sub_view_click");
                        map.put("subCategoryId", String.valueOf(subCategoryId));
                        statRequest.params = map;
                        RequestManager.send(statRequest);
                    }
                    break;
            }
        }
    }

    /**
     * Runs after initViews in both onCreate and onNewIntent. The handler is created here, so
     * onItemSelected needs this call to have happened first.
     */
    public void initPresenter() {
        handler = new GridTagHandler();
        presenter = new TagListState(this);
        presenter.view = this;
        LeftListObserver leftListObserver = new LeftListObserver(presenter);
        // Requests the category menu; LeftListObserver receives the response together with this
        // presenter.
        ApiClient.subscribeDefault(ApiClient.mainApi.getCategoryMenu(), leftListObserver);
    }

    public void initViews() {
        topBar = (TopBar) findViewById(R.id.top_bar);
        gridTagTypeView = (TextView) findViewById(R.id.tv_grid_tag_type);
        currLineView = (TextView) findViewById(R.id.tv_tag_curr_line);
        dividerView = (TextView) findViewById(R.id.tv_tag_divider);
        sumLineView = (TextView) findViewById(R.id.tv_tag_sum_line);
        tagRecyclerView = (CustomRecyclerView) findViewById(R.id.rv_tag_list);
        leftRecyclerView = (CustomLinearRecyclerView) findViewById(R.id.rv_tag_left_list);
        loadingView = (LoadingView) findViewById(R.id.detail_loading_view);
        errView = (LinearLayout) findViewById(R.id.err_view);
        tagLoadingView = (LoadingView) findViewById(R.id.layout_tag_loading_view);
        tagErrorView = (LinearLayout) findViewById(R.id.layout_tag_error_view);
        tagView = (RelativeLayout) findViewById(R.id.layout_tag_view);
        focusBorderView = (FocusBorderView) findViewById(R.id.focus_border_view);
        errorHintView = (TextView) tagErrorView.findViewById(R.id.error_hint);

        topBar.setTopBarFocusListener(this);

        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        int topOffset = getResources().getDimensionPixelOffset(R.dimen.y80);
        int bottomOffset = getResources().getDimensionPixelOffset(R.dimen.y80);
        linearLayoutManager.topOffset = topOffset;
        linearLayoutManager.bottomOffset = bottomOffset;
        leftRecyclerView.setLayoutManager(linearLayoutManager);
        leftAdapter = new LeftMenuAdapter(this, leftRecyclerView);
        leftAdapter.listener = this;
        leftRecyclerView.setAdapter(leftAdapter);

        // Four columns. updateLineIndicator divides positions by the same 4, so the two values
        // must change together.
        gridLayoutManager = new CustomGridLayoutManager(this, 4);
        int topOffset1 = getResources().getDimensionPixelOffset(R.dimen.y320);
        int bottomOffset2 = getResources().getDimensionPixelOffset(R.dimen.y320);
        gridLayoutManager.topOffset = topOffset1;
        gridLayoutManager.bottomOffset = bottomOffset2;
        tagRecyclerView.setLayoutManager(gridLayoutManager);
        tagRecyclerView.setOnScrollListener(new GridTagScrollListener());
        if (tagItemDecoration != null) {
            tagRecyclerView.removeItemDecoration(tagItemDecoration);
        }
        tagItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every tag cell gets the same bottom gap of dimension y50.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y50);
            }
        };
        tagRecyclerView.addItemDecoration(tagItemDecoration);
        tagAdapter = new GridLabelAdapter(this, tagRecyclerView);
        tagAdapter.focusBorder = focusBorderView;
        tagRecyclerView.setAdapter(tagAdapter);
        // Starts with the page-level loading view visible and the tag area hidden.
        loadingView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
        tagView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_grid_tag_new);
        initViews();
        initPresenter();
        RequestManager.getInstance();
        // Sends one page-view statistic on creation; onNewIntent does not send it again.
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        statRequest.params = ErrorLogger.buildParams("type", "6_grid_list_tag", "stype", "100001");
        RequestManager.send(statRequest);
        pageName = "6_grid_list_tag";
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, then rebuilds the views and the presenter from scratch,
        // which also issues a new menu request.
        setIntent(intent);
        initViews();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the top bar's message view each time the screen returns to the foreground.
        HomeMessageView messageView = topBar.homeMessageView;
        ApiClient.loadServerMessages(1, new MessageObserver(messageView));
        // VIP status selects one of two fixed labels for the top bar's VIP button.
        if (topBar.loginManager != null && UserSession.isVip()) {
            topBar.vipTextView.setText("\u7eed\u8d39\u4f1a\u5458");
        } else {
            topBar.vipTextView.setText("\u5f00\u4f1a\u5458");
        }
        topBar.updateVipView();
        topBar.updateUserView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references held by the adapters and empties their lists.
        topBar = null;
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
        if (tagAdapter != null) {
            tagAdapter.recyclerView = null;
            tagAdapter.context = null;
            if (tagAdapter.labels != null) {
                tagAdapter.labels.clear();
                tagAdapter.labels = null;
            }
            tagAdapter = null;
        }
        if (handler != null) {
            // Removing pending messages stops a debounced load from running after the activity and
            // its views are released.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onItemSelected(int tagId) {
        subCategoryId = tagId;
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 500);
    }

    public final class GridTagScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (null == tagRecyclerView || null == focusBorderView) {
                        return;
                    }
                    // When a grid cell holds focus after scrolling stops, this moves the focus
                    // border onto it, scaled to 1.07 over 100 ms, and shows its line number.
                    if (tagRecyclerView.getFocusedChild() != null) {
                        RecyclerView.ViewHolder holder = tagRecyclerView.getChildViewHolder(tagRecyclerView.getFocusedChild());
                        if (holder != null) {
                            focusBorderView.setFocusView(holder.itemView);
                            FocusUtil.setFocusAnimator(holder.itemView, focusBorderView, 1.07f, 100);
                        }
                        int position = tagRecyclerView.getChildAdapterPosition(holder.itemView);
                        updateLineIndicator(position);
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!loadingMore) return;
            // Adding 1 turns the last visible position into a count of items shown. With 40 items
            // loaded and the last visible item at position 33, 34 + 6 >= 40, so the next page is
            // requested.
            int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition() + 1;
            if (lastVisibleItem + 6 >= tagAdapter.getItemCount()) {
                loadingMore = false;
                presenter.subCategoryId = subCategoryId;
                // Asks for page pageCount + 1 with 20 items; MoreTagListObserver receives the
                // result with the presenter.
                ApiClient.loadLabelList(subCategoryId, presenter.pageCount + 1, 20, new MoreTagListObserver(presenter));
            }
        }
    }

    /**
     * A negative position, which means the cell has no adapter position, hides both the
     * current-line number and the divider.
     */
    public void updateLineIndicator(int position) {
        if (position < 0) {
            currLineView.setVisibility(View.INVISIBLE);
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            if (currLineView.getVisibility() != View.VISIBLE) {
                currLineView.setVisibility(View.VISIBLE);
            }
            if (dividerView.getVisibility() != View.VISIBLE) {
                dividerView.setVisibility(View.VISIBLE);
            }
            // Converts a zero-based position to a one-based row of the four-column grid; for
            // example, position 9 gives 9 / 4 + 1 = 3.
            int line = position / 4 + 1;
            currLineView.setText(String.valueOf(line));
        }
    }

    @Override
    public boolean interceptKey() {
        int focusIndex = -1;
        View focus = getCurrentFocus();
        if (focus == topBar.searchButton) {
            focusIndex = 0;
        } else if (focus == topBar.userButton ||
                focus == topBar.userAvatarView ||
                focus == topBar.userDefaultButton) {
            focusIndex = 1;
        } else if (focus == topBar.vipViewButton ||
                focus == topBar.vipButton ||
                focus == topBar.vipDefaultButton) {
            focusIndex = 2;
        } else if (focus == topBar.homeMessageView) {
            focusIndex = 3;
        } else if (focus == topBar.wechatTextView) {
            focusIndex = 4;
        } else {
            focusIndex = -1;
        }

        // Only the first attached child receives focus. If the target list has no children, focus
        // stays where it is, but true is still returned.
        if (focusIndex != -1) {
            if (leftListFocused) {
                if (leftRecyclerView != null && leftRecyclerView.getChildAt(0) != null) {
                    leftRecyclerView.getChildAt(0).requestFocus();
                }
            } else {
                if (tagRecyclerView != null && tagRecyclerView.getVisibility() == View.VISIBLE && tagRecyclerView.getChildAt(0) != null) {
                    tagRecyclerView.getChildAt(0).requestFocus();
                }
            }
            return true;
        }
        return false;
    }
}
