/*
 * Holds process-wide mutable playback defaults in one singleton, so a change applies to whatever
 * reads them afterwards; by default logging, render reuse and autoplay are on, intro/outro
 * skipping is off, and surface-view rendering with the system player is used.
 */
package com.sh.ott.video.player

import com.sh.ott.video.player.base.PlayerFactory
import com.sh.ott.video.player.base.SystemPlayerFactory
import com.sh.ott.video.player.render.RenderFactory

object PlayerConfig {

    /**
     * 跳过视频片头片尾
     */
    @JvmStatic
    var enableSkipStartAndEndPosition = false

    /**
     * 是否打印日志
     */
    var enableLogger = true

    /**
     * 是否复用render
     */
    var isRenderReusable = true

    /***
     * 数据源打开就播放
     */
    var enableAutoPlay = true

    /**
     * 渲染视图工厂
     */
    var renderFactory: RenderFactory = RenderFactory.surfaceViewRenderFactory()

    /**
     * 播放器工厂
     */
    var playerFactory: PlayerFactory = SystemPlayerFactory.create()
}
