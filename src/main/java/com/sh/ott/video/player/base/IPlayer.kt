package com.sh.ott.video.player.base

import android.net.Uri
import android.view.Surface
import android.view.SurfaceHolder
import com.sh.ott.video.base.component.Resolution

/**
 * 播放器定义
 */
interface IPlayer {
    /**
     * 准备播放器（必须要）
     */
    fun initPlayer()

    /**
     * 设置播放地址
     *
     * url      播放地址
     * headers  设置http头信息
     */
    fun setDataSource(url: String, headers: Map<String, String>?)

    /**
     * 设置播放地址
     *
     * @param uri     播放地址
     * @param headers 设置http头信息
     */
    fun setDataSource(uri: Uri, headers: Map<String, String>?)

    /**
     * 设置屏幕显示
     *
     * @param surfaceHolder
     */
    fun setDisplay(surfaceHolder: SurfaceHolder)

    /**
     * 设置屏幕显示
     *
     * @param surface
     */
    fun setSurface(surface: Surface)

    /**
     * 请求准备播放器
     */
    fun prepareAsync()

    /**
     * 开始
     */
    fun start()

    /**
     * 停止
     */
    fun stop(clearSurface: Boolean)

    /**
     * 暂停
     */
    fun pause()

    /**
     * 跳转某位置
     *
     * @param msec ms时间
     */
    fun seekTo(msec: Long)

    /**
     * 释放
     */
    fun release()

    /**
     * 重置
     */
    fun reset()

    /**
     * 当前是否播放中
     *
     * @return True 播放中 或者 False 停止中
     */
    val isPlaying: Boolean

    /**
     * 持续时间 ，注意： 直播无法获得时长
     */
    val duration: Long

    /**
     * 当前播放位置
     */
    val currentPosition: Long

    /**
     * 缓存百分比
     */
    val bufferedPercentage: Int

    /**
     * 是否循环播放
     */
    fun setLooping(isLooping: Boolean)

    /**
     * 设置静音与否
     */
    fun setMute(mute: Boolean)

    /**
     * 通过reset重新传递播放
     *
     * @param options 用户可能会继续选择参数 比如 循环次数、暂停、跳过放映等。
     */
    fun <T : BaseOptionModel?> setOption(options: T)

    /**
     * Defaults to doing nothing; players that support segmented playback override it.
     */
    fun setSegments(segments: List<Long>?, index: Int, len: Int) {
    }

    /**
     * All callbacks have empty defaults, so listeners implement only the ones they need.
     */
    interface EventListener {
        /**
         * 播放器就绪
         */
        fun onPrepared() {}

        /**
         * 播放结束
         */
        fun onCompletion() {}

        /**
         * 出错
         */
        fun onError(t: Throwable, extra: Int) {}

        /**
         * 视频/音频播放
         *
         * @param width
         * @param height
         */
        fun onVideoSizeChanged(width: Int, height: Int) {}

        /**
         * 播放跳转后资源加载完毕
         */
        fun onSeekCompleted() {}

        /**
         * 设置的流停止播放
         */
        fun onStopCompleted() {}

        /**
         * 视频播放网络信息
         *
         * @param what
         * @param extra 存储 speed/progress netSpeed 卡顿开始、结束状态 code
         */
        fun onInfo(what: Int, extra: Int, extras: Map<String, Any?>?) {}
    }

    val speed:Float

    /**
    * 获取TCP速度
     */
    val tcpSpeed:Long
        get() = 0L

    /**
     * 设置声音播放的速度
     */
    fun setSpeed(speed: Float)

    /**
     * 点播播放完成以后需要调用completion
     */
    fun completion()

    /**
     * 重置播放器 无任何缓存
     */
    fun onlyReset(){}

    /**
     * Passing null removes the current listener.
     */
    fun setEventListener(listener: EventListener?)

    /**
     * 切换清晰度
     *
     * rate 传入的分辨率
     */
    fun changeResolution(rate: Resolution, url: String) {}
}
