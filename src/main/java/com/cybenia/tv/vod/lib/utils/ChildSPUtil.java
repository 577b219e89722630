/*
 * Reads and writes a child's settings in the private preferences file named by
 * ChildConstants.SP_NAME, using the keys from ChildConstants. Getters fall back to -1 or to a
 * caller default when a key is absent. Setters write with commit(), which blocks until the values
 * are stored, and clear() erases the whole file.
 */
package com.cybenia.tv.vod.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ChildSPUtil {

    /**
     * -1 means no alarm state has been saved; setChildAlarmInfo writes this key together with the
     * timestamp.
     */
    public static int getChildAlarmInfo(Context context) {
        return context.getSharedPreferences(ChildConstants.SP_NAME, Context.MODE_PRIVATE).getInt(ChildConstants.SP_SETTING_ALARM, -1);
    }

    public static long getChildAlarmTimestamp (Context context) {
        return context.getSharedPreferences(ChildConstants.SP_NAME, Context.MODE_PRIVATE).getLong(ChildConstants.SP_SETTING_ALARM_TS, -1);
    }

    public static int getGenderFromLocal(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ChildConstants.SP_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(ChildConstants.SP_SETTING_GENDER, -1);
    }

    public static String getBirthFromLocal(Context context, String defaultVaule) {
        SharedPreferences preferences = context.getSharedPreferences(ChildConstants.SP_NAME, Context.MODE_PRIVATE);
        String birth = preferences.getString(ChildConstants.SP_SETTING_BIRTH, defaultVaule);
        // The default is returned both when the key is missing and when an empty string was
        // stored, e.g. a stored "" with default "x" gives "x".
        if (!TextUtils.isEmpty(birth)) {
            return birth;
        } else {
            return defaultVaule;
        }
    }

    /**
     * Uses the same empty-string fallback as getBirthFromLocal.
     */
    public static String getNicknameFromLocal(Context context, String defaultVaule) {
        SharedPreferences preferences = context.getSharedPreferences(ChildConstants.SP_NAME, Context.MODE_PRIVATE);
        String nickname = preferences.getString(ChildConstants.SP_SETTING_NICKNAME, defaultVaule);
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        } else {
            return defaultVaule;
        }
    }

    public static void setChildAlarmInfo(Context context, int state) {
        SharedPreferences preferences = context.getSharedPreferences(ChildConstants.SP_NAME, Context.MODE_PRIVATE);
        // State and the current time in milliseconds go into one edit, so the two are committed
        // together; the boolean result of commit() is ignored.
        preferences.edit().putInt(ChildConstants.SP_SETTING_ALARM, state).putLong(ChildConstants.SP_SETTING_ALARM_TS, System.currentTimeMillis()).commit();
    }

    /**
     * Same as the two-argument form, but stores the caller's timestamp unchanged.
     */
    public static void setChildAlarmInfo(Context context, int state, long timestamp) {
        SharedPreferences preferences = context.getSharedPreferences(ChildConstants.SP_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt(ChildConstants.SP_SETTING_ALARM, state).putLong(ChildConstants.SP_SETTING_ALARM_TS, timestamp).commit();
    }


    public static void setChildGender(Context context, int gender) {
        SharedPreferences preferences = context.getSharedPreferences(ChildConstants.SP_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt(ChildConstants.SP_SETTING_GENDER, gender).commit();
    }

    public static void setChildBirth(Context context, String birth) {
        SharedPreferences preferences = context.getSharedPreferences(ChildConstants.SP_NAME, Context.MODE_PRIVATE);
        // Passing null removes the key, after which getBirthFromLocal returns its default.
        preferences.edit().putString(ChildConstants.SP_SETTING_BIRTH, birth).commit();
    }

    public static void setNickName(Context context, String nickname) {
        SharedPreferences preferences = context.getSharedPreferences(ChildConstants.SP_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(ChildConstants.SP_SETTING_NICKNAME, nickname).commit();
    }

    public static void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ChildConstants.SP_NAME, Context.MODE_PRIVATE);
        // Removes every key in the file, including the alarm, gender, birth and nickname entries.
        preferences.edit().clear().commit();
    }
}
