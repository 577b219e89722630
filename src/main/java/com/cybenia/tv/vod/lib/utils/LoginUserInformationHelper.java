/*
 * Keeps the logged-in user's profile and membership state in one named preference store through
 * PrefUtil, with a put/get pair per value, each under its own key. One shared instance is created
 * by the first getHelper call and keeps that call's Context. The login flag, token and passport
 * are also held in fields, so reads after a put in the same process skip the store. All other
 * values are read from the store on every call. After login, one method copies a User's fields in;
 * on logout, clearLoginStatus writes defaults back over the identity and VIP values.
 */
package com.cybenia.tv.vod.lib.utils;

import android.content.Context;

import com.cybenia.tv.vod.lib.db.greendao.User;

public class LoginUserInformationHelper {
    /**
     * Context used for every preference read and write; it is the one passed to the first
     * getHelper call.
     */
    private Context mContext;
    /**
     * Null until putLoginToken runs in this process; while it is null, getLoginToken reads the
     * store instead.
     */
    private String mLoginToken;
    private String mLoginPassport;
    /**
     * Only a true value short-circuits getIsLogin, so a false here always falls through to the
     * store.
     */
    private boolean mIsLogin;
    private static LoginUserInformationHelper sHelper;
    /**
     * Name of the preference store that holds every value this class reads or writes.
     */
    private static final String LOGIN_USER_INFORMATION = "login_user_information";
    /**
     * Grade codes stored by putUserGrade. isVip counts 6 and 1 as VIP, while 0, also the stored
     * default, is a plain user.
     */
    public static final int COMMON_USER = 0;
    public static final int COMMON_VIP_MEMBER = 6;
    public static final int SUPER_VIP_MEMBER = 1;
    /**
     * Used when no ticket number is stored, and in place of a null or empty one passed to
     * putUserTicketNumber.
     */
    private static final String USER_DEFAULT_TICKET_NUMBER = "0张";

    private LoginUserInformationHelper(Context context) {
        mContext = context;
    }

    /**
     * Creates the instance on the first call only; the context argument of every later call is
     * ignored.
     */
    public static LoginUserInformationHelper getHelper(Context context) {
        if (sHelper == null) {
            sHelper = new LoginUserInformationHelper(context);
        }
        return sHelper;
    }

    public void putIslogin(boolean isLogin) {
        // Cache and store are written together so getIsLogin agrees with the store in this
        // process.
        mIsLogin = isLogin;
        PrefUtil.putBoolean(mContext, LOGIN_USER_INFORMATION, "userIsLogin", isLogin);
    }

    public boolean getIsLogin() {
        // A cached false, including the initial value, re-reads the store, so a login saved in an
        // earlier process is still seen.
        if (mIsLogin) {
            return mIsLogin;
        } else {
            return PrefUtil.getBoolean(mContext, LOGIN_USER_INFORMATION, "userIsLogin", false);
        }
    }

    public void putLoginPassport(String loginPassport) {
        mLoginPassport = loginPassport;
        PrefUtil.putString(mContext, LOGIN_USER_INFORMATION, "loginPassport", loginPassport);
    }

    public String getLoginPassport() {
        // Once putLoginPassport has run, even with "", the cached value wins; otherwise the store
        // is read with "" as default.
        if (mLoginPassport != null) {
            return mLoginPassport;
        } else {
            return PrefUtil.getString(mContext, LOGIN_USER_INFORMATION, "loginPassport", "");
        }
    }


    public void putUserId(String userId) {
        PrefUtil.putString(mContext, LOGIN_USER_INFORMATION, "userId", userId);
    }

    public String getUserId() {
        return PrefUtil.getString(mContext, LOGIN_USER_INFORMATION, "userId", "");
    }

    public void putNickName(String nickName) {
        PrefUtil.putString(mContext, LOGIN_USER_INFORMATION, "nickName", nickName);
    }

    public String getNickName() {
        return PrefUtil.getString(mContext, LOGIN_USER_INFORMATION, "nickName", "");
    }

