package com.cybenia.vod.moudle.usercenter.entity;

/**
 * Reply to a request for a mobile verification code; status 0 means the code was sent.
 */
public class MobileVerificationResponse {
    private int status;

    public int getStatus() {
        return status;
    }
}
