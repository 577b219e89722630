/*
 * Measures how long one playback takes to start, through a single shared instance. initVideoInfo
 * must run first to create the record. prepareFilmTime stamps the prepare time, the first
 * playingFilmTime stamps the playing time and logs the difference, and onDestroy drops the record.
 */
package com.sh.ott.video.util

import com.sh.ott.video.ShVideoLogger

/**
 * 记录视频启动时间耗时
 */
class VideoStartTimeUtil {

    companion object {
        /**
         * 单例对象
         */
        @Volatile
        private var manger: VideoStartTimeUtil? = null

        @JvmStatic
        val instants: VideoStartTimeUtil
            get() {
                // Double-checked locking on the companion; manger is volatile, so a published
                // instance is seen fully constructed across threads.
                if (manger == null) {
                    synchronized(this) {
                        if (manger == null) {
                            manger = VideoStartTimeUtil()
                        }
                    }
                }
                return manger!!
            }

    }

    /**
     * 记录视频启动时间器
     */
    private var videoStartTime: VideoStartTime? = null
    /**
     * Lets only the first playingFilmTime after initVideoInfo record and log; later calls return
     * early.
     */
    private var isNewPlay = true

    /**
     * 初始化计时器
     */
    fun initVideoInfo(videInfo: String?) {
        isNewPlay = true
        videoStartTime = VideoStartTime().apply {
            this.videInfo = videInfo
        }
    }

    /**
     * 记录准备开始的时间
     */
    fun prepareFilmTime() {
        videoStartTime?.prepareTime = System.currentTimeMillis()
    }

    /**
     * 播放一帧时
     */
    fun playingFilmTime() {
        if (!isNewPlay) {
            return
        }
        videoStartTime?.playingTime = System.currentTimeMillis()
        isNewPlay = false
        // For example, prepareTime 1000 and playingTime 1350 log 350ms; without a prepare call
        // prepareTime stays 0 and the raw timestamp is logged.
        ShVideoLogger.d("start_play_info: ${videoStartTime?.playingTime?.let { it - (videoStartTime?.prepareTime ?: 0) }}ms  info-》 ${videoStartTime?.videInfo}")
    }

    /**
     * 销毁计时器
     */
    fun onDestroy() {
        // After this, playingFilmTime does nothing until initVideoInfo is called again.
        isNewPlay = false
        videoStartTime = null

    }
}
