/*
 * Per-playback options extending BaseOptionModel with an ad flag, optional DRM data, and decoding,
 * seek and resolution-change switches.
 */
package com.sh.ott.video.player.sofa

import com.sh.ott.video.player.base.BaseOptionModel

class SofaOptionModel : BaseOptionModel() {
    /**
     * 是否是广告播放
     */
    var isAd: Boolean = false


    var drmBean: SofaDrmBean? = null

    /**
     * 默认值取自 SofaPlayerConfig
     */
    var enableSmoothChangeResolution: Boolean = SofaPlayerConfig.enableSmoothChangeResolution

    var decodeType = true

    var enableAccurateSeek = true
    /**
     * Default 0 equals SofaPlayerConfig.SOFA_DRM_NONE.
     */
    var drmType: Int = 0

    var enableMediacodecHandleResolutionChange = false

}
