/*
 * Wraps the app-private "sohu_push" SharedPreferences file. It reads the SDK version, push id and
 * tokens, which are stored under fixed keys by other code. It also reads and writes three
 * keep-alive flags that count as true until a false has been stored. Each instance opens the file
 * in its constructor and keeps that handle.
 */
package com.sohu.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class PushPrefrence {
	public static final String PUSH_PREF_NAME = "sohu_push";
	private Context context;
	private SharedPreferences prefs;

	public PushPrefrence(Context context) {

		this.context = context;
		
        // MODE_PRIVATE limits the file to this app; the file name is a public constant so other
        // code can open the same file.
        prefs = this.context.getSharedPreferences(PUSH_PREF_NAME, Context.MODE_PRIVATE);

	}
    public SharedPreferences getPref() {
    	return prefs;
    }
	public int getPushSDKVersion() {

		// Returns 0 when no version has been stored.
		return prefs.getInt("push_ver", 0);
	}

    public String getPushId() {
        // Returns null when absent; the two token getters below behave the same way.
        return prefs.getString("push_id", null);
    }

    public String getPushToken() {
        return prefs.getString("push_token", null);
    }

    public String getAppToken() {
        return prefs.getString("app_token", null);
    }

    public void enableAliveGetui(boolean enable) {
        // apply() writes asynchronously and exists only from API 9 (GINGERBREAD), so older devices
        // fall back to the synchronous commit(); the other two setters repeat this split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean("alive_getui", enable).apply();
        } else {
            prefs.edit().putBoolean("alive_getui", enable).commit();
        }
    }
    public boolean enableAliveGetui() {
        // Defaults to true, so this keep-alive option stays enabled until false is explicitly
        // stored.
        return prefs.getBoolean("alive_getui", true);
    }

    public void enableAliveForegroundService(boolean enable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean("alive_foreground_service", enable).apply();
        } else {
            prefs.edit().putBoolean("alive_foreground_service", enable).commit();
        }
    }
    public boolean enableAliveForegroundService() {
        return prefs.getBoolean("alive_foreground_service", true);
    }

    public void enableAliveOnePixel(boolean enable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            prefs.edit().putBoolean("alive_one_pixel", enable).apply();
        } else {
            prefs.edit().putBoolean("alive_one_pixel", enable).commit();
        }
    }
    public boolean enableAliveOnePixel() {
        return prefs.getBoolean("alive_one_pixel", true);
    }

}
