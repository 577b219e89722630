/*
 * Caches the user id, token, passport and avatar in static fields backed by the user info
 * preferences file. Each setter updates the field and writes to preferences; each getter loads
 * from preferences the first time. clear empties the file, all the fields and the cookie cache.
 */
package com.sohu.qianfanott.user;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.sohu.qianfanott.utils.QFPreferenceStorage;

public class LocalInfo {

    /**
     * Package-private so LocalCookie can store the cookie in the same file under this key.
     */
    static final String FILE_USER_INFO = "FILE_USER_INFO";
    static final String KEY_COOKIE = "COOKIES";

    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_PASSPORT = "KEY_PASSPORT";
    private static final String KEY_USER_AVATAR = "KEY_USER_AVATAR";

    private static String userId;
    private static String token;
    private static String passport;
    private static String userAvatar;

    public static void setUserId(@NonNull String id) {
        userId = id;
        QFPreferenceStorage.setValue(FILE_USER_INFO, KEY_USER_ID, id);
    }

    public static String getUserId() {
        // The check is for null rather than empty, so a stored "" is cached and not read again
        // until clear.
        if (userId == null) {
            userId = (String) QFPreferenceStorage.getValue(FILE_USER_INFO, KEY_USER_ID, "");
        }
        return userId;
    }

    public static void setToken(@NonNull String token) {
        LocalInfo.token = token;
        QFPreferenceStorage.setValue(FILE_USER_INFO, KEY_TOKEN, token);
    }

    public static String getToken() {
        if (token == null) {
            token = (String) QFPreferenceStorage.getValue(FILE_USER_INFO, KEY_TOKEN, "");
        }
        return token;
    }

    public static void setPassport(@NonNull String passport) {
        LocalInfo.passport = passport;
        QFPreferenceStorage.setValue(FILE_USER_INFO, KEY_PASSPORT, passport);
    }

    public static String getPassport() {
        if (passport == null) {
            passport = (String) QFPreferenceStorage.getValue(FILE_USER_INFO, KEY_PASSPORT, "");
        }
        return passport;
    }

    public static void setUserAvatar(@NonNull String avatar) {
        userAvatar = avatar;
        QFPreferenceStorage.setValue(FILE_USER_INFO, KEY_USER_AVATAR, avatar);
    }

    public static String getUserAvatar() {
        // Unlike the other getters, an empty avatar makes it read preferences again on each call.
        if (TextUtils.isEmpty(userAvatar)) {
            userAvatar = (String) QFPreferenceStorage.getValue(FILE_USER_INFO, KEY_USER_AVATAR, "");
        }
        return userAvatar;
    }

    public static void clear() {
        // The preferences file is cleared before the fields are set to null, so any later getter
        // reloads and gets the "" default.
        QFPreferenceStorage.clear(FILE_USER_INFO);
        userId = null;
        userAvatar = null;
        passport = null;
        token = null;
        LocalCookie.clear();
    }

}
