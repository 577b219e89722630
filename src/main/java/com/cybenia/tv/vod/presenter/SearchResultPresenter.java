/*
 * Runs search requests for a view and keeps at most one request per result type in a map keyed by
 * that type. Each new request for a type disposes the previous one before storing its own
 * observer, and cancel removes and disposes the stored one. Results, missing data and failures all
 * reach showSearchResult with the requested type, with null meaning no data.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.model.SearchResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class SearchResultPresenter implements SearchResultContract.Presenter{
    private static final String TAG = SearchResultPresenter.class.getSimpleName();
    private SearchResultContract.SearchResultView searchResultView;
    /**
     * Maps a result type to the observer of its latest request; finished observers stay here until
     * they are replaced or cancelled.
     */
    private Map<Integer, Disposable> disposableMap;

    public SearchResultPresenter(SearchResultContract.SearchResultView searchResultView) {
        this.searchResultView = searchResultView;
        disposableMap = new HashMap<>();
    }

    @Override
    public void getSearchResult(String key, final int type, int page, int pageSize) {
        // type is captured by the observer, so a late response is labelled with the type it was
        // requested for. The returned observer is the one stored for cancellation.
        DisposableObserver<SearchResult> observable = NetworkApi.getSearchResult(key, type, page, pageSize, new DisposableObserver<SearchResult>() {
            @Override
            public void onNext(SearchResult value) {
                if (searchResultView != null) {
                    if (value != null && value.getData() != null) {
                        searchResultView.showSearchResult(value.getData(), type);
                    } else {
                        // null is sent for missing data, the same signal as an error.
                        searchResultView.showSearchResult(null, type);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(searchResultView != null) {
                    searchResultView.showSearchResult(null, type);
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // A second request of the same type replaces the map entry and disposes the older one.
        cancel(type);
        disposableMap.put(type, observable);
    }

    @Override
    public void getChildSearchResult(String key, final int type, int page, int pageSize, int channel) {
        // Follows the same flow as getSearchResult through the child service, with an extra
        // channel. Both methods share disposableMap, so a child search and a regular search of the
        // same type cancel each other.
        DisposableObserver<SearchResult> observable = ChildApiService.getChildSearchResult(key, type, page, pageSize, channel,
                new DisposableObserver<SearchResult>() {
                    @Override
                    public void onNext(SearchResult value) {
                        if (searchResultView != null) {
                            if (value != null && value.getData() != null) {
                                searchResultView.showSearchResult(value.getData(), type);
                            } else {
                                searchResultView.showSearchResult(null, type);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (searchResultView != null) {
                            searchResultView.showSearchResult(null, type);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        cancel(type);
        disposableMap.put(type, observable);
    }

    @Override
    public void cancel(int type) {
        // remove returns null for a type with nothing stored, making cancel a no-op; an entry that
        // is already disposed is simply dropped.
        Disposable disposable = disposableMap.remove(type);
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
