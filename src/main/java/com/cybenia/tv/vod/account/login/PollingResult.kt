/*
 * Gson model for a polling response: a numeric code, a message and optional PassportLogin data.
 * The companion constants name the code values that callers can compare against.
 */
package com.cybenia.tv.vod.account.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollingResult(
    @JvmField
    @SerializedName("code")
    var code: Int = 0,
    @JvmField
    @SerializedName("msg")
    var msg: String? = null,
    @JvmField
    @SerializedName("data")
    var data: PassportLogin? = null
) {
    /**
     * When the JSON leaves out code, it defaults to 0, which matches none of these constants.
     */
    companion object {
        const val ERROR_PARAMS = 401
        const val ERROR_SERVER = 500
        const val TOKEN_EXPIRED = 101
    }
}
