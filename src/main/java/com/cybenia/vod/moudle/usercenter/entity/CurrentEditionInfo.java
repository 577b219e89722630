/*
 * Holds status, message and tips as read-only strings. Here status is a String, whereas other
 * responses in this package keep status as an int.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class CurrentEditionInfo {

    private String status;
    private String msg;
    private String tips;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getTips() {
        return tips;
    }
}
