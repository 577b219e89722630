/*
 * Gson maps the JSON keys status, message and data onto this response; data holds the tab list and
 * may be null.
 */
package com.cybenia.tv.vod.model.login

import com.google.gson.annotations.SerializedName

data class LoginPageConfigInfo(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: LoginConfig? = null
)
