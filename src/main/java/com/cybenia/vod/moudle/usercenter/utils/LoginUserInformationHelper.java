/*
 * Keeps the logged-in user's account state in one preferences file through PrefHelper, created
 * once on the first getHelper call. The setters for the login flag, passport and token also cache
 * the value in a field. The matching getters return that cached value when it is set and otherwise
 * read preferences. Every other value is read from preferences on each call.
 * putSohuUserInformation writes a whole user profile in one go, and clearLoginStatus resets the
 * login-related entries.
 */
package com.cybenia.vod.moudle.usercenter.utils;

import android.content.Context;

import com.cybenia.vod.moudle.usercenter.entity.SohuUser;
import com.calmelia.tv.util.sp.PrefHelper;

public class LoginUserInformationHelper {

    /**
     * Name of the preferences file that holds every key this class reads or writes.
     */
    private static final String LOGIN_USER_INFORMATION = "login_user_information";
    /**
     * In-memory copies set by the put methods; they stay false or null until a setter runs in this
     * process.
     */
    private boolean isLogIn;
    private String loginPassport;
    private String loginToken;
    private Context mContext;
    /**
     * Created with the context passed on the very first getHelper call; contexts passed later are
     * ignored.
     */
    private static LoginUserInformationHelper HELPER;
    /**
     * Grade values stored by putUserGrade; isVip treats 6 and 1 as VIP.
     */
    public static final int COMMON_USER = 0;//普通用户
    public static final int COMMON_VIP_MEMBER = 6;//普通会员
    public static final int SUPER_VIP_MEMBER = 1;//超级会员
    /**
     * Blue-ray flag values; isBlueRayMem checks for 1 only.
     */
    public static final int NOT_IS_BLUE_RAY_MEMBER = 0;//普通用户
    public static final int IS_BLUE_RAY_MEMBER = 1;

    public static LoginUserInformationHelper getHelper(Context context) {
        if (HELPER == null) {
            HELPER = new LoginUserInformationHelper(context);
        }
        return HELPER;
    }

    private LoginUserInformationHelper(Context context) {
        mContext = context;
    }

    public void putIslogin(boolean isLogIn) {
        this.isLogIn = isLogIn;
        PrefHelper.putBoolean(mContext, LOGIN_USER_INFORMATION, "user_is_login", isLogIn);
    }

    /**
     * A cached true is returned directly; a false cache (the default, or after putIslogin(false))
     * falls through to preferences, which default to false.
     */
    public boolean getIsLogin() {
        if (isLogIn) {
            return true;
        }
        return PrefHelper.getBoolean(mContext, LOGIN_USER_INFORMATION, "user_is_login", false);
    }

    public void putLoginPassport(String passport) {
        this.loginPassport = passport;
        PrefHelper.putString(mContext, LOGIN_USER_INFORMATION, "loginPassport", passport);
    }

    /**
     * A non-null cache wins even when it is "" (as after clearLoginStatus); only a never-set cache
     * falls back to preferences, which default to "".
     */
    public String getLoginPassport() {
        String passport = "";
        if (loginPassport != null) {
            return loginPassport;
        }
        passport = PrefHelper.getString(mContext, LOGIN_USER_INFORMATION, "loginPassport", "");
        return passport;
    }

    public void putUserId(String userId) {
        PrefHelper.putString(mContext, LOGIN_USER_INFORMATION, "loginUserId", userId);
    }

    public String getUserId() {
        return PrefHelper.getString(mContext, LOGIN_USER_INFORMATION, "loginUserId", "");
    }

    public void putNickName(String nickName) {
        PrefHelper.putString(mContext, LOGIN_USER_INFORMATION, "nickName", nickName);
    }

    public String getNickName() {
        return PrefHelper.getString(mContext, LOGIN_USER_INFORMATION, "nickName", "");
    }

    public void putLoginToken(String loginToken) {
        this.loginToken = loginToken;
        PrefHelper.putString(mContext, LOGIN_USER_INFORMATION, "loginToken", loginToken);
    }

    /**
     * Same lookup as getLoginPassport: a non-null cached token is returned, otherwise the stored
     * value, which defaults to "".
     */
    public String getLoginToken() {
        String token = "";
        if (loginToken != null) {
            return loginToken;
        }
        token = PrefHelper.getString(mContext, LOGIN_USER_INFORMATION, "loginToken", "");
        return token;
    }

    public void putLoginPhoto(String loginPhoto) {
        PrefHelper.putString(mContext, LOGIN_USER_INFORMATION, "loginPhoto", loginPhoto);
    }

