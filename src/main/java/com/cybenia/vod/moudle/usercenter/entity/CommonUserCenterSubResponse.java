package com.cybenia.vod.moudle.usercenter.entity;

/**
 * The part every user-centre reply shares: a status code (0 is success) and its message.
 */
public class CommonUserCenterSubResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
