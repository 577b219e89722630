/*
 * Carries a status, a message and a DataBean payload, mapped by Gson from keys of the same names.
 */
package com.cybenia.tv.vod.lib.model

import com.google.gson.annotations.SerializedName

data class BootTipsBean(
    @SerializedName("status")
    var status: Int = 0,

    @SerializedName("message")
    var message: String,

    @SerializedName("data")
    var data: DataBean

)
