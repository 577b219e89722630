/*
 * Adapts a paged search result to a grid for a key-driven screen: row 0 is a title with the total
 * count, then the leading run of star and album items as big cards, then every later item as a
 * small card. The adapter holds the shared state (current result, request id, current page,
 * loading flag) that getItemCount, the view holders, the span lookup, the spacing decoration and
 * the scroll listener all read. Scrolling near the end asks for the next page of ten items, and
 * onSearchResult appends it when its request id is still current. Focus changes draw a border
 * through a FocusBorderView; key handlers route left and right focus moves.
 */
package ui.grid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.utils.FocusUtil;

import app.presenter.DisposableTracker;
import app.presenter.SearchCallback;
import app.presenter.SearchObserver;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.SearchResultActivity;
import com.cybenia.tv.vod.lib.model.SearchResult;
import com.cybenia.tv.vod.ui.SearchResultRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.SearchResultBigPicItemView;
import com.cybenia.tv.vod.view.SearchResultGridLayoutManager;
import com.cybenia.tv.vod.view.SearchResultSmallPicItemView;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import app.debug.VodLogger;

/**
 * SearchResultActivity的recyclerview的adapter
 * 负责SearchResultActivity界面的异步图片加载及图片数据 列表数据呈现等
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SearchCallback {

    /**
     * 关键词
     */
    public String keyword;
    /**
     * 上下文
     */
    public final Context context;
    /**
     * recyclerview
     */
    public final SearchResultRecyclerView recyclerView;
    /**
     * recyclerview的layout manager
     */
    public final GridLayoutManager layoutManager;
    /**
     * 请求的结果
     */
    public SearchResult.DataBean searchResult;
    /**
     * 请求的id
     */
    public int requestId;
    /**
     * 当前的page
     */
    public int currentPage;
    /**
     * 页面加载器
     */
    public final DisposableTracker pageLoader;
    /**
     * 页面名称
     */
    public String pageName = "6_search_result";
    /**
     * 焦点框
     */
    public FocusBorderView focusBorderView;
    /**
     * Set by the left-key handlers when focus leaves the grid on the left, so the screen can read
     * it back through getLastFocusedView; cleared by releaseAdapter.
     */
    public View lastFocusedView;
    /**
     * Rebinds the visible cards on message 1, which the scroll listener posts 500 ms after
     * scrolling stops.
     */
    public RefreshHandler refreshHandler;
    /**
     * 数据是否正在加载中
     */
    public boolean isLoading;

    /**
     * The layout manager is kept as a GridLayoutManager, because the adapter only needs its
     * visible positions, span count and span lookup.
     */
    public SearchResultAdapter(Context context,
                               SearchResultRecyclerView recyclerView,
                               SearchResultGridLayoutManager layoutManager,
                               SearchResult.DataBean searchResult,
                               int requestId) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.searchResult = searchResult;
        this.requestId = requestId;
        // The result passed in is treated as page one; getItemCount and the scroll listener
        // compare this page against the page count worked out from the total.
        currentPage = 1;
        // The tracker receives this adapter as its callback, and getSearchResult stores each
        // subscription in it under its request id.
        pageLoader = new DisposableTracker(this);
        refreshHandler = new RefreshHandler();
    }
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    public View getLastFocusedView() {
        return lastFocusedView;
    }

    public void setLastFocusedView(View lastFocusedView) {
        this.lastFocusedView = lastFocusedView;
    }

    /**
     * Shows a new result from its first page: pending page requests of the old one are dropped
     * and later pages are asked with the new request id and keyword.
     */
    public void setDataAndReset(SearchResult.DataBean searchResult, int requestId, String keyword) {
        pageLoader.cancelRequest(this.requestId);
        this.searchResult = searchResult;
        this.requestId = requestId;
        this.keyword = keyword;
        currentPage = 1;
        isLoading = false;
        // The flag is cleared so that the scroll listener can ask for page two of the new result
        // even when a request for the old one was still pending.
        notifyDataSetChanged();
    }

    /** Drops the pending rebind and page requests when the screen goes away. */
    public void releaseAdapter() {
        // Passing null removes every pending message, including a delayed rebind that would
        // otherwise touch views after the screen is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        pageLoader.cancelRequest(requestId);
        // With the border view cleared, applyFocusBorder and setUnFocusBord do nothing from now
        // on.
        focusBorderView = null;
        lastFocusedView = null;
    }

    /**
     * Type 0 is the title row. Positions 1 through the leading star or album count are big cards
     * (1), and every position after them is a small card (2). Because the count is worked out
     * again on each call, types follow the items list as pages are appended.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position <= countLeadingStarAlbums()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own type is read here, not the position's, so that the cast below always
        // matches the class that onCreateViewHolder built.
        int viewType = holder.getItemViewType();
        if (viewType == 0) {
            TitleViewHolder myViewHolder = (TitleViewHolder) holder;

            // Without page info the title keeps whatever text it had; it is not cleared.
            if (searchResult != null && searchResult.getPageInfo() != null) {
                String prefixText = "搜索“" + keyword + "”结果  ";
                int total = searchResult.getPageInfo().getTotal();
                String suffixText = total + "个";
                StringBuilder all = new StringBuilder();
                all.append(prefixText).append(suffixText);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(all.toString());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#e8e8e8"));
                // The span covers only the number: it starts after the prefix and stops before the
                // last character. Example: keyword "abc" and total 25 give an 11-character prefix
                // and a 14-character text, so characters 11 to 13 ("25") take the color.
                spannableStringBuilder.setSpan(foregroundColorSpan, prefixText.length(), all.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                myViewHolder.titleView.setText(spannableStringBuilder);
            }
        } else if (viewType == 1) {
            ((BigPicViewHolder) holder).bindItem(position);
        } else if (viewType == 2) {
            ((SmallPicViewHolder) holder).bindItem(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a type other than 0, 1 or 2.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View view = customSearchResultRecyclerviewTitle(parent);
            viewHolder = new SearchResultAdapter.TitleViewHolder(view);
        } else if (viewType == 1) {
            // Cards are built through an overridable factory method, then sized from dimension
            // resources before the holder attaches its key and focus listeners.
            SearchResultBigPicItemView bigPicItemView = creatSearchResultBigPicItemView(parent.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)parent.getContext().getResources().getDimension(R.dimen.x658),
                                                                             (int)parent.getContext().getResources().getDimension(R.dimen.y360));
            bigPicItemView.setLayoutParams(layoutParams);
            int padding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.x262);
            int titleSize = parent.getContext().getResources().getDimensionPixelSize(R.dimen.y360);
            bigPicItemView.setPageName(pageName);
            viewHolder = new SearchResultAdapter.BigPicViewHolder(bigPicItemView);
        } else if (viewType == 2) {
            // Same steps as for big cards, with the small-card factory and small-card size.
            SearchResultSmallPicItemView smallPicItemView = creatSearchResultSmallPicItemView(parent.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)parent.getContext().getResources().getDimension(R.dimen.x320),
                                              (int)parent.getContext().getResources().getDimension(R.dimen.y260));
            smallPicItemView.setLayoutParams(layoutParams);
            int padding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.x320);
            int titleSize = parent.getContext().getResources().getDimensionPixelSize(R.dimen.y213);
            smallPicItemView.setPageName(pageName);
            viewHolder = new SearchResultAdapter.SmallPicViewHolder(smallPicItemView);
        }
        return viewHolder;
    }

    /**
     * 统计列表开头连续的明星和专辑数据的数目
     * @return 大图的数据数目
     */
    /*
     * The views of the list, made here so that a screen with its own item and title looks (child
     * mode) can supply them.
     */
    public View customSearchResultRecyclerviewTitle(ViewGroup parent) {
        // The inflated root must be a TextView, because TitleViewHolder casts it directly.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_recyclerview_title, parent, false);
    }

    /**
     * The misspelled factory names are public, so any subclass override must use the same names.
     */
    public SearchResultBigPicItemView creatSearchResultBigPicItemView(Context context) {
        return new SearchResultBigPicItemView(context);
    }

    public SearchResultSmallPicItemView creatSearchResultSmallPicItemView(Context context) {
        return new SearchResultSmallPicItemView(context);
    }

    /**
     * Counting stops at the first item that is neither a star nor an album, so later star or album
     * items are shown as small cards. Example: types [star, album, video, star] give 2. The result
     * is also the adapter position of the last big card, because the title row shifts every item
     * by one.
     */
    public int countLeadingStarAlbums() {
        int leadingStarAlbumCount = 0;
        if (searchResult != null && searchResult.getItems() != null) {
            List<SearchResult.DataBean.ItemsBean> items = searchResult.getItems();
            for (int i = 0; i < items.size(); i++) {
                // Called without a null check on the data type, so each item is expected to carry
                // one.
                if (items.get(i).getDataType().equals("star") || items.get(i).getDataType().equals("album")) {
                    leadingStarAlbumCount++;
                } else {
                    break;
                }
            }
        }
        return leadingStarAlbumCount;
    }

    /**
     * The count includes the title row, and the list is empty (0) when there are no items. While
     * more pages remain, any partial last row is left out, so that only complete rows are shown
     * until the last page arrives.
     */
    @Override
    public int getItemCount() {
        int finalLoadCount = 0;
        // With an empty or missing item list, the title row is not shown either.
        if (searchResult != null && searchResult.getItems() != null && searchResult.getItems().size() != 0) {
            int pageTotal = 0;
            if (searchResult.getPageInfo() != null) {
                int total = searchResult.getPageInfo().getTotal();
                // This is a ceiling division by the page size of 10. Example: total 25 gives 2 + 1
                // = 3 pages; total 20 gives 2. Without page info the total stays 0, so every item
                // is shown.
                pageTotal = total / 10 + (total % 10 != 0 ? 1 : 0);
            }
            int leadingStarAlbumCount = countLeadingStarAlbums();
            // Example, all big cards: 5 star or album items on page 1 of 3 give 5 / 2 * 2 = 4
            // shown. Mixed: 3 big cards and 7 small ones on page 1 of 3 give 3 + 7 / 4 * 4 = 7
            // shown.
            if (leadingStarAlbumCount == searchResult.getItems().size()) {
                int dataSize;
                if (currentPage < pageTotal) {
                    //大图两个一行，还有下一页时只显示完整的行
                    dataSize = leadingStarAlbumCount / 2 * 2;
                } else {
                    // On the last page, or when the page count is unknown, every loaded item is
                    // shown, including a partial last row.
                    dataSize = searchResult.getItems().size();
                }
                finalLoadCount = dataSize;
            } else {
                int dataSize;
                if (currentPage < pageTotal) {
                    //明星专辑之后的小图数目取4的整数倍，还有下一页时只显示完整的行
                    dataSize = leadingStarAlbumCount + (searchResult.getItems().size() - leadingStarAlbumCount) / 4 * 4;
                } else {
                    dataSize = searchResult.getItems().size();
                }
                finalLoadCount = dataSize;
            }
            // One is added for the title row at position 0. The 7 mixed items in the example above
            // make 8 adapter positions.
            return finalLoadCount + 1;
        }
        // Only reached when there are no items, so the result is 0.
        return finalLoadCount;
    }

    //大图的viewholder
    public final class BigPicViewHolder extends RecyclerView.ViewHolder implements View.OnKeyListener, View.OnFocusChangeListener {

        /**
         * The holder registers itself as the card's key and focus listener, so each card reports
         * back to this adapter's focus border and shared fields.
         */
        public BigPicViewHolder(SearchResultBigPicItemView bigPicItemView) {
            super(bigPicItemView);
            bigPicItemView.setOnKeyListener(this);
            bigPicItemView.setOnFocusChangeListener(this);
        }

        public void bindItem(int position) {
            SearchResultBigPicItemView bigPicItemView = (SearchResultBigPicItemView) itemView;
            // Position minus one turns the adapter position into an items index past the title
            // row. The bound check leaves the card as it was when the index is past the end.
            if (searchResult != null && searchResult.getItems() != null && (position - 1) < searchResult.getItems().size()) {
                SearchResult.DataBean.ItemsBean item = searchResult.getItems().get(position - 1);
                if (item != null) {
                    bigPicItemView.setTag(item);
                    String title;
                    String imageUrl;
                    // Star items take their name and picture from the star fields; albums and
                    // anything else use the title and the 480x660 picture field.
                    if (!TextUtils.isEmpty(item.getDataType()) && TextUtils.equals(item.getDataType(), "star")) {
                        title = item.getStarName();
                        imageUrl = item.getStarPic();
                    } else {
                        title = item.getTitle();
                        imageUrl = item.getPic_480_660();
                    }
                    bigPicItemView.titleView.setText(title);
                    bigPicItemView.yearView.setText(item.getYear());
                    bigPicItemView.typeView.setText(item.getCategory());
                    bigPicItemView.descView.setText(item.getIntroduction());
                    bigPicItemView.posterView.setImageRes(imageUrl);
                    // The card keeps its adapter position as well as its item, which is stored as
                    // the tag.
                    bigPicItemView.position = position;
                }
            }
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // While the list scrolls, the gain of focus draws no border or marquee;
            // ScrollListener.onScrollStateChanged applies both to the focused child once the list
            // is idle.
            if (hasFocus) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                applyFocusBorder(view);
                ((SearchResultBigPicItemView) view).startTitleMarquee();
            } else {
                // Losing focus always removes the border and runs the 100 ms unfocus animation,
                // even during a scroll.
                setUnFocusBord(view);
                FocusUtil.setUnFocusAnimator(view, 100);
                ((SearchResultBigPicItemView) view).stopTitleMarquee();
            }
        }

        /**
         * Only key-down events are handled; every other event returns false so that normal
         * handling applies.
         */
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Focus is only redirected when the next view to the left is not another big
                    // card, which means the card sits at the grid's left edge. It then goes to the
                    // activity's pending focus view after the tab layout is allowed to focus its
                    // children. When there is no pending view, false lets normal handling run.
                    if (!(view.focusSearch(View.FOCUS_LEFT) instanceof SearchResultBigPicItemView)) {
                        lastFocusedView = view;
                        SearchResultActivity context = (SearchResultActivity)view.getContext();
                        // The cast needs the card's context to be a SearchResultActivity.
                        if (context.pendingFocusView != null) {
                            context.tabLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                            return context.pendingFocusView.requestFocus();
                        }
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // The true or false result from moveFocusRight decides whether this key press
                    // is consumed.
                    return moveFocusRight(SearchResultAdapter.this, view);
                }
            }
            return false;
        }
    }

    //小图的viewholder
    public final class SmallPicViewHolder extends RecyclerView.ViewHolder implements View.OnKeyListener, View.OnFocusChangeListener {

        /**
         * Same wiring as BigPicViewHolder, for the one-span cards.
         */
        public SmallPicViewHolder(SearchResultSmallPicItemView smallPicItemView) {
            super(smallPicItemView);
            smallPicItemView.setOnKeyListener(this);
            smallPicItemView.setOnFocusChangeListener(this);
        }

        public void bindItem(int position) {
            SearchResultSmallPicItemView smallPicItemView = (SearchResultSmallPicItemView) itemView;
            // The same position-minus-one mapping and bound check as for big cards.
            if (searchResult != null && searchResult.getItems() != null && (position - 1) < searchResult.getItems().size()) {
                SearchResult.DataBean.ItemsBean item = searchResult.getItems().get(position - 1);
                if (item != null) {
                    smallPicItemView.setTag(item);
                    String title = item.getTitle();
                    smallPicItemView.titleView.setText(title);
                    // 时长格式化为 时:分:秒，不足一小时时省略小时
                    int playTimeSecond = item.getPlay_time_second();
                    StringBuffer timeText = new StringBuffer();
                    // Example: 3725 seconds gives hours 1, remainder 125, minutes 2 and seconds 5.
                    // Because hours is above 0, the hour part is written first; each part is
                    // passed through formatTwoDigits.
                    int hours = playTimeSecond / 3600;
                    int remainder = playTimeSecond % 3600;
                    int minutes = remainder / 60;
                    int seconds = remainder % 60;
                    // Under an hour, only minutes and seconds are written. Minutes never reach 60,
                    // because they come from the remainder after whole hours.
                    if (hours > 0) {
                        timeText.append(SearchResultSmallPicItemView.formatTwoDigits(hours));
                        timeText.append(":");
                    }
                    smallPicItemView.timeView.setText(timeText.append(SearchResultSmallPicItemView.formatTwoDigits(minutes)).append(":")
                            .append(SearchResultSmallPicItemView.formatTwoDigits(seconds)).toString());
                    String imageUrl = item.getBig_pic();
                    smallPicItemView.imageView.setImageRes(imageUrl);
                    smallPicItemView.position = position;
                }
            }
        }

        /**
         * Same focus handling as the big cards: no border while scrolling, and unfocus is always
         * handled.
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                applyFocusBorder(view);
                ((SearchResultSmallPicItemView) view).startTitleMarquee();
            } else {
                setUnFocusBord(view);
                FocusUtil.setUnFocusAnimator(view, 100);
                ((SearchResultSmallPicItemView) view).stopTitleMarquee();
            }
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // The left edge is detected when the next view to the left is not another
                    // small card. Redirection then works as it does for big cards.
                    if (!(view.focusSearch(View.FOCUS_LEFT) instanceof SearchResultSmallPicItemView)) {
                        lastFocusedView = view;
                        SearchResultActivity context = (SearchResultActivity)view.getContext();
                        if (context.pendingFocusView != null) {
                            context.tabLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                            return context.pendingFocusView.requestFocus();
                        }
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Right moves share moveFocusRight with big cards, so wrapping at the end of a
                    // row works the same for both sizes.
                    return moveFocusRight(SearchResultAdapter.this, view);
                }
            }
            return false;
        }
    }

    //标题的viewholder
    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set once from the inflated header view, which the constructor casts to TextView.
         */
        public final TextView titleView;

        public TitleViewHolder(View headerView) {
            super(headerView);
            titleView = (TextView) headerView;
        }
    }

    /**
     * 给获得焦点的view加上焦点框并放大
     * @param view
     */
    public void applyFocusBorder(View view) {
        // Does nothing once releaseAdapter has cleared the border view, or before
        // setFocusBorderView is called. The view is scaled to 1.07 over 100 ms.
        if (focusBorderView != null) {
            focusBorderView.setFocusView(view);
            FocusUtil.setFocusAnimator(view, focusBorderView, 1.07f, 100);
        }
    }
    /** Takes the border off a view that lost focus. */
    protected void setUnFocusBord(View view) {
        // Like applyFocusBorder, this does nothing without a border view.
        if (focusBorderView != null) {
            focusBorderView.setUnFocusView(view);
        }
    }

    /**
     * Asks for one more page of the result; the answer comes back through onSearchResult. The
     * subscription is kept under the request id, so that a stale answer can cancel it by that id.
     */
    protected void getSearchResult(String keyword, int requestId, int page, int pageSize) {
        // The observer is told the request id, so the response arrives at onSearchResult together
        // with the id it was asked under.
        SearchObserver observer = new SearchObserver(pageLoader, requestId);
        io.reactivex.observers.DisposableObserver subscription = ApiClient.subscribeWithObserver(ApiClient.mainApi.searchVideos(keyword, requestId, page, pageSize),
                observer);
        // Storing the subscription under the id is what lets cancelRequest(requestId) in
        // setDataAndReset, releaseAdapter and onSearchResult reach it.
        pageLoader.disposables.put(requestId, subscription);
    }

    @Override
    public void onSearchResult(SearchResult.DataBean result, int requestId) {
        // A response whose id differs from the current one belongs to a replaced search; it is
        // cancelled and its items are never added.
        if (requestId != this.requestId) {
            pageLoader.cancelRequest(requestId);
            return;
        }
        // The count is taken before currentPage changes, because getItemCount trims rows only
        // while the page is below the page count.
        int shownCount = getItemCount();
        // The page advances even when the response is empty, so reaching the last page this way
        // can reveal rows that were trimmed before.
        currentPage++;
        if (result != null && result.getItems() != null && result.getItems().size() > 0) {
            // This is read before the page advances and the new items are appended, so it is the
            // first inserted adapter position. It includes the title row and the trimmed count.
            int start = shownCount;
            searchResult.getItems().addAll(result.getItems());
            // getItemCount trims partial rows, so the inserted count is its change, not the page size.
            int count = getItemCount() - start;
            SearchResultActivity activity = (SearchResultActivity) context;
            // Categories in each non-empty page may add filter buttons on the activity; the
            // activity's tabButtons list is cast without a null check.
            if (result.getItems() != null && result.getItems().size() != 0 && result.getCategories() != null
                    && result.getCategories().size() > 0) {
                for (SearchResult.DataBean.CategoriesBean category : result.getCategories()) {
                    if (category != null) {
                        ArrayList categoryButtons = activity.tabButtons;
                        // 已显示的分类按钮数目
                        int visibleCount = 0;
                        // Buttons are treated as visible from the start of the list: the visible
                        // count is the index of the first hidden button, or the list size when
                        // none is hidden.
                        if (categoryButtons != null) {
                            visibleCount = categoryButtons.size();
                            for (int i = 0; i < categoryButtons.size(); i++) {
                                if (((Button) categoryButtons.get(i)).getVisibility() != View.VISIBLE) {
                                    visibleCount = i;
                                    break;
                                }
                            }
                        }
                        boolean exists = false;
                        for (int i = 0; i < visibleCount; i++) {
                            // Each button's tag must hold an Integer type, because the new-button
                            // step below sets it that way. A category whose type is already on a
                            // visible button is skipped.
                            if (((Integer) ((Button) categoryButtons.get(i)).getTag()).intValue() == category.getType()) {
                                exists = true;
                                break;
                            }
                        }
                        // 新的分类显示在第一个隐藏的按钮上
                        if (!exists && visibleCount < categoryButtons.size()) {
                            ((Button) categoryButtons.get(visibleCount)).setText(category.getLabel());
                            ((Button) categoryButtons.get(visibleCount)).setTag(Integer.valueOf(category.getType()));
                            ((Button) categoryButtons.get(visibleCount)).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Example: 3 big and 7 small items on page 1 of 3 show 8 positions. A page of 10 small
            // items moves to page 2 with 17 small items, giving 3 + 16 + 1 = 20, so 12 positions
            // are inserted from position 8.
            notifyItemRangeInserted(start, getItemCount() - start);
        } else if (getItemCount() > shownCount) {
            // An empty page can still grow the list when advancing currentPage reaches the last
            // page and removes the trimming; only those newly counted positions are announced.
            notifyItemRangeInserted(shownCount, getItemCount() - shownCount);
        }
        // Cleared only for a current-id response, so that the scroll listener can ask for the next
        // page.
        isLoading = false;
    }

    /**
     * Runs on the looper of the thread that built the adapter, because the handler is made in the
     * constructor with no looper given.
     */
    public final class RefreshHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The base dispatch runs first, then message 1 rebinds data; other message codes only
            // get the base handling.
            switch (msg.what) {
                case 1:
                    int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                    // Each visible layout position is rebound in place with the current items, so
                    // no notify call is made. Title holders and positions with no holder are
                    // skipped.
                    for (int position = firstVisiblePos; position <= lastVisiblePos; position++) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
                        if (viewHolder != null) {
                            if (viewHolder instanceof BigPicViewHolder) {
                                ((BigPicViewHolder) viewHolder).bindItem(position);
                            } else if (viewHolder instanceof SmallPicViewHolder) {
                                ((SmallPicViewHolder) viewHolder).bindItem(position);
                            }
                        }
                    }
                    break;
            }
        }
    }
    //列表项之间的间距
    public final static class SpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Offsets depend on the view type at the child's layout position, read from the adapter.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent,
                                   RecyclerView.State state) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
            int position = layoutParams.getViewLayoutPosition();
            // Title rows get only top space; big cards get top and right space; small cards get
            // top space on their first row and bottom space on every row.
            int viewType = parent.getAdapter().getItemViewType(position);
            if (viewType == 0) {
                outRect.top = (int)(view.getResources().getDimension(R.dimen.y82));
            } else if (viewType == 1) {
                outRect.top = (int)(view.getResources().getDimension(R.dimen.y15));
                outRect.right = (int)(view.getResources().getDimension(R.dimen.y18));
                if (parent.getAdapter() != null) {
                    int bigPosition = ((SearchResultAdapter) parent.getAdapter()).countLeadingStarAlbums();
                    // Bottom space under big cards is added only when big cards are all that is
                    // shown, which means the item count minus the title row equals the big-card
                    // count.
                    if (((SearchResultAdapter) parent.getAdapter()).getItemCount() - 1 == bigPosition) {
                        // This picks the last row. Example: 4 big cards (even) give positions 3
                        // and 4; 3 big cards (odd) give only position 3, the full-width last card.
                        if (position >= bigPosition - (bigPosition % 2 != 0 ? 0 : 1)) {
                            outRect.bottom = (int)(view.getResources().getDimension(R.dimen.y60));
                        }
                    }
                }
            } else {
                if (parent.getAdapter() != null) {
                    int bigPosition = ((SearchResultAdapter) parent.getAdapter()).countLeadingStarAlbums();
                    // The first four small positions form the first small row. Their top space is
                    // the smaller y15 when there are no big cards above, and y50 after big cards.
                    if (position > (bigPosition) && position <= (bigPosition + 4)) {
                        if (bigPosition == 0) {
                            outRect.top = (int)(view.getResources().getDimension(R.dimen.y15));
                        } else {
                            outRect.top = (int)(view.getResources().getDimension(R.dimen.y50));
                        }
                    }
                    // Every small card gets bottom space, not only the cards in the last row.
                    outRect.bottom = (int)(view.getResources().getDimension(R.dimen.y60));
                }
            }
        }
    }

    /**
     * Returns whether the right key is consumed. True keeps focus in place or means focus was
     * already moved; false lets the system move focus to the right.
     */
    public static boolean moveFocusRight(SearchResultAdapter adapter, View view) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = lp.getViewAdapterPosition();
        // At the last adapter position, the method returns true, so focus stays put.
        if (lp.getViewAdapterPosition() != adapter.getItemCount() - 1) {
            // 当前项在行尾时，直接把焦点移到下一项
            if (lp.getSpanIndex() + lp.getSpanSize() == adapter.layoutManager.getSpanCount()) {
                // A card that ends its row hands focus to the next position, so right moves wrap
                // to the next row. This only works when that view is laid out and focusable;
                // otherwise the search below runs.
                View focusOnView = adapter.layoutManager.findViewByPosition(position + 1);
                if (focusOnView != null && focusOnView.isFocusable()) {
                    return focusOnView.requestFocus();
                }
            }
            // When the card does not end a row, or the wrap failed, the system's right-hand target
            // is checked.
            View nextFocusView = view.focusSearch(View.FOCUS_RIGHT);

            if (nextFocusView != null) {
                RecyclerView.LayoutParams nextLp = (GridLayoutManager.LayoutParams)nextFocusView.getLayoutParams();

                int nextGroupIndex = adapter.layoutManager.getSpanSizeLookup().getSpanGroupIndex(nextLp.getViewAdapterPosition(),
                                                                 adapter.layoutManager.getSpanCount());
                int currentGroupIndex = adapter.layoutManager.getSpanSizeLookup().getSpanGroupIndex(lp.getViewAdapterPosition(),
                                                                    adapter.layoutManager.getSpanCount());
                VodLogger.d("nextGroupIndex = " + nextGroupIndex + ", currentGroupIndex = " + currentGroupIndex);
                // Moving within the same span group (row) returns false, so the system moves
                // focus. A target in another row returns true, which blocks a jump across rows.
                return nextGroupIndex != currentGroupIndex;
            }
        }
        // Also reached when no view to the right is found, so the key is consumed and focus stays.
        return true;
    }

    /**
     * The title takes 4 spans and each big card takes 2, so two big cards share a row; small cards
     * take 1 each.
     */
    public final class SpanLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            if (position == 0) {
                return 4;
            } else {
                int bigPosition = countLeadingStarAlbums();
                if (position < bigPosition) {
                    return 2;
                } else if (position == bigPosition) {
                    // An odd big-card count leaves the last big card alone in its row, so it takes
                    // 4 spans. Example: 3 big cards give positions 1 and 2 two spans each and
                    // position 3 four spans; 4 big cards keep 2 spans each.
                    return bigPosition % 2 == 0 ? 2 : 4;
                }
            }
            return 1;
        }
    }

    /**
     * Links scrolling to focus drawing and paging: when a scroll stops, the border and marquee are
     * restored, and scrolling near the end asks for the next page.
     */
    public final class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the change to idle is handled. Work done mid-scroll is skipped by the holders'
            // onFocusChange.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            if (recyclerView != null) {
                // Nothing happens without a border view or a focused child; in that case no rebind
                // is scheduled either.
                if (focusBorderView != null && recyclerView.getFocusedChild() != null) {
                    View view = null;
                    RecyclerView.ViewHolder focusedViewHolder = recyclerView.getChildViewHolder(recyclerView.getFocusedChild());
                    if (focusedViewHolder != null && focusedViewHolder.itemView != null) {
                        view = focusedViewHolder.itemView;
                    }
                    if (view != null) {
                        applyFocusBorder(view);
                        if (focusedViewHolder.itemView instanceof SearchResultBigPicItemView) {
                            ((SearchResultBigPicItemView) focusedViewHolder.itemView).startTitleMarquee();
                        } else if (focusedViewHolder.itemView instanceof SearchResultSmallPicItemView) {
                            ((SearchResultSmallPicItemView) focusedViewHolder.itemView).startTitleMarquee();
                        }
                    }
                    // Any earlier pending rebind is removed, so only one runs, 500 ms after the
                    // latest stop.
                    refreshHandler.removeMessages(1);
                    refreshHandler.sendEmptyMessageDelayed(1, 500);
                }
            }
        }

        /**
         * This runs on every scroll step; isLoading keeps it to one page request at a time.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // Loading starts once the last visible position is within 4 of the end of the shown
            // count, which is trimmed and includes the title row.
            if (!isLoading && (lastVisibleItemPosition >= getItemCount() - 4) && searchResult != null && searchResult.getPageInfo() != null) {
                int total = searchResult.getPageInfo().getTotal();
                // This is the same ceiling division by 10 that getItemCount uses, and it matches
                // the page size passed below.
                int pageTotal = total / 10 + (total % 10 != 0 ? 1 : 0);
                if (currentPage < pageTotal) {
                    isLoading = true;
                    String keyword = SearchResultAdapter.this.keyword;
                    int requestId = SearchResultAdapter.this.requestId;
                    // The page is advanced in onSearchResult, once the response arrives.
                    int page = currentPage + 1;
                    if (pageLoader != null) {
                        // The keyword and id are read from the adapter at this point, so the
                        // request uses the search most recently set by setDataAndReset.
                        getSearchResult(keyword, requestId, page, 10);
                    }
                }
            }
        }
    }

}
