package com.cybenia.tv.vod.account.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * pgid的信息
 *
 * Keep stops shrinking from renaming the fields that Gson maps by name.
 */
@Keep
data class GidData(
    /**
     * LoginApi.getPassportGid stores this value as the device pgid.
     */
    @JvmField
    @SerializedName("gid")
    var gid: String? = null
)
