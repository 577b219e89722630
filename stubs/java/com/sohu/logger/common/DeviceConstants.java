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
    private String uid;
    private String partnerNo;
    private String platformCode;

    public static synchronized void initInstance(Context context) {
        sInstance = new DeviceConstants();
        sInstance.uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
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

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public void updatePartnerNo(String partnerNo) {
        this.partnerNo = partnerNo;
    }

    public void updatePlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }
}
