/*
 * Optional ad lifecycle listener. Every method has a default, and all are empty except
 * `onAdCompleted`, which logs, so implementers override only what they need.
 */
package com.sh.ott.video.ad

import com.sh.ott.video.ShVideoLogger

interface IAdVideoEvent {

    /**
     * 广告加载成功
     */
    fun onAdSuccess() {}

    /**
     * 广告头加载失败
     */
    fun onAdError(){}

    fun onAdCompleted() {
        ShVideoLogger.d("onAdCompleted fun")
    }

    /**
     * 广告代码请求成功
     */
    fun onAdLogoSuccess(code: Int, logo: String?) {}

    /**
     * 广告代码请求失败
     */
    fun onAdLogoError(msg: String?) {}


}
