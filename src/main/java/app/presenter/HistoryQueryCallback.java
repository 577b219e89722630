/*
 * Bridges PlayHistoryManager's callback interface to an RxJava emitter. A successful query emits
 * at most one item, the first history in the returned list, and then completes. A null or empty
 * list completes with no items.
 */
package app.presenter;

import app.debug.VodLogger;
import app.history.sync.PlayHistoryManager;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import java.util.List;

import io.reactivex.ObservableEmitter;

public final class HistoryQueryCallback implements PlayHistoryManager.HistoryCallback {
    public final ObservableEmitter emitter;

    public HistoryQueryCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(List<PlayHistory> histories) {
        ObservableEmitter emitter = this.emitter;
        if (histories != null && histories.size() > 0) {
            emitter.onNext(histories.get(0));
        }
        emitter.onComplete();
    }

    @Override
    public void onFailure(String message, List<PlayHistory> localhostList) {
        // A failure becomes an onError carrying only the message. If delivering it throws, the
        // exception is logged instead of reaching the caller of onFailure.
        try {
            emitter.onError(new Throwable(message));
        } catch (Exception ex) {
            VodLogger.error("onError failed: " + ex.getMessage(), ex);
        }
    }
}
