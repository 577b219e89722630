/*
 * Wraps one UserLoginInfoResponse under user; getUser returns null until setUser runs or the field
 * is filled.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class UserCenterLoginResponse {
    private UserLoginInfoResponse user;

    public UserLoginInfoResponse getUser() {
        return user;
    }

    public void setUser(UserLoginInfoResponse user) {
        this.user = user;
    }
}
