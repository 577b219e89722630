/*
 * Settings for one login tab: a type key, visibility defaulting to true, an order defaulting to 0,
 * and optional icon, texts and a highlight for the first tip line.
 */
package com.cybenia.tv.vod.model.login

data class LoginTabConfig(
    val type: String = "",
    val visible: Boolean = true,
    val order: Int = 0,
    val iconUrl: String? = null,
    val name: String? = null,
    val desc: String? = null,
    val tipLine1: String? = null,
    val tipLine1HighlightText: String? = null,
    val tipLine1HighlightColor: String? = null,
    val tipLine2: String? = null
)
