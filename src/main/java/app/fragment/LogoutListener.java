/*
 * Handles the exit-login dialog's answer. On confirmation it calls the logout API, passing the
 * result to an observer bound to the user-info fragment, and reports a "Logout" click. A cancel
 * does nothing.
 */
package app.fragment;

import app.network.ApiClient;

import com.velravia.manager.RequestManager;

import app.ui2.ExitLoginDialog;

public final class LogoutListener implements ExitLoginDialog.ResultCallback {
    public final UserInfoFragment fragment;

    public LogoutListener(UserInfoFragment userInfoFragment) {
        this.fragment = userInfoFragment;
    }

    @Override
    public final void onResult(boolean confirmed) {
        if (confirmed) {
            UserInfoLogoutObserver observer2 = new UserInfoLogoutObserver(this.fragment);
            ApiClient.subscribeDefault(ApiClient.mainApi.logout(), observer2);
            RequestManager.getInstance().clickMyUserLogin("Logout");
        }
    }
}
