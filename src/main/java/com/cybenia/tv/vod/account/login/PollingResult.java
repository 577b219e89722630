package com.cybenia.tv.vod.account.login;

public class PollingResult {
    public int code;
    public String msg;
    public PassportLogin data;

    public static final int ERROR_PARAMS = 401;
    public static final int ERROR_SERVER = 500;
    public static final int TOKEN_EXPIRED = 101;
}
