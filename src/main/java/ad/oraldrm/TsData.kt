/*
 * Describes one TS segment: its URL, duration, attached video and ad objects, start and end times,
 * and whether its download has finished.
 */
package ad.oraldrm

import com.sohu.ott.ads.sdk.model.json.JObjectAdUnit
import com.sohu.ott.ads.sdk.model.json.JObjectAttr

data class TsData(
    val ts: String?,
    val duration: Double,
    val mid: String?,
    val video: JObjectAttr?,
    val ad: JObjectAdUnit?,
    var startTime: Int = 0,
    var endTime: Int = 0,
    var tsDownloaded: Boolean = false
) {
    override fun toString(): String =
        "TSData(ts='$ts', duration=$duration, mid='$mid', startTime=$startTime, endTime=$endTime, video=$video, ad=$ad, tsDownloaded=$tsDownloaded)"
}
