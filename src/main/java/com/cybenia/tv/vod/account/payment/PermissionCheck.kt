package com.cybenia.tv.vod.account.payment

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped response; a missing "data" object leaves data null, so callers must check it before
 * reading DataEntity fields.
 */
data class PermissionCheck(
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("statusText")
    var statusText: String? = null,
    @JvmField
    @SerializedName("data")
    var data: DataEntity? = null
)
