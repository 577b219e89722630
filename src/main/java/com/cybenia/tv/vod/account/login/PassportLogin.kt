/*
 * Gson model for login data: the passport, the session token, the avatar and a set-password flag.
 * The flag stays false when the JSON leaves it out.
 */
package com.cybenia.tv.vod.account.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PassportLogin(
    @JvmField
    @SerializedName("passport")
    var passport: String? = null,
    @JvmField
    @SerializedName("appSessionToken")
    var appSessionToken: String? = null,
    @JvmField
    @SerializedName("avator")
    var avator: String? = null,
    @JvmField
    @SerializedName("needSetPwd")
    var needSetPwd: Boolean = false
)
