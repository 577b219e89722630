package ad.source

import ad.oraldrm.TsData
import app.ads2.TsParams
import com.sohu.ott.ads.sdk.model.json.JObjectAdUnit

/**
 * The loader of the ads played inside the film's ts stream: it fetches them for a film, tells
 * their length, picks the one at a second and reports their events, progress and errors.
 */
interface AdSource {
    fun fetchTs(params: TsParams): String

    fun replaceAdTrack2(ad: JObjectAdUnit)

    fun adDuration2(): Double

    fun selectAdBySeconds(seconds: Int): TsData?

    fun trackEvent(eventType: Int, ad: JObjectAdUnit?)

    fun onAdProgress(progress: Int)

    fun onAdPlayError(errorNum: Int, errorMsg: String?)
}
