/*
 * Mutable record of a video's id, site, type and prepare flag.
 */
package com.sohu.monitor.model

data class ValsaRoInfo(
    var videoId: Long = 0,
    var videoSite: Int = 1,
    var videoType: Int = 0,
    var preparePlay: Boolean = false,
)
