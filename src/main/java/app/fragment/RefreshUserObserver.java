/*
 * Handles MineFragment's user refresh. A reply with status 200 and data is passed to
 * UserUtil.handleLoginData with an empty second argument, and then message 1 is sent to the
 * fragment's handler. Any other reply logs its server message. An error is only logged.
 */
package app.fragment;

import app.debug.VodLogger;
import app.styles.AppLog;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.user.UserUtil;

public final class RefreshUserObserver implements Listener<Login> {
    public final MineFragment fragment;

    public RefreshUserObserver(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Throwable th) {

        VodLogger.info(new StringBuilder().append("refreshUser(): onError() = ").append(th.toString()).toString());
    }

    @Override
    public final void onSuccess(Login login) {
        VodLogger.info("refreshUser(): onSuccess");
        // A null reply is dropped after the onSuccess log line, with no further log.
        if (login != null) {
            Login.LoginData data = login.getData();
            String message = login.getMessage();
            if (login.getStatus() == 200 && data != null) {
                MineFragment fragment = this.fragment;
                UserUtil.handleLoginData(fragment.getActivity(),
                        "",
                        login);
                fragment.getHandler().sendEmptyMessage(1);
            } else {
                AppLog.logError(new StringBuilder().append(message)
                                        .append(" : ")
                                        .append(message)
                                        .toString());
            }
        }
    }
}
