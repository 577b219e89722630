/*
 * Fields for the login response's app token, user id and passport.
 */
package com.sohu.qianfanott.user;

import androidx.annotation.Keep;

@Keep
public class UserLoginBean {
    public String apptoken;
    public String userid;
    public String passport;
}
