/*
 * Removes one named parameter from a URL's query string by splitting on "?" and "&", then
 * rejoining the parameters it keeps.
 */
package com.calmelia.tv.util.constant;

public class URLConstants {

    /**
     * 删除URL中指定名字的参数
     */
    public static String deleteSubStr(String url, String str_need_Del) {
        String[] tmp = url.split("\\?");
        // A URL with no "?", or with more than one, throws here.
        if (tmp.length != 2) {
            throw new IllegalStateException("url format error");
        } else
            str_need_Del += "=";

        String tmpstr = tmp[tmp.length - 1];
        if (tmpstr.contains(str_need_Del)) {
            StringBuffer buffer = new StringBuffer("?");
            String[] str = tmpstr.split("&");
            for (int i = 0, count = str.length; i < count; i++) {
                // Matching is by parameter name, so deleting "id" leaves "vid=..." in place.
                if (!str[i].startsWith(str_need_Del)) {
                    // 只在已有保留的参数之后追加分隔符
                    if (buffer.length() > 1)
                        buffer.append("&");

                    buffer.append(str[i]);
                }
            }
            // Example: deleting "b" from "x?a=1&b=2" gives "x?a=1"; deleting the only parameter
            // leaves "x?".
            url = tmp[0] + buffer.toString();

        }
        return url;
    }
}
