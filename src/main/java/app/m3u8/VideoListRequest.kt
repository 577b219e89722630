/*
 * Gson-mapped request body carrying a nullable list of JObjectAttr items under the key videoList.
 */
package app.m3u8

import com.google.gson.annotations.SerializedName
import com.sohu.ott.ads.sdk.model.json.JObjectAttr

data class VideoListRequest(
    @SerializedName("videoList")
    val videoList: List<JObjectAttr>?
) {
    override fun toString(): String = "ReqDataM3U8(videoList=$videoList)"
}