    public void putLoginToken(String loginToken) {
        mLoginToken = loginToken;
        PrefUtil.putString(mContext, LOGIN_USER_INFORMATION, "loginToken", loginToken);
    }

    public String getLoginToken() {
        // Same rule as the passport: a cached non-null token is returned without touching the
        // store.
        if (mLoginToken != null) {
            return mLoginToken;
        } else {
            return PrefUtil.getString(mContext, LOGIN_USER_INFORMATION, "loginToken", "");
        }
    }

    public void putLoginPhoto(String photoUrl) {
        PrefUtil.putString(mContext, LOGIN_USER_INFORMATION, "loginPhoto", photoUrl);
    }

    public String getLoginPhoto() {
        return PrefUtil.getString(mContext, LOGIN_USER_INFORMATION, "loginPhoto", "");
    }

    public void putUserGrade(int grade) {
        PrefUtil.putInt(mContext, LOGIN_USER_INFORMATION, "userGrade", grade);
    }

    /**
     * Default 0 equals COMMON_USER, so a user with no stored grade counts as non-VIP.
     */
    public int getUserGrade() {
        return PrefUtil.getInt(mContext, LOGIN_USER_INFORMATION, "userGrade", 0);
    }

    public void putPwdInputFailureCount(int count) {
        PrefUtil.putInt(mContext, LOGIN_USER_INFORMATION, "pwdInputFailureCount", count);
    }

    public int getPwdInputFailureCount() {
        return PrefUtil.getInt(mContext, LOGIN_USER_INFORMATION, "pwdInputFailureCount", 0);
    }

    public boolean isVip() {
        // Example: grade 6 or 1 gives true; grade 0 or any other number gives false.
        int grade = getUserGrade();
        return grade == COMMON_VIP_MEMBER || grade == SUPER_VIP_MEMBER;
    }

    public void putVipTime(String vipTime) {
        PrefUtil.putString(mContext, LOGIN_USER_INFORMATION, "vipTime", vipTime);
    }

    public String getVipTime() {
        // The default "0" is read by getIsExpiredVip as no expiry set.
        return PrefUtil.getString(mContext, LOGIN_USER_INFORMATION, "vipTime", "0");
    }

    /** True when a VIP expiry time (milliseconds) is stored and has passed. */
    public boolean getIsExpiredVip() {
        // Example: stored "0" parses to 0 and gives false; a past millisecond time such as 1000
        // gives true; a non-numeric string is caught and gives false instead of throwing.
        long vipTime;
        try {
            vipTime = Long.parseLong(getVipTime());
        } catch (NumberFormatException e) {
            return false;
        }
        return vipTime > 0 && vipTime < System.currentTimeMillis();
    }

    public void putUtype(String utype) {
        PrefUtil.putString(mContext, LOGIN_USER_INFORMATION, "utype", utype);
    }

    public String getUtype() {
        return PrefUtil.getString(mContext, LOGIN_USER_INFORMATION, "utype", "");
    }

    public void putTotalScore(int totalScore) {
        PrefUtil.putInt(mContext, LOGIN_USER_INFORMATION, "totalScore", totalScore);
    }

    public int getTotalScore() {
        return PrefUtil.getInt(mContext, LOGIN_USER_INFORMATION, "totalScore", 0);
    }

    public void putVipExpireIn(String vipExpireIn) {
        PrefUtil.putString(mContext, LOGIN_USER_INFORMATION, "vipExpireIn", vipExpireIn);
    }

    public String getVipExpireIn() {
        // Defaults to "0", like the VIP time.
        return PrefUtil.getString(mContext, LOGIN_USER_INFORMATION, "vipExpireIn", "0");
    }

    public boolean isBlueRayMem() {
        int isBlueRayMem = PrefUtil.getInt(mContext, LOGIN_USER_INFORMATION, "userBlueRay", 0);
        // Stored as an int flag: only exactly 1 means member, while 0 (the default) and any other
        // value do not.
        return isBlueRayMem == 1 ? true : false;
    }

