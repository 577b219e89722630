/* Stand-in for the maker's statistics logger SDK (com.sohu.logger), which the tree does not hold and no registry serves; only the members the legacy app calls. Events are kept in memory, not sent. */
package com.sohu.logger.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceConstants {
    private static DeviceConstants sInstance;
    public int mVersionCode;
    public String mDeviceName = Build.MODEL;
    public String mSystemVersion = Build.VERSION.RELEASE;
    /** App version name, platform id and code, MAC address, channel (partner) number and product id. */
    public String mAppVersion;
    public String mPlatformID;
    public String mPlatformCode;
    public String mMac;
    public String mChannelID;
    public String mPID;
    private String uid;

    public static synchronized void initInstance(Context context) {
        sInstance = new DeviceConstants();
        sInstance.uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sInstance.mAppVersion = info.versionName;
            sInstance.mVersionCode = info.versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            sInstance.mAppVersion = "";
        }
    }

    public static synchronized DeviceConstants getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceConstants();
        }
        return sInstance;
    }

    public String getUID() {
        return uid;
    }

    public String getGID() {
        return uid;
    }

    /** The device as manufacturer_model_system version (the player's hardware setting query sends it). */
    public String getDeviceInfomation() {
        return getManufacturer() + "_" + mDeviceName + "_" + mSystemVersion;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public void updatePartnerNo(String partnerNo) {
        this.mChannelID = partnerNo;
    }

    public void updatePlatformCode(String platformCode) {
        this.mPlatformCode = platformCode;
    }
}
