/*
 * Login reply root that extends CommonUserCenterSubResponse and carries the profile directly in
 * data. Its STATUS_CODE constants are ints, while SohuUser's login codes are Strings, so the two
 * sets cannot be compared directly.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class UserCenterLoginResponseRoot extends CommonUserCenterSubResponse {
    /**
     * success = 0;
     * error = 1;
     * sig check failed = 2;
     * password error = 3;
     * system error = 6;
     */
    public static final int STATUS_CODE_SUCCESS = 0;
    public static final int STATUS_CODE_PARAM_ERROR = 1;
    public static final int STATUS_CODE_SIG_ERROR = 2;
    public static final int STATUS_CODE_PASSWORD_ERROR = 3;
    /**
     * Codes 4 and 5 have no constant here; any such value falls outside the named cases.
     */
    public static final int STATUS_CODE_FAILED = 6;

    private UserLoginInfoResponse data;

    public UserLoginInfoResponse getData() {
        return data;
    }

    public void setData(UserLoginInfoResponse data) {
        this.data = data;
    }
}
