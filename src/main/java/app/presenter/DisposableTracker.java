/*
 * Tracks in-flight search subscriptions by request id, next to the callback that SearchObserver
 * reports to.
 */
package app.presenter;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

public final class DisposableTracker
{

    public final SearchCallback listener;
    public final HashMap<Integer, Disposable> disposables;

    public DisposableTracker(SearchCallback callback) {
        this.listener = callback;
        this.disposables = new HashMap<>();
    }

    /**
     * An unknown id or an already disposed subscription does nothing beyond removing the entry.
     */
    public final void cancelRequest(int oldRequestId) {
        Disposable disposable = disposables.remove(oldRequestId);
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

}
