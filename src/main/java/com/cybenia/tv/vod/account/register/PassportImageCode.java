package com.cybenia.tv.vod.account.register;

/**用户注册 短信验证码之前先用图形验证码校验**/
public class PassportImageCode {
    public String mime;
    public String content;//base64字符串
}
