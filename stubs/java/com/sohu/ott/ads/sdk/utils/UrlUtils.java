// Stand-in for the ad SDK's URL helper (the ad service is not rebuilt): decodes %-escapes in a
// URL read from an ad answer; a URL that does not decode stays as it is.
package com.sohu.ott.ads.sdk.utils;

import java.net.URLDecoder;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static String decodeUrl(String url) {
        if (url == null || url.indexOf('%') < 0) {
            return url;
        }
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }
}
