/*
 * Handles the second register/login step for PhoneLoginFragment. On success it copies the passport
 * and session token into the fragment and saves both under the login_user_information store. It
 * then fetches user info through a LoginListener that wraps this observer.
 */
package app.fragment;

import app.account.ToastUtil;
import app.account.UserSession;
import app.account3.LoggingObserver;
import app.compress.MmkvUtils;
import app.debug.VodLogger;
import app.account2.LoginSession;
import com.cybenia.tv.vod.account.common.AccountException;
import com.cybenia.tv.vod.account.login.PassportLogin;
import com.cybenia.tv.vod.account.user.UserApi;

public final class RegisterLoginObserver extends LoggingObserver {
    public final PhoneLoginFragment host;

    public RegisterLoginObserver(PhoneLoginFragment host) {
        this.host = host;
    }

    @Override
    public void onError(Throwable e) {
        PhoneLoginFragment owner = this.host;
        // A failure puts the fragment back at input step 2; an AccountException shows its own
        // message, while any other error shows a fixed message.
        owner.setInputStep(2);
        VodLogger.error("register step 2:" + e.getMessage());
        if (e instanceof AccountException) {
            ToastUtil.showToast(owner.context, e.getMessage());
        } else {
            ToastUtil.showToast(owner.context, "登录异常");
        }
    }

    @Override
    public void onNext(Object next) {
        PassportLogin model = (PassportLogin) next;
        PhoneLoginFragment owner = this.host;
        owner.passport = model.passport;
        owner.appSessionToken = model.appSessionToken;
        UserSession.getInstance();
        LoginSession.getInstance();
        // The passport is stored before the token, and both are stored before the user-info
        // request starts.
        MmkvUtils.putStringIn("login_user_information", "loginPassport", owner.passport);
        UserSession.getInstance();
        LoginSession.getInstance();
        MmkvUtils.putStringIn("login_user_information", "loginToken", owner.appSessionToken);
        UserApi.getUserInfoAfterPassportLogin(owner.context, new LoginListener(this));
    }
}
