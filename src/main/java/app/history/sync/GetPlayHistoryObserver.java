/*
 * Fetches a page of cloud play history while keeping the manager's loading flag in step with the
 * request. The flag is set in onSubscribe and cleared first thing in onNext and onError, so it is
 * already false when the callback runs; onComplete leaves it alone. Results go through
 * extractResults to onSuccess, and updatePageState runs after the callback with the mode given at
 * construction.
 */
package app.history.sync;

import app.presenter.MoreHistoryObserver;

import io.reactivex.Observer;

import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.PlayHistoryListModel;

import java.util.ArrayList;

public final class GetPlayHistoryObserver implements Observer {

    public final PlayHistoryManager manager;
    public final PlayHistoryManager.HistoryCallback callback;
    /**
     * Passed through unchanged to updatePageState.
     */
    public final int mode;

    public GetPlayHistoryObserver(PlayHistoryManager playHistoryManager, MoreHistoryObserver listener, int mode) {
        this.manager = playHistoryManager;
        this.callback = listener;
        this.mode = mode;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        manager.loading = false;
        LoginErrorLogger.log(error, new StringBuilder("getPlayHistoryFromCloud error: "), error);
        PlayHistoryManager.HistoryCallback callback = this.callback;
        if (callback != null) {
            // The failure carries no list, only the error message, which may be null.
            callback.onFailure(error.getMessage(), null);
        }
    }

    @Override
    public final void onNext(Object obj) {
        PlayHistoryListModel playHistoryListModel = (PlayHistoryListModel) obj;
        manager.loading = false;
        ArrayList<PlayHistory> list =
                PlayHistoryManager.extractResults(manager, playHistoryListModel);
        PlayHistoryManager.HistoryCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(list);
        }
        PlayHistoryManager.updatePageState(manager, playHistoryListModel, mode);
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        manager.loading = true;
    }
}
