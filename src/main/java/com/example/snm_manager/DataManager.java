/*
 * Builds an authentication GET request from the device and app fields passed to getlogin, sends it
 * through NetWorkUtils.get, and reports the outcome to a LoginResultCallBack. The reply is parsed
 * as XML by ReaderXmlTools only when it contains a Result element. A Result of 998 is passed on as
 * "998". Any other Result, an empty or invalid body, or an exception thrown while building or
 * sending the request yields "000". A transport failure goes to onErrorCallBack instead. The
 * parsed map and Result value live in static fields, so each parsed reply replaces the values left
 * by the previous call.
 */
package com.example.snm_manager;

import java.util.HashMap;

/**
 * 执行apk认证
 */
public class DataManager {
    /**
     * TAG is both the log tag and the value sent as the sdkver query parameter.
     */
    private static final String TAG="acme_login_v2.1.0";


    private static HashMap<String, String> loginMap = new HashMap<String, String>();//解析xml数据
    /**
     * Holds the last parsed Result value, and keeps "no_value" until a reply with a Result element
     * has been parsed.
     */
    private static String loginFlag = "no_value";


    /**
     * 开始执行认证函数，结果通过回调返回：返回998表示认证失败，其他情况返回000
     *
     * @param userId       用户唯一标识
     * @param account      产品编码
     * @param productLine  产品线编码
     * @param channel      市场渠道编码
     * @param versionName  apk版本名
     * @param versionCode  apk版本号
     * @param vendorInfo   盒子源
     * @param modelNo      盒子型号
     * @param platformVer  平台版本号
     * @param adChid       ad渠道号
     */


    public static void getlogin(String userId, String account, String productLine, String channel, String versionName,
                                String versionCode, String vendorInfo, String modelNo, String boardNo, String mac, String ip,
                                String platformVer, String adChid, String playerVer, String resolution,
                                LoginResultCallBack loginResultCallBack) {


        DebugUtil.i(TAG, "||开始执行apk认证:userId=" + userId + "," + "account=" + account + "," + "productLine="
                + productLine + "," + "channel=" + channel + "," + "macAddr=" + mac + "," + "versionCode=" + versionCode
                + "," + "versionName=" + versionName + "," + "resolution=" + resolution + "," + "vendorinfo=" + vendorInfo
                + "," + "modelNo=" + modelNo + "," + "boardNo=" + boardNo + "," + "ip=" + ip + "," + "platformVer=" + platformVer
                + "," + "adChid=" + adChid + "," + "playerVer=" + playerVer + "||SDK版本=" + TAG);
        try {
            DebugUtil.i(TAG, "请求报文=" + "http://auth.example:8085/snmaaa/Service/Login?SeqNo=111&Source=snm_acme&LoginAccount="
                    + userId + "&LoginType=1&TimeStamp=20150624&Password=PASSWORD_PLACEHOLDER&TerminalType=&TerminalModel="
                    + "&account=" + account + "&channel=" + channel + "&Mac=" + mac + "&apkver=" + versionCode
                    + "&appVersionName=" + versionName + "&resolution=" + resolution + "&vendorinfo=" + vendorInfo
                    + "&modelno=" + modelNo + "&productline=" + productLine + "&boardno=" + boardNo
                    + "&platformver=" + platformVer + "&adchid=" + adChid + "&playerver=" + playerVer + "&ip=" + ip
                    + "&sdkver=" + TAG);

            // Values are appended as given, with no encoding, so a null argument becomes the text
            // "null" in the query.
            String loginurl = "http://auth.example:8085/snmaaa/Service/Login?SeqNo=111&Source=snm_acme&LoginAccount="
                    + userId + "&LoginType=1&TimeStamp=20150624&Password=PASSWORD_PLACEHOLDER&TerminalType=&TerminalModel="
                    + "&account=" + account + "&channel=" + channel + "&Mac=" + mac + "&apkver=" + versionCode
                    + "&appversionName=" + versionName + "&resolution=" + resolution + "&vendorinfo=" + vendorInfo
                    + "&modelno=" + modelNo + "&productline=" + productLine + "&boardno=" + boardNo
                    + "&platformver=" + platformVer + "&adchid=" + adChid + "&playerver=" + playerVer + "&ip=" + ip
                    + "&sdkver=" + TAG;


            // The outcome reaches the caller only through the callback methods below, never as a
            // return value.
            NetWorkUtils.get(loginurl, new SimpleHttpCallBack() {

                @Override
                public void onSuccess(String t) {
                    DebugUtil.i(TAG, "认证返回结果xml—result=" + t);
                    // A null or empty body is treated like a non-failure and reported as "000".
                    if (t!=null&&!"".equals(t)){
                        // Both tags must be present, so a body such as "<Result>998</Result>" is
                        // parsed, but one containing only "<Result/>" is not.
                        if (t.contains("<Result>")&&t.contains("</Result>")){
                            DebugUtil.i(TAG,"认证服务返回xml有效数据");
                            loginMap = ReaderXmlTools.parse(t);
                            // Trimming lets a value such as " 998\n" still match the failure check
                            // below.
                            loginFlag = (loginMap.get("Result")).toString().trim();
                            if (loginFlag.equals("998")){
                                DebugUtil.i(TAG,"认证失败：998");
                                loginResultCallBack.onResultCallBack("998");
                            }
                            else {
                                DebugUtil.i(TAG,"认证返回其他："+loginFlag);
                                // Every Result other than 998, including an empty one, is
                                // collapsed to "000".
                                loginResultCallBack.onResultCallBack("000");
                            }
                        }else{
                            DebugUtil.i(TAG,"认证服务返回xml无效数据");
                            loginResultCallBack.onResultCallBack("000");
                        }
                    }else{
                        DebugUtil.i(TAG,"认证服务返回空");
                        loginResultCallBack.onResultCallBack("000");
                    }

                }

                @Override
                public void onFailure(String message) {
                    DebugUtil.i(TAG, "认证失败，失败原因:" + message);

                    // This is the only path to onErrorCallBack; the transport message is prefixed
                    // with the same text that is logged.
                    loginResultCallBack.onErrorCallBack("认证失败，失败原因:" + message);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.i(TAG, "Exception------认证出现异常！捕获");
            // Exceptions thrown while building or sending the request are reported as "000", not
            // through onErrorCallBack.
            loginResultCallBack.onResultCallBack("000");
        }
    }

}
