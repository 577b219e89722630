/*
 * Holds one mutable, nullable name that defaults to null, with no serialized-name annotations.
 */
package com.cybenia.tv.vod.lib.model.privacy

data class PrivacySettingHeaderItem(
    var name: String? = null
)
