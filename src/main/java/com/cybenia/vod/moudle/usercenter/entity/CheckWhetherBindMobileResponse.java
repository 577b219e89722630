/*
 * Response with a status, a message and a nested Mobile payload. None of these fields has a setter
 * here, and getData may be null if nothing was assigned.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class CheckWhetherBindMobileResponse {

    private Mobile data;
    private int status;
    private String msg;

    public Mobile getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Mobile is an inner class, not a static one, so building one in Java code needs an enclosing
     * response instance.
     */
    public class Mobile {
        String mobile;

        public String getMobile() {
            return mobile;
        }
    }

}
