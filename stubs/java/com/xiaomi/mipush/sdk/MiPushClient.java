/* Stand-in for the Xiaomi MiPush SDK, which no registry serves; only the members the legacy app calls. Push is not delivered here. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Keeps the registration state only; no push server is reached. */
public class MiPushClient {
    private static String sAppId;

    public static void checkManifest(Context context) {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        sAppId = appId;
    }

    public static void unregisterPush(Context context) {
        sAppId = null;
    }
}
