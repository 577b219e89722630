/*
 * Gson maps status, message and the untyped data map; keys missing from the JSON keep these
 * defaults.
 */
package com.cybenia.tv.vod.lib.model

import com.google.gson.annotations.SerializedName

data class UlrChangeInfo(
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: HashMap<String, Any>? = null
)
