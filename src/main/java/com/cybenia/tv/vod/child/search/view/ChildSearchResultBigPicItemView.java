/*
 * Child-mode big-picture search result tile that inflates the child layout. Clicking an item opens
 * the child video detail screen and reports the click, and search history is recorded as soon as
 * an item is selected.
 */
package com.cybenia.tv.vod.child.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.SearchResult;
import com.cybenia.tv.vod.view.SearchResultBigPicItemView;

import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;

import app.account3.SearchNavigator;

public class ChildSearchResultBigPicItemView extends SearchResultBigPicItemView {
    public ChildSearchResultBigPicItemView(Context context) {
        super(context);
    }

    public ChildSearchResultBigPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildSearchResultBigPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.child_search_result_recyclerview_big_pic_item, this, true);
    }

    @Override
    public void onItemClick(Context context, SearchResult.DataBean.ItemsBean itemsBean, int position) {
        // Items whose data type is "star" are ignored on click; itemsBean and its data type must
        // be non-null or equals throws. The event name is the page name plus "_vrs_item_click",
        // carrying the position, the item id and the current keyword.
        if (!itemsBean.getDataType().equals("star")) {
            ChildActivityLauncher.startChildVideoDetailActivity(context, itemsBean.getId(), 0, 27);
            RequestManager.reportCustomEvent(pageName, pageName + "_vrs_item_click", String.valueOf(position),
                    String.valueOf(itemsBean.getId()), mKeyWord, null);
        }
    }

    @Override
    public void onItemSelected(Context context, SearchResult.DataBean.ItemsBean itemsBean) {
        SearchNavigator.saveSearchHistory(context, itemsBean);
    }
}
