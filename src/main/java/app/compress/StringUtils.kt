package app.compress

import app.debug.VodLogger as AppLogger

import android.annotation.SuppressLint
import android.content.Context

import java.net.URLEncoder

@SuppressLint("StaticFieldLeak")
public object StringUtils {
    /**
     * Held statically, so it should be an application context to avoid keeping an activity alive.
     */
    public var context: Context? = null

    public fun encodeUrl(str: String): String {
        var encode: String = str
        try {
            // On failure the input is returned unencoded after logging.
            encode = URLEncoder.encode(encode, "UTF-8")
        } catch (e: java.lang.Exception) {
            AppLogger.error(e.message)
        }
        return encode
    }

    /**
     * 判断字符串是否为空
     *
     * @param str 要判断是否为空的字符串
     * @return 空：true;
     * 不为空：false
     */
    @JvmStatic
    public fun isEmpty(str: String?): Boolean {
        return str == null || str.length == 0
    }

    /**
     * 判断字符串是否是有效的
     *
     * @param str
     * @return 是：true;
     * 否：false
     */
    public fun isValidString(str: String?): Boolean {
        // Also rejects the literal text "null" in any case, ignoring surrounding whitespace and
        // control chars.
        return !isEmpty(str) && str != null && !"null".equals(str.trim { it <= ' ' }, ignoreCase = true)
    }

    /** True when both are null or hold the same text. */
    @JvmStatic
    public fun isEqual(a: String?, b: String?): Boolean {
        return a == b
    }
}
