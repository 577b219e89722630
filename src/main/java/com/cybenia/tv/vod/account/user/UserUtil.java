/*
 * Turns a Login response into local user state and passes it on. handleUserData is the core. It
 * rejects failed responses, derives VIP state from the privilege list through handlePrivilege and
 * saveUserInfo, and sets the session user. It then stores that user in the database, refreshes
 * like rank and ticket, and records sign status before handing passport and grade to
 * RequestManager. saveUserInfo writes the VIP values both to the login_user_information MMKV store
 * and to the User. handleUserData later reads userGrade back from that store, so privileges must
 * be handled before that read. Other helpers mirror the login state to the live SDK and to a sync
 * client.
 */
package com.cybenia.tv.vod.account.user;

import app.account.AppUtil;
import app.account.Logger;
import app.account.ToastUtil;
import app.account.UserSession;
import app.account2.LoginSession;
import app.close.StatisticsReporter;
import app.compress.MmkvUtils;
import app.debug.VodLogger;
import app.network.ApiClient;
import app.network.LoginCallbackLogger;

import android.content.Context;
import android.text.TextUtils;

import com.calmelia.tv.util.MD5Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.model.SouthMediaSyncModel;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import southmedia.RensavoClient;
import com.cybenia.tv.vod.lib.utils.Util;

public class UserUtil {

    /**
     * Shows the server message on failure, delegating with showMessage set to true.
     */
    public static boolean handleLoginData(Context context, final String pwd, Login login) {
        return handleLoginData(context, pwd, login, true);
    }

    public static boolean handleUserData(Context context, final String pwd, Login login, boolean showMessage) {
        if (null == context || null == login) {
            VodLogger.error("context or login is null! ");
            return false;
        }
        Context ctx = context.getApplicationContext();
        final UserSession userSession = UserSession.getInstance();
        Login.LoginData data = login.getData();
        String message = login.getMessage();
        int status = login.getStatus();
        // 用户信息为空，或者登录状态为失败的，直接返回
        if (status != 200 || data == null) {
            // showMessage controls only the toast; a failure is always logged and false returned.
            if (showMessage) {
                ToastUtil.showToast(context, message);
            }
            VodLogger.error("login Status: " + status + ", login data: " + data);
            return false;
        }
        User user = data.getSohuUser();
        // 处理用户的vip状态
        List<Login.LoginData.Privilege> list = data.getPrivileges();
        // Runs before setLoginUser so the user already carries VIP status, time and expiry when it
        // enters the session and the database.
        handlePrivilege(userSession, user, list);
        // A non-empty pwd is stored only as its MD5Utils.crypt hash; an empty or null pwd leaves
        // the password field untouched.
        if (!TextUtils.isEmpty(pwd)) {
            user.setPassword(MD5Utils.crypt(pwd));
        }
        userSession.setLoginUser(user);
        LoginSession.getInstance();
        MMKV mmkv = MmkvUtils.getMmkv("login_user_information");
        if (mmkv != null) {
            // A successful login resets the stored password-failure counter to 0.
            mmkv.putInt("pwdInputFailureCount", 0);
        }
        // 保存到数据库
        saveUser2DB(context, user);

        // The like-rank request runs asynchronously, and this method returns without waiting for
        // it.
        UserApi.getUserLikeRank(context);
        //获取用户的票数
        if (data.getTicket() != null && !TextUtils.isEmpty(data.getTicket().number) && !data.getTicket().number.trim().equals("null")) {
            userSession.setTicket(AppUtil.formatPageCount(data.getTicket().number.trim()));
            StatisticsReporter.notifyTicketChanged();
        }
        // getWechat() is checked before getAlipay(), and either with status "1" sets sign status
        // "1", otherwise "0"; with no sign info the previous sign status is kept.
        if( login.getData().getSignInfo() != null) {
            if (login.getData().getSignInfo().getWechat() != null && login.getData().getSignInfo().getWechat().getStatus().equals("1")) {
                userSession.setSignStatus("1");
            } else if (login.getData().getSignInfo().getAlipay() != null && login.getData().getSignInfo().getAlipay().getStatus().equals("1")) {
                userSession.setSignStatus("1");
            } else {
                userSession.setSignStatus("0");
            }
        }
        RequestManager requestManager = RequestManager.getInstance();
        String passport = userSession.getPassport();
        LoginSession.getInstance();
        MMKV gradeMmkv = MmkvUtils.getMmkv("login_user_information");
        // userGrade was just written by saveUserInfo through handlePrivilege, so grade is 1 for
        // any id-6 privilege, expired or not, and 0 otherwise; it also falls back to 0 when the
        // store is missing.
        int grade = gradeMmkv != null ? gradeMmkv.getInt("userGrade", 0) : 0;
        requestManager.setUserParams(passport, grade + "");
        return true;
    }

