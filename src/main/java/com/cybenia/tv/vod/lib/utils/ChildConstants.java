/*
 * Names the preferences file and the keys that ChildSPUtil uses for a child's alarm, gender, birth
 * and nickname.
 */
package com.cybenia.tv.vod.lib.utils;

// 所有的和儿童相关的 String 定义
public class ChildConstants {
    public static final String SP_NAME = "child_setting";
    public static final String SP_SETTING_ALARM = "alarm";
    public static final String SP_SETTING_ALARM_TS = "alarm_timestamp";

    /**
     * These are not final, so reassigning one changes the key used by every later read and write.
     */
    public static String SP_SETTING_ALL = "setting";
    public static String SP_SETTING_GENDER = "gender";
    public static String SP_SETTING_BIRTH = "birth";
    public static String SP_SETTING_NICKNAME = "nickname";
}
