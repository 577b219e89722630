/*
 * Builds request signatures: common device and client fields are added, empty values are dropped,
 * and the remaining pairs are joined as key=value and signed. The joined string follows the map's
 * iteration order; the modules pass TreeMaps, so keys come out sorted.
 */
package com.sohu.qianfanott.net;

import android.text.TextUtils;

import com.sohu.qianfan.qfnative.key.KeyUtil;
import com.sohu.qianfanott.data.PhoneInformation;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class UrlUtil {

    public static String getParamsString(Map<String, String> parameters) {
        if (parameters == null || parameters.isEmpty()) {
            return "";
        }
        StringBuilder buf = new StringBuilder();
        Set<String> keys = parameters.keySet();
        Iterator<String> i = keys.iterator();
        int count = 0;
        while (i.hasNext()) {
            // Joins without URL-encoding: {a=1, b=2} gives "a=1&b=2", and a null value prints as
            // "null".
            if (count != 0) {
                buf.append("&");
            }
            String key = i.next();
            String value = parameters.get(key);
            buf.append(key).append("=").append(value);
            count++;
        }

        return buf.toString();
    }


    public static void getCommonParam(Map<String, String> params) {

        // If a signature key already exists, the call does nothing, so a map is not signed twice.
        if (!params.containsKey("signature")) {

            params.put("product", "android");
            params.put("poid", "1");
            params.put("unid", PhoneInformation.getUnid());
            params.put("sver", PhoneInformation.getVersionName());
            params.put("sysver", PhoneInformation.getPhoneVersion());
            // A ts supplied by the caller is kept, which getFeedList relies on; otherwise the
            // current time in milliseconds is used.
            if (!params.containsKey("ts")) {
                params.put("ts", String.valueOf(System.currentTimeMillis()));
            }
            params.put("imei", PhoneInformation.getIMEI());
            params.put("ip", PhoneInformation.getIp());

            // 空值参数不参与签名
            Set<String> set = params.keySet();
            Iterator<String> iterator = set.iterator();
            // Removing through the iterator avoids ConcurrentModificationException; null or empty
            // values are dropped from both the signed string and the map.
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = params.get(key);
                if (TextUtils.isEmpty(value)) {
                    iterator.remove();
                }
            }

            params.put("signature", KeyUtil.getSsKey(UrlUtil.getParamsString(params)));

        }

    }

    public static String getPayOrderSignatureParams(TreeMap<String, String> params) {
        return KeyUtil.getPayOrderKey(UrlUtil.getParamsString(params));
    }


}
