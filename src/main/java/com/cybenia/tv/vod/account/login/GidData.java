package com.cybenia.tv.vod.account.login;

/**
 * pgid的信息
 */

public class GidData {
    /**
     * LoginApi.getPassportGid stores this value as the device pgid.
     */
    public String gid;
}
