package com.sohu.ott.logsdk.manager;

import android.os.Build;

import java.io.File;

/**
 * Whether the device is rooted, for the crash log's "isroot" header: a build signed with test keys,
 * or an su binary in one of the usual folders.
 */
public class Root {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    public boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
