/*
 * Passes one page of cloud play history to the callback and then lets the manager update its
 * paging state. onNext has extractResults turn the reply into a list and gives it to onSuccess.
 * Only then does it call updatePageState with the mode given at construction, so the callback runs
 * before the page state changes. Unlike GetPlayHistoryObserver it does not touch the manager's
 * loading flag.
 */
package app.history.sync;

import io.reactivex.Observer;

import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.PlayHistoryListModel;

import java.util.ArrayList;

public final class GetPlayHistoryListObserver implements Observer {

    public final PlayHistoryManager manager;
    public final PlayHistoryManager.HistoryCallback callback;
    public final int mode;


    public GetPlayHistoryListObserver(PlayHistoryManager playHistoryManager, PlayHistoryManager.HistoryCallback listener, int mode) {
        this.manager = playHistoryManager;
        this.callback = listener;
        this.mode = mode;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        LoginErrorLogger.log(error, new StringBuilder("getPlayHistoryFromCloud error: "), error);
        PlayHistoryManager.HistoryCallback callback = this.callback;
        if (callback != null) {
            // getMessage may be null, and onFailure then receives null.
            callback.onFailure(error.getMessage(), null);
        }
    }

    @Override
    public final void onNext(Object obj) {
        PlayHistoryListModel playHistoryListModel = (PlayHistoryListModel) obj;
        PlayHistoryManager playHistoryManager = manager;
        ArrayList<PlayHistory> extractResults = PlayHistoryManager.extractResults(playHistoryManager, playHistoryListModel);
        PlayHistoryManager.HistoryCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(extractResults);
        }
        PlayHistoryManager.updatePageState(playHistoryManager, playHistoryListModel, mode);
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }
}
