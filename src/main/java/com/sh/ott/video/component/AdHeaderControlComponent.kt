/*
 * Header-ad callbacks for start and completion, both defaulting to no-ops.
 */
package com.sh.ott.video.component

/**
 * 前置广告播放控制接口
 */
interface AdHeaderControlComponent : BaseAdControlComponent {

    fun onAdHeaderStarted() {

    }

    /**
     *  完成
     */
    fun onHeaderCompleted() {

    }
}
