package app.history.sync;

import app.debug.VodLogger;
import app.presenter.UserHistoryPresenter;

import cb.q_2;

/**
 * Clears all regular play history in the cloud, then clears it locally with flag false.
 */
public final class DeletePlayHistoryObserver implements q_2 {

    public final PlayHistoryManager manager;

    public final PlayHistoryManager.HistoryCallback callback;

    public DeletePlayHistoryObserver(PlayHistoryManager playHistoryManager, UserHistoryPresenter.HistoryClearListener listener) {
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
            listener.onFailure(error.toString(), null);
        }
    }

    @Override
    public final void onNext(Object obj) {
        // Only a null response counts as failure here. No status field is checked.
        if (((PlayHistoryManager.AddHistoryResult) obj) != null) {
            VodLogger.info("deletePlayHistoryFromCloud success");
            manager.clearEduHistory(null, false);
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
