package app.presenter;

import app.debug.VodLogger;
import app.history.sync.PlayHistoryManager;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import java.util.List;

/**
 * Appends a further page of play history (long videos only or all videos) to the history list.
 */
public final class MoreHistoryObserver implements PlayHistoryManager.HistoryCallback {
    public final UserHistoryPresenter presenter;
    public final boolean longVideoOnly;

    public MoreHistoryObserver(UserHistoryPresenter presenter, boolean longVideoOnly) {
        this.presenter = presenter;
        this.longVideoOnly = longVideoOnly;
    }

    @Override
    public void onSuccess(List<PlayHistory> result) {
        presenter.historyView.showList(result);
    }

    @Override
    public void onFailure(String message, List<PlayHistory> result) {
        VodLogger.info("requestMoreHistory(): " + message);
    }
}
