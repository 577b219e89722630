/*
 * Holds one payment-information string as an immutable value.
 */
package com.cybenia.tv.vod.lib.model

data class PayInfo(
    val payInfo: String
)
