/*
 * Holds nullable DRM playback strings: MPD play URL, PSSH, license URL and content id.
 */
package com.sh.ott.video.player.sofa

class SofaDrmBean {
    var playUrlMpd: String? = null

    var pssh: String? = null
    var drmLicenseUrl: String? = null
    var drmContentId: String? = null
}
