/*
 * Wraps one UserRegisterInfoResponse under user, as the data payload of the registration root.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class UserCenterRegistResponse {
    private UserRegisterInfoResponse user;

    public UserRegisterInfoResponse getUser() {
        return user;
    }

    public void setUser(UserRegisterInfoResponse user) {
        this.user = user;
    }
}
