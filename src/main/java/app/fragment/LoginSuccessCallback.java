/*
 * Completes a QR login once the play history refresh ends. Both success and failure call
 * LoginQrFragment.handleLoginSuccess, so a failed history sync never blocks leaving the login
 * screen.
 */
package app.fragment;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import app.history.sync.PlayHistoryManager;

import java.util.List;

public final class LoginSuccessCallback implements PlayHistoryManager.HistoryCallback {

    public final LoginQrFragment fragment;

    public LoginSuccessCallback(LoginQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String msg, List<PlayHistory> data) {
        LoginQrFragment.handleLoginSuccess(fragment);
    }

    @Override
    public void onSuccess(List<PlayHistory> data) {
        LoginQrFragment.handleLoginSuccess(fragment);
    }

}
