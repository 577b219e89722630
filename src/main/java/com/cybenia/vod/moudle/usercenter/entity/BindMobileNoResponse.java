/*
 * Carries an int status and a message string, exposed through getters only.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class BindMobileNoResponse {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
