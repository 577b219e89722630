package com.cybenia.tv.vod.lib.model.privacy

import com.google.gson.annotations.SerializedName

/**
 * 隐私设置子列表实体类
 */
data class PrivacySettingSubList(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("is_switch")
    val isSwitch: Boolean = false,
    @SerializedName("is_show")
    val isShow: Boolean = true,
    @SerializedName("content")
    var content: String? = null
)
