/*
 * Handles the server reply to deleting chosen education play records held in items. Only a
 * non-null reply with status 0 removes those records from the local database, and the list
 * deleteFromDb returns goes to onSuccess. A null reply, a non-zero status or a stream error leaves
 * the database alone and hands onFailure the list getHistoryListFromDb builds for the same items.
 */
package app.history.sync;

import app.debug.VodLogger;
import app.presenter.UserHistoryPresenter;

import io.reactivex.Observer;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.EduCollectionAndPlayHistoryResult;

import java.util.ArrayList;

public final class DeleteEduHistoryObserver implements Observer {

    public final PlayHistoryManager manager;
    /**
     * Used by the success path, which deletes them locally, and by both failure paths, which look
     * them up again.
     */
    public final ArrayList<PlayHistoryManager.HistoryItem> items;
    public final PlayHistoryManager.HistoryCallback callback;

    public DeleteEduHistoryObserver(PlayHistoryManager playHistoryManager, ArrayList arrayList, UserHistoryPresenter.HistoryDeleteListener listener) {
        this.manager = playHistoryManager;
        this.items = arrayList;
        this.callback = listener;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        VodLogger.errorWithCause("Delete eduHistory fail!", error);
        PlayHistoryManager.HistoryCallback callback = this.callback;
        if (callback != null) {
            // The error itself is logged here; the callback gets a fixed message instead of its
            // text.
            callback.onFailure("delete fail", PlayHistoryManager.getHistoryListFromDb(manager, items));
        }
    }

    @Override
    public final void onNext(Object obj) {
        EduCollectionAndPlayHistoryResult eduCollectionAndPlayHistoryResult = (EduCollectionAndPlayHistoryResult) obj;
        if (eduCollectionAndPlayHistoryResult != null && eduCollectionAndPlayHistoryResult.getStatus() == 0) {
            VodLogger.info("Delete eduHistory success!!!");
            ArrayList<PlayHistory> list = PlayHistoryManager.deleteFromDb(manager, items);
            if (callback != null) {
                callback.onSuccess(list);
                return;
            }
            return;
        }
        PlayHistoryManager.HistoryCallback listener = callback;
        if (listener != null) {
            listener.onFailure("result unsuccess", PlayHistoryManager.getHistoryListFromDb(manager, items));
        }
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }
}
