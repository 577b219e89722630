/*
 * Gson fills status, statusText and data from the JSON keys with the same names.
 */
package com.cybenia.tv.vod.lib.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can construct it without a value for each field.
 */
data class PermissionCheck(
    @field:SerializedName("status")
    var status: Int =0,
    @field:SerializedName("statusText")
    var statusText: String? = null,
    @JvmField
    @field:SerializedName("data")
    var data: DataEntity? = null
)
