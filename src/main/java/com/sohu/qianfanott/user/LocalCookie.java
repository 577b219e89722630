/*
 * Keeps the session cookie as one string, both in a static field and in preferences under the user
 * info file. saveCookies joins the name=value parts of the Set-Cookie headers, and getCookies and
 * isEmpty reload from preferences when the field is empty.
 */
package com.sohu.qianfanott.user;

import android.text.TextUtils;

import com.sohu.qianfanott.utils.QFPreferenceStorage;

import java.util.List;

import okhttp3.Headers;

public class LocalCookie {
    private static String appCookie;

    public static void saveCookies(Headers headers) {
        if (null == headers || headers.size() == 0) {
            return;
        }
        List<String> cookies = headers.values("Set-Cookie");
        if (null == cookies || cookies.isEmpty()) {
            return;
        }
        // Example: "a=1; Path=/" and "b=2" become "a=1;b=2;", each part followed by a semicolon.
        StringBuilder stringBuilder = new StringBuilder();
        for (String cookie : cookies) {
            int index = cookie.indexOf(';');
            // 没有属性时保留整个 cookie
            stringBuilder.append(index < 0 ? cookie : cookie.substring(0, index));
            stringBuilder.append(";");
        }
        String cookie = stringBuilder.toString();
        appCookie = cookie;
        // Both save paths write through to preferences, so the cookie survives a restart.
        QFPreferenceStorage.setValue(LocalInfo.FILE_USER_INFO, LocalInfo.KEY_COOKIE, cookie);
    }

    public static void setCookiesStr(String cookie) {
        appCookie = cookie;
        QFPreferenceStorage.setValue(LocalInfo.FILE_USER_INFO, LocalInfo.KEY_COOKIE, cookie);
    }

    public static String getCookies() {
        if (TextUtils.isEmpty(appCookie)) {
            // An empty field triggers a preferences read, with "" as the default when nothing is
            // stored.
            appCookie = (String) QFPreferenceStorage.getValue(LocalInfo.FILE_USER_INFO, LocalInfo.KEY_COOKIE, "");
        }
        return appCookie;
    }

    public static boolean isEmpty() {
        if (TextUtils.isEmpty(appCookie)) {
            appCookie = (String) QFPreferenceStorage.getValue(LocalInfo.FILE_USER_INFO, LocalInfo.KEY_COOKIE, "");
        }
        return TextUtils.isEmpty(appCookie);
    }

    /**
     * Clears only the in-memory copy; the stored value is removed by LocalInfo.clear, which clears
     * the whole file.
     */
    public static void clear() {
        appCookie = null;
    }

}
