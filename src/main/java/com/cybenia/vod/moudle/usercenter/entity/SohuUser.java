/*
 * Holds one signed-in account's profile and session fields, plus a status and an expiry string for
 * each of two membership tiers. getVip_expire_date and getfeeStatus each join a pair of tier
 * values into an "a_b" string. setVip_expire_date splits that form back into the two expiry
 * fields. The LOGIN_* constants are strings meant to be compared with the loginStatus string.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class SohuUser {
    // 用户中心对sohu视频账号登陆的loginStatus返回:
    // 0、登录成功；1、参数错误；
    // 3、用户名或密码错误；4登录，用户未激活；10注销成功；

    public static final String SOHU_PROVIDER = "sohu";
    /**
     * Login codes are Strings, so compare them with equals rather than ==. Codes 2 and 5 to 9 have
     * no constant here.
     */
    public static final String LOGIN_SUCCESS = "0";
    public static final String LOGIN_WRONG_PARAMS = "1";
    public static final String LOGIN_WRONG_NAME_OR_PASSWORD = "3";
    public static final String LOGIN_USER_UNACTIVATED = "4";
    public static final String LOGIN_OUT = "10";

    private String loginStatus;
    private String name;
    private String password;
    private String flag;
    private String level;
    private String score;
    private String sex;
    private String birthday;
    private String mobile;
    private String mail;
    private String userId;
    private String smallPhoto;
    private String smallImage;
    private String thirdPhoto;
    private String nickName;
    private String passport;
    private String token;
    private String authToken;
    /**
     * Session expiry as a long, kept apart from the movieVipExpireIn string used by the tier
     * accessors.
     */
    private long expireIn;
    private int uType;
    private long uId;
    /**
     * Read and written only through getMovieVipTime and setMovieVipTime; the class has no getTime
     * or setTime.
     */
    private String time;
    /**
     * Rebuilt from movieVipExpireIn and blueRayExpire on every getter call, so it holds only the
     * last computed value. The setter never stores its argument here.
     */
    private String vip_expire_date;
    /**
     * Recomputed on each getfeeStatus call and has no setter, so it cannot diverge from the two
     * status ints at read time.
     */
    private String feeStatus;
    private int movieVipStatus;
    private int blueRayStatus;
    private String movieVipExpireIn;
    private String blueRayExpire;

    public String getMovieVipExpireIn() {
        return movieVipExpireIn;
    }

    public void setMovieVipExpireIn(String expireIn) {
        this.movieVipExpireIn = expireIn;
    }

    public String getMovieVipTime() {
        return time;
    }

    public void setMovieVipTime(String time) {
        this.time = time;
    }

    public String getBlueRayExpire() {
        return blueRayExpire;
    }

    public void setBlueRayExpire(String expireTime) {
        this.blueRayExpire = expireTime;
    }

    public String getVip_expire_date() {
        // String concatenation turns a null part into "null". For example, movieVipExpireIn "30"
        // with blueRayExpire null gives "30_null".
        vip_expire_date = movieVipExpireIn + "_" + blueRayExpire;
        return vip_expire_date;
    }

    /**
     * "30_5" sets movie to "30" and blue-ray to "5". "30" sets only movie and leaves blueRayExpire
     * as it was. Three or more parts, or a null argument, change nothing. split drops trailing
     * empty pieces, so "30_" counts as one part, and "" sets movie to "". Round-tripping "30_null"
     * stores the literal text "null".
     */
    public void setVip_expire_date(String vip_expire_date) {
        if (vip_expire_date != null) {
            String[] vipExpireDates = vip_expire_date.split("_");
            if (vipExpireDates.length == 2) {
                movieVipExpireIn = vipExpireDates[0];
                blueRayExpire = vipExpireDates[1];
            } else if (vipExpireDates.length == 1) {
                movieVipExpireIn = vipExpireDates[0];
            }
        }
    }

    public void setMovieVipStatus(int movieVipStatus) {
        this.movieVipStatus = movieVipStatus;
    }

    public int getMovieVipStatus() {
        return movieVipStatus;
    }

    public void setBlueRayStatus(int blueRayStatus) {
        this.blueRayStatus = blueRayStatus;
    }

    public int getBlueRayStatus() {
        return blueRayStatus;
    }

    /**
     * Joins the two int statuses, for example movie 1 and blue-ray 0 give "1_0". Both default to
     * 0, so an untouched object yields "0_0".
     */
    public String getfeeStatus() {
        feeStatus = movieVipStatus + "_" + blueRayStatus;
        return feeStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getMail() {
        return mail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setSmallPhoto(String smallPhoto) {
        this.smallPhoto = smallPhoto;
    }

    public String getSmallPhoto() {
        return smallPhoto;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getPassport() {
        return passport;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getThirdPhoto() {
        return thirdPhoto;
    }

    public void setThirdPhoto(String thirdPhoto) {
        this.thirdPhoto = thirdPhoto;
    }

    /**
     * Getter and setter use an upper-case U, unlike the uType field name.
     */
    public int getUType() {
        return uType;
    }

    public void setUType(int uType) {
        this.uType = uType;
    }

    public long getExpireIn() {
        return expireIn;
    }

    public void setExpireIn(long expireIn) {
        this.expireIn = expireIn;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }
}
