package com.sohu.qianfanott.user;

import android.support.annotation.Keep;

@Keep
public class UserLoginBean {
    public String apptoken;
    public String userid;
    public String passport;
}
