/*
 * Logo-ad callbacks whose default bodies only log the outcome through ShVideoLogger.
 */
package com.sh.ott.video.component

import com.sh.ott.video.ShVideoLogger

/**
 * Logo广告控制接口
 */
interface AdLogoControlComponent : BaseAdControlComponent {

    fun onAdLogoSuccess(showTime: Int, url: String?) {
        // Logs the show time and URL; url may be null.
        ShVideoLogger.d("onAdLogoSuccess  mShowTime:" + showTime + "   url is :" + url + " ")
    }
    /**
     *  失败
     */
    fun onAdLogoError(msg: String?) {
        ShVideoLogger.d("onAdLogoError msg is " +  msg )
    }
}
