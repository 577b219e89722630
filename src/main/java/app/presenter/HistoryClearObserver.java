/*
 * Reacts to the outcome of clearing local play history for the given presenter. Both outcomes call
 * showRetry on its history view. Only failure adds a toast, and its text is fixed, so the passed
 * error message and the list of histories that failed to clear are not shown.
 */
package app.presenter;

import app.account.ToastUtil;
import app.debug.VodLogger;
import app.history.sync.PlayHistoryManager;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import java.util.List;

public final class HistoryClearObserver implements UserHistoryPresenter.HistoryClearListener {
    public final UserHistoryPresenter owner;

    public HistoryClearObserver(UserHistoryPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<PlayHistory> playHistories) {
        VodLogger.info("Delete all history data successfully.");
        owner.historyView.showRetry();
    }

    @Override
    public void onFailure(String errorMessage, List<PlayHistory> errorClearHistories) {
        owner.historyView.showRetry();
        ToastUtil.showToast(owner.context, "本地历史记录删除出现错误");
    }
}
