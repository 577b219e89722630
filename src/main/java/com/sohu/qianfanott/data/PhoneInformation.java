/*
 * Caches device and app identifiers in static fields, each loaded by its getter whenever the field
 * is still empty. The gid, IP, unid and IMEI are also kept in QFPreferenceStorage: setters write
 * the field and storage together, and getters read storage only while the field is empty. Unid and
 * IMEI go one step further to DeviceConstants and persist whatever it returns. OS version, model
 * and app version are held only in memory, and screen size is read anew on each call.
 */
package com.sohu.qianfanott.data;

import app.network.AppContextHolder;

import android.os.Build;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.sohu.qianfanott.utils.AppVersion;
import com.sohu.qianfanott.utils.DeviceConstants;
import com.sohu.qianfanott.utils.QFPreferenceStorage;

public class PhoneInformation {
    /**
     * A null or empty field means not loaded yet, so its getter tries the source again on every
     * call until it gets a value.
     */
    private static String sImei;
    private static String sUnid;
    private static String sIp;

    private static String sPhoneVer;
    private static String sModel;
    private static String sVersionName;
    private static int sVersionCode;

    private static String sGid;

    private static final String KEY_IMEI = "KEY_IMEI";
    private static final String KEY_UNID = "KEY_UNID";
    private static final String KEY_IP = "KEY_IP";

    private static final String KEY_GID = "KEY_GID";

    /**
     * Set GID
     */
    public static void setGid(String gid) {
        sGid = gid;
        QFPreferenceStorage.setValue(KEY_GID, gid);
    }

    /**
     * Get GID
     */
    public static String getGid() {
        // If storage also holds nothing, the empty default is cached, and the next call reads
        // storage again.
        if (TextUtils.isEmpty(sGid)) {
            sGid = (String) QFPreferenceStorage.getValue(KEY_GID, "");
        }
        return sGid;
    }

    /**
     * Set IP
     */
    public static void setIp(@NonNull String ip) {
        // VarietyOttLive.initIP calls this with the address parsed from its lookup.
        sIp = ip;
        QFPreferenceStorage.setValue(KEY_IP, ip);
    }

    /**
     * Get IP
     */
    public static String getIp() {
        if (TextUtils.isEmpty(sIp)) {
            /**
             * default IP 8.8.8.8
             */
            sIp = (String) QFPreferenceStorage.getValue(KEY_IP, "8.8.8.8");
        }
        return sIp;
    }

    /**
     * Get UNID
     */
    public static String getUnid() {
        if (TextUtils.isEmpty(sUnid)) {
            sUnid = (String) QFPreferenceStorage.getValue(KEY_UNID, "");
            // The DeviceConstants value is persisted even when empty, so the next call finds
            // storage empty and asks DeviceConstants again.
            if (TextUtils.isEmpty(sUnid)) {
                sUnid = DeviceConstants.getUnid();
                QFPreferenceStorage.setValue(KEY_UNID, sUnid);
            }
            // fallback value is returned but not cached
            if (TextUtils.isEmpty(sUnid))
                return "qianfan";
        }
        return sUnid;
    }

    /**
     * Get IMEI.
     */
    public static String getIMEI() {
        if (TextUtils.isEmpty(sImei)) {
            sImei = (String) QFPreferenceStorage.getValue(KEY_IMEI, "");
            if (TextUtils.isEmpty(sImei)) {
                sImei = DeviceConstants.getImei();
                QFPreferenceStorage.setValue(KEY_IMEI, sImei);
            }
            // fallback value is returned but not cached
            if (TextUtils.isEmpty(sImei))
                return "qianfan";
        }
        return sImei;
    }

    /**
     * Get Phone OS Version.
     */
    public static String getPhoneVersion() {
        if (TextUtils.isEmpty(sPhoneVer)) {
            sPhoneVer = "Android" + android.os.Build.VERSION.RELEASE;
        }
        return sPhoneVer;
    }

    /**
     * Get Phone Model.
     */
    public static String getModel() {
        if (TextUtils.isEmpty(sModel)) {
            sModel = Build.MODEL;
        }
        return sModel;
    }

    /**
     * Get App's VersionCode.
     */
    public static int getVersionCode() {
        // Zero marks unset, so a real code of 0 would be looked up on every call.
        if (sVersionCode == 0) {
            sVersionCode = AppVersion.getVersionCode();
        }
        return sVersionCode;
    }


    /**
     * Get App's VersionName.
     */
    public static String getVersionName() {
        if (TextUtils.isEmpty(sVersionName)) {
            sVersionName = AppVersion.getVersionName();
        }
        return sVersionName;
    }

    /**
     * Get Device Width
     *
     * @return width in pixels
     */
    public static int getWidth() {
        // Not cached, so it follows the current display metrics.
        return AppContextHolder.appContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Get Device Height
     *
     * @return height in pixels
     */
    public static int getHeight() {
        return AppContextHolder.appContext.getResources().getDisplayMetrics().heightPixels;
    }
}
