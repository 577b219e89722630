/*
 * Holds process-wide settings and fixed limits for the ad SDK as public static fields, most of
 * them mutable and written directly by other code. Timeouts, request host, partner and app
 * identifiers and the user agent all live here, and the user agent is finalised once when the
 * class is first loaded.
 */
package com.sohu.ott.ads.sdk.res;

import android.text.TextUtils;

public class Const {

    public static String APP_VERSION;


    /**
     * 广告SDK 发布版本号
     */
    public static String SDK_VERSION = "3.3.7";

    public static String VERSION = "1.0.8";


    /**
     * 暂停播暂停时间
     */
    public final static long PAUSE_INTERVAL = 60480000;

    /**
     * ott 广告请求http超时时间
     */
    public static int NET_TIMEOUT = 2000;//网络请求超时时间设置

    /**
     * app广告请求http超时时间
     */
    public static int TimeOut = 1000;//单次广告请求超时时间设置

    /**
     * 广告下载连接超时
     */
    public static long TimeOutStart = 0;//广告下载第一次超时点

    /**
     * ott 请求域名
     */
    public static String REQUEST_HOST = "";

    /**
     * Static initializers run in textual order, so SDK_VERSION is already set and this starts as
     * "3.3.7". The static block below then replaces it whenever the http.agent system property is
     * non-empty.
     */
    public static String UserAgent = "" + SDK_VERSION;

    public static String PARTNER_ID = "";
    public static String APP_ID = "";


    /**
     * Computed in int arithmetic: 7 * 24 * 3600000 = 604,800,000, which is below
     * Integer.MAX_VALUE, so the product does not overflow.
     */
    public final static int OAD_TIMEOUT = 7 * 24 * 3600000;


    public static String OTT_DOMAIN_KEY = "cibn_domain_name_config";
    public static String OTT_DOMAIN_KEY_CIBN = "cibn_domain_name_config";
    public static String OTT_DOMAIN_KEY_NC = "nc_domain_name_config";

    public static String FILE_ADS = "";

    public static String preDownloadOpen = "";

    static {
        String ua = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(ua)) {
            UserAgent = ua;
        }
    }
}
