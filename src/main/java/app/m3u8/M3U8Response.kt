/*
 * Gson-mapped reply holding a numeric status code and nullable string data.
 */
package app.m3u8

import com.google.gson.annotations.SerializedName

data class M3U8Response(
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: String?
) {
    override fun toString(): String = "ResDataM3U8(code=$code, data=$data)"
}
