package com.cybenia.vod.moudle.usercenter.utils;

import java.util.regex.Pattern;

/**
 * Checks of what a user types as an account: a mobile number, an e-mail passport, digits only.
 */
public class UserUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    /** An 11-digit mainland mobile number (starting with 1). */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** A passport in e-mail form (name@domain). */
    public static boolean checkEmailUserName(String userName) {
        return userName != null && EMAIL.matcher(userName).matches();
    }

    /** Digits only, used to tell a mobile number being typed from a passport. */
    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    /** The server's text with each "//" turned into "/". */
    public static String handleDoubleSlash(String text) {
        return text == null ? null : text.replace("//", "/");
    }
}
