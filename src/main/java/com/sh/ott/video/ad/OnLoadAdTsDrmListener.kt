package com.sh.ott.video.ad

/**
 * Drives switching between ad and film within one HLS m3u8 stream, with seek times measured from
 * the start of playback.
 */
interface OnLoadAdTsDrmListener {

    /**
     * 播放 广告/影片 状态监听
     */
    fun isPlaying(playing: Boolean)

    /**
     * 广告播放 Seek 拖动广告
     * @param url   广告链接
     * @param time  HLS m3u8 从开始播放到请求广告总耗时
     */
    fun onOnlySeekAd(url: String?, time: Long)

    /**
     * 广告播放 直接跳到广告播放的 Seek 影片 影片倒计时是从头开始且暂停状态
     * @param url   广告链接
     * @param time  HLS m3u8 影片播放至请求广告总耗时
     */
    fun onLoadSeekAd(url: String?, time: Long)

    /**
     * 播放影片  正常播放影片
     */
    fun onPlayFilm()

    /**
     * 播放广告
     * @param url   广告链接
     * @param adPos 广告位置 0:首贴 other:other
     */
    fun onLoadAd(url: String?, adPos: Int)

    /**
     * 播放下一广告 中贴广告结束后的下一个广告 * 中贴和贴片的区别 贴片采用影片总时长算起 下一个广告URL不为空
     * @param url   广告链接
     * @param adPos 广告位置 0:首贴 other:other
     */
    fun onLoadAdNext(url: String?, adPos: Int)

    /**
     * 准备播放广告
     * @param url   广告链接
     * @param adPos 广告位置 0:首贴 other:other
     */
    fun onPrepareAd(url: String?, adPos: Int)

    /**
     * 播放时的位置
     * @param pos       播放时的位置
     * @param duration  播放总时长
     */
    fun onDrmPos(pos: Long, duration: Long)

}
