/*
 * Mutable holder for an id, name, content and two flags; constructs without arguments, both flags
 * false.
 */
package com.cybenia.tv.vod.lib.model.privacy

data class PrivacySettingItem(
    var id: String? = null,
    var name: String? = null,
    var isCheck: Boolean = false,
    var isSwitch: Boolean = false,
    var content: String? = null
)
