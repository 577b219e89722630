/*
 * Holds one mutable, nullable tip string, null when constructed without arguments.
 */
package com.cybenia.tv.vod.lib.model.privacy

data class PrivacySettingTipItem(
    var tip: String? = null
)
