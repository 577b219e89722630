package com.cybenia.tv.vod.lib.model.privacy

import com.google.gson.annotations.SerializedName

/**
 * 隐私设置列表实体类
 */
data class PrivacySettingList(
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: String? = null
)
