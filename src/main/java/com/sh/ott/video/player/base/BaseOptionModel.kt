package com.sh.ott.video.player.base

/**
 * Per-playback options; times are in milliseconds, and zero or null means the option is not set.
 */
open class BaseOptionModel {
    /**
     * 静音
     */
    var isMute = false

    /**
     * 指定开始位置
     */
    var startPosition: Long = 0

    // ready skip 开始时间
    var skipStartPosition: Long = 0

    // ready skip 结束时间
    var endPosition: Long = 0

    /**
     * 分段播放
     */
    // 时间点
    var segments: List<Long>? = null

    // 开始下标
    var segmentStartIndex: Int?= null

    // 一次播放个数
    var segmentLen:Int? = null
}
