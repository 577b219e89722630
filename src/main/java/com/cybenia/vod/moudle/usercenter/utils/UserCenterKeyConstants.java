/*
 * Holds the key string under which a login's source code is passed.
 */
package com.cybenia.vod.moudle.usercenter.utils;

public class UserCenterKeyConstants {
    public static final String KEY_LOGIN_SOURCE_FROM = "key_login_source_from";

}
