/*
 * Posted as an event; its one field tells subscribers whether a login, failed login, logout or
 * registration just happened.
 */
package com.cybenia.vod.moudle.usercenter.event;

public class LoginStateEvent {

    public enum LoginState {
        LOGIN_SUCCESS,
        LOGIN_FAIL,
        LOGOUT_SUCCESS,
        REGISTER_SUCCESS,
    }

    private LoginState loginState;

    public LoginState getLoginState() {
        return loginState;
    }

    public void setLoginState(LoginState loginState) {
        this.loginState = loginState;
    }
}
