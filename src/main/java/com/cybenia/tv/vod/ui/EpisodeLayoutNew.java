/*
 * Shows a paged episode list: a tab row of page titles above a ViewPager whose pages are built by
 * EpisodeHorzTabAdapter. Each init method first stores the list parameters through
 * setEpisodeParams, then either calls setupPager with a known video order or starts getVideoOrder,
 * which reads the play history on an io thread and calls setupPager on the main thread with the
 * saved order. setupPager replaces the adapter and moves the tab row to the page that holds the
 * chosen order, which getPageOfPosition works out from sortOrder, totalCount and getPageSize.
 * Later changes go through selectEpisode, which clears and sets selection in the page fragments.
 */
package com.cybenia.tv.vod.ui;

import app.account.AppUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.fragment.EpisodeSelectFragment;
import com.cybenia.tv.vod.fragment.EpisodeTrailerFragment;
import app.history.sync.PlayHistoryManager;
import app.styles.CornerTagStyleable;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.AlbumInfoRecommendModel;
import com.cybenia.tv.vod.lib.widgets.WrapContentViewPager;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.EpisodeHorzTabView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import ui.grid.EpisodeHorzTabAdapter;

import java.lang.ref.WeakReference;
import java.util.List;


import io.reactivex.schedulers.Schedulers;

public class EpisodeLayoutNew extends LinearLayout{
    public WrapContentViewPager viewPager;
    public TextView episodeDesc;
    public EpisodeHorzTabView tabView;
    public int sortOrder;// 1正序， 0 倒序
    public int totalCount;
    public int listType;// 0，专辑，1 视频
    public int videoId;
    public int aid; 
    public int episodeVideoOrder;
    /**
     * Stays -1 until setEpisodeType or an init method sets it; setupPager shows the tab row only
     * for 0, so any other value, -1 included, hides it.
     */
    public int episodeType = -1;
    public int pageType;
    /**
     * Copied into each new adapter by setupPager, so it only affects adapters built after it is
     * set.
     */
    public boolean fromPlayer;
    public RelativeLayout tabContentLayout;
    public boolean isChildEpisode = false;

    /**
     * episodePoints, recommendList and trailerCallback also reach the adapter only when setupPager
     * builds it, so they must be set before setupPager runs.
     */
    public TextView episodePoints;
    public List<AlbumInfoRecommendModel> recommendList;

    /**
     * Read from the layout attributes before initView runs, which uses it to place the pager and
     * to configure the tab row.
     */
    public boolean isMenuView;

    /**
     * Handed to each new adapter by setupPager; selectEpisode changes the live adapter's copy, not
     * this field.
     */
    public boolean episodeSelected = false;

    /** The row of page tabs above the list, and the list of the current page below it. */
    public View upperRow;
    public View lowerRow;

    public EpisodeTrailerFragment.LoadTrailerDataCallback trailerCallback;

    /**
     * Handle of the running play-history lookup; disposed on detach, and checked on attach to
     * decide whether the lookup starts again.
     */
    private Disposable historyDisposable;


    public EpisodeLayoutNew(Context context) {
        super(context);
        initAttributes(context, null);
        initView();
    }

