/*
 * Pulls the value of code= out of a QR image string, and recognises the forbidden marker.
 */
package com.cybenia.tv.vod.account.login

object ValsaRoAppQrHelper {
    private const val QUERY_CODE = "code="

    @JvmStatic
    fun extractCode(image: String?): String {
        if (image == null || image.isEmpty()) return ""
        val i = image.indexOf(QUERY_CODE, 0, ignoreCase = false)
        if (i < 0) return ""
        val start = i + QUERY_CODE.length
        if (start >= image.length) return ""
        // For example, "a?code=xy&b=1" gives "xy"; if no '&' follows, the rest of the string is
        // returned.
        val end = image.indexOf('&', start)
        return if (end < 0) image.substring(start) else image.substring(start, end)
    }

    @JvmStatic
    fun isForbidden(code: String?): Boolean {
        // Null gives false, and surrounding whitespace and letter case are ignored.
        return if (code == null) false else "forbidden".equals(code.trim(), ignoreCase = true)
    }
}
