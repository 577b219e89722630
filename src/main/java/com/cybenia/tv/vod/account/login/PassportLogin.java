package com.cybenia.tv.vod.account.login;

public class PassportLogin {

    /**
     * PassportLogin.passport: stored by getUserInfoObserver as the login passport.
     */
    public String passport;

    /**
     * Stored by getUserInfoObserver as the login token.
     */
    public String appSessionToken;

    public String avator;

    public boolean needSetPwd;

}
