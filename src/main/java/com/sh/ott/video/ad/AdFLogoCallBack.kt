/*
 * Receives a corner-logo ad's show time and URL, or an error.
 */
package com.sh.ott.video.ad

interface AdFLogoCallBack {

    fun onAdFLogoSuccess(showTime:Int,url:String?)

    fun onAdFLogoError(error:String?)
}
