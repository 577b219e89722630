/*
 * Handles the answer of the exit-login dialog. On confirm it sends the logout request with a
 * LogoutObserver bound to the MineFragment and reports a logout click; a cancel does nothing. The
 * request is asynchronous, so the click is reported before the logout result arrives.
 */
package app.fragment;

import app.network.ApiClient;
import app.ui2.ExitLoginDialog;

import com.velravia.manager.RequestManager;

public final class LogoutConfirmListener implements ExitLoginDialog.ResultCallback {

    public final MineFragment accountFragment;

    public LogoutConfirmListener(MineFragment accountFragment) {
        this.accountFragment = accountFragment;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            int code = MineFragment.DEFAULT_INDEX;
            MineFragment mineFragment = this.accountFragment;
            mineFragment.getClass();
            LogoutObserver logoutObserver = new LogoutObserver(mineFragment);
            // LogoutObserver receives the logout result for mineFragment.
            ApiClient.subscribeDefault(ApiClient.secondaryApi.logout(), logoutObserver);
            RequestManager.getInstance().getClass();
            RequestManager.clickMyUserLogin("Logout");
        }
    }
}
