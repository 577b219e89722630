/*
 * Pause-ad callbacks with no default bodies, so each implementer must handle all four.
 */
package com.sh.ott.video.component

/**
 * 暂停广告播放控制接口
 */
interface AdPauseControlComponent : BaseAdControlComponent {

    fun onAdPauseImage(urls: List<String> )

    fun onAdPauseVideo(url:String?)

    fun onAdPauseMaxImage(url:String?)

    fun onAdPauseError(msg:String?)
}
