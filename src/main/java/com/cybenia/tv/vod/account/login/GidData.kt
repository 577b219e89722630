package com.cybenia.tv.vod.account.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming the fields that Gson maps by name.
 */
@Keep
data class GidData(
    @SerializedName("gid")
    var gid: String? = null
)
