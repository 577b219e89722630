/*
 * Registration reply root; unlike the login root, data is a wrapper, so the profile is reached via
 * getData().getUser().
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class UserCenterRegistResponseRoot extends CommonUserCenterSubResponse {

    private UserCenterRegistResponse data;

    public UserCenterRegistResponse getData() {
        return data;
    }

    public void setData(UserCenterRegistResponse data) {
        this.data = data;
    }

}
