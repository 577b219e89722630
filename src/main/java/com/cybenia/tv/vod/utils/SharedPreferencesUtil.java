/*
 * Stores and reads one string under a fixed key in a private preferences file, opening the file on
 * first use and caching it in a static field shared by both methods.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private static final String SP_TABLE_NAME = "SohuVod";
    private static final String SP_COLUMN_NAME = "boot_animator_time";
    private static SharedPreferences mSharedPreference;

    private static void initSharedPreferenceUtil(Context context) {
        mSharedPreference = context.getSharedPreferences(SP_TABLE_NAME, Context.MODE_PRIVATE);
    }

    public static void writeTimeToSP(Context context, String time) {
        if (mSharedPreference == null) {
            initSharedPreferenceUtil(context);
        }
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putString(SP_COLUMN_NAME, time);
        // commit writes at once and blocks the caller until done; its result is ignored.
        editor.commit();
    }

    public static String readTimeFromSP(Context context) {
        if (mSharedPreference == null) {
            initSharedPreferenceUtil(context);
        }
        // Gives null until something has been written.
        return mSharedPreference.getString(SP_COLUMN_NAME, null);
    }
}
