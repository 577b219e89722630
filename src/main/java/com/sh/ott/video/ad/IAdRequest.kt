/*
 * Declares four ad requests, each taking a context, `TsParams` and a typed callback. Only the
 * banner request has an empty default, so implementers must supply the header, pause and
 * start-page requests.
 */
package com.sh.ott.video.ad

import android.content.Context

import app.ads2.TsParams

/**
 *
 * 广告请求接口
 *
 * */
interface IAdRequest {

    fun requestBannerAd(context: Context, requestComponent: TsParams, callBack: AdBannerCallBack) {}

    fun requestHeaderVideoAd(context: Context, requestComponent: TsParams, callBack: AdHeaderCallBack)

    fun requestPauseAd(context: Context, requestComponent: TsParams, callBack: AdPauseCallBack)

    fun requestStartPageAd(context: Context, requestComponent: TsParams, callBack: AdStartPageCallBack)
}
