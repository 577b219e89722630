/*
 * Holds one ad's material URL, duration and TS segment list, plus flags for whether the ad is
 * empty, used or prepared.
 */
package ad.oraldrm

data class OralDrmAd(
    var isEmpty: Boolean = false,
    var materialUrl: String? = "",
    var adDuration: Double = 0.0,
    val tsAds: MutableList<TsData>?,
    var isUsed: Boolean = false,
    var isPrepared: Boolean = false
) {
    override fun toString(): String =
        "OralDrmAd(isEmpty=$isEmpty, materialUrl='$materialUrl', adDuration=$adDuration, tsAds=$tsAds, isUsed=$isUsed, isPrepared=$isPrepared)"
}
