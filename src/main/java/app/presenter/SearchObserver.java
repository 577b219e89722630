/*
 * Disposable observer that forwards one search result, together with its request id, to the
 * tracker's listener.
 */
package app.presenter;

import com.cybenia.tv.vod.lib.model.SearchResult;

public final class SearchObserver extends io.reactivex.observers.DisposableObserver {

    public final DisposableTracker parent;
    public final int requestId;

    public SearchObserver(DisposableTracker parent, int requestId) {
        this.parent = parent;
        this.requestId = requestId;
    }

    @Override
    public final void onNext(Object obj) {
        // A null result or null data is reported as null, and so is any error, so the listener
        // sees every failure as a null payload.
        SearchResult searchResult = (SearchResult) obj;
        if (parent.listener != null)
            parent.listener.onSearchResult(searchResult != null && searchResult.getData() != null? searchResult.getData() : null, requestId);
    }

    @Override
    public final void onError(Throwable e) {
        if (parent.listener != null)
            parent.listener.onSearchResult(null, requestId);
    }

    @Override
    public final void onComplete() { }

}
