/*
 * Handles the login result in the phone login flow, reaching the fragment through
 * RegisterLoginObserver.host. On success it stores the user data and syncs the mobile numbers. If
 * the user data was handled, it toasts, reports an event and routes by the fragment arguments: to
 * the teenager lock, to a permission check for a video, or to a pay page. It then closes the login
 * screen. Errors show a toast.
 */
package app.fragment;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.payment.PayApi;
import com.cybenia.tv.vod.account.user.UserUtil;
import com.cybenia.tv.vod.activity.LoginActivity;

import java.util.HashMap;

import app.account.ToastUtil;
import app.account.UserSession;
import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.sh.ott.video.vv.ErrorLogger;

public final class LoginListener implements Listener {
    public final RegisterLoginObserver loginHolder;

    public LoginListener(RegisterLoginObserver loginHolder) {
        this.loginHolder = loginHolder;
    }

    @Override
    public final void onSuccess(Object o) {
        Login login = (Login) o;
        RegisterLoginObserver loginHolder = this.loginHolder;
        // The return value decides the success path; the mobile sync below still runs whenever
        // login data is present.
        boolean success = UserUtil.handleUserData(loginHolder.host.context, "", login, true);
        PhoneLoginFragment host = loginHolder.host;
        if (login != null && login.getData() != null) {
            UserUtil.syncSouthMedia(host.context, 0, login.getData().getBindMobile(), login.getData().getSecMobile());
            UserUtil.updateQianFanLogin(host.context);
        }
        if (success) {
            ToastUtil.showToast(host.context, "登录成功");
            HashMap params = new HashMap<>();
            params.put("pageId", "1002");
            HashMap lpm = ErrorLogger.hashMapOf("method", "1");
            RequestManager.getInstance().reportEvent(new EventInfo(10132, "slc"),
                    params, null,
                    lpm);
            // Navigation needs an attached activity; when it is detached, only the toast and event
            // happen.
            if (host.getActivity() != null) {
                // Missing argument keys read as false for booleans, 0 for ints and null for the
                // name.
                boolean isNormalLogin = host.getArguments().getBoolean("normalLogin");
                boolean fromVideoDetail = host.getArguments().getBoolean("fromVideoDetail");
                boolean isTeenager = host.getArguments().getBoolean("isTeenager");
                int aid = host.getArguments().getInt("aid");
                int vid = host.getArguments().getInt("vid");
                String videoName = host.getArguments().getString("videoName");
                PostHelper.postLoginSuccessEvent();
                // Teenager login goes to the lock screen and finishes the activity without calling
                // exitLogin.
                if (isTeenager) {
                    ActivityNavigator.openTeenagerLock(host.context, 1, -1, -1L);
                    host.getActivity().finish();
                } else {
                    if (isNormalLogin) {
                        // The permission check runs when the normal login came from video detail
                        // and aid or vid is non-zero; for example aid=0 with vid=5 runs it.
                        // PermissionCheckListener handles the reply asynchronously, after this
                        // method has already closed the login screen.
                        if (fromVideoDetail && (aid != 0 || vid != 0)) {
                            host.getContext();
                            UserSession.getInstance();
                            PayApi.getFilmCheckPermission(UserSession.getPassport(), UserSession.getToken(), aid, vid, 0L, new PermissionCheckListener(this, aid, vid, videoName));
                        }
                    } else {
                        // A login that is not a normal login opens the pay page.
                        ActivityNavigator.openPayWithFlags(host.getContext(), 1100010013L);
                    }

                    // LoginActivity is closed through exitLogin(true); any other host activity is
                    // simply finished.
                    if (host.getActivity() instanceof LoginActivity) {
                        ((LoginActivity) host.getActivity()).exitLogin(true);
                    } else {
                        host.getActivity().finish();
                    }
                }
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        // AccountException shows its localized message; any other throwable shows a generic
        // login-failed toast.
        if (t instanceof AccountException) {
            AccountException ae = (AccountException) t;
            ae.getErrCode();
            ToastUtil.showErrorToast(loginHolder.host.context, t.getLocalizedMessage());
        } else {
            ToastUtil.showErrorToast(loginHolder.host.context, "登录失败");
        }
    }
}
