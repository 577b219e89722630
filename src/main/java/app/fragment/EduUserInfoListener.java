/*
 * Handles the user-info response for EduUserInfoFragment. It stores the ticket count and looks for
 * an active privilege with id 6. When one is found, it saves grade, user type, VIP time and expiry
 * into the login MMKV store and calls showUserInfoAndLogout.
 */
package app.fragment;

import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.tencent.mmkv.MMKV;

import app.account.UserSession;
import app.account.AppUtil;
import app.compress.MmkvUtils;
import app.compress.StringUtils;
import app.account2.LoginSession;
import app.debug.VodLogger;

import java.util.Iterator;
import java.util.List;

/**
 * Applies the fetched account info to EduUserInfoFragment. Any failed or incomplete response goes through
 * handleStatusError.
 */
public final class EduUserInfoListener implements Listener {

    public final EduUserInfoFragment fragment;

    public EduUserInfoListener(EduUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        ErrorLogger.logError(e, new StringBuilder("requestUserInfo(): onError()--"));
        EduUserInfoFragment.handleStatusError(fragment);
    }

    @Override
    public void onSuccess(Object obj) {
        Login.LoginData.Privilege privilege;
        Login login = (Login) obj;
        VodLogger.info("requestUserInfo(): onNext().");
        // A null userInfo makes the whole response a no-op, including error responses.
        if (fragment.userInfo != null) {
            // A null login, a non-200 status or missing data all take the same error path as a
            // network failure.
            if (login == null || login.getStatus() != 200 || login.getData() == null) {
                EduUserInfoFragment.handleStatusError(fragment);
                return;
            }
            Login.LoginData data = login.getData();
            // Default shown when the response carries no ticket object; otherwise
            // AppUtil.formatPageCount formats the number.
            String str = "0张";
            if (data.getTicket() != null) {
                str = AppUtil.formatPageCount(data.getTicket().getNumber());
            }
            fragment.userInfo.getClass();
            UserSession.setTicketNumber(str);
            List<Login.LoginData.Privilege> privileges = data.getPrivileges();
            // A null or empty list skips the VIP branch entirely.
            if (privileges != null && privileges.size() > 0) {
                Iterator<Login.LoginData.Privilege> it = privileges.iterator();
                // Leaves privilege at the first entry with id 6 and a positive expireIn, or null
                // when the loop runs out. Example: entries (6, expireIn 0) and (6, expireIn 30)
                // pick the second.
                while (true) {
                    if (!it.hasNext()) {
                        privilege = null;
                        break;
                    }
                    privilege = it.next();
                    if (privilege != null && privilege.getId() == 6 && privilege.getExpireIn() > 0) {
                        break;
                    }
                }
                if (privilege != null) {
                    fragment.userInfo.getClass();
                    LoginSession.getInstance();
                    MMKV mmkv = MmkvUtils.getMmkv("login_user_information");
                    // Grade 1 is written only when the MMKV instance exists; a null store skips it
                    // without error.
                    if (mmkv != null) {
                        mmkv.putInt("userGrade", 1);
                    }
                    fragment.userInfo.getClass();
                    String puid = UserSession.getPuid();
                    // The user type name is stored only when no puid is present; with a puid, the
                    // stored type is left unchanged.
                    if (StringUtils.isEmpty(puid)) {
                        String uTypeName = data.getUTypeName();
                        fragment.userInfo.getClass();
                        LoginSession.getInstance();
                        MmkvUtils.putStringIn("login_user_information", "uType", uTypeName);
                    }

                    // Time and expiry are stored as decimal strings of the privilege's numbers.
                    String vipTime = String.valueOf(privilege.getTime());
                    fragment.userInfo.getClass();
                    LoginSession.getInstance();
                    MmkvUtils.putStringIn("login_user_information", "vipTime", vipTime);
                    String expireIn = String.valueOf(privilege.getExpireIn());
                    fragment.userInfo.getClass();
                    LoginSession.getInstance();
                    MmkvUtils.putStringIn("login_user_information", "vipExpireIn", expireIn);
                    fragment.showUserInfoAndLogout();
                }
            }
            fragment.userInfo.getClass();
            // showUserInfo only runs for non-VIP users. For VIP users, showUserInfoAndLogout above is the
            // only refresh.
            if (!UserSession.isVip()) {
                fragment.showUserInfo();
            }
        }
    }

}
