package com.cybenia.tv.vod.videodetail.activity.model

/**
 * The DRM play info of an episode (play.action): code 200 or 1000 gives a playable MPD, other
 * codes mean no rights. shouldPrepare and autoPlay are set by the app, not by the server.
 */
class DrmPlayInfoData {
    var code: Int = 0
    var detail: Detail? = null
    var shouldPrepare: Boolean = true
    var autoPlay: Boolean = false

    class Detail {
        var mpdUrl: String? = null
        var contentId: String? = null
        var licenseUrl: String? = null
        var pssh: String? = null
    }

    override fun toString(): String {
        return "DrmPlayInfoData(code=$code, mpdUrl=${detail?.mpdUrl}, shouldPrepare=$shouldPrepare, autoPlay=$autoPlay)"
    }
}
