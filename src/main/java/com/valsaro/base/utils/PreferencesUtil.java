/*
 * Stores and reads boolean, int, long and string values in one private SharedPreferences file. The
 * file is opened lazily on the first load, save or clear and then cached in the static sp. Its
 * name is SP_NAME followed by custom_key as it stands at that first access, so setCustom must be
 * called before any other method; later key changes don't switch files. Saves use commit, which
 * writes synchronously and returns whether the write succeeded. HardwarePreferences builds on
 * these calls to keep a hardware setting together with the time it was saved.
 */
package com.valsaro.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
    public static final String SP_NAME = "sohu_player";    
    public static SharedPreferences sp;
    public static String custom_key = "";
    
    public static void setCustom(String key) {
    	custom_key = key;
    }
    
    /**
     * Synchronized so that concurrent first calls create sp only once. The Context passed on later
     * calls is not used.
     */
    private static synchronized void ensureSharedPreferences(Context ctx) {
    	if (sp == null) {
    		sp = ctx.getSharedPreferences(SP_NAME + custom_key, Context.MODE_PRIVATE);
    	}
    }
    
	public static boolean load(Context context, String key, boolean defaultValue) {
	    ensureSharedPreferences(context);
		return sp.getBoolean(key, defaultValue);
	}
	
	public static int load(Context context, String key, int defaultValue) {
	    ensureSharedPreferences(context);
		return sp.getInt(key, defaultValue);
	}
	
	public static long load(Context context, String key, long defaultValue) {
        ensureSharedPreferences(context);
        return sp.getLong(key, defaultValue);
    }
	
	public static String load(Context context, String key, String defaultValue) {
		ensureSharedPreferences(context);
		return sp.getString(key, defaultValue);
	}
	
	public static boolean save(Context context, String key, boolean value) {
	    ensureSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}
	
	public static boolean save(Context context, String key, int value) {
	    ensureSharedPreferences(context);
	    SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		return editor.commit();
	}
	
	public static boolean save(Context context, String key, long value) {
        ensureSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        return editor.commit();
    }
	
	public static boolean save(Context context, String key, String value) {
	    ensureSharedPreferences(context);
	    SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		return editor.commit();
	}
	
	public static boolean clear(Context context) {
	    ensureSharedPreferences(context);
	    SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		return editor.commit();
	}

	public static class HardwarePreferences {	    
	    public static final String LAST_HARDWARESETTING_TIME = "hardware_setting_time";
	    public static final String CURRENT_HARDWARE_SETTING = "current_hardware_setting";
	    public static final String CURRENT_HARDWARE_GUIDE = "current_hardware_guide";

	    /** The saved hardware decoding setting; -2 (needs init) when none was saved. */
	    public static int getHardwareSetting(Context context) {
	        return PreferencesUtil.load(context, CURRENT_HARDWARE_SETTING, -2);
	    }

	    public static long getHardwareSettingTime(Context context) {
	        // -1 means no save time was ever stored. setHardwareSettingValue writes the time as
	        // milliseconds since the epoch.
	        return PreferencesUtil.load(context, LAST_HARDWARESETTING_TIME, -1l);
	    }

	    public static void setHardwareSettingValue(Context context, int value, boolean refreshSaveTime) {
            PreferencesUtil.save(context, CURRENT_HARDWARE_SETTING, value);
            // The value and the time are saved in two separate commits. With refreshSaveTime false
            // the previous timestamp is kept, so it may be older than the current value.
            if (refreshSaveTime) {
                PreferencesUtil.save(context, LAST_HARDWARESETTING_TIME, System.currentTimeMillis());
            }
        }
	}
}
