/*
 * Handles the user-info response for a UserInfoFragment, but only while the fragment holds a user
 * session. A null response, a status other than 200 or missing data goes through the same
 * refresh-error path as a failed request. Otherwise it stores the ticket count and scans the
 * privileges for the first VIP entry. It saves that entry's details in the
 * "login_user_information" MMKV store and shows the VIP view. The common view is shown afterwards
 * when UserSession does not report VIP.
 */
package app.fragment;

import app.account.AppUtil;
import app.account.UserSession;
import app.compress.MmkvUtils;
import app.compress.StringUtils;
import app.debug.VodLogger;
import app.account2.LoginSession;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.tencent.mmkv.MMKV;

import java.util.List;

public final class UserInfoFragmentListener implements Listener {

    public final UserInfoFragment fragment;

    public UserInfoFragmentListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        Login login = (Login) t;
        VodLogger.info("requestUserInfo(): onNext().");
        if (this.fragment.userSession != null) {
            if (login == null || login.getStatus() != 200 || login.getData() == null) {
                UserInfoFragment.handleRefreshError(this.fragment);
                return;
            }
            Login.LoginData data = login.getData();
            UserSession userSession = this.fragment.userSession;
            // The count defaults to "0张" when the response has no ticket object.
            String balance = "0张";
            if (data.getTicket() != null) {
                balance = AppUtil.formatPageCount(data.getTicket().getNumber());
            }
            userSession.setTicketCount(balance);
            List<Login.LoginData.Privilege> pris = data.getPrivileges();
            if (pris != null && pris.size() > 0) {
                int size = pris.size();
                for (int i = 0; i < size; i++) {
                    Login.LoginData.Privilege privilege = pris.get(i);
                    // only the first valid VIP privilege is stored
                    if (privilege != null && privilege.getId() == 6 && privilege.getExpireIn() > 0) {
                        Login.LoginData.Privilege vipUser = privilege;
                        LoginSession.getInstance();
                        // The grade is written only when the MMKV store could be obtained.
                        MMKV mmkv = MmkvUtils.getMmkv("login_user_information");
                        if (mmkv != null) {
                            mmkv.putInt("userGrade", 1);
                        }
                        // The user type is written only when the session has none yet, so an
                        // existing value is never replaced.
                        if (StringUtils.isEmpty(UserSession.getUType())) {
                            String uTypeName = data.getUTypeName();
                            LoginSession.getInstance();
                            MmkvUtils.putStringIn("login_user_information", "uType", uTypeName);
                        }
                        String vipTime = String.valueOf(vipUser.getTime());
                        LoginSession.getInstance();
                        MmkvUtils.putStringIn("login_user_information", "vipTime", vipTime);
                        String vipExpireIn = String.valueOf(vipUser.getExpireIn());
                        LoginSession.getInstance();
                        MmkvUtils.putStringIn("login_user_information", "vipExpireIn", vipExpireIn);
                        this.fragment.showVipUser();
                        break;
                    }
                }
            }
            // The common view is chosen by what UserSession.isVip() returns, not by whether the
            // loop found a privilege.
            if (!UserSession.isVip()) {
                this.fragment.showCommonUser();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The error is logged, then handled the same way as an unusable response.
        ErrorLogger.logError(throwable, new StringBuilder("requestUserInfo(): onError()--"));
        UserInfoFragment.handleRefreshError(this.fragment);
    }
}
