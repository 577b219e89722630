/*
 * Configuration for MiPush registration, used by NetChangeReceiver, plus the log tag and integer
 * push type codes.
 */
package com.cybenia.vod.pushsystem.mipush;

public class XMPushConfig {
    public static final String XM_APP_NAME = "com.cybenia.tv.vod";
    public static final String XM_APP_ID = "YOUR_XM_APP_ID";
    public static final String XM_APP_KEY = "YOUR_XM_APP_KEY";
    public static final String XM_APP_SECRET = "YOUR_XM_APP_SECRET";

    public static final String TAG = "MIPUSH";

    /**
     * Push type codes; 4 is not assigned, and the ticket kinds take 5 through 9.
     */
    public static final int PUSH_TYPE_SCAN = 1;
    public static final int PUSH_TYPE_LOGIN = 2;
    public static final int PUSH_TYPE_PAY = 3;
    public static final int PUSH_TYPE_TICKEY_MEMBER_YEAR = 5;
    public static final int PUSH_TYPE_TICKEY_COMMON_OPEN = 6;
    public static final int PUSH_TYPE_TICKEY_COMMON_CONTINUE = 7;

    //月付普会包年-送年会, "type":"8"
    public static final int PUSH_TYPE_TICKEY_MONTH_AUTO_YEAR = 8;
    //月付普会包年-送普会, "type":"9"
    public static final int PUSH_TYPE_TICKEY_MONTH_AUTO_COMMON = 9;

}
