/*
 * Pairs a search view with a presenter that requests regular or child search results for one
 * result type and can cancel them by type. The int constants are the type values used to tag
 * results.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.model.SearchResult;

public interface SearchResultContract {

    //搜索结果内容接口
    interface SearchResultView{
        void showSearchResult(SearchResult.DataBean dataBean, int type);
    }

    //网络请求接口
    interface Presenter{
        void getSearchResult(String key, int type, int page, int pageSize);

        void getChildSearchResult(String key, int type, int page, int pageSize, int channel);

        void cancel(int type);
    }

    //搜索结果类型
    int TYPE_WHOLE = 0;
    int TYPE_MOVIE = 1;
    int TYPE_SERIAL = 2;
    int TYPE_VARIETY = 3;
    int TYPE_DOCUMENTARY = 4; //纪录片
    int TYPE_COMIC = 5;
    int TYPE_PGC = 6;
}