    public static void updateQianFanLogin(Context context) {
        // context must be non-null because getApplicationContext is called on it first; the live
        // SDK gets the session passport, token and Logger.getGid() when logged in.
        Context ctx = context.getApplicationContext();
        final UserSession userSession = UserSession.getInstance();
        // the live SDK's login follows the app's (QianFanOtt: log in on a login, log out on a logout)
        if (userSession.isLogin()) {
            com.sohu.qianfanott.QianFanOtt.updateLogin(userSession.getPassport(), userSession.getToken(), "YOUR_PASSPORT_APP_ID", Logger.getGid(), null);
        } else {
            com.sohu.qianfanott.QianFanOtt.logout();
        }
    }

    public static void handlePrivilege(UserSession userSession, User user, List<Login.LoginData.Privilege> list) {
        // Only the first privilege with id 6 counts: it saves status 1 with its time and expiry,
        // is flagged expired when expireIn is 0 or below, and returns. When none matches, status 0
        // with time and expiry "0" is saved once, at the last element. For example, [id 3, id 6
        // with expireIn 0] saves status 1 with isExpiredVip true.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Login.LoginData.Privilege p = list.get(i);
                long id = p.getId();
                long expireTime = p.getExpireIn();
                if (id == 6) {
                    if (expireTime > 0) {
                        saveUserInfo(userSession, user, 1, p.getTime(), String.valueOf(expireTime), false);
                    } else {
                        saveUserInfo(userSession, user, 1, p.getTime(), String.valueOf(expireTime), true);
                    }
                    return;
                } else {
                    if (i == list.size() - 1) {
                        saveUserInfo(userSession, user, 0, "0", "0", false);
                    }
                }
            }
        } else {
            // An empty or null list means no VIP, so status is 0.
            saveUserInfo(userSession, user, 0, "0", "0", false);
        }
    }

    public static void saveUserInfo(UserSession userSession, User user, int status, String time, String expireIn, boolean isExpiredVip) {
        // The MMKV writes are skipped when userSession is null, but the User fields are always
        // set, so user must not be null.
        if (null != userSession) {
            LoginSession.getInstance();
            MMKV gradeMmkv = MmkvUtils.getMmkv("login_user_information");
            if (gradeMmkv != null) {
                gradeMmkv.putInt("userGrade", status);
            }
            LoginSession.getInstance();
            MMKV expiredMmkv = MmkvUtils.getMmkv("login_user_information");
            if (expiredMmkv != null) {
                expiredMmkv.putBoolean("isExpiredVip", isExpiredVip);
            }
            LoginSession.getInstance();
            MmkvUtils.putStringIn("login_user_information", "vipTime", time);
            LoginSession.getInstance();
            MmkvUtils.putStringIn("login_user_information", "vipExpireIn", expireIn);
        }
        user.setVipStatus(status);
        user.setVipTime(time);
        user.setVipExpireIn(expireIn);
    }

    public static void saveUser2DB(final Context context, final User user) {
        try {
            // insertOrReplace overwrites any stored user with the same key; database errors are
            // only logged at debug level, so callers cannot tell whether the save worked.
            DaoSessionInstance.getDaoSession(context).getUserDao().insertOrReplace(user);
        } catch (Exception e) {
            VodLogger.debug("Exception when executed insertOrReplace() to DB: " + e.getMessage());
        }
    }

    public static void syncSouthMedia(Context context, int loginOrOff, final String ssoTk, final String passport) {
        syncSouthMedia(context, loginOrOff, ssoTk, passport, null);
    }

    public static void syncSouthMedia(Context context, int loginOrOff, final String ssoTk, final String passport, String loginType) {
        Context ctx = context.getApplicationContext();
        UserSession userSession = UserSession.getInstance();

        // loginOrOff is sent unchanged as optype.
        final int opType = loginOrOff;
        String mac = Logger.getMac();
        if (TextUtils.isEmpty(mac)) {
            mac = "";
        } else {
            // A URL-encoded colon in the MAC is decoded, so 00%3A11%3A22 becomes 00:11:22.
            mac = mac.replace("%3A", ":");
        }
        final String macSync = mac;
        String ip = AppUtil.getLocalIpAddress(context);
        final String clientIp = ip;

        // Without a given loginType it is derived from the session passport type: an empty type
        // with a non-empty ssoTk counts as phone login, and any unmatched type also falls back to
        // phone.
        if (TextUtils.isEmpty(loginType)) {
            String passportType = userSession.getPassportType();
            if (passportType.equals("") && !ssoTk.equals(""))
                passportType = "手机登录";
            if (TextUtils.equals(passportType, "微博登录")) {
                loginType = "xlwb";
            } else if (TextUtils.equals(passportType, "QQ登录")) {
                loginType = "qq";
            } else if (TextUtils.equals(passportType, "微信登录")) {
                loginType = "wx";
            } else if (TextUtils.equals(passportType, "手机登录")) {
                loginType = "phone";
            } else
                loginType = "phone";
        }
        final String loginTypeAll = loginType;

        final String passportId = userSession.getPassport();
        final String nickName = userSession.getNickName();
        final String chid = AppUtil.getPartnerNo(context);
        final String appVersion = AppUtil.getVersionName(context);
        ApiClient.ApiService apiService = ApiClient.mainApi;

        VodLogger.warn("southMedia passport = " + passportId + "/nickname = " + nickName + "type = " + loginTypeAll);

        SouthMediaSyncModel southMediaSyncModel = new SouthMediaSyncModel();
        ArrayList<SouthMediaSyncModel.UsersBean> usersBeanArrayList = new ArrayList<>();
        SouthMediaSyncModel.UsersBean usersBean = new SouthMediaSyncModel.UsersBean();
        usersBean.setSource("snm_sohu");
        usersBean.setDisplayname(Util.encode(nickName));
        usersBean.setOptype(opType);
        usersBean.setLoginType(loginTypeAll);
        if (!TextUtils.isEmpty(passportId)) {
            // cooperateid is the part of the passport before the first @, so abc@def gives abc; an
            // empty passport leaves it unset.
            usersBean.setCooperateid(Util.encode(passportId.split("@")[0]));
        }
        usersBean.setDeviceid(Logger.getDeviceId());
        usersBean.setAccount("SNM_" + Logger.getDeviceId());
        usersBean.setVuserid(Util.encode(passportId));//sohu用户ID
        usersBean.setMac(Util.encode(macSync));   //mac
        usersBean.setWifimac(Util.encode(macSync));   //mac
        usersBean.setClientIp(Util.encode(clientIp));
        String qua = "PT=SNMYT" + "&CHID=" + chid + "&APP_VER=" + appVersion;
        usersBean.setQua(qua);
        usersBeanArrayList.add(usersBean);
        southMediaSyncModel.setUsers(usersBeanArrayList);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String southMediaSyncModelStr = gson.toJson(southMediaSyncModel);
        // The sync result goes only to a LoginCallbackLogger, and nothing is returned to the
        // caller.
        RensavoClient.getInstance().sendRequest("synclogin", southMediaSyncModelStr, new LoginCallbackLogger());
    }


    /**
     * 处理并存储用户数据
     */
    public static boolean handleLoginData(Context context, String pwd, Login login, boolean showMessage) {

        // Delegates directly to handleUserData with the same arguments.
        return handleUserData(context, pwd, login, showMessage);
    }

}
