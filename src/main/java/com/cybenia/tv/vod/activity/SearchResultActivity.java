/*
 * Shows the search results for one keyword as category tabs next to a result grid. resetSearch
 * reads the keyword from the intent, collapses the tabs to the single default one and requests
 * page 1 of it. The first answer for that category labels and reveals the other tabs. Moving focus
 * to a tab, or touching one, cancels the request of the tab being left and asks for the new
 * category. Each answer reaches onSearchResult tagged with its category id and is shown only while
 * it still matches the focused tab. One adapter is created on the first non-empty answer and
 * refilled afterwards.
 */
package com.cybenia.tv.vod.activity;

import app.account.AppUtil;
import app.debug.VodLogger;
import app.presenter.SearchCallback;
import app.presenter.SearchObserver;
import app.presenter.DisposableTracker;
import app.ui.CategoryTypeComparator;
import app.network.ApiClient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velravia.manager.RequestManager;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.SearchResult;
import com.cybenia.tv.vod.ui.SearchResultRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.SearchResultGridLayoutManager;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import request.StatRequest;

import ui.grid.SearchResultAdapter;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends BaseActivity implements SearchCallback, View.OnKeyListener, View.OnTouchListener {

    /**
     * Category id of the first tab; only an answer with this request id may build the tab row.
     */
    public static final int defaultCategory = 0;
    public RelativeLayout rootLayout;
    public LoadingView loadingView;
    public LinearLayout noResultLayout;
    public String keyword;
    public FocusBorderView focusBorderView;
    public LinearLayout tabLayout;
    public View pendingFocusView;
    public SearchResultGridLayoutManager gridLayoutManager;
    /**
     * The Button children of tabLayout in layout order; index 0 is the default-category tab, and
     * onSearchResult fills the rest in sorted category order.
     */
    public final ArrayList<Button> tabButtons = new ArrayList<>();
    public SearchResultRecyclerView resultRecyclerView;

    public SearchResultAdapter resultAdapter;
    public DisposableTracker presenter;

    /**
     * touch 状态下保存当前点击 tab 的引用
     */
    public View selectedTab;
    /**
     * True until any answer arrives, whatever its category; resetSearch sets it again, so the tabs
     * are rebuilt for each new keyword.
     */
    public boolean firstLoad = true;

    public long lastKeyTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPageName();
        initViews();

        rootLayout = findViewById(R.id.root);
        loadingView = findViewById(R.id.loadingView);
        noResultLayout = findViewById(R.id.searchNoResultLayout);
        tabLayout = findViewById(R.id.btnLL);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            if (tabLayout.getChildAt(i) instanceof Button) {
                Button button = (Button) tabLayout.getChildAt(i);
                tabButtons.add(button);
                styleButton(button);
                button.setOnKeyListener(this);
                button.setOnTouchListener(this);
            }
        }
        resultRecyclerView = findViewById(R.id.searchResultRecyclerView);
        resultRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        gridLayoutManager = new SearchResultGridLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecyclerView.setLayoutManager(gridLayoutManager);
        resultRecyclerView.addItemDecoration(new SearchResultAdapter.SpacingDecoration());
        resultRecyclerView.setHasFixedSize(true);

        // loadPage stores each subscription in the tracker's disposables under its category id,
        // the same id that cancelRequest is later called with.
        presenter = new DisposableTracker(this);

        rootLayout.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
                VodLogger.info("onGlobalFocusChanged, oldFocus = " + oldFocus + ", newFocus = " + newFocus);
                // onKey marks a tab selected when the right key leaves it for the result list, so
                // focus coming back to that tab only clears the mark and keeps its results instead
                // of reloading.
                if (newFocus instanceof Button) {
                    if (newFocus.isSelected()) {
                        newFocus.setSelected(false);
                    } else {
                        showLoadingView();
                        // The old tab's request is cancelled only when focus comes straight from
                        // another tab; coming back from the result list cancels nothing.
                        if (oldFocus instanceof Button) {
                            presenter.cancelRequest((Integer) oldFocus.getTag());
                            oldFocus.setSelected(false);
                        }
                        String cur_keyword = keyword;
                        int cat_id = (Integer) newFocus.getTag();
                        loadPage(1, cat_id, cur_keyword);
                        if (resultAdapter != null) {
                            // The remembered cell belongs to the previous category; with it
                            // cleared, the next right press falls back to the normal focus search.
                            resultAdapter.setLastFocusedView(null);
                        }
                        RequestManager.clickSelectButton((Integer) newFocus.getTag(), pageName, ((Button) newFocus).getText().toString());
                    }
                }
            }
        });

        resetSearch();

        RequestManager manager = RequestManager.getInstance();
        StatRequest request = new StatRequest();
        request.kind = 1;
        request.params = ErrorLogger.buildParams("type", pageName, "stype", "100001");
        RequestManager.send(request);
        RequestManager.clickSelectButton(defaultCategory, pageName, "全部");
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Held-key throttle: a first key-down always passes and starts the clock, and auto-repeats
        // less than 300 ms after the last passed key-down are swallowed. With repeats every 50 ms,
        // those at 50 to 250 ms are dropped, and the one at 300 ms passes and restarts the clock.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() == 0) {
                lastKeyTime = System.currentTimeMillis();
            } else {
                long interval = System.currentTimeMillis() - lastKeyTime;
                if (interval < 300) {
                    return true;
                }
                lastKeyTime = System.currentTimeMillis();
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * onSearchResult hides the loading view again only for an answer it actually shows.
     */
    public final void showLoadingView() {
        VodLogger.info("showLoadingView");
        loadingView.show();
        resultRecyclerView.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
    }

    /**
     * Starts over for the current intent; it runs on create and for each new intent.
     */
    public final void resetSearch() {
        firstLoad = true;
        // A launch by URI carries the keyword as the search_txt query parameter, otherwise as an
        // extra of that name; with neither, the keyword stays null and is sent as null.
        if (getIntent().getData() != null) {
            keyword = getIntent().getData().getQueryParameter("search_txt");
        } else {
            keyword = getIntent().getStringExtra("search_txt");
        }
        for (int i = 0; i < tabButtons.size(); i++) {
            // Tags are Integers only once this method or onSearchResult has set them, so an unset
            // tag is skipped.
            if (presenter != null && tabButtons.get(i).getTag() instanceof Integer) {
                presenter.cancelRequest((Integer) tabButtons.get(i).getTag());
            }
            if (i != 0) {
                tabButtons.get(i).setVisibility(View.GONE);
            } else {
                tabButtons.get(i).setTag(defaultCategory);
                tabButtons.get(i).setText("全部");
            }
        }
        // Focus is requested after the keyword and tag are set, so the focus listener reads the
        // current ones.
        tabButtons.get(0).requestFocus();
        selectedTab = tabButtons.get(0);
        // The default tab is what onTouch compares later touches against.
        selectedTab.setPressed(true);
        showLoadingView();

        loadPage(1, defaultCategory, keyword);
    }

    /** The name this page's statistics are reported under. */
    public void initPageName() {
        pageName = "6_search_result";
    }

    /** Sets the page's layout and finds its focus border. */
    public void initViews() {
        setContentView(R.layout.activity_search_result_layout);
        focusBorderView = findViewById(R.id.focus_border_view);
    }

    /** Styles one category tab. */
    public void styleButton(Button button) {
        if (!AppUtil.isSpecialPartner(this)) {
            button.setTextColor(getResources().getColor(R.color.search_result_tab_item_color));
        } else {
            button.setBackgroundResource(R.drawable.bg_item_grid_left_selector_ontouch);
        }
    }

    /** The result list's adapter for the first result shown. */
    public SearchResultAdapter createAdapter(Context context, SearchResultRecyclerView recyclerView,
                                             SearchResultGridLayoutManager layoutManager,
                                             SearchResult.DataBean dataBean, int requestId) {
        // Called only for the first non-empty answer; later answers go through setDataAndReset.
        return new SearchResultAdapter(context, recyclerView, layoutManager, dataBean, requestId);
    }

    /**
     * Asks for one page (10 rows) of the keyword's results in a category; the category id is the
     * request id the result comes back with.
     */
    public void loadPage(int page, int type, String keywords) {
        DisposableTracker presenter = this.presenter;
        if (presenter != null) {
            SearchObserver observer = new SearchObserver(presenter, type);
            DisposableObserver disposable = ApiClient.subscribeWithObserver(
                    ApiClient.mainApi.searchVideos(keywords, type, page, 10), observer);
            // Kept under the category id, so moving to another tab can cancel this subscription by
            // that id.
            presenter.disposables.put(type, disposable);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because resetSearch reads the keyword from getIntent(); the
        // existing adapter is kept and refilled when the new answer arrives.
        setIntent(intent);
        resetSearch();
    }

    /**
     * 按右键时把焦点从分类按钮移到结果列表
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // With results shown, the tab is marked selected, the tab row stops taking focus, and
            // the last focused result cell gets focus. With no remembered cell, false lets the
            // normal focus search move right. With no results, the press is consumed so focus
            // stays on the tab.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                pendingFocusView = v;
                if (resultAdapter != null && resultAdapter.getItemCount() > 0) {
                    v.setSelected(true);
                    tabLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    if (resultAdapter.getLastFocusedView() != null) {
                        return resultAdapter.getLastFocusedView().requestFocus();
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (resultAdapter != null) {
            resultAdapter.releaseAdapter();
            resultAdapter = null;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the release of a touch on a tab other than selectedTab does anything, so touching
        // the current tab neither reloads nor reports. Tags are compared as object references.
        if (selectedTab.getTag() != v.getTag()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setSelected(true);
                showLoadingView();
                presenter.cancelRequest((Integer) selectedTab.getTag());
                String cur_keyword = keyword;
                int cat_id = (Integer) v.getTag();
                // Same request as loadPage(1, cat_id, cur_keyword).
                DisposableTracker presenter = SearchResultActivity.this.presenter;
                if (presenter != null) {
                    SearchObserver observer = new SearchObserver(presenter, cat_id);
                    DisposableObserver disposable = ApiClient.subscribeWithObserver(
                            ApiClient.mainApi.searchVideos(cur_keyword, cat_id, 1, 10), observer);
                    presenter.disposables.put(cat_id, disposable);
                }
                if (resultAdapter != null) {
                    resultAdapter.setLastFocusedView(null);
                }

                RequestManager.clickSelectButton((Integer) v.getTag(), pageName, ((Button) v).getText().toString());

                selectedTab.setSelected(false);
                selectedTab = v;
            }
        }


        // Every touch is consumed, so the tab's own touch handling, such as taking focus, does not
        // run.
        return true;
    }

    @Override
    public final void onSearchResult(SearchResult.DataBean data, int requestId) {

        // The tab row is built only from the first answer, and only when it is for the default
        // category and has items. Sorted categories map to tabs by index: three categories with
        // five tabs show tabs 0 to 2 and hide 3 and 4, and seven categories fill all five. A null
        // category leaves its tab unchanged.
        if (firstLoad && requestId == 0) {
            if (data != null && data.getItems() != null && data.getItems().size() != 0) {
                List<SearchResult.DataBean.CategoriesBean> categories = data.getCategories();
                if (categories != null && categories.size() > 0) {
                    Collections.sort(categories, new CategoryTypeComparator());
                    int n = Math.min(categories.size(), tabButtons.size());
                    for (int i = 0; i < n; i++) {
                        SearchResult.DataBean.CategoriesBean category = categories.get(i);
                        if (category != null) {
                            tabButtons.get(i).setText(category.getLabel());
                            tabButtons.get(i).setTag(category.getType());
                            tabButtons.get(i).setVisibility(View.VISIBLE);
                            if (AppUtil.isSpecialPartner(this) && category.getType() == 0) {
                                tabButtons.get(i).setSelected(true);
                            }
                        }
                    }
                    for (int i = n; i < tabButtons.size(); i++) {
                        tabButtons.get(i).setVisibility(View.GONE);
                    }
                }
            }
        }

        // Cleared after any answer, so a first answer that is empty or for another category leaves
        // only the default tab until the next resetSearch.
        firstLoad = false;

        View focusedView = getCurrentFocus();
        VodLogger.info("showSearchResult, focusedView = " + focusedView);
        // While a tab has focus, an answer for any other category, or for a tab without a tag, is
        // dropped and the loading view stays up. With focus elsewhere, any answer is shown.
        if (focusedView != null && focusedView instanceof Button) {
            VodLogger.info("showSearchResult, focusedView type = " + focusedView.getTag() + ", type = " + requestId);
            if (focusedView.getTag() == null || !(requestId == (Integer) focusedView.getTag())) {
                return;
            }
        }

        VodLogger.info("hideLoadingView");
        loadingView.hide();
        boolean isSuccess = data != null && data.getItems() != null && data.getItems().size() != 0;
        if (isSuccess) {
            if (resultAdapter == null) {
                VodLogger.info("showSearchResult2");
                noResultLayout.setVisibility(View.GONE);
                resultRecyclerView.setVisibility(View.VISIBLE);
                resultAdapter = createAdapter(SearchResultActivity.this, resultRecyclerView, gridLayoutManager, data, requestId);
                resultAdapter.setPageName(pageName);
                resultAdapter.setFocusBorderView(focusBorderView);
                gridLayoutManager.setSpanSizeLookup(resultAdapter.new SpanLookup());
                resultAdapter.setKeyword(keyword);
                resultRecyclerView.setAdapter(resultAdapter);

                // Clearing first leaves exactly one scroll listener, bound to this adapter.
                resultRecyclerView.clearOnScrollListeners();
                resultRecyclerView.addOnScrollListener(resultAdapter.new ScrollListener());
            } else {
                VodLogger.info("showSearchResult3");
                noResultLayout.setVisibility(View.GONE);
                resultRecyclerView.setVisibility(View.VISIBLE);
                resultAdapter.setDataAndReset(data, requestId, keyword);
                RecyclerView recyclerView = resultRecyclerView;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        } else {
            VodLogger.info("showSearchResult1");
            noResultLayout.setVisibility(View.VISIBLE);
            resultRecyclerView.setVisibility(View.GONE);
        }
    }
}
