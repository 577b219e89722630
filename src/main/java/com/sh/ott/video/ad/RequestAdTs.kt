/*
 * Holds the parameters for requesting an ad ts segment; every field is mutable and has a default,
 * so callers set only the values that differ.
 */
package com.sh.ott.video.ad

import com.sh.ott.video.ShPlayerConfig
import com.sh.ott.video.player.base.SystemPlayerFactory

/**
 * The first two defaults read ShPlayerConfig again for each new instance.
 */
data class RequestAdTs(
    var isSystemPlayer: Boolean = ShPlayerConfig.filmPlayerFactory is SystemPlayerFactory,
    var is265: Boolean = ShPlayerConfig.enableUse265,
    var gid: String = "",
    var vid: String = "",
    var aid: String = "",
    var isChangeClarity: String = "0",
    var point: Double = 0.0,
    var videoClarity: Int = -1,
    var isDlna: Boolean = false,
    var isDrm: Boolean = false,
    var adId: String? = null,
)