    public String getLoginPhoto() {
        return PrefHelper.getString(mContext, LOGIN_USER_INFORMATION, "loginPhoto", "");
    }

    public void putUserGrade(int userGrade) {
        PrefHelper.putInt(mContext, LOGIN_USER_INFORMATION, "userGrade", userGrade);
    }

    public int getUserGrade() {
        return PrefHelper.getInt(mContext, LOGIN_USER_INFORMATION, "userGrade", 0);
    }

    public void putPwdInputFailureCount(int count) {
        PrefHelper.putInt(mContext, LOGIN_USER_INFORMATION, "pwdInputFailureCount", count);
    }

    public int getPwdInputFailureCount() {
        return PrefHelper.getInt(mContext, LOGIN_USER_INFORMATION, "pwdInputFailureCount", 0);
    }

    /**
     * Only grades 6 and 1 count as VIP; 0, a missing value (default 0) or any other number returns
     * false.
     */
    public boolean isVip() {
        int userGrade = getUserGrade();
        if (userGrade == COMMON_VIP_MEMBER || userGrade == SUPER_VIP_MEMBER) {
            return true;
        }
        return false;
    }

    public void putMovieVipTime(String movieVipTime) {
        PrefHelper.putString(mContext, LOGIN_USER_INFORMATION, "movieVipTime", movieVipTime);
    }

    public String getMovieVipTime() {
        return PrefHelper.getString(mContext, LOGIN_USER_INFORMATION, "movieVipTime", "");
    }

    public void putMovieVipExpireIn(String movieVipExpireIn) {
        PrefHelper.putString(mContext, LOGIN_USER_INFORMATION, "movieVipExpireIn", movieVipExpireIn);
    }

    public String getMovieVipExpireIn() {
        return PrefHelper.getString(mContext, LOGIN_USER_INFORMATION, "movieVipExpireIn", "");
    }

    /**
     * A missing key reads as 0, so the user counts as blue-ray only after putBlueRayMem(1) has
     * stored exactly 1.
     */
    public boolean isBlueRayMem() {
        int userBlueRay = PrefHelper.getInt(mContext, LOGIN_USER_INFORMATION, "userBlueRay", 0);
        if (userBlueRay == IS_BLUE_RAY_MEMBER) {
            return true;
        }
        return false;
    }

    public void putBlueRayMem(int isBlueRay) {
        PrefHelper.putInt(mContext, LOGIN_USER_INFORMATION, "userBlueRay", isBlueRay);
    }

    public void putBlueRayExpireTime(String blueRayExpireTime){
        PrefHelper.putString(mContext,LOGIN_USER_INFORMATION,"blueRayExpireTime",blueRayExpireTime);
    }
    public String getBlueRayExpireTime(){
        return PrefHelper.getString(mContext,LOGIN_USER_INFORMATION,"blueRayExpireTime","");
    }

    public void putBindMobileNo(String bindMobileNo) {
        PrefHelper.putString(mContext, LOGIN_USER_INFORMATION, "bindMobileNo", bindMobileNo);
    }

    public String getBindMobileNo() {
        // When nothing is stored, this returns the display text "未绑定" ("not bound") rather than an
        // empty string.
        return PrefHelper.getString(mContext, LOGIN_USER_INFORMATION, "bindMobileNo", "未绑定");
    }


    /**
     * The user's movie VIP status is stored as the grade that isVip reads. The login flag and
     * blue-ray fields are not set here, so callers must call putIslogin separately.
     */
    public void putSohuUserInformation(SohuUser sohuUser) {
        putLoginPassport(sohuUser.getPassport());
        putNickName(sohuUser.getNickName());
        putLoginToken(sohuUser.getAuthToken());
        putLoginPhoto(sohuUser.getSmallImage());
        putUserId(String.valueOf(sohuUser.getUserId()));
        putUserGrade(sohuUser.getMovieVipStatus());
        putMovieVipTime(String.valueOf(sohuUser.getMovieVipTime()));
        putMovieVipExpireIn(sohuUser.getMovieVipExpireIn());
    }

    /**
     * Passport and token are reset to "" rather than null, so their getters return "" from the
     * cache without reading preferences. The blue-ray data, bound phone and password failure count
     * are left unchanged.
     */
    public void clearLoginStatus() {
        putLoginPassport("");
        putUserId("");
        putNickName("");
        putLoginToken("");
        putLoginPhoto("");
        putIslogin(false);
        putUserGrade(COMMON_USER);
        putMovieVipTime("");
        putMovieVipExpireIn("");
    }
}
