/*
 * Assembles the header name/value map for a request from app configuration, device network state
 * and the device GID; apart from two fixed values, each entry is read from context-based helpers
 * at call time.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cybenia.tv.vod.Hack;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class HeadersUtil {

    public HeadersUtil() {
        // Never runs; only keeps a reference to Hack in this class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds a new HashMap on each call, so callers can add or change entries without affecting
     * later calls.
     */
    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("api_key", Util.getSohuApiKey(context));
        headers.put("packageName", "com.cybenia.tv.vod");
        headers.put("productId", String.valueOf(Util.getProductId(context)));
        headers.put("partnerNo", String.valueOf(Util.getPartnerNo(context)));
        headers.put("sver", Util.getVersionName(context));
        headers.put("service_version", "1.3");
        headers.put("app_id", String.valueOf(Util.getAppId(context)));
        headers.put("plat", String.valueOf(Util.getPlatformId(context)));
        String ip = Util.getIpv4Addr(context);
        // The ip header is left out when the address is null or empty, rather than sent blank.
        if (!TextUtils.isEmpty(ip)) {
            headers.put("ip", ip);
        }
        String gid = DeviceConstant.getInstance().getGID();
        // Unlike ip, gid is put without a check, so the key is always present, even when its value
        // is empty.
        headers.put("gid", gid);
        return headers;
    }
}