    public void putBlueRayMem(int isBlueRayMem) {
        PrefUtil.putInt(mContext, LOGIN_USER_INFORMATION, "userBlueRay", isBlueRayMem);
    }

    public void putBlueRayExpireTime(String expireTime) {
        PrefUtil.putString(mContext, LOGIN_USER_INFORMATION, "blueRayExpireTime", expireTime);
    }

    public String getBlueRayExpireTime() {
        return PrefUtil.getString(mContext, LOGIN_USER_INFORMATION, "blueRayExpireTime", "");
    }

    public void putBindPhoneNumber(String bindPhoneNumber) {
        PrefUtil.putString(mContext, LOGIN_USER_INFORMATION, "bindPhoneNumber", bindPhoneNumber);
    }

    public String getBindPhoneNumber() {
        // With nothing stored, this returns a fixed placeholder string rather than an empty one.
        return PrefUtil.getString(mContext, LOGIN_USER_INFORMATION, "bindPhoneNumber", "未绑定");
    }

    public void putUserLikeRank(long rank) {
        PrefUtil.putLong(mContext, LOGIN_USER_INFORMATION, "userLikeRank", rank);
    }

    public long getUserLikeRank() {
        return PrefUtil.getLong(mContext, LOGIN_USER_INFORMATION, "userLikeRank", 0L);
    }

    public void putUserTicketNumber(String ticketNumber) {
        // Replacing null or empty input here means this method never stores an empty ticket
        // number.
        if (ticketNumber == null || ticketNumber.equals("")) {
            ticketNumber = USER_DEFAULT_TICKET_NUMBER;
        }
        PrefUtil.putString(mContext, LOGIN_USER_INFORMATION, "ticketNumber", ticketNumber);
    }

    public String getUserTicketNumber() {
        return PrefUtil.getString(mContext, LOGIN_USER_INFORMATION, "ticketNumber", USER_DEFAULT_TICKET_NUMBER);
    }

    public void putNetworkDialogIsPopup(boolean isPopup) {
        PrefUtil.putBoolean(mContext, LOGIN_USER_INFORMATION, "networkDialogIsPopup", isPopup);
    }

    public boolean getNetworkDialogIsPopup() {
        return PrefUtil.getBoolean(mContext, LOGIN_USER_INFORMATION, "networkDialogIsPopup", false);
    }

    public void putIsSinglePurchase(boolean isSinglePurchase) {
        PrefUtil.putBoolean(mContext, LOGIN_USER_INFORMATION, "isSinglePurchase", isSinglePurchase);
    }

    public boolean getIsSinglePurchase() {
        return PrefUtil.getBoolean(mContext, LOGIN_USER_INFORMATION, "isSinglePurchase", false);
    }

    public void putSohuUserInformation(User user) {
        // Marks the user logged in, then copies the id (as a string), nick name, small image,
        // token and passport; the token and passport puts also refresh their in-memory caches.
        putIslogin(true);
        putUserId(String.valueOf(user.getUserId()));
        putNickName(user.getNickName());
        putLoginPhoto(user.getSmallImage());
        putLoginToken(user.getAuthToken());
        putLoginPassport(user.getPassport());
    }

    public void clearLoginStatus() {
        // Writes empty strings for the identity fields, grade 0, "0" for both VIP times, rank 0
        // and the default ticket text. The token and passport caches become "" rather than null,
        // so their getters return "" without reading the store. Blue-ray, utype, score, purchase,
        // dialog and password-failure values are left as they were.
        putIslogin(false);
        putUserId("");
        putNickName("");
        putLoginPhoto("");
        putLoginToken("");
        putLoginPassport("");
        putUserGrade(0);
        putVipTime("0");
        putVipExpireIn("0");
        putUserLikeRank(0L);
        putUserTicketNumber(USER_DEFAULT_TICKET_NUMBER);
    }
}
