package com.cybenia.tv.vod.lib.model.privacy

import com.google.gson.annotations.SerializedName

/**
 * 隐私设置实体类
 */
data class PrivacySettingBean(
    @SerializedName("group_name")
    val groupName: String? = null,
    @SerializedName("is_show")
    val isShow: Boolean = true,
    @SerializedName("tip")
    val tip: String? = null,
    @SerializedName("sub_list")
    val subList: MutableList<PrivacySettingSubList>? = null
)
