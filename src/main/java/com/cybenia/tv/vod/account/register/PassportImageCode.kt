package com.cybenia.tv.vod.account.register

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable and default to null, so Gson leaves them null when the response omits
 * them.
 */
data class PassportImageCode(
    /**
     * 图片格式
     */
    @SerializedName("mime")
    var mime: String? = null,
    /**
     * 图片流数据
     */
    @SerializedName("content")
    var content: String? = null
)
