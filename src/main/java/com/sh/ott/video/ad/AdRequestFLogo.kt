/*
 * Requests a corner-logo ad through a loader created on first use, and is shared as a
 * double-checked singleton. requestFLogoAd builds the loader if needed, sends the request with a
 * callback, and accepts a result only if it has an image URL and a show time of at least 1. The
 * accepted AdInfo is kept in mAdCommon so that a later reportFLogoAd can report its impressions.
 * destroy drops both the loader and that result, so the next request builds a new loader.
 */
package com.sh.ott.video.ad

import app.ads.AdsLoader
import android.content.Context
import app.ads.AdSdk
import app.ads.types.AdChannel
import com.sh.ott.video.ShVideoLogger
import app.report.AdReporter
import app.ads.config.AdConstants
import app.ads.listener.AdLoadError
import app.ads.api.AdPlayerEvents
import app.ads.api.AdsCallback
import app.ads2.AdInfo
import app.ads2.TsParams
import app.debug.VodLogger
class AdRequestFLogo {
    private var mAdLoader: AdPlayerEvents? = null

    companion object {
        /**
         * Volatile so that the unlocked null check in getInstants sees an instance fully published
         * by another thread.
         */
        @Volatile
        private var manger: AdRequestFLogo? = null
        @JvmStatic
        fun getInstants(): AdRequestFLogo {
            if (manger == null) {
                synchronized(this) {
                    if (manger == null) {
                        manger = AdRequestFLogo()
                    }
                }
            }
            return manger!!
        }
    }

    private fun createLoader(context: Context) {
        // An existing loader is reused, and the 3000 ms timeout is written to the shared
        // AdConstants only when a loader is actually created.
        if (mAdLoader != null) return
        mAdLoader = AdSdk.getInstance().createAdsLoader(context)
        if (mAdLoader != null) {
            AdConstants.timeout = 3000
        }
    }

    private fun printlnAdLoader() {
        ShVideoLogger.d("AdLoader is null :${mAdLoader == null}")
    }

    private var mAdCommon: AdInfo? = null


    fun destroy() {
        mAdLoader?.apply {
            (this as AdsLoader).destroy()
        }
        mAdLoader = null
        mAdCommon = null
    }

    fun reportFLogoAd() {
        ShVideoLogger.d("reportFLogoAd")
        printlnAdLoader()
        // Nothing is reported before a successful request or after destroy, because the loader or
        // mAdCommon is null then.
        if (mAdLoader != null) {
            mAdCommon?.apply {
                VodLogger.info("Adsloader reportFlogoAd")
                AdReporter.reportImpressions(this.impression, AdChannel.BAD)
            }
        }
    }

    fun requestFLogoAd(
        context: Context,
        requestComponent: TsParams,
        callBack: AdFLogoCallBack,
    ) {
        createLoader(context)
        try {
            // If no loader could be created, the call returns without invoking the callback.
            mAdLoader?.apply {
                val listener = object : AdsCallback {
                    override fun onAdsLoadedError(error: AdLoadError?) {
                        callBack.onAdFLogoError(error?.errorMessage ?: "")
                    }

                    override fun onSuccess(info: AdInfo?) {
                        mAdCommon = info
                        val showTime = mAdCommon?.showTime ?: 0
                        val url = mAdCommon?.staticResource
                        // Rejects an ad with no image URL or a show time below 1; for example,
                        // showTime 0 with a valid URL still goes to onAdFLogoError.
                        if (url.isNullOrEmpty() || showTime < 1) {
                            callBack.onAdFLogoError("角标广告数据问题 url :$url  ----- show time :$showTime")
                            return
                        }
                        callBack.onAdFLogoSuccess(showTime, url)
                    }

                }

                (this as AdsLoader).requestAd(
                    6,
                    requestComponent,
                    listener
                )
            }
        } catch (e: Throwable) {
            // Only exceptions thrown synchronously by requestAd or by the cast land here; failures
            // reported later arrive through onAdsLoadedError.
            callBack.onAdFLogoError("角标广告请求问题  :${e.message}")
        }
    }
}
