/*
 * Receives a banner ad image URL with parameters, or an error.
 */
package com.sh.ott.video.ad

interface AdBannerCallBack {

    fun onAdBannerImage(url:String?,params:Map<String,Any>?)

    fun onAdBannerError(error:String?)
}
