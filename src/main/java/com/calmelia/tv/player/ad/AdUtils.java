/*
 * Normalizes an ad invocation source string, and stores or reads how long the opening ad shows
 * through the player preference helper under one shared key.
 */
package com.calmelia.tv.player.ad;

import android.content.Context;

import com.calmelia.tv.player.util.PlayerPrefHelper;

public class AdUtils {
    /**
     * Keeps the part before the first dash, then replaces "22" with "7". For example, "22-x" gives
     * "7", "5-3" gives "5", "-x" gives "" and null stays null.
     */
    public static String getAdSource(String invokeFrom) {
        String newInvokeFrom = null;
        if (invokeFrom != null && invokeFrom.contains("-")) {
            final String[] strs = invokeFrom.split("-");
            if (strs != null && strs.length >= 1) {
                newInvokeFrom = strs[0];
            }
        } else {
            newInvokeFrom = invokeFrom;
        }
        if (newInvokeFrom != null && newInvokeFrom.equals("22")) {
            newInvokeFrom = "7";
        }
        return newInvokeFrom;
    }
    public static void putOpenAdShowingTime(Context context, int time) {
        PlayerPrefHelper.putInt(context, "openAdShowingTime", time);
    }

    public static int getOpenAdShowingTime(Context context) {
        return PlayerPrefHelper.getInt(context, "openAdShowingTime", 0);
    }
}
