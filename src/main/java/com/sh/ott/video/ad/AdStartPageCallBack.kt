/*
 * Delivers a start-page ad as a video or image URL, or an error.
 */
package com.sh.ott.video.ad

interface AdStartPageCallBack {

    fun onAdStartPageVideo(url:String?,params:Map<String,Any>)

    fun onAdStartPageImage(url:String?,params:Map<String,Any>)

    fun onAdStartPageError(error:String)
}
