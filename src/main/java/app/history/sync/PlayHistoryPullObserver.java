/*
 * Fetches play history from the cloud but answers the callback from the local database window
 * given by start and count. A reply with status 0 has its records written into the database first.
 * A null reply or another status skips the write. A stream error answers through onFailure with
 * the same local window. The local query therefore serves as the fallback whenever the cloud reply
 * cannot be used.
 */
package app.history.sync;

import app.debug.VodLogger;

import io.reactivex.Observer;

import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.PlayHistoryListModel;

public final class PlayHistoryPullObserver implements Observer {

    public final PlayHistoryManager manager;

    public final PlayHistoryManager.HistoryCallback callback;
    /**
     * Together with start, this is the window passed to queryHistoryFromDb on every path.
     */
    public final int count;

    public final int start;

    public PlayHistoryPullObserver(PlayHistoryManager playHistoryManager, int start, int count, PlayHistoryManager.HistoryCallback listener) {
        this.manager = playHistoryManager;
        this.start = start;
        this.count = count;
        this.callback = listener;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        LoginErrorLogger.log(error, new StringBuilder("getPlayHistoryFromCloud error: "), error);
        PlayHistoryManager.HistoryCallback callback = this.callback;
        if (callback != null) {
            String errMsg = error.toString();
            int start = this.start;
            int count = this.count;
            PlayHistoryManager playHistoryManager = manager;
            callback.onFailure(errMsg, playHistoryManager.queryHistoryFromDb(start, count));
        }
    }

    @Override
    public final void onNext(Object obj) {
        PlayHistoryListModel playHistoryListModel = (PlayHistoryListModel) obj;
        StringBuilder sb = new StringBuilder("getPlayHistoryFromCloud, response = ");
        sb.append(playHistoryListModel);
        VodLogger.info(sb.toString());
        int start = this.start;
        int count = this.count;
        PlayHistoryManager.HistoryCallback listener = this.callback;
        // A bad or missing reply still counts as success, and the callback is given the unchanged
        // local data.
        if (playHistoryListModel == null || playHistoryListModel.getStatus() != 0) {
            if (listener != null) {
                listener.onSuccess(manager.queryHistoryFromDb(start, count));
                return;
            }
            return;
        }
        // Store the cloud records locally before answering from the database
        if (!(playHistoryListModel.getData() == null || playHistoryListModel.getData().getResult() == null || playHistoryListModel.getData().getResult().size() <= 0)) {
            for (int index = 0; index < playHistoryListModel.getData().getResult().size(); index++) {
                PlayHistory playHistory = playHistoryListModel.getData().getResult().get(index);
                PlayHistoryManager playHistoryManager2 = manager;
                // The second argument is false for every record; records go in the order the
                // server listed them.
                playHistoryManager2.insertOrReplaceHistory2(playHistory, false);
            }
        }
        if (listener != null) {
            PlayHistoryManager playHistoryManager3 = manager;
            listener.onSuccess(playHistoryManager3.queryHistoryFromDb(start, count));
        }
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }
}
