package com.sh.ott.video.player.base

import com.sh.ott.video.player.annotation.PlayerState
import com.sh.ott.video.player.annotation.ScreenMode

/**
 * 状态改变监听
 */
interface OnStateChangeListener {
    /**
     * 状态更改
     */
    fun onPlayerStateChanged(@PlayerState playerState: Int, extras: HashMap<String, Any>) {}

    /**
     * 屏幕模式更改
     */
    fun onScreenModeChanged(@ScreenMode screenMode: Int) {}
}
