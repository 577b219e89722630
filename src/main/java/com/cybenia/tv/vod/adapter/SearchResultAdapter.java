/*
 * Feeds a four-column TV grid of search results: position zero is a title row with the query and
 * total count, then wide cards for the leading "star"/"album" items, then narrow cards for every
 * item after them. A SearchResultPresenter created in the constructor fetches pages.
 * showSearchResult appends each page to the shared dataBean and advances currentPage, while
 * getItemCount, the span lookup and the item decoration all recompute the wide-card count from
 * that same list. A scroll listener requests the next page near the end and, once scrolling stops
 * with a card focused, restores the focus border and rebinds the visible cards after 500 ms. Key
 * listeners on the cards steer D-pad focus within rows, hand it to the activity's left button list
 * and take it back through rightKeyRequestFocus.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.SearchResultActivity;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.SearchResult;
import com.cybenia.tv.vod.presenter.SearchResultContract;
import com.cybenia.tv.vod.presenter.SearchResultPresenter;
import com.cybenia.tv.vod.ui.SearchResultRecyclerView;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.SearchResultBigPicItemView;
import com.cybenia.tv.vod.view.SearchResultSmallPicItemView;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements SearchResultContract.SearchResultView{
    /**
     * Tag handed to each card view in onCreateViewHolder, so changing it through setPageName only
     * affects cards created afterwards.
     */
    private String mPageName = "6_search_result";
    public static final int VIEW_TYPE_SEARCH_RESULT_TEXT_TITLE = 0;
    public static final int VIEW_TYPE_SEARCH_RESULT_BIG_PIC = 1;
    public static final int VIEW_TYPE_SEARCH_RESULT_SMALL_PIC = 2;
    private SearchResultRecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private Context context;
    private SearchResult.DataBean dataBean;
    /**
     * Result type this adapter shows; responses arriving with any other type are cancelled in
     * showSearchResult.
     */
    private int type;
    /**
     * 1-based number of the last page merged into dataBean; getItemCount uses it to decide whether
     * partial rows are hidden.
     */
    private int currentPage;
    /**
     * Null until setData or setQuery is called; it is resent on every next-page request and
     * printed in the title row.
     */
    private String query;

    private static final int MSG_IMG_LOAD = 1;
    /**
     * Debounces the post-scroll rebind; releaseAll empties it and sets it to null.
     */
    private ImgLoadHandler myImgLoadHandler;

    /**
     * Used both for the total-page calculation and as the size of each next-page request.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Set when a next-page request is sent and cleared in showSearchResult, so repeated onScrolled
     * calls send at most one request at a time.
     */
    private boolean isLoadingMore;
    /**
     * The span lookup assumes four columns: the title and an odd last wide card take 4, wide cards
     * 2, narrow cards 1. It is also the distance from the end that triggers loading more.
     */
    public static final int SPAN_COUNT = 4;

    protected SearchResultContract.Presenter searchResultPresenter;

    protected FocusBorderView focusBorderView;
    /**
     * Card that had focus when D-pad left sent focus out of the grid; rightKeyRequestFocus sends
     * focus back to it.
     */
    private View lastFocusedView;

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    /**
     * Moves the shared focus border onto v and runs the focus animation at scale 1.07 over 100 ms;
     * does nothing without a border view.
     */
    protected void setFocusBord(View v) {
        if (focusBorderView != null) {
            focusBorderView.setFocusView(v);
            FocusUtil.setFocusAnimator(v, focusBorderView, 1.07f, 100);
        }
    }

    protected void setUnFocusBord(View v) {
        if (focusBorderView != null) {
            focusBorderView.setUnFocusView(v);
        }
    }

    /**
     * Returns true to consume a D-pad right press and false to let the framework move focus. On
     * the last adapter item the press is consumed, so focus stays put.
     */
    private boolean handleRightKey(View currentView) {
        GridLayoutManager.LayoutParams currentLayoutParams = (GridLayoutManager.LayoutParams) currentView.getLayoutParams();
        int currentViewPosition = currentLayoutParams.getViewAdapterPosition();
        if(currentLayoutParams.getViewAdapterPosition() != getItemCount() - 1) {
            int spanIndex = currentLayoutParams.getSpanSize() + currentLayoutParams.getSpanIndex();
            // Span index plus span size equal to the span count means the card ends its row, e.g.
            // a narrow card at index 3 with size 1 gives 4, so focus jumps to the next adapter
            // position at the start of the following row.
            if (spanIndex == gridLayoutManager.getSpanCount()) {
                View nextView = gridLayoutManager.findViewByPosition(currentViewPosition + 1);
                // If that card isn't laid out or can't take focus, control falls through to the
                // ordinary search below.
                if (nextView != null && nextView.isFocusable()) {
                    return nextView.requestFocus();
                }
            }

            View nextFocusedView = currentView.focusSearch(View.FOCUS_RIGHT);
            if (nextFocusedView != null) {
                GridLayoutManager.LayoutParams nextFocusedViewLayoutParams = (GridLayoutManager.LayoutParams) nextFocusedView.getLayoutParams();
                int nextGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(nextFocusedViewLayoutParams.getViewAdapterPosition(), gridLayoutManager.getSpanCount());
                int currentGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(currentLayoutParams.getViewAdapterPosition(), gridLayoutManager.getSpanCount());
                AppLogger.d("nextGroupIndex = " + nextGroupIndex + ", currentGroupIndex = " + currentGroupIndex);
                // A right neighbour in a different span group means the search left the row;
                // returning true keeps focus where it is, and a neighbour in the same row is left
                // to the framework.
                return (nextGroupIndex != currentGroupIndex);
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Forwards to the presenter, whose answer comes back through showSearchResult.
     */
    protected void getSearchResult(String query, int type, int page, int pageSize){
        if(searchResultPresenter != null)searchResultPresenter.getSearchResult(query, type, page, pageSize);
    }

    /**
     * Starts at page 1 with the given first page of data. The no-argument Handler binds to the
     * constructing thread's Looper, and showSearchResult casts context to SearchResultActivity, so
     * the adapter needs that activity and a Looper thread.
     */
    public SearchResultAdapter(Context context, SearchResultRecyclerView recyclerView, GridLayoutManager gridLayoutManager,
                               SearchResult.DataBean dataBean, int type) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.gridLayoutManager = gridLayoutManager;
        this.dataBean = dataBean;
        this.type = type;
        this.currentPage = 1;
        searchResultPresenter = new SearchResultPresenter(this);
        myImgLoadHandler = new ImgLoadHandler();
    }

    /**
     * Factory for wide cards; subclasses can override this and the narrow-card factory to supply
     * other item views.
     */
    public SearchResultBigPicItemView creatSearchResultBigPicItemView(Context context){
        return new SearchResultBigPicItemView(context);
    }

    public SearchResultSmallPicItemView creatSearchResultSmallPicItemView(Context context){
        return new SearchResultSmallPicItemView(context);
    }

    public class SearchScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
            // Loads more once the last visible position comes within SPAN_COUNT of the end. With
            // an item count of 29 the trigger is position 25 or later, and only when no request is
            // in flight and page info exists.
            if(!isLoadingMore && lastVisibleItemPosition >= getItemCount() - SPAN_COUNT
                    && dataBean != null && dataBean.getPageInfo() != null){
                int total = dataBean.getPageInfo().getTotal();
                // Ceiling of total over PAGE_SIZE: total 23 gives 2 + 1 = 3 pages.
                int totalPage = total / PAGE_SIZE + (total % PAGE_SIZE != 0 ? 1 : 0);
                if(currentPage < totalPage){
                    isLoadingMore = true;
                    // currentPage is advanced in showSearchResult, once the response arrives.
                    getSearchResult(query, type, currentPage + 1, PAGE_SIZE);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Cards skip the focus border while the list scrolls (see onFocusChange), so the
            // border and focus state are applied here once scrolling has stopped.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (recyclerView == null || focusBorderView == null) {
                    return;
                }
                if (recyclerView.getFocusedChild() != null) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getFocusedChild());
                    if (viewHolder != null && viewHolder.itemView != null) {
                        setFocusBord(viewHolder.itemView);

                        if (viewHolder.itemView instanceof SearchResultBigPicItemView) {
                            ((SearchResultBigPicItemView)viewHolder.itemView).setOnFocus();
                        } else if(viewHolder.itemView instanceof SearchResultSmallPicItemView) {
                            ((SearchResultSmallPicItemView)viewHolder.itemView).setOnFocus();
                        }
                    }

                    // Rebind the visible items shortly after scrolling stops
                    myImgLoadHandler.removeMessages(MSG_IMG_LOAD);
                    // Removing any pending message first means only the last idle event within 500
                    // ms leads to bindImage.
                    myImgLoadHandler.sendEmptyMessageDelayed(MSG_IMG_LOAD, 500);
                }
            }
        }
    }

    /**
     * Spans mirror getItemViewType: position 0 is the title across the row, positions 1 to
     * bigPicCount are wide cards two per row, and later positions take one span. With an odd wide
     * count the last wide card fills its row; with 3 wide cards, positions 1 and 2 share a row and
     * position 3 fills the next.
     */
    public class SearchResultSpinSizeLookUp extends GridLayoutManager.SpanSizeLookup{
        @Override
        public int getSpanSize(int position) {
            if(position == 0){
                return SPAN_COUNT;
            }
            // Rescans the item list on every call, as getItemCount and getItemViewType also do.
            int bigPicCount = calcuBigPicCount();
            if(position < bigPicCount){
                return SPAN_COUNT / 2;
            }else {
                if(position == bigPicCount){
                    return bigPicCount % 2 == 0 ?SPAN_COUNT / 2 : SPAN_COUNT;
                }
                return SPAN_COUNT / 4;
            }
        }
    }

    /**
     * Spacing by view type; the adapter behind parent is cast to SearchResultAdapter, so this
     * decoration works only with this adapter.
     */
    public static class SearchResultItemDecoration extends RecyclerView.ItemDecoration{

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            int viewType = parent.getAdapter().getItemViewType(position);
            if(viewType == VIEW_TYPE_SEARCH_RESULT_TEXT_TITLE){
                outRect.top = (int)view.getContext().getResources().getDimension(R.dimen.y82);
            }else if(viewType == VIEW_TYPE_SEARCH_RESULT_BIG_PIC){
                outRect.top = (int)view.getContext().getResources().getDimension(R.dimen.y15);
                outRect.right = (int)view.getContext().getResources().getDimension(R.dimen.y18);
                if(parent.getAdapter()!= null){
                    SearchResultAdapter searchResultAdapter = (SearchResultAdapter)parent.getAdapter();
                    int bigPicCount = searchResultAdapter.calcuBigPicCount();
                    // When the list holds only wide cards, the last row gets a bottom margin:
                    // positions bigPicCount - 1 and bigPicCount for an even count (4 gives
                    // positions 3 and 4), or only bigPicCount for an odd count, since that card
                    // fills its row.
                    if((searchResultAdapter.getItemCount() - 1) == bigPicCount &&
                            position >= (bigPicCount - (bigPicCount % 2 == 0 ? 1 : 0))){
                        outRect.bottom = (int)view.getContext().getResources().getDimension(R.dimen.y60);
                    }
                }
            }else {
                if(parent.getAdapter()!= null){
                    SearchResultAdapter searchResultAdapter = (SearchResultAdapter)parent.getAdapter();
                    int bigPicCount = searchResultAdapter.calcuBigPicCount();
                    // The first row of narrow cards, the four positions after the last wide card,
                    // gets a top gap: the smaller one when no wide cards sit above, the larger one
                    // when it follows them.
                    if(position > bigPicCount && position <= bigPicCount + 4){
                        if(bigPicCount == 0){
                            outRect.top = (int)view.getContext().getResources().getDimension(R.dimen.y15);
                        }else {
                            outRect.top = (int)view.getContext().getResources().getDimension(R.dimen.y50);
                        }
                    }
                    // Every narrow card gets the same bottom margin.
                    outRect.bottom = (int)view.getContext().getResources().getDimension(R.dimen.y60);
                }
            }
        }
    }

    /**
     * Inflated without attaching to parent; SearchResultTitleViewHolder casts the root view to
     * TextView, so the layout's root must be a TextView.
     */
    public View customSearchResultRecyclerviewTitle(ViewGroup parent){
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_recyclerview_title,
                parent, false);
    }

    /**
     * Presenter callback for a fetched page. A page of another type is cancelled and dropped.
     * Otherwise the page is merged into the adapter's own dataBean, the activity is given the new
     * page itself, and the grid is told which positions appeared.
     */
    @Override
    public void showSearchResult(SearchResult.DataBean dataBean, int type) {
        if(type != this.type){
            searchResultPresenter.cancel(type);
            // Clears the flag so scrolling can request pages again.
            isLoadingMore = false;
        }else {
            // Count before the append, taken with the old currentPage so that rows hidden as
            // partial are not yet counted.
            int positionStart = getItemCount();
            // Incremented before the counts are compared: reaching the last page stops
            // getItemCount from trimming, so previously hidden cards become part of the insertion.
            currentPage++;
            if(dataBean != null && dataBean.getItems() != null && dataBean.getItems().size() > 0){
                // Items are appended before notifyItemRangeInserted. Because getItemCount trims
                // partial rows, itemCount is the change in getItemCount across the append.
                this.dataBean.getItems().addAll(dataBean.getItems());
                int itemCount = getItemCount() - positionStart;
                ((SearchResultActivity)context).updateBtnListWithData(dataBean);
                // The count may not grow when new items only top up a hidden partial row: 3 wide
                // and 4 narrow items give 8; two more narrow items give 3 + 1 + (6 / 4) * 4 = 8,
                // so nothing is inserted yet.
                if(itemCount > 0){
                    notifyItemRangeInserted(positionStart, itemCount);
                }
            } else if (getItemCount() > positionStart) {
                // An empty page can still reveal items: 10 items with 3 wide on page 1 of 2 count
                // 3 + 1 + 4 = 8. After an empty second page currentPage is 2, the count becomes 11
                // and positions 8 to 10 are inserted.
                notifyItemRangeInserted(positionStart, getItemCount() - positionStart);
            }
            // Cleared for both outcomes so the scroll listener may request the next page.
            isLoadingMore = false;
        }
    }

    /**
     * Replaces all paging state without any notify call, so the grid shows the new data only once
     * the caller notifies the adapter.
     */
    public void setData(SearchResult.DataBean dataBean, int type, int currentPage, String query) {
        this.dataBean = dataBean;
        this.type = type;
        this.currentPage = currentPage;
        this.query = query;
    }

    public void setQuery(String query){
        this.query = query;
    }

    /**
     * Builds one holder per view type with fixed card sizes from dimension resources; an
     * unrecognised viewType yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if(viewType == VIEW_TYPE_SEARCH_RESULT_TEXT_TITLE){
            View v = customSearchResultRecyclerviewTitle(parent);
            viewHolder = new SearchResultTitleViewHolder(v);
        }else if(viewType == VIEW_TYPE_SEARCH_RESULT_BIG_PIC){
            SearchResultBigPicItemView bigPicItemView = creatSearchResultBigPicItemView(parent.getContext());
            // Wide card outer size x658 by y360, with its image resized to x262 by y360.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    (int)(parent.getContext().getResources().getDimension(R.dimen.x658)),
                    (int)(parent.getContext().getResources().getDimension(R.dimen.y360)));
            bigPicItemView.setLayoutParams(layoutParams);
            bigPicItemView.setAlbumResize(parent.getContext().getResources().getDimensionPixelSize(R.dimen.x262),
                    parent.getContext().getResources().getDimensionPixelSize(R.dimen.y360));
            bigPicItemView.setPageName(mPageName);
            viewHolder = new SearchResultBigPicViewHolder(bigPicItemView);
        }else if(viewType == VIEW_TYPE_SEARCH_RESULT_SMALL_PIC){
            SearchResultSmallPicItemView smallPicItemView = creatSearchResultSmallPicItemView(parent.getContext());
            // Narrow card outer size x320 by y260, with its image resized to x320 by y213.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    (int)(parent.getContext().getResources().getDimension(R.dimen.x320)),
                    (int)(parent.getContext().getResources().getDimension(R.dimen.y260)));
            smallPicItemView.setLayoutParams(layoutParams);
            smallPicItemView.setAlbumResize(parent.getContext().getResources().getDimensionPixelSize(R.dimen.x320),
                    parent.getContext().getResources().getDimensionPixelSize(R.dimen.y213));
            smallPicItemView.setPageName(mPageName);
            viewHolder = new SearchResultSmallPicViewHolder(smallPicItemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if(viewType == VIEW_TYPE_SEARCH_RESULT_TEXT_TITLE){
            SearchResultTitleViewHolder titleViewHolder = (SearchResultTitleViewHolder)holder;
            titleViewHolder.bind();
        }else if(viewType == VIEW_TYPE_SEARCH_RESULT_BIG_PIC){
            SearchResultBigPicViewHolder bigPicViewHolder = (SearchResultBigPicViewHolder)holder;
            bigPicViewHolder.bind(position);
        }else if(viewType == VIEW_TYPE_SEARCH_RESULT_SMALL_PIC){
            SearchResultSmallPicViewHolder smallPicViewHolder = (SearchResultSmallPicViewHolder)holder;
            smallPicViewHolder.bind(position);
        }
    }

    /**
     * Title row plus items, dropping the incomplete last row while more pages remain so only full
     * rows show. With 10 items and 3 wide on page 1 of 3: 3 + 1 + (7 / 4) * 4 = 8, hiding 3 narrow
     * cards until more arrive; if all 7 items were wide, 7 / 2 * 2 + 1 = 7. On the last page every
     * item shows. No items give 0, with no title row.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if(dataBean != null && dataBean.getItems() != null && dataBean.getItems().size() != 0){
            int totalPage = 0;
            if(dataBean.getPageInfo() != null){
                int total = dataBean.getPageInfo().getTotal();
                // Same ceiling as the scroll listener; without page info totalPage stays 0, so
                // every item shows.
                totalPage = total / PAGE_SIZE + (total % PAGE_SIZE != 0 ? 1 : 0);
            }
            int bigPicCount = calcuBigPicCount();
            if(bigPicCount == dataBean.getItems().size()){
                if(currentPage < totalPage){
                    count = bigPicCount / 2 * 2 + 1;
                }else {
                    count = dataBean.getItems().size() + 1;
                }
            }else {
                if(currentPage < totalPage){
                    count = bigPicCount + 1 + (dataBean.getItems().size() - bigPicCount) / 4 * 4;
                }else {
                    count = dataBean.getItems().size() + 1;
                }
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are offset by one for the title row, so adapter position p shows item p - 1.
        if(position == 0){
            return VIEW_TYPE_SEARCH_RESULT_TEXT_TITLE;
        }else {
            int bigPicCount = calcuBigPicCount();
            if(position <= bigPicCount){
                return VIEW_TYPE_SEARCH_RESULT_BIG_PIC;
            }else {
                return VIEW_TYPE_SEARCH_RESULT_SMALL_PIC;
            }
        }
    }

    /**
     * Counts the leading run of items whose dataType is "star" or "album" and stops at the first
     * other type, so a later album falls into the narrow section; types album, star, video, album
     * give 2.
     */
    private int calcuBigPicCount(){
        int bigPicCount = 0;
        if(dataBean != null && dataBean.getItems() != null){
            List<SearchResult.DataBean.ItemsBean> itemsBeanList = dataBean.getItems();
            for(int i = 0; i < itemsBeanList.size(); i++){
                if(itemsBeanList.get(i).getDataType().equals("star")){
                    bigPicCount++;
                }else if(itemsBeanList.get(i).getDataType().equals("album")){
                    bigPicCount++;
                }else {
                    break;
                }
            }
        }
        return bigPicCount;
    }

    /**
     * Title row; bind leaves the text unchanged when page info is missing.
     */
    class SearchResultTitleViewHolder extends RecyclerView.ViewHolder{
        public TextView titleTV;

        SearchResultTitleViewHolder(View view){
            super(view);
            this.titleTV = (TextView)view;
        }

        public void bind(){
            if(dataBean != null && dataBean.getPageInfo() != null){
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("搜索“").append(query).append("”结果  ");
                // Marks where the count starts; the span runs from there to one before the end,
                // colouring the total's digits with #e8e8e8 but not the final character.
                int length = stringBuilder.length();
                stringBuilder.append(dataBean.getPageInfo().getTotal());
                stringBuilder.append("个");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder.toString());
                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#e8e8e8"));
                spannableStringBuilder.setSpan(yellowSpan, length, stringBuilder.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTV.setText(spannableStringBuilder);
            }
        }
    }

    /**
     * Wide card holder; it listens for its own key and focus events.
     */
    class SearchResultBigPicViewHolder extends RecyclerView.ViewHolder implements View.OnKeyListener,
            View.OnFocusChangeListener{
        SearchResultBigPicViewHolder(View view){
            super(view);
            view.setOnKeyListener(this);
            view.setOnFocusChangeListener(this);
        }

        public void bind(int position){
            SearchResultBigPicItemView bigPicItemView = (SearchResultBigPicItemView)itemView;
            if(dataBean != null && dataBean.getItems() != null){
                // Adapter position 1 is item 0; setData receives the original 1-based position.
                position--;
                if(position < dataBean.getItems().size()){
                    bigPicItemView.setData(position + 1, dataBean.getItems().get(position));
                }
            }
        }

        /**
         * Only key-down events are acted on. Up and down go to the framework. Left sends focus to
         * the activity's button list when the left neighbour isn't another wide card, remembering
         * this card for the way back. Right goes to handleRightKey.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                if(keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                    return false;
                }else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                    View nextFocusedView = v.focusSearch(View.FOCUS_LEFT);
                    if(!(nextFocusedView instanceof SearchResultBigPicItemView)) {
                        lastFocusedView = v;
                        return ((SearchResultActivity)v.getContext()).leftBtnRequestFocus();
                    }
                }else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                    return handleRightKey(v);
                }
            }
            return false;
        }


        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                // While scrolling the border is skipped; onScrollStateChanged applies it once
                // idle.
                if(recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
                    setFocusBord(v);
                    ((SearchResultBigPicItemView)v).setOnFocus();
                }
            }else {
                // Losing focus always clears the border and reverses the scale animation, whatever
                // the scroll state.
                setUnFocusBord(v);
                FocusUtil.setUnFocusAnimator(v, 100);
                ((SearchResultBigPicItemView)v).setUnFocus();
            }
        }
    }

    /**
     * Narrow card holder; same handling as the wide one, except that a left neighbour that is not
     * a narrow card sends focus to the activity.
     */
    class SearchResultSmallPicViewHolder extends RecyclerView.ViewHolder implements View.OnKeyListener,
            View.OnFocusChangeListener{
        SearchResultSmallPicViewHolder(View view){
            super(view);
            view.setOnKeyListener(this);
            view.setOnFocusChangeListener(this);
        }

        public void bind(int position){
            SearchResultSmallPicItemView smallPicItemView = (SearchResultSmallPicItemView)itemView;
            if(dataBean != null && dataBean.getItems() != null){
                // Same one-row offset as the wide holder.
                position--;
                if(position < dataBean.getItems().size()){
                    smallPicItemView.setData(position + 1, dataBean.getItems().get(position));
                }
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                if(keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                    return false;
                }else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                    View nextFocusedView = v.focusSearch(View.FOCUS_LEFT);
                    if(!(nextFocusedView instanceof SearchResultSmallPicItemView)) {
                        lastFocusedView = v;
                        return ((SearchResultActivity)v.getContext()).leftBtnRequestFocus();
                    }
                }else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                    return handleRightKey(v);
                }
            }
            return false;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                if(recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
                    setFocusBord(v);
                    ((SearchResultSmallPicItemView)v).setOnFocus();
                }
            }else {
                setUnFocusBord(v);
                FocusUtil.setUnFocusAnimator(v, 100);
                ((SearchResultSmallPicItemView)v).setUnFocus();
            }
        }
    }

    /**
     * Returns focus to the card that D-pad left sent out of the grid; false when none is recorded.
     */
    public boolean rightKeyRequestFocus(){
        return lastFocusedView != null ? lastFocusedView.requestFocus() : false;
    }

    /**
     * After this, rightKeyRequestFocus returns false until a card records itself again.
     */
    public void resetLastFocusedView(){
        lastFocusedView = null;
    }

    public void setFocusBorderView(FocusBorderView focusView) {
       this.focusBorderView = focusView;
    }

    /**
     * Rebinds each holder between the first and last visible layout positions, passing the layout
     * position as the adapter position bind expects; title holders are skipped.
     */
    private void bindImage(){
        int firstPos = gridLayoutManager.findFirstVisibleItemPosition();
        int lastPos = gridLayoutManager.findLastVisibleItemPosition();
        for (int i = firstPos; i <= lastPos; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
            if(viewHolder != null){
                if(viewHolder instanceof SearchResultBigPicViewHolder){
                    ((SearchResultBigPicViewHolder)viewHolder).bind(i);
                }else if(viewHolder instanceof SearchResultSmallPicViewHolder){
                    ((SearchResultSmallPicViewHolder)viewHolder).bind(i);
                }
            }
        }
    }

    /**
     * The base dispatch runs first, then MSG_IMG_LOAD triggers the visible-card rebind.
     */
    private class ImgLoadHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == MSG_IMG_LOAD) {
                bindImage();
            }
        }
    }

    /**
     * Drops pending rebinds so none runs after teardown; the handler field is null afterwards.
     */
    public void releaseAll(){
        if(myImgLoadHandler != null){
            myImgLoadHandler.removeCallbacksAndMessages(null);
            myImgLoadHandler = null;
        }
    }
}
