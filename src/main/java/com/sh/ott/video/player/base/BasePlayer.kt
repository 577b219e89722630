/*
 * Gives IPlayer implementations shared storage for the event listener and playback options, plus
 * one lazy main-thread Handler shared by every instance. Operation errors reach the listener
 * through handlePlayerOperationException, and clearEvent drops the listener reference.
 */
package com.sh.ott.video.player.base

import android.os.Handler
import android.os.Looper
import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.player.base.IPlayer.EventListener

/**
 * 播放器基类，统一管理事件监听与播放选项
 */
abstract class BasePlayer : IPlayer {
    var mOption = BaseOptionModel()
    @JvmField
    protected var eventListener: EventListener? = null

    companion object {
        /**
         * Built on first access, then reused by all subclasses; posts to the main looper.
         */
        val mainHandler:Handler by lazy {
            Handler(Looper.getMainLooper())
        }
    }

    override fun setEventListener(eventListener: EventListener?) {
        this.eventListener = eventListener
    }

    override fun setSegments(segments: List<Long>?, startIndex: Int, len: Int) {
        super.setSegments(segments, startIndex, len)
    }

    /**
     * Does nothing when no listener is set, so the error then goes unreported.
     */
    fun handlePlayerOperationException(e: Throwable, code: Int) {
        if (eventListener != null) {
            eventListener!!.onError(e, code)
        }
    }

    fun getEventListener(): EventListener? {
        return eventListener
    }

    /**
     * 释放内存,清楚对外部的引用
     */
    fun clearEvent() {
        eventListener = null
    }

    // 重置播放器，不重置缓存
    override fun onlyReset() {
        super.onlyReset()
    }

    override fun <T : BaseOptionModel?> setOption(option: T) {
        // A null option resets to a fresh default model rather than keeping the previous one.
        if (option == null) {
            mOption = BaseOptionModel()
            return
        }
        mOption = option
    }

    /**
     * 切换清晰度
     *
     * @param rate 传入的分辨率
     */
    override fun changeResolution(rate: Resolution, url: String) {
        super.changeResolution(rate, url)
    }

    override val tcpSpeed: Long
        get() = super.tcpSpeed
}
