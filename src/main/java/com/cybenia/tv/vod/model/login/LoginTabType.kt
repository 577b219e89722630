/*
 * Three string constants, one for each login tab type key.
 */
package com.cybenia.tv.vod.model.login

object LoginTabType {
    const val SOHU_SCAN = "sohu_scan"
    const val SOHU_APP_QR = "sohu_app_qr"
    const val PHONE_CODE = "phone_code"
}
