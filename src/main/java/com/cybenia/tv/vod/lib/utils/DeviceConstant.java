package com.cybenia.tv.vod.lib.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.UUID;

/**
 * The device's identity as the API requests send it: its gid (made once and kept in preferences),
 * passport gid, MAC address and user-agent text, plus the passport signing keys.
 */
public final class DeviceConstant {
    /** Signing keys of the passport API; the real ones are not part of this source. */
    public static final String PP_KEY = "YOUR_PP_KEY";
    public static final String PP_SYS_KEY = "YOUR_PP_SYS_KEY";

    private static final String FILE = "device_constant";
    private static final DeviceConstant INSTANCE = new DeviceConstant();
    private static String sUa;
    private String mGid;

    private DeviceConstant() {
    }

    public static DeviceConstant getInstance() {
        return INSTANCE;
    }

    /** The gid read by the first {@link #getGid(Context)} call, "" before it. */
    public String getGID() {
        return mGid == null ? "" : mGid;
    }

    /** Makes the gid on the first start (or reads the kept one), so that {@link #getGID()} has it. */
    public String generateGID(Context context) {
        return getGid(context);
    }

    public static String getGid(Context context) {
        if (INSTANCE.mGid == null) {
            INSTANCE.mGid = storedId(context, "gid");
        }
        return INSTANCE.mGid;
    }

    public static String getPgid(Context context) {
        return storedId(context, "pgid");
    }

    private static String storedId(Context context, String key) {
        String id = PrefUtil.getString(context, FILE, key, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            PrefUtil.putString(context, FILE, key, id);
        }
        return id;
    }

    /** MAC of the wired, else the wireless interface, as the kernel lists it; "" when neither is readable. */
    public static String getDeviceMacAddress(Context context) {
        for (String name : new String[]{"eth0", "wlan0"}) {
            try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/" + name + "/address"))) {
                String mac = reader.readLine();
                if (!TextUtils.isEmpty(mac)) {
                    return mac.trim();
                }
            } catch (Exception ignored) {
                // try the next interface
            }
        }
        return "";
    }

    public static void setUa(Context context) {
        sUa = Build.MANUFACTURER + "|" + Build.MODEL + "|Android " + Build.VERSION.RELEASE + "|" + context.getPackageName();
    }

    public static String getUa(Context context) {
        if (sUa == null) {
            setUa(context);
        }
        return sUa;
    }
}
