package com.sohu.qianfanott.user;

/**
 * Login endpoints on one host: the release one uses HTTPS and the debug one uses plain HTTP on the
 * same path.
 */
public class OttConstants {

    private static final String URL_PROTOCOL_HTTPS = "https://";
    private static final String URL_PROTOCOL_HTTP = "http://";

    private static final String URL_HOST_SSO = "auth.example";
    // 线上环境
    public static final String URL_LOGIN = URL_PROTOCOL_HTTPS + URL_HOST_SSO + "/app/login_v2.do";
    // 测试环境
    public static final String URL_LOGIN_DEBUG = URL_PROTOCOL_HTTP + URL_HOST_SSO + "/app/login_v2.do";

}
