/*
 * Opening-ad callbacks for an image, a video or an error, all defaulting to no-ops.
 */
package com.sh.ott.video.component

/**
 * 片头广告播放控制接口
 */
interface AdOpenControlComponent : BaseAdControlComponent {

    fun onAdOpenImage(url:String, extParams: Map<String, Any>) {}

    fun onAdOpenVideo(url:String, extParams: Map<String, Any>) {}

    fun onAdOpenError() {}
}
