package app.ads.api

import ad.oraldrm.TsData
import app.ads2.TsParams
import com.sohu.ott.ads.sdk.model.json.JObjectAdUnit

/**
 * Requests the ads of a DRM film and reports their events. The playback notifications (position,
 * play, error, progress, end) are for requesters that follow playback; one that does not keeps
 * these defaults, which take no action.
 */
interface AdRequester {
    fun requestAd(params: TsParams, callback: AdCallback)

    fun onEvent(eventType: Int, adUnit: JObjectAdUnit?)

    fun selectAdBySeconds(second: Int): TsData?

    fun timerNotify(pos: Int) {}

    fun play() {}

    fun adPlayError(code: Int, msg: String?) {}

    fun adProgress(second: Int) {}

    fun destroy() {}
}
