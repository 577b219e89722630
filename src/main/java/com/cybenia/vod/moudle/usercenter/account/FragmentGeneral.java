/*
 * Tags under which the login, register and logged-in fragments are registered and looked up in the
 * fragment manager.
 */
package com.cybenia.vod.moudle.usercenter.account;

public class FragmentGeneral {
    public static final String LOGIN_TAG = "Login";
    public static final String REGISTER_TAG = "Register";
    public static final String HAS_LOGIN_TAG = "Has_Login";
}
