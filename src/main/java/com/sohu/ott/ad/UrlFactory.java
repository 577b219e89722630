package com.sohu.ott.ad;

import com.valsaro.base.utils.MD5Utils;

public class UrlFactory {
    public static final String host = "http://ads.host.example/m";

    public static String generateGUID(String gid, int vid) {
        // A null gid is hashed without it; the time part makes repeated calls give different
        // values.
        String guid = gid != null ? MD5Utils.getMD5Lower(gid + System.currentTimeMillis() + vid) : MD5Utils.getMD5Lower("" + System.currentTimeMillis() + vid);
        return guid;
    }
}