    public EpisodeLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initView();
    }

    public EpisodeLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initView();
    }

    /**
     * Reads index 0 of the styleable array as the menu flag, false when absent; every constructor
     * calls this before initView because initView depends on the flag.
     */
    public final void initAttributes(Context context, AttributeSet attr) {
        if (context != null && attr != null) {
            TypedArray ta = context.obtainStyledAttributes(attr, CornerTagStyleable.EpisodeLayoutNew);
            if (ta == null) {
                return;
            }
            isMenuView = ta.getBoolean(0, false);
            ta.recycle();
        }
    }

    public final void initView() {
        // Needed for the framework to call getChildDrawingOrder below.
        setChildrenDrawingOrderEnabled(true);
        setOrientation(VERTICAL);
        // The inflated children are appended to this layout; the pager is built in code and
        // inserted by index afterwards.
        LayoutInflater.from(getContext()).inflate(R.layout.episode_layout_new, this, true);
        tabContentLayout = (RelativeLayout) findViewById(R.id.tab_content_layout);
        episodeDesc = (TextView) findViewById(R.id.episode_desc);
        tabView = (EpisodeHorzTabView) findViewById(R.id.indicator);
        tabView.setIsMenuView(isMenuView);
        viewPager = new WrapContentViewPager(getContext());
        // Clipping is turned off on the pager and on this layout, so children may draw past their
        // own bounds.
        viewPager.setClipChildren(false);

        setClipChildren(false);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int viewPagerIndex = 0;
        // In the menu variant the pager goes at index 1, after the first inflated child, and
        // tabContentLayout wraps its height with a bottom margin; the cast needs tabContentLayout
        // to be a direct child of this layout.
        if (isMenuView) {
            viewPagerIndex = 1;
            LayoutParams tabActionLayoutParams = (LayoutParams) tabContentLayout.getLayoutParams();
            tabActionLayoutParams.height = LayoutParams.WRAP_CONTENT;
            tabActionLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.y20);
            tabContentLayout.setLayoutParams(tabActionLayoutParams);
        }
        addView(viewPager, viewPagerIndex, lp);
        upperRow = tabView;
        lowerRow = viewPager;
    }

    /**
     * Chooses the page direction: with a nonzero listType, sortOrder is 1 only for pageType
     * 9999998; with listType 0 it is 0 when videoOrder is 1 and 1 otherwise. As getPageOfPosition
     * shows, sortOrder 1 counts pages up from order 1 and sortOrder 0 counts them down from
     * totalCount.
     */
    public final void setEpisodeParams(int aid, int videoId, int listType, int pageType, int videoOrder, int videoListTotalCount) {
        this.aid = aid;
        this.videoId = videoId;
        this.listType = listType;
        this.pageType = pageType;
        if (listType != 0) {
            if (pageType == 9999998) {
                sortOrder = 1;
            } else {
                sortOrder = 0;
            }
        } else {
            if (videoOrder == 1) {
                sortOrder = 0;
            } else {
                sortOrder = 1;
            }
        }
        totalCount = videoListTotalCount;
    }

    public void setmEpisodePoints(TextView mEpisodePoints) {
        this.episodePoints = mEpisodePoints;
    }

    public int getAid() {
        return aid;
    }

    public void setRecommendList(List<AlbumInfoRecommendModel> recommendList) {
        this.recommendList = recommendList;
    }

    /**
     * A selectedVideoOrder of -1 defers to the play history, any other value builds the pager at
     * once; hasTrailerInfo is stored as fromPlayer.
     */
    public final void initFromPlayer(int aid, int videoId, int listType, int pageType, int videoOrder,  int episodeType,
                               boolean hasTrailerInfo, int videoListTotalCount, int selectedVideoOrder, List<AlbumInfoRecommendModel> recommendList) {
        this.fromPlayer = hasTrailerInfo;
        this.episodeType = episodeType;
        this.recommendList = recommendList;
        setEpisodeParams(aid, videoId, listType, pageType, videoOrder, videoListTotalCount);
        // setupPager tells the adapter which entry point built it by comparing this id, so the id
        // must be set before setupPager runs.
        viewPager.setId(R.id.episode_init_from_player);
        if (selectedVideoOrder == -1) {
            getVideoOrder();
        } else {
            setupPager(selectedVideoOrder);
        }
    }

    /**
     * 作用为设置剧集列表
     */
    public final void initFromIntro(int aid, int videoId, int listType, int pageType, int videoOrder, int videoListTotalCount, boolean fromPlayerOrVideoList) {
        setEpisodeParams(aid, videoId, listType, pageType, videoOrder, videoListTotalCount);
        viewPager.setId(R.id.episode_init_from_intro);
        // The order always comes from the play history, so the pager has no adapter, and isInit
        // stays false, until that result arrives.
        getVideoOrder();
    }

    /**
     * 作用为设置剧集列表
     * @param selectedVideoOrder 选中视频的序号
     */
    public final void  initFromIntroWithOrder(int aid, int videoId, int listType, int pageType, int videoOrder, boolean hasTrailerInfo, int videoListTotalCount, int selectedVideoOrder, boolean fromPlayerOrVideoList) {
        // Builds the pager at once with the given order; fromPlayer comes from
        // fromPlayerOrVideoList here.
        this.fromPlayer = fromPlayerOrVideoList;
        setEpisodeParams(aid, videoId, listType, pageType, videoOrder, videoListTotalCount);
        viewPager.setId(R.id.episode_init_from_intro);
        setupPager(selectedVideoOrder);
    }

    /**
     * Only episodeType 0 shows the tab row and clamps the order: -1 becomes totalCount when
     * sortOrder is 0 and 1 otherwise, and an order outside 1..totalCount falls back to 1 when
     * ascending or totalCount when descending. Example: totalCount 25, sortOrder 0 and
     * selectedOrder 30 give episodeVideoOrder 25.
     */
    public final void setupPager(int selectedOrder) {
        if (episodeType == 0) {
            tabView.setVisibility(View.VISIBLE);
            tabContentLayout.setVisibility(View.VISIBLE);
            int vo;
            if (selectedOrder == -1) {
                if (sortOrder == 0) {
                    selectedOrder = totalCount;
                } else {
                    selectedOrder = 1;
                }
            }
            if (sortOrder == 1) {
                if (selectedOrder >= 1 && selectedOrder <= totalCount) {
                    vo = selectedOrder;
                } else {
                    vo = 1;
                }
            } else {
                if (selectedOrder >= 1 && selectedOrder <= totalCount) {
                    vo = selectedOrder;
                } else {
                    vo = totalCount;
                }
            }
            episodeVideoOrder = vo;
        } else {
            // Any other type hides the tab row and keeps the order exactly as given, -1 included.
            tabView.setVisibility(View.GONE);
            tabContentLayout.setVisibility(View.GONE);
            episodeVideoOrder = selectedOrder;
        }

        // A new adapter is built on every call, starting on the zero-based page of
        // episodeVideoOrder; the fields set just below are copied into it.
        EpisodeHorzTabAdapter adapter = new EpisodeHorzTabAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(),
                tabView, aid, videoId, totalCount, sortOrder, episodeType, getPageSize(), listType, pageType, episodeVideoOrder, getPageOfPosition(episodeVideoOrder) - 1, AppUtil.getPartnerNo(getContext()),
                viewPager.getId() == R.id.episode_init_from_player, isMenuView);
        adapter.episodeSelected = episodeSelected;
        if (adapter.focusBorderView == null) {
            adapter.focusBorderView = new FocusBorderView(adapter.tabView.getContext());
        }
        adapter.hintView = episodePoints;
        adapter.fromPlayer = fromPlayer;
        adapter.recommends = recommendList;
        adapter.trailerCallback = trailerCallback;
        // The old adapter's queued page requests are cleared before it is replaced, so its pending
        // page loads are dropped.
        if (viewPager.getAdapter() != null && (viewPager.getAdapter() instanceof EpisodeHorzTabAdapter)){
            EpisodeHorzTabAdapter adapter1 =
                    (EpisodeHorzTabAdapter) viewPager.getAdapter();
            adapter1.requestQueue.clear();
        }
        viewPager.setAdapter(adapter);
        LayoutParams btnLayoutParams = (LayoutParams) viewPager.getLayoutParams();
        // Pager margins depend on the menu variant and on episodeType 2 or 3; other types keep the
        // margins the pager already has.
        if (isMenuView) {
            if (episodeType == 2) {
                btnLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.y90);
                btnLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.y30);
            } else if (episodeType == 3) {
                btnLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.y10);
            }
            viewPager.setLayoutParams(btnLayoutParams);
        } else {
            if (episodeType == 2) {
                btnLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.y70);
            } else if (episodeType == 3) {
                btnLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.y10);
            }
        }

        // The adapter listens to tab page changes; onDetachedFromWindow removes that listener and
        // onAttachedToWindow restores it.
        tabView.setViewPager(viewPager);
        tabView.setCurrentItem(getPageOfPosition(episodeVideoOrder) - 1);
        tabView.setOnPageChangeListener(adapter);
        if (episodeType != 0) {
            tabView.setVisibility(View.GONE);
        } else {
            tabView.setVisibility(View.VISIBLE);
        }
    }

    // 1-based page that holds the given video order, clamped to the valid page range
    public final int getPageOfPosition(int order) {
        int pageNo;
        // Example with page size 10 and totalCount 25: ascending, order 21 gives 21/10 + 1 = 3;
        // descending, order 21 gives (25-21)/10 + 1 = 1 and order 5 gives 3.
        if (sortOrder == 1) {
            pageNo = order / getPageSize() + (order % getPageSize() == 0 ? 0 : 1);
        } else {
            pageNo = (totalCount - order) / getPageSize() + 1;
        }

        // lastPage rounds up, (25+9)/10 = 3, and is at least 1, so an empty list still maps to
        // page 1; ascending order 0 gives page 0 and is raised to 1.
        int lastPage = Math.max(1, (totalCount + getPageSize() - 1) / getPageSize());
        if (pageNo < 1) {
            pageNo = 1;
        } else if (pageNo > lastPage) {
            pageNo = lastPage;
        }
        return pageNo;
    }

    /**
     * Ten orders per page when listType is 0, three otherwise; setupPager hands the same size to
     * the adapter.
     */
    public int getPageSize() {
        return listType != 0 ? 3 : 10;
    }

    public View getPagerView() {
        return viewPager;
    }

    /**
     * Null when there is no tab view; otherwise the tab view decides which view stands for the
     * current tab.
     */
    public View getEpisodeFocusView() {
        EpisodeHorzTabView tabView = this.tabView;
        if (tabView != null) {
            return tabView.getCurrentTabFocusView();
        }

        return null;
    }

    // Draws the focused child last so it stays on top of its siblings.
    @Override
    public final int getChildDrawingOrder(int childCount, int drawingPosition) {
        int focusIndex = -1;
        for (int k = 0; k < childCount; k++) {
            View focusView = getChildAt(k);
            if (focusView.hasFocus()) {
                focusIndex = k;
                break;
            }
        }

        if (focusIndex < 0 || focusIndex >= childCount) {
            return drawingPosition;
        }

        // Example with 3 children and focus on child 0: drawing positions 0, 1, 2 draw children 1,
        // 2, 0.
        if (drawingPosition == childCount - 1) {
            return focusIndex;
        }

        if (drawingPosition < focusIndex) {
            return drawingPosition;
        } else {
            return drawingPosition + 1;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the page listener removed on detach.
        if (viewPager.getAdapter() instanceof EpisodeHorzTabAdapter) {
            tabView.setOnPageChangeListener((EpisodeHorzTabAdapter) viewPager.getAdapter());
        }
        // A history lookup that was disposed, for example by onDetachedFromWindow, before any
        // adapter was set is started again; if no lookup was ever started, historyDisposable is
        // null and nothing is retried.
        if (historyDisposable != null && historyDisposable.isDisposed() && !isInit()) {
            getVideoOrder();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listener and disposing the lookup keeps a late history result from calling
        // setupPager on a detached view.
        tabView.setOnPageChangeListener(null);
        if (historyDisposable != null && !historyDisposable.isDisposed()) {
            historyDisposable.dispose();
        }
    }

    public int getEpisodeVideoOrder() {
        return episodeVideoOrder;
    }

    /**
     * 根据视频序号和videoId来更新剧集的选中状态
     */
    public final void updateFragmentPlayState(int episodeVideoOrder, int videoId) {
        this.videoId = videoId;
        EpisodeHorzTabAdapter adapter = (EpisodeHorzTabAdapter) viewPager.getAdapter();
        // Assumes the adapter is an EpisodeHorzTabAdapter and that getItem returns an
        // EpisodeSelectFragment for the current page.
        EpisodeSelectFragment f = (EpisodeSelectFragment) adapter.getItem(viewPager.getCurrentItem());
        // The fragment takes focus only when the pager holds focus and this layout is visible.
        boolean hasFocus = viewPager.hasFocus() && getVisibility() == View.VISIBLE;
        f.selectEpisode(episodeVideoOrder, videoId, hasFocus);
    }

    /**
     * 根据video order 来选择剧集
     */
    public final void selectEpisode(int episodeVideoOrder, int videoId, boolean hasSelectedVideo) {
        // The order is stored before the range check below, so an order outside 0..totalCount is
        // still kept in episodeVideoOrder while nothing else changes.
        this.videoId = videoId;
        if (hasSelectedVideo) {
            this.episodeVideoOrder = episodeVideoOrder;
        } else {
            this.episodeVideoOrder = -1;
        }

        // With no selected video the adapter is marked unselected and the selection is cleared in
        // the current page's fragment and in its neighbours, then the method returns.
        if (! hasSelectedVideo) {
            if (viewPager != null && viewPager.getAdapter() != null) {
                EpisodeHorzTabAdapter adapter1 =
                        (EpisodeHorzTabAdapter) viewPager.getAdapter();
                if (adapter1 != null) {
                    adapter1.episodeSelected = false;
                }
                if (viewPager.getCurrentItem() + 1 <= viewPager.getAdapter().getCount()) {
                    if (episodeType != 0) {
                        setFragmentUnSelect(viewPager.getCurrentItem());
                    } else {
                        setFragmentUnSelect(viewPager.getCurrentItem() + 1);
                    }
                }
                if (viewPager.getCurrentItem() - 1 > -1) {
                    setFragmentUnSelect(viewPager.getCurrentItem() - 1);
                }
                setFragmentUnSelect(viewPager.getCurrentItem());
            }
            return;
        }

        if (episodeVideoOrder < 0 || episodeVideoOrder > totalCount) {
            return;
        }

        if (viewPager != null && viewPager.getAdapter() != null) {
            EpisodeHorzTabAdapter adapter1 =
                    (EpisodeHorzTabAdapter) viewPager.getAdapter();
            if (adapter1 != null) {
                adapter1.episodeSelected = true;
            }
            // Clearing the current page and both neighbours first leaves only the new selection
            // marked.
            if (viewPager.getCurrentItem() + 1 < viewPager.getAdapter().getCount()) {
                setFragmentUnSelect(viewPager.getCurrentItem() + 1);
            }
            if (viewPager.getCurrentItem() - 1 > -1) {
                setFragmentUnSelect(viewPager.getCurrentItem() - 1);
            }
            setFragmentUnSelect(viewPager.getCurrentItem());
            ((EpisodeHorzTabAdapter) viewPager.getAdapter()).videoOrder = this.episodeVideoOrder;
            // The tab row is only moved when the target page differs from the current tab; either
            // way the current page's fragment is then told to select the episode.
            int toPage = getPageOfPosition(episodeVideoOrder) - 1;
            if (toPage == tabView.getCurrentItemIndex()) {
                updateFragmentPlayState(episodeVideoOrder, videoId);
                return;
            }

            tabView.setCurrentItem(toPage);
            updateFragmentPlayState(episodeVideoOrder, videoId);
        }
    }

    /**
     * Fragments are found through the adapter's weak references keyed by page position; a position
     * never built, or whose fragment was collected, is skipped.
     */
    private void setFragmentUnSelect(int position) {
        WeakReference<Fragment> ref = (WeakReference<Fragment>) ((EpisodeHorzTabAdapter) viewPager.getAdapter()).fragmentRefs.get(new Integer(position));
        EpisodeSelectFragment fragment = null;
        if (ref != null) {
            fragment = (EpisodeSelectFragment) ref.get();
        }
        if (fragment != null) {
            fragment.clearEpisodeSelection();
        }
    }

    /**
     * True once setupPager has set an adapter; the update methods and onAttachedToWindow use it to
     * tell a built list from one still waiting for history.
     */
    public boolean isInit() {
        return viewPager.getAdapter() != null;
    }

    /** Focus goes into the episode list of the current page. */
    public void setEpisodeFragmentFoucus() {
        if (viewPager.getAdapter() != null) {
            EpisodeHorzTabAdapter adapter = (EpisodeHorzTabAdapter) viewPager.getAdapter();
            ((EpisodeSelectFragment) adapter.getItem(viewPager.getCurrentItem())).focusDefaultChild(false);
        }
    }

    /** The order of the episode that plays after videoOrder, or -1 when videoOrder is the last. */
    public int isLastEpisode(int videoOrder) {
        return videoOrder >= totalCount ? -1 : videoOrder + 1;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Runs on subscription: a child-episode list emits nothing, so no history order ever arrives
     * for it; otherwise history is looked up by aid for listType 0 and by videoId otherwise, and
     * HistoryOrderCallback emits the first entry's order or -1.
     */
    private Observable<Integer> getHistoryVideoOrder() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public final void subscribe(ObservableEmitter<Integer> emitter)
                    throws Exception {
                if (isChildEpisode) return;
                PlayHistoryManager playHistoryManager = new PlayHistoryManager(getContext());
                playHistoryManager.loadHistoryPage(listType, listType == 0 ? aid : videoId,
                        new HistoryOrderCallback(emitter));
            }
        });
    }

    /**
     * The lookup runs on an io thread and the order is delivered on the main thread, where
     * setupPager touches views; a -1 lets setupPager pick its default order.
     */
    private void getVideoOrder() {
        historyDisposable = getHistoryVideoOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public final void accept(Integer videoOrder)
                            throws Exception {
                        episodeVideoOrder = videoOrder;
                        setupPager(videoOrder);
                    }
                });
    }

    /**
     * Must be called before an init method for the flag to stop the history lookup; the new params
     * for tabContentLayout reset its height to wrap content and drop any margins set earlier, such
     * as the menu variant's bottom margin.
     */
    public void setIsChildEpisode(boolean isChildEpisode) {
        this.isChildEpisode = isChildEpisode;
        episodeDesc.setVisibility(VISIBLE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabContentLayout.setLayoutParams(lp);
        tabView.setIsChildTabView(true);
        // The description and tab row params are cast to RelativeLayout params; when either view
        // has none, its margins are left alone.
        RelativeLayout.LayoutParams episodeDescLp = (RelativeLayout.LayoutParams) episodeDesc.getLayoutParams();
        if (episodeDescLp != null) {
            episodeDescLp.topMargin = getResources().getDimensionPixelSize(R.dimen.y1);
            episodeDescLp.leftMargin = getResources().getDimensionPixelSize(R.dimen.x120);
            episodeDesc.setLayoutParams(episodeDescLp);
        }
        RelativeLayout.LayoutParams tabViewLp = (RelativeLayout.LayoutParams) tabView.getLayoutParams();
        if (tabViewLp != null) {
            tabViewLp.topMargin = getResources().getDimensionPixelSize(R.dimen.y1);
            tabViewLp.leftMargin = getResources().getDimensionPixelSize(R.dimen.x30);
            tabViewLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.x120);
            tabView.setLayoutParams(tabViewLp);
        }
    }

    public void setEpisodeType(int episodeType) {
        this.episodeType = episodeType;
    }

    public void setEpisodeIsSelected(boolean selected) {
        this.episodeSelected = selected;
    }


    public void setLoadTrailerDataCallback(EpisodeTrailerFragment.LoadTrailerDataCallback loadTrailerDataCallback) {
        this.trailerCallback = loadTrailerDataCallback;
    }

    public int getEpisodeType() {
        return episodeType;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {

    }

    /**
     * The trailer list of the detail page: the list of the trailer album, its played order looked
     * up from history; selected tells whether the trailer list holds the playing video.
     */
    public final void initFromTrailerViewHolder(int aid, int videoId, int listType, int pageType, int videoOrder,
                                                int episodeType, boolean hasTrailerInfo, int videoListTotalCount, boolean selected) {
        // These are stored before initFromIntro because setupPager reads them when the history
        // result arrives.
        this.episodeType = episodeType;
        this.fromPlayer = hasTrailerInfo;
        this.episodeSelected = selected;
        initFromIntro(aid, videoId, listType, pageType, videoOrder, videoListTotalCount, false);
    }

    /** After a new video starts: its episode is selected when this list holds the playing kind, else nothing is. */
    public void updateSelectAfterPlay(int videoOrder, boolean isCurrentType) {
        if (isInit()) {
            selectEpisode(videoOrder, videoId, isCurrentType);
        }
    }

    /** As updateSelectAfterPlay, first setting the list up again when the number of videos changed. */
    public void updateEpisodes(int videoOrder, int videoCount, boolean isCurrentType) {
        // Only a built list whose new count is positive and differs from totalCount is rebuilt,
        // and a list of another type passes -1 so setupPager picks its default order. Example:
        // totalCount 20 and videoCount 24 rebuild the pages before the selection is applied.
        if (isInit() && videoCount > 0 && videoCount != totalCount) {
            totalCount = videoCount;
            episodeSelected = isCurrentType;
            setupPager(isCurrentType ? videoOrder : -1);
        }
        updateSelectAfterPlay(videoOrder, isCurrentType);
    }

    /** Drops the page requests still running, as when the pager is replaced. */
    public void unsubscribe() {
        if (viewPager.getAdapter() instanceof EpisodeHorzTabAdapter) {
            ((EpisodeHorzTabAdapter) viewPager.getAdapter()).requestQueue.clear();
        }
    }

    /** Whether the tab row (the pages' titles) holds the focus. */
    public boolean isEpisodeTabFocus() {
        return tabView.getVisibility() == View.VISIBLE && tabView.hasFocus();
    }

    /** Whether Up leaves this list: from the tab row, or from the list when it shows no tabs. */
    public boolean canProcessKeyUpExternal() {
        return tabView.getVisibility() == View.VISIBLE ? tabView.hasFocus() : viewPager.hasFocus();
    }

    /** Focus comes into the list from outside: onto the current tab, or into the list when it shows no tabs. */
    public void setEpisodeFoucus() {
        View tab = tabView.getVisibility() == View.VISIBLE ? getEpisodeFocusView() : null;
        if (tab != null) {
            tab.requestFocus();
        } else {
            setEpisodeFragmentFoucus();
        }
    }
}
