package com.sohu.android.plugin.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.android.plugin.utils.DeviceUUIDUtils;

/**
 * The framework's device ids: the global device id and session id that DeviceUUIDUtils keeps, and
 * the imei / imsi last read on this device (stored so a later read can fall back on them).
 */
public final class DeviceIdHelper {

    private static DeviceIdHelper instance;

    private final Context context;
    private final SharedPreferences preferences;

    private DeviceIdHelper(Context context) {
        this.context = PluginHostHelper.getApplicationContext(context);
        this.preferences = this.context.getSharedPreferences("steamer_device_id", Context.MODE_PRIVATE);
    }

    public static synchronized DeviceIdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdHelper(context);
        }
        return instance;
    }

    public String getDeviceId() {
        return DeviceUUIDUtils.getGUDID(context);
    }

    /** The STeamer id is the global device id. */
    public String getSteamerId() {
        return getDeviceId();
    }

    public String getSid() {
        return DeviceUUIDUtils.getGUSID(context);
    }

    public String getImei() {
        return preferences.getString("imei", null);
    }

    public String getImsi() {
        return preferences.getString("imsi", null);
    }

    public Editor edit() {
        return new Editor(preferences.edit());
    }

    public static final class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putImei(String imei) {
            editor.putString("imei", imei);
            return this;
        }

        public Editor putImsi(String imsi) {
            editor.putString("imsi", imsi);
            return this;
        }

        public void commit() {
            editor.commit();
        }
    }
}
