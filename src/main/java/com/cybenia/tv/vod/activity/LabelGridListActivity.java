/*
 * Shows the videos of one category, filtered by a label, in a six-column grid with the label name
 * as title and a row indicator. onCreate and onNewIntent read the category code, filter key and
 * label name from the intent. initViews then sets up the grid, and initData creates the adapter
 * and a ListState and requests the first page. The scroll listener loads further pages near the
 * end, 60 items at a time while a key is held and 30 otherwise. A held D-pad key sets
 * keyRepeating, which blocks the top bar; once scrolling stops, the idle handler puts focus back
 * on the remembered row and column and reopens the top bar.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.ApiUrls;
import app.account.AppUtil;
import app.account.UserSession;
import ui.grid.LabelGridAdapter;
import com.cybenia.tv.vod.utils.FocusUtil;
import app.ui2.LabelGridView;
import app.ui.view.MessageObserver;
import app.network.ApiClient;
import app.presenter.ListState;
import app.presenter.MoreVideoObserver;
import app.presenter.VideoListObserver;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerViewNew;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.HomeMessageView;
import com.cybenia.tv.vod.widget.TopBar;

public class LabelGridListActivity extends BaseActivity implements LabelGridView, TopBar.TopBarFocusListener,
        ViewTreeObserver.OnGlobalFocusChangeListener {

    public LinearLayout errView;
    public LoadingView loadingView;
    public TopBar topBar;
    public RelativeLayout videoLabellayout;
    public TextView currLineView;
    public TextView sumLineView;
    public CustomRecyclerViewNew videoRecyclerView;

    public LabelGridAdapter gridAdapter;
    public ListState labelPresenter;
    public int cateCode;
    public String key;
    public String labelName;
    public boolean loadingMore;
    public CustomGridLayoutManager gridLayoutManager;
    /**
     * Column, from 0 to 5, that focus returns to after a row change; interceptKey resets it to 0.
     */
    public int columnIndex;
    /**
     * Zero-based row of the last indicated cell, set by updatePageIndicator.
     */
    public int pageIndex;
    /**
     * Adapter position of the last focused grid cell, tracked by onGlobalFocusChanged.
     */
    public int focusedIndex;
    /**
     * True while a D-pad key is held with a repeat count above 1. It is set in onKeyDown and
     * cleared when scrolling goes idle.
     */
    public boolean keyRepeating;

    public FocusBorderView focusBorderView;

    public void initData() {
        // Each call creates a new adapter and presenter, so onNewIntent starts from an empty list.
        gridAdapter = new LabelGridAdapter(this, videoRecyclerView);
        gridAdapter.focusBorder = focusBorderView;
        videoRecyclerView.setAdapter(gridAdapter);
        labelPresenter = new ListState(cateCode, key);
        labelPresenter.view = this;
        //根据已加载数量计算请求页码
        int loadedCount = labelPresenter.loadedCount;
        if (loadedCount >= 60) {
            int remainder = loadedCount % 60;
        }
        // Pages are counted in units of 30. With 0 items loaded this asks for page 1; with 60
        // loaded it asks for page 3, which begins after the 60 loaded items.
        labelPresenter.page = loadedCount / 30 + 1;
        ApiClient.loadVideoGridList(ApiUrls.buildCategoryListUrl(key, cateCode, 30, labelPresenter.page),
                new VideoListObserver(labelPresenter));
    }

    public void initViews() {
        errView = (LinearLayout) findViewById(R.id.err_view);
        loadingView = (LoadingView) findViewById(R.id.detail_loading_view);
        focusBorderView = (FocusBorderView) findViewById(R.id.focus_border_view);
        videoLabellayout = (RelativeLayout) findViewById(R.id.layout_label_grid_list);
        topBar = (TopBar) findViewById(R.id.top_bar);
        TextView labelTitle = findViewById(R.id.tv_label_title);
        // A null or empty label name gives an empty title.
        labelTitle.setText(TextUtils.isEmpty(labelName) ? "" : labelName);
        currLineView = (TextView) findViewById(R.id.tv_label_curr_line);
        sumLineView = (TextView) findViewById(R.id.tv_label_sum_line);
        videoRecyclerView = (CustomRecyclerViewNew) findViewById(R.id.rv_label_video);
        // Six columns. The position arithmetic in this class (position / 6, row * 6 + column,
        // focusedIndex + 6) assumes this count.
        gridLayoutManager = new CustomGridLayoutManager(this, 6);
        videoRecyclerView.setLayoutManager(gridLayoutManager);
        videoRecyclerView.setOnScrollListener(new LabelScrollListener());
        // initViews runs again on every new intent; adding the decoration only when none exists
        // keeps the bottom gap from stacking.
        if (videoRecyclerView.getItemDecorationCount() == 0) {
        videoRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                  @Override
                                  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                      super.getItemOffsets(outRect, view, parent, state);
                                      outRect.bottom = getResources().getDimensionPixelSize(R.dimen.y15);
                                  }
                              }
        );
        }
        videoRecyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.y20), 0, getResources().getDimensionPixelSize(R.dimen.y6));
        topBar.setTopBarFocusListener(this);
        // Removing the listener before adding it keeps exactly one focus listener registered
        // across reruns.
        videoLabellayout.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        videoLabellayout.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_grid_list);

        // Missing extras give a category code of 0 and a null filter and label.
        cateCode = getIntent().getIntExtra("video_cate_code", 0);
        key = getIntent().getStringExtra("video_filter");
        labelName = getIntent().getStringExtra("video_filter_value");
        initViews();
        initData();
        RequestManager.getInstance().reportLabelGridList();
        pageName = "6_label_grid_list";
    }

    @Override
    public void onResume() {
        super.onResume();
        topBar.updateUserView();
        topBar.updateVipView();
        if (topBar.loginManager != null && UserSession.isVip()) {
            topBar.vipTextView.setText("\u7eed\u8d39\u4f1a\u5458");
        } else {
            topBar.vipTextView.setText("\u5f00\u4f1a\u5458");
        }
        HomeMessageView messageView = topBar.homeMessageView;
        ApiClient.loadServerMessages(1, new MessageObserver(messageView));
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads all three parameters again before rebuilding, so the new label's list replaces the
        // old one.
        cateCode = intent.getIntExtra("video_cate_code", 0);
        key = intent.getStringExtra("video_filter");
        labelName = intent.getStringExtra("video_filter_value");
        initViews();
        initData();
        RequestManager.getInstance().reportLabelGridList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        topBar = null;
        // Removing the scrollHandler's messages stops its delayed message 1 from reaching the
        // released adapter.
        if (gridAdapter != null) {
            gridAdapter.context = null;
            gridAdapter.recyclerView = null;
            gridAdapter.activity = null;
            Handler handler = gridAdapter.scrollHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                gridAdapter.scrollHandler = null;
            }
            if (gridAdapter.items != null) {
                gridAdapter.items.clear();
                gridAdapter.items = null;
            }
            gridAdapter = null;
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus == null) {
            videoRecyclerView.scrollToPosition(focusedIndex + 6);
            RecyclerView.ViewHolder holder = videoRecyclerView.findViewHolderForAdapterPosition(focusedIndex + 6);
            if (holder != null) {
                View view = holder.itemView;
                if (view != null) {
                    view.requestFocus();
                    return;
                }
            }
            RecyclerView.ViewHolder holder1 = videoRecyclerView.findViewHolderForAdapterPosition(focusedIndex);
            if (holder1 != null) {
                View view = holder1.itemView;
                if (view != null) {
                    view.requestFocus();
                }
            }
        } else {
            // Records positions only for views whose direct parent is a RecyclerView, so focus on
            // the top bar leaves focusedIndex unchanged.
            if (newFocus.getParent() instanceof RecyclerView) {
                focusedIndex = videoRecyclerView.getChildAdapterPosition(newFocus);
            }
        }
    }

    public final class LabelScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (recyclerView == null) {
                        return;
                    }
                    if (null == videoRecyclerView || null == focusBorderView) {
                        return;
                    }
                    View child = videoRecyclerView.getFocusedChild();
                    if (keyRepeating && child == null) {//按住快速往下按到底部的时候，回到当前行首列置为焦点
                        // pageIndex holds the row from the last indicator update. With row 3 and
                        // column 2, focus goes to 3 * 6 + 2 = 20.
                        int newPosition = pageIndex * 6 + columnIndex;
                        RecyclerView.ViewHolder holder = videoRecyclerView.findViewHolderForAdapterPosition(newPosition);
                        if (holder != null) {
                            View view = holder.itemView;
                            if (view != null) {
                                view.requestFocus();
                            }
                        }
                        //按住快速往下按到底部的时候，回到当前行首列置为焦点结束后，keyRepeating 置为false，重新开启顶部焦点
                        if ( keyRepeating) {
                            keyRepeating = false;
                            videoRecyclerView.getClass();
                            setTopBarFocusable(true);
                        }
                        return;
                    }

                    if (gridAdapter != null) {
                        // Restarts the adapter's 500 ms delayed message 1 each time scrolling
                        // settles, so only the last stop is handled.
                        gridAdapter.scrollHandler.removeMessages(1);
                        gridAdapter.scrollHandler.sendEmptyMessageDelayed(1, 500);
                    }
                    //按住快速往下按到底部的时候，回到当前行首列置为焦点结束后，keyRepeating 置为false，重新开启顶部焦点
                    if ( keyRepeating) {
                        keyRepeating = false;
                        videoRecyclerView.getClass();
                        setTopBarFocusable(true);
                    }
                    int firstPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                    int position = -1;
                    if (child != null) {
                        position = videoRecyclerView.getChildAdapterPosition(child);
                    }
                    if (position >= firstPosition && position <= lastPosition) {//焦点项在完全可见范围内时更新焦点框和行号，否则把焦点移到首个完全可见行
                        if (child != null) {
                            RecyclerView.ViewHolder holder = videoRecyclerView.getChildViewHolder(child);
                            int col = videoRecyclerView.getChildAdapterPosition(videoRecyclerView.getFocusedChild());
                            // redirectFocusToColumn returns false after it has moved focus to the
                            // remembered column. In that case the border is not placed on the old
                            // cell, but the indicator still updates.
                            if (redirectFocusToColumn(col)) {
                                if (holder != null) {
                                    View view = holder.itemView;
                                    if (view != null) {
                                        focusBorderView.setFocusView(view);
                                        FocusUtil.setFocusAnimator(holder.itemView, focusBorderView, 1.07f, 100);
                                    }
                                }
                            }
                            updatePageIndicator(holder.getAdapterPosition(), true);
                        }
                    } else {
                        // When the focused cell lies outside the fully visible range, focus jumps
                        // to the remembered column counted from the first fully visible position;
                        // for example, first 12 and column 2 gives 14.
                        int newPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition() + columnIndex;
                        RecyclerView.ViewHolder holder = videoRecyclerView.findViewHolderForAdapterPosition(newPosition);
                        if (holder != null) {
                            View view = holder.itemView;
                            if (view != null) {
                                view.requestFocus();
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!loadingMore) return;
            // Adding 1 turns the last visible position into a count. Loading starts when 19 or
            // fewer items remain beyond it; for example, with 60 items loaded and the last visible
            // at 41, 42 + 19 >= 60.
            int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition() + 1;
            if (lastVisibleItem + 19 >= gridAdapter.getItemCount()) {
                loadingMore = false;
                if (labelPresenter.hasMore) {
                    int loadedCount = labelPresenter.loadedCount;
                    int pageSize = 60;
                    // While a key is held and the loaded count is a whole multiple of 60, this
                    // fetches 60: with 120 loaded it requests page 3 of 60, items 121 to 180.
                    // Otherwise it fetches pages of 30: with 90 loaded it requests page 4, items
                    // 91 to 120.
                    if (loadedCount >= 60 && loadedCount % 60 == 0 && keyRepeating) {
                        labelPresenter.page = loadedCount / 60 + 1;
                    } else {
                        pageSize = 30;
                        labelPresenter.page = loadedCount / 30 + 1;
                    }
                    ApiClient.loadVideoGridList(ApiUrls.buildCategoryListUrl(labelPresenter.filter, labelPresenter.cateCode,
                            pageSize, labelPresenter.page), new MoreVideoObserver(labelPresenter));
                }
            }
            videoRecyclerView.getFocusedChild();
        }
    }

    /**
     * Special-partner builds hide the indicator entirely. When isShow is false, the indicator is
     * cleared and pageIndex resets to 0. Position 14 gives pageIndex 2 and the text "3/" with the
     * slash coloured; a negative position leaves the indicator unchanged.
     */
    public void updatePageIndicator(int position, boolean isShow) {
        if (AppUtil.isSpecialPartner(this)) {
            currLineView.setVisibility(View.GONE);
        } else {
            if (!isShow) {
                currLineView.setText("");
                currLineView.setVisibility(View.INVISIBLE);
                pageIndex = 0;
            } else {
                if (position >= 0) {
                    int page = position / 6;
                    pageIndex = page;
                    page += 1;
                    String pageTxt = String.valueOf(page) + "/";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(pageTxt);
                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.new_filter_item_text_color_normal));
                    ssb.setSpan(span, pageTxt.length() - 1, pageTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    currLineView.setText(ssb);
                    currLineView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Blocking descendant focus keeps the top bar's buttons from taking focus while a held key
     * scrolls the grid; FOCUS_BEFORE_DESCENDANTS lets them take it again.
     */
    public void setTopBarFocusable(boolean canFocus) {
        if (canFocus) {
            topBar.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        } else {
            topBar.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public boolean interceptKey() {
        boolean gotit = false;
        if (null == videoRecyclerView) {
            return gotit;
        }
        RecyclerView.ViewHolder holder = videoRecyclerView.findViewHolderForAdapterPosition(0);
        if (holder != null) {
            View view = holder.itemView;
            if (view != null) {
                view.requestFocus();
                setTopBarFocusable(false);
                gotit = true;
                columnIndex = 0;
            }
        }
        return gotit;
    }

    public boolean redirectFocusToColumn(int col) {//按下键换行时，若焦点所在列与记录的列不同，则把焦点移到该行记录的列上
        // Only downward moves are redirected, and the last item never is; col is the focused
        // adapter position. With col 13 and columnIndex 4, 13 % 6 = 1 differs, so focus goes to 13
        // / 6 * 6 + 4 = 16. If that holder is not bound, focus does not move, but false is still
        // returned.
        if (gridAdapter.lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (col < gridAdapter.getItemCount() - 1) {
                int __col = col % 6;
                if (__col != columnIndex) {
                    int newCol = col / 6 * 6 + columnIndex;
                    RecyclerView.ViewHolder holder = videoRecyclerView.findViewHolderForAdapterPosition(newCol);
                    if (holder != null) {
                        View view = holder.itemView;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // A repeat count above 1 means the key is being held. The top bar is blocked only when
            // focus is a direct child of the grid, that is, when indexOfChild is at least 0.
            if (event.getRepeatCount() > 1) {
                final int col = videoRecyclerView.indexOfChild(getCurrentFocus());
                if (col >= 0) {
                    if (!keyRepeating) {
                        keyRepeating = true;
                        videoRecyclerView.getClass();
                        setTopBarFocusable(false);
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is handled on key up by finishing the activity, and the key is reported as
                // handled.
                finish();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (keyRepeating) {
                    videoRecyclerView.getClass();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
                if (keyRepeating) {
                    videoRecyclerView.getClass();
                    // Releasing a held up or down key stops a running scroll. Stopping it moves
                    // the scroll state to idle, where the listener clears keyRepeating and reopens
                    // the top bar.
                    videoRecyclerView.stopScroll();
                }
                break;
            default:
        }
        return super.onKeyUp(keyCode, event);
    }
}
