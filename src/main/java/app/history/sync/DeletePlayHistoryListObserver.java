/*
 * Handles the server reply to deleting a list of play history records. Any non-null reply counts
 * as success, since no status field is checked; the records in mHistoryList are then deleted from
 * the local database and the resulting list goes to onSuccess. On a null reply or a stream error
 * the database is untouched and onFailure gets the list looked up again for the same records.
 */
package app.history.sync;

import app.debug.VodLogger;
import app.presenter.UserHistoryPresenter;

import io.reactivex.Observer;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import java.util.ArrayList;
import java.util.List;

public final class DeletePlayHistoryListObserver implements Observer {

    public final PlayHistoryManager manager;
    public final List<PlayHistoryManager.HistoryItem> mHistoryList;
    public final PlayHistoryManager.HistoryCallback callback;

    public DeletePlayHistoryListObserver(PlayHistoryManager playHistoryManager, ArrayList arrayList, UserHistoryPresenter.HistoryDeleteListener listener) {
        this.manager = playHistoryManager;
        this.mHistoryList = arrayList;
        this.callback = listener;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        VodLogger.info("deletePlayHistoryFromCloud fail, error = " + error);
        PlayHistoryManager.HistoryCallback callback = this.callback;
        if (callback != null) {
            // Unlike the null-reply path, which sends a fixed message, the failure text here is
            // the error's toString.
            callback.onFailure(error.toString(), PlayHistoryManager.getHistoryListFromDb(manager, mHistoryList));
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (((PlayHistoryManager.AddHistoryResult) obj) != null) {
            VodLogger.info("deletePlayHistoryFromCloud success");
            ArrayList<PlayHistory> list =
                    PlayHistoryManager.deleteFromDb(manager, mHistoryList);
            if (callback != null) {
                callback.onSuccess(list);
            }
            return;
        }
        PlayHistoryManager.HistoryCallback listener = callback;
        if (listener != null) {
            listener.onFailure("response status error",
                    PlayHistoryManager.getHistoryListFromDb(manager, mHistoryList));
        }
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }
}
