package app.history.sync;

import app.debug.VodLogger;
import app.presenter.UserHistoryPresenter;

import cb.q_2;

import com.cybenia.tv.vod.lib.model.EduCollectionAndPlayHistoryResult;

/**
 * Clears all education history from the cloud. The local clear runs only after a status 0
 * response.
 */
public final class DeleteAllEduHistoryObserver implements q_2 {

    public final PlayHistoryManager manager;
    public final PlayHistoryManager.HistoryCallback callback;

    public DeleteAllEduHistoryObserver(PlayHistoryManager playHistoryManager, UserHistoryPresenter.HistoryClearListener listener) {
        this.manager = playHistoryManager;
        this.callback = listener;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        PlayHistoryManager.HistoryCallback listener = callback;
        if (listener != null) {
            // No list is passed on failure, because there is no specific set of records to
            // restore.
            listener.onFailure(error.toString(), null);
        }
    }

    @Override
    public final void onNext(Object obj) {
        EduCollectionAndPlayHistoryResult eduCollectionAndPlayHistoryResult = (EduCollectionAndPlayHistoryResult) obj;
        if (eduCollectionAndPlayHistoryResult != null && eduCollectionAndPlayHistoryResult.getStatus() == 0) {
            VodLogger.info("Delete All EduHistory success!!!");
            // The true flag selects the education history for clearing. Compare
            // DeletePlayHistoryObserver, which passes false.
            manager.clearEduHistory(null, true);
            PlayHistoryManager.HistoryCallback listener = callback;
            if (listener != null) {
                listener.onSuccess(null);
                return;
            }
            return;
        }
        PlayHistoryManager.HistoryCallback failureListener = callback;
        if (failureListener != null) {
            failureListener.onFailure("response status error", null);
        }
    }

    @Override
    public final void onSubscribe(eb.b_2 disposable) {
    }
}
