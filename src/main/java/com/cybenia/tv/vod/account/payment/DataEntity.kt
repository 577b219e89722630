/*
 * Holds values that Gson fills from JSON keys equal to the property names; absent keys keep their
 * zero or null defaults.
 */
package com.cybenia.tv.vod.account.payment

import com.google.gson.annotations.SerializedName

data class DataEntity(
    @JvmField
    @SerializedName("expire_time")
    var expire_time: Long = 0,
    @JvmField
    @SerializedName("mkey")
    var mkey: String? = null,
    @JvmField
    @SerializedName("state")
    var state: Int = 0,
    @SerializedName("clips_duration")
    var clips_duration: String? = null,
    @SerializedName("total_duration")
    var total_duration: Double = 0.0,
    @SerializedName("url_mp4")
    var url_mp4: String? = null
)
