/*
 * Mutable holder for the current video's id, channel, type and prepare flag.
 */
package com.sh.ott.video.monitor.model

data class ShVideoInfo(
    var videoId: Long = 0,  //视频id
    var videoSite: Int = 1,     //渠道
    var videoType: Int = 0,     //视频类型
    var preparePlay: Boolean = false,

)
