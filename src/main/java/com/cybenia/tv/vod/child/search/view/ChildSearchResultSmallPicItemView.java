/*
 * Child-mode small-picture search result tile that inflates the child layout. A click opens the
 * child video detail screen by id and reports the click, and search history is recorded on
 * selection.
 */
package com.cybenia.tv.vod.child.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.SearchResult;
import com.cybenia.tv.vod.view.SearchResultSmallPicItemView;

import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;

import app.account3.SearchNavigator;

public class ChildSearchResultSmallPicItemView extends SearchResultSmallPicItemView {
    public ChildSearchResultSmallPicItemView(Context context) {
        super(context);
    }

    public ChildSearchResultSmallPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildSearchResultSmallPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.child_search_result_recyclerview_small_pic_item, this, true);
    }

    @Override
    public void onItemClick(Context context, int id, int position) {
        // Unlike the big-picture tile there is no data-type filter, so every click opens the
        // screen. It passes 2 where that tile passes 0 and reports "_pgc_item_click" with the
        // position, id and keyword.
        ChildActivityLauncher.startChildVideoDetailActivity(context, id, 2, 27);
        RequestManager.reportCustomEvent(pageName, pageName + "_pgc_item_click", String.valueOf(position),
                String.valueOf(id), mKeyWord, null);
    }

    @Override
    public void onItemSelected(Context context, SearchResult.DataBean.ItemsBean itemsBean) {
        SearchNavigator.saveSearchHistory(context, itemsBean);
    }
}
