/*
 * Bundles four non-null string fields for a payment, compared by value.
 */
package com.cybenia.tv.vod.lib.model

data class PayInfoData(
    val provider: String,
    val payee: String,
    val content: String,
    val auto_sign: String
)
