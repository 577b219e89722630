/*
 * Delivers pause ad images, a large image, a video, or an error.
 */
package com.sh.ott.video.ad

interface AdPauseCallBack {

    fun onAdPauseImage(url: List<String>)

    fun onAdPauseMaxImage(url: String?)

    fun onAdPauseVideo(url:String?)

    fun onAdPauseError(error:String?)
}
