package com.cybenia.tv.vod.account.register

import com.google.gson.annotations.SerializedName

/**
 * 用户注册 短信验证码之前先用图形验证码校验
 *
 * Both fields are nullable and default to null, so Gson leaves them null when the response omits
 * them.
 */
data class PassportImageCode(
    /**
     * 图片格式
     */
    @JvmField
    @SerializedName("mime")
    var mime: String? = null,
    /**
     * 图片流数据 (base64字符串)
     */
    @JvmField
    @SerializedName("content")
    var content: String? = null
)
