package com.cybenia.tv.vod.account.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by the serialized names, so the misspelled avator key must stay as it
 * is.
 */
@Keep
data class PassportLogin(
    @JvmField
    @SerializedName("passport")
    var passport: String? = null,
    @JvmField
    @SerializedName("appSessionToken")
    var appSessionToken: String? = null,
    @SerializedName("avator")
    var avator: String? = null,
    @SerializedName("needSetPwd")
    var needSetPwd: Boolean = false
)
