/*
 * Runs the child variant of the shared search result grid. getSearchResult sends the keyword, sort
 * type and page to ChildApiService. A SearchObserver bound to the base adapter's pageLoader
 * receives the answer. The item-view hooks return child big- and small-picture views, and the
 * focus hooks put the focus border on their image views rather than on the whole item.
 */
package com.cybenia.tv.vod.child.search.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.child.search.view.ChildSearchResultBigPicItemView;
import com.cybenia.tv.vod.child.search.view.ChildSearchResultSmallPicItemView;
import com.cybenia.tv.vod.lib.model.SearchResult;
import com.cybenia.tv.vod.ui.SearchResultRecyclerView;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.SearchResultGridLayoutManager;
import com.cybenia.tv.vod.view.SearchResultBigPicItemView;
import com.cybenia.tv.vod.view.SearchResultSmallPicItemView;

import app.presenter.SearchObserver;
import ui.grid.SearchResultAdapter;

public class ChildSearchResultAdapter extends SearchResultAdapter {

    public ChildSearchResultAdapter(Context mContext, SearchResultRecyclerView mRecyclerView, SearchResultGridLayoutManager gridLayoutManager, SearchResult.DataBean mSearchResult, int mKeyForLoadingNextPage) {
        super(mContext, mRecyclerView, gridLayoutManager, mSearchResult, mKeyForLoadingNextPage);
    }

    @Override
    protected void getSearchResult(String mSearchKeyword, int sortType, int page, int pageSize) {
        // The child search endpoint; the channel 1 is what separates this request from the
        // regular search query. The answer comes back through onSearchResult.
        SearchObserver observer = new SearchObserver(pageLoader, sortType);
        // The request handle returned by ChildApiService is stored in pageLoader.disposables under
        // sortType, so each sort order's request is tracked by its own key.
        pageLoader.disposables.put(sortType,
                ChildApiService.getChildSearchResult(mSearchKeyword, sortType, page, pageSize, 1, observer));
    }

    @Override
    public SearchResultBigPicItemView creatSearchResultBigPicItemView(Context context) {
        return new ChildSearchResultBigPicItemView(context);
    }

    @Override
    public SearchResultSmallPicItemView creatSearchResultSmallPicItemView(Context context) {
        return new ChildSearchResultSmallPicItemView(context);
    }

    @Override
    public View customSearchResultRecyclerviewTitle(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.child_search_result_recyclerview_title, parent, false);
    }

    @Override
    public void applyFocusBorder(View v) {
        // Without a focus border view, neither the border nor the scale animation is applied.
        if (focusBorderView != null) {
            // Only the two child item classes have their image view used as the border target; any
            // other view gets no border target here.
            if (v instanceof ChildSearchResultBigPicItemView) {
                focusBorderView.setFocusView(((ChildSearchResultBigPicItemView) v).getImageView());
            } else if (v instanceof ChildSearchResultSmallPicItemView) {
                focusBorderView.setFocusView(((ChildSearchResultSmallPicItemView) v).getImageView());
            }
            // The animator runs on the whole item view v, whatever its class, with 1.07f and 100
            // passed to FocusUtil.
            FocusUtil.setFocusAnimator(v, focusBorderView, 1.07f, 100);
        }
    }

    @Override
    protected void setUnFocusBord(View v) {
        // Mirrors applyFocusBorder but only clears the border on the image view; no animator call
        // is made on losing focus.
        if (focusBorderView != null) {
            if (v instanceof ChildSearchResultBigPicItemView) {
                focusBorderView.setUnFocusView(((ChildSearchResultBigPicItemView) v).getImageView());
            } else if (v instanceof ChildSearchResultSmallPicItemView) {
                focusBorderView.setUnFocusView(((ChildSearchResultSmallPicItemView) v).getImageView());
            }
        }
    }
}
