/*
 * Receives search data, or null when the search failed, together with the request id it belongs
 * to.
 */
package app.presenter;

import com.cybenia.tv.vod.lib.model.SearchResult;

public interface SearchCallback {
    void onSearchResult(SearchResult.DataBean dataBean, int requestId);
}
