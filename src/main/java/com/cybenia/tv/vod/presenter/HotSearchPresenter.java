/*
 * Fetches hot-search terms and search suggestions, in a general and a child flavour, and hands
 * each result to the hot search view. Each method sends one request through NetworkApi or
 * ChildApiService with an anonymous DisposableObserver. That observer's onNext or onError calls
 * back into the shared hotSearchView field. A failed request reaches the view as a null list after
 * the error is logged, so the view has to read null as "nothing to show". onComplete only logs.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.lib.model.SearchSuggest;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class HotSearchPresenter implements HotSearchContract.Presenter {
    /**
     * Upper bound on hot-search entries passed to the view; longer lists are cut to this size, and
     * shorter ones pass unchanged.
     */
    private static final int MAX_HOT_SEARCH_COUNT = 10;
    /**
     * Set once in the constructor; every callback checks it for null before use, so a null view
     * simply drops results.
     */
    private HotSearchContract.HotSearchView hotSearchView;

    public HotSearchPresenter(HotSearchContract.HotSearchView hotSearchView) {
        this.hotSearchView = hotSearchView;
    }

    @Override
    public void getHotSearch() {
        // Example: a reply with 15 entries shows entries 0 to 9, and a reply with 7 shows all 7.
        // subList returns a view backed by the reply's own list, not a copy.
        NetworkApi.getHotSearchNew(new DisposableObserver<HotSearchNew>() {
            @Override
            public void onNext(HotSearchNew hotSearchNew) {
                // A null reply sends no callback at all; only onError sends null to the view.
                if (hotSearchNew != null) {
                    List<HotSearchNew.DataBean> list = hotSearchNew.getData();
                    if (hotSearchView != null) {
                        // A null data list skips the size check and reaches the view as null
                        // through the else branch.
                        if (list != null && list.size() > MAX_HOT_SEARCH_COUNT) {
                            hotSearchView.showHotSearch(list.subList(0, MAX_HOT_SEARCH_COUNT));
                        } else {
                            hotSearchView.showHotSearch(list);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getHotSearch() Error: " + e.getMessage(), e);
                if (hotSearchView != null) {
                    // Null tells the view the request failed, the same signal as a reply without a
                    // list.
                    hotSearchView.showHotSearch(null);
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("getHotSearch(): onComplete()");
            }
        });
    }

    @Override
    public void getChildHotSearch() {
        // Same trimming to MAX_HOT_SEARCH_COUNT and the same null handling as getHotSearch, but
        // the request goes through ChildApiService.
        ChildApiService.getChildHotSearchNew(new DisposableObserver<HotSearchNew>() {
            @Override
            public void onNext(HotSearchNew hotSearchNew) {
                if (hotSearchNew != null) {
                    List<HotSearchNew.DataBean> list = hotSearchNew.getData();
                    if (hotSearchView != null) {
                        if (list != null && list.size() > MAX_HOT_SEARCH_COUNT) {
                            hotSearchView.showHotSearch(list.subList(0, MAX_HOT_SEARCH_COUNT));
                        } else {
                            hotSearchView.showHotSearch(list);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getHotSearch() Error: " + e.getMessage(), e);
                if (hotSearchView != null) {
                    hotSearchView.showHotSearch(null);
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("getHotSearch(): onComplete()");
            }
        });
    }

    @Override
    public void getSuggestSearch(final String keyword) {
        // The keyword is handed back with every result, including failures, so the view can match
        // suggestions to the text they were requested for.
        NetworkApi.getSearchSuggest(keyword, new DisposableObserver<SearchSuggest>() {
            @Override
            public void onNext(SearchSuggest searchSuggest) {
                if (hotSearchView != null) {
                    if (searchSuggest != null && searchSuggest.getData() != null) {
                        List<HotSearchNew.DataBean> list = searchSuggest.getData().getR();
                        // Drops entries whose getIsAudit() is 0, editing the reply's list in
                        // place. The i-- undoes the loop step after a removal, because the next
                        // entry shifts into index i. Without it, back-to-back unaudited entries
                        // would be skipped. Example: audit flags [0, 0, 1] remove index 0 twice,
                        // leaving the single audited entry.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getIsAudit() == 0) {
                                list.remove(i);
                                i--;
                            }
                        }
                        hotSearchView.showSearchSuggest(list, keyword);
                    } else {
                        // A reply without data is reported the same way as an error: a null list
                        // with the keyword.
                        hotSearchView.showSearchSuggest(null, keyword);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getSuggestSearch()Error(): " + e.getMessage(), e);
                if (hotSearchView != null) {
                    hotSearchView.showSearchSuggest(null, keyword);
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("getSuggestSearch(): onComplete()");
            }
        });
    }

    @Override
    public void getChildSuggestSearch(final String keyword) {
        // Unlike getSuggestSearch, the child list is passed on unfiltered, including entries whose
        // getIsAudit() is 0.
        ChildApiService.getChildSearchSuggest(keyword, new DisposableObserver<SearchSuggest>() {
            @Override
            public void onNext(SearchSuggest searchSuggest) {
                if (hotSearchView != null) {
                    if (searchSuggest != null && searchSuggest.getData() != null) {
                        List<HotSearchNew.DataBean> list = searchSuggest.getData().getR();
                        hotSearchView.showSearchSuggest(list, keyword);
                    } else {
                        hotSearchView.showSearchSuggest(null, keyword);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("getSuggestSearch()Error(): " + e.getMessage(), e);
                if (hotSearchView != null) {
                    hotSearchView.showSearchSuggest(null, keyword);
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("getSuggestSearch(): onComplete()");
            }
        });
    }
}
