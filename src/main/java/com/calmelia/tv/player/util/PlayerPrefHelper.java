package com.calmelia.tv.player.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's switches and counters, in their own preferences file.
 */
public class PlayerPrefHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("calmelia_player", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
