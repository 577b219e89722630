package com.sh.ott.video.monitor.utils.config;

import android.os.Build;

/** Device values that the monitor's base info reports: the platform level and the OS version. */
public class DeviceConstants {

    public static int getDevPlatform() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSdkVersion() {
        return Build.VERSION.RELEASE;
    }
}
