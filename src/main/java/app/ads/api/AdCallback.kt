package app.ads.api

import ad.oraldrm.OralDrmAd

/**
 * What a DRM ad requester tells the player: whether the film plays, and the ad to load now or to
 * prepare for the given position.
 */
interface AdCallback {
    fun isPlaying(): Boolean

    fun onLoadAd(ad: OralDrmAd, position: Int)

    fun onPrepareAd(ad: OralDrmAd, position: Int)
}
