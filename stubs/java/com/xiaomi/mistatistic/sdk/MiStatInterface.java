// Stand-in for the Xiaomi statistics SDK (not served): it keeps what the app initialises it with
// and sends nothing.
package com.xiaomi.mistatistic.sdk;

import android.content.Context;

public final class MiStatInterface {
    private static String appId;
    private static String channel;
    private static int uploadPolicy;
    private static long uploadInterval;

    private MiStatInterface() {
    }

    public static void initialize(Context context, String id, String key, String channelName) {
        appId = id;
        channel = channelName;
    }

    public static void setUploadPolicy(int policy, long interval) {
        uploadPolicy = policy;
        uploadInterval = interval;
    }
}
