package com.sh.ott.video.util

/**
 * 记录视频信息
 */
data class VideoStartTime(
    var prepareTime: Long = 0,
    var playingTime: Long = 0,
    var videInfo: String? = null
)
