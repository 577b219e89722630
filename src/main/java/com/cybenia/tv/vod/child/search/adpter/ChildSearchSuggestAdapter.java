/*
 * Adapts the shared search-suggest list to the child section. The layout hooks inflate the child
 * title and history layouts and return a ChildHotSearchLayout. A tapped suggestion opens the child
 * search result screen via ChildActivityLauncher.
 */
package com.cybenia.tv.vod.child.search.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.SearchSuggestAdapter;
import com.cybenia.tv.vod.child.search.view.ChildHotSearchLayout;
import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.lib.model.HotSearchNew;

import java.util.List;

public class ChildSearchSuggestAdapter extends SearchSuggestAdapter {

    public ChildSearchSuggestAdapter(List<HotSearchNew.DataBean> searchSuggestList) {
        super(searchSuggestList);
    }

    @Override
    protected void onClickSearchSuggestNoPicViewHolder(Context context, String searchStr) {
        // The suggestion text is passed on unchanged as the search keyword.
        ChildActivityLauncher.startChildSearchResultActivity(context, searchStr);
    }

    @Override
    protected View creatSearchNoInputAdapterTitleLayout(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.child_search_no_input_adapter_title_layout, parent, false);
    }

    @Override
    protected View creatHotSearchLayout(Context context) {
        // The return type is a plain View here, unlike the HotSearchLayout of the no-input
        // adapter.
        return new ChildHotSearchLayout(context);
    }

    @Override
    protected View creatSearchHistoryLayout(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.child_search_history_layout, parent, false);
    }

    @Override
    public void setCustomFocusBordonFocusChange(View v) {
        // Same border shape as the no-input adapter: corners sized by R.dimen.x40.
        focusBorderView.setFocusViewWithCustomCorner(v,R.dimen.x40);
    }
}
