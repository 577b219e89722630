/*
 * Adapts the shared no-input search list to the child section by overriding its hooks. Each layout
 * hook inflates a child-specific layout, and the hot-search hook returns a ChildHotSearchLayout.
 * The click hooks route to child activities through ChildActivityLauncher. The base
 * SearchNoInputAdapter keeps the hot-search and history lists and decides which row kind to build
 * and when each hook runs.
 */
package com.cybenia.tv.vod.child.search.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.SearchNoInputAdapter;
import com.cybenia.tv.vod.child.search.view.ChildHotSearchLayout;
import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.view.HotSearchLayout;

import java.util.List;

public class ChildSearchNoInputAdapter extends SearchNoInputAdapter {
    public ChildSearchNoInputAdapter(List<HotSearchNew.DataBean> hotSearchList, List<SearchHistory> mSearchHistoryList, boolean isSearchNoResult) {
        super(hotSearchList, mSearchHistoryList, isSearchNoResult);
    }

    @Override
    protected View customSearchNoInputAdapterTitleLayout(ViewGroup parent) {
        // attachToRoot is false: the parent is only used for layout params, and the caller
        // attaches the view.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.child_search_no_input_adapter_title_layout, parent, false);
    }

    @Override
    protected HotSearchLayout creatHotSearchLayout(Context context) {
        return new ChildHotSearchLayout(context);
    }

    @Override
    protected View customSearchHotNoPicLayout(ViewGroup parent) {
             return LayoutInflater.from(parent.getContext()).inflate(R.layout.child_search_hot_no_pic_layout, parent, false);
    }

    @Override
    protected View customSearchHistoryLayout(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.child_search_history_layout, parent, false);
    }

    @Override
    protected View customSearchNoResultLayout(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.child_search_no_result_layout, parent, false);
    }

    @Override
    protected void onClickHotSearchNoPicViewHolder(Context context, String textStr) {
        // Tapping a hot-search word opens the child search result screen for that text.
        ChildActivityLauncher.startChildSearchResultActivity(context, textStr);
    }

    @Override
    protected void onClickSearchHistoryViewHolder(Context context, Integer TvType, Integer AlbumId, String AlbumTitle) {

             // History entries whose TvType is 500 do nothing on click; all others open the child
             // video detail screen with the album id, type and the fixed value 27.
             if (TvType != 500){
                 ChildActivityLauncher.startChildVideoDetailActivity(context, AlbumId, TvType, 27);
             }
    }

    @Override
    public void setCustomFocusBordonFocusChange(View v) {
        // focusBorderView is inherited from the base adapter; the focused view gets a border with
        // corners sized by R.dimen.x40.
        focusBorderView.setFocusViewWithCustomCorner(v,R.dimen.x40);
    }
}
