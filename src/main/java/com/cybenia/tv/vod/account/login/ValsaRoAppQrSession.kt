/*
 * Immutable value that groups a QR token, a code and a QR URL.
 */
package com.cybenia.tv.vod.account.login

data class ValsaRoAppQrSession(val qrtoken: String, val code: String, val qrUrl: String)
