/*
 * Pairs a search presenter, which fetches suggestions and hot searches in regular and child
 * variants, with the view that displays the resulting HotSearchNew.DataBean lists.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.model.HotSearchNew;

import java.util.List;

public interface HotSearchContract {

    interface Presenter {
        void getSuggestSearch(String searchContent);

        void getChildSuggestSearch(String searchContent);

        void getHotSearch();

        void getChildHotSearch();
    }

    interface HotSearchView {
        void showSearchSuggest(List<HotSearchNew.DataBean> dataBean, String searchContent);

        void showHotSearch(List<HotSearchNew.DataBean> dataBean);
    }
}
