package com.cybenia.vod.moudle.usercenter.entity;

/**
 * Reply to "is this album subscribed": is_sub is 1 when it is.
 */
public class SubscribeCheckRecordRoot extends CommonUserCenterSubResponse {
    private int is_sub;

    public int getIs_sub() {
        return is_sub;
    }
}
