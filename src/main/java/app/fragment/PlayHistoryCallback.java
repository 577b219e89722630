/*
 * Calls AppQrLoginFragment.handleLoginSuccess whether the play-history operation succeeds or
 * fails, so the login flow continues either way. The error string and the history list are
 * ignored.
 */
package app.fragment;

import app.history.sync.PlayHistoryManager;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import java.util.List;

public final class PlayHistoryCallback implements PlayHistoryManager.HistoryCallback {
    public final AppQrLoginFragment fragment;

    public PlayHistoryCallback(AppQrLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(String str, List<PlayHistory> list) {

        AppQrLoginFragment.handleLoginSuccess(fragment);
    }

    @Override
    public final void onSuccess(List<PlayHistory> list) {

        AppQrLoginFragment.handleLoginSuccess(fragment);
    }
}
