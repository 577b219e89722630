/*
 * Builds a fresh id for each request as the MD5 hex of gid, the current milliseconds and vid
 * joined together, leaving gid out when it is null.
 */
package com.sohu.ott.ad;

import com.sohu.android.plugin.utils.MD5Utils;

public class UrlFactory {
    public static final String host = "http://ads.host.example/m";

    public static String generateGUID(String gid, int vid) {
        return gid != null ? MD5Utils.hexdigest32(gid + System.currentTimeMillis() + vid) : MD5Utils.hexdigest32("" + System.currentTimeMillis() + vid);
    }
}
