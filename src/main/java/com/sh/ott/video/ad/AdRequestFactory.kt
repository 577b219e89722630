/*
 * Builds and sends ad requests for four placements (start page, header video, pause and banner)
 * through one lazily created SDK loader, and sends tracking reports for the ads received. Each
 * request makes sure the loader exists, wraps the caller's callback, checks parameters and then
 * the network before loading. Every failure goes through that same SDK callback, so callers see
 * one error path. Results are kept in shared fields that the report methods read, so a report acts
 * on whichever request last stored its ad. destroyLoader clears the loader and header manager, and
 * until a request recreates the loader every report method does nothing.
 */
package com.sh.ott.video.ad

import android.content.Context
import android.text.TextUtils
import app.ads.AdSdk
import app.account.Logger
import app.ads.AdsCacheLoadTask
import app.ads.AdsLoader
import app.ads.AdsManager
import app.ads.BannerAdCallback
import app.ads.PauseAdCallback
import app.ads.StartPageAdCallback
import app.ads.config.AdConstants
import app.ads.types.AdChannel
import app.ads.types.AdVendor
import app.ads.error.AdException
import app.ads.event.AdEventImpl
import app.ads.http.HttpHelper
import app.ads.listener.AdEvent
import app.ads.api.AdEventListener
import app.ads.api.AdsCallback
import app.ads.listener.AdLoadError
import app.ads.api.AdsManagerApi
import app.ads.api.AdPlayerEvents
import app.ads.api.AdsManagerLoadedListener
import app.ads.api.PauseAdsCallback
import app.ads.manager.AdManager
import app.ads2.AdInfo
import app.ads2.ProgressTrack
import app.ads2.TsParams
import app.close.StatisticsReporter
import ad.state.AdEventType
import com.sh.ott.video.ShVideoLogger
import com.sh.ott.video.util.AdUtil
import java.net.URLDecoder

/**
 * Reached through getInstants as one shared instance, though the constructor is public too; each
 * instance holds its own loader and ad state.
 */
class AdRequestFactory : IAdRequest {


    /**
     * Manager of the current header video ad, stored when the SDK hands it over. It is destroyed
     * and cleared before each new header request and by destroyLoader, and every reader casts it
     * to AdsManager.
     */
    var mHeaderManger: AdsManagerApi? = null

    /**
     * Shared SDK loader used by all request methods. It is created once by createLoader and
     * released only by destroyLoader. While it is null, each request returns at once without
     * calling back and each report method does nothing.
     */
    private var mAdLoader: AdPlayerEvents? = null
    /**
     * Most recent start-page, banner or max-image pause ad. The start-page, banner, finish,
     * top-view and play-time reports all read this one slot, so a later request replaces the ad an
     * earlier report would have used.
     */
    private var mAdCommon: AdInfo? = null
    /**
     * Pause ads from the last successful pause request, after entries without a staticResource
     * were removed; the index arguments of the pause reports refer to positions in this filtered
     * list.
     */
    private var mPauseCommons: MutableList<AdInfo>? = null

    companion object {
        const val MSG_NET_AD_PAUSE_IMG = 0x111
        /**
         * Copied into AdConstants.timeout the first time a loader is created successfully.
         */
        const val AD_REQUEST_TIME_OUT = 3000

        /**
         * 在跳转广告中 增加开屏参数
         */
        const val AD_EXT_PARAMS_START_FLAG = "start_flag"

        /**
         * 在跳转广告中 增加开屏参数
         * 是否开屏开启顶底条广告
         */
        const val AD_EXT_PARAMS_START_ENABLE_TOP_VIEW = "start_enable_top_view"

        /**
         * 在跳转广告中 增加开屏参数
         * 焦点影片广告
         */
        const val AD_EXT_PARAMS_START_FOCUS_VIDEO = "start_focus_video"

        /**
         * 在跳转广告中 增加开屏参数
         * 开屏联运的appid
         */
        const val AD_EXT_PARAMS_START_AID = "start_aid"

        /**
         * 在跳转广告中 增加开屏参数
         * 开屏联运的dataType
         */
        const val AD_EXT_PARAMS_START_DATA_TYPE = "start_data_type"

        /**
         * 在跳转广告中 增加开屏参数
         * 是否付费广告
         */
        const val AD_EXT_PARAMS_START_ENABLE_PAY_AD = "start_enable_pay_ad"
        /**
         * Volatile so a thread that reads a non-null value also sees the instance fully built
         * under the lock.
         */
        @Volatile
        private var manger: AdRequestFactory? = null


        @JvmStatic
        fun getInstants(): AdRequestFactory {

            // Double-checked locking: the unlocked check skips synchronization once the instance
            // exists, and the check inside the lock stops two threads that both saw null from
            // building two instances.
            if (manger == null) {
                synchronized(this) {
                    lateinit var instance: AdRequestFactory
                    if (manger == null) {
                        instance = AdRequestFactory()
                        manger = instance

                    }
                }
            }
            return manger!!

        }
    }

    /**
     * Lazily creates the shared loader and does nothing while one exists, so the timeout is set
     * only on the first successful creation. If the SDK returns null, the field stays null and the
     * next request tries again.
     */
    private fun createLoader(context: Context) {
        if (mAdLoader != null) {
            return
        }
        mAdLoader = AdSdk.getInstance().createAdsLoader(context)
        if (mAdLoader != null) {
            AdConstants.timeout = AD_REQUEST_TIME_OUT
        }
    }

    /**
     * Destroys the current header manager, if there is one, and clears the field so the next
     * header request or loader teardown starts with no manager.
     */
    private fun destroyHeaderManger() {
        if (mHeaderManger != null) {
            (mHeaderManger as AdsManager).destroy()
        }
        mHeaderManger = null
    }

    /**
     * Debug output of the loader and whether it is null, written at the start of each report.
     */
    private fun printlnAdLoader() {
        ShVideoLogger.d("AdLoader is ${mAdLoader ?: "null"} :${mAdLoader == null}")
    }

    /**
     * Requests a start-page ad. Load errors reach onAdStartPageError, with an empty string when
     * the SDK error has no message. A success yields a video path or an image URL, each with the
     * extra parameters, or an error for an unknown creative type. If no loader can be created,
     * callBack hears nothing.
     */
    override fun requestStartPageAd(
        context: Context,
        requestComponent: TsParams,
        callBack: AdStartPageCallBack
    ) {
        createLoader(context)
        if (mAdLoader == null) {
            return
        }
        val callback = object : AdsCallback {
            override fun onAdsLoadedError(error: AdLoadError?) {
                callBack.onAdStartPageError((error as AdException?)?.errorMessage ?: "")
            }

            // A null ad produces no callback. Otherwise the ad becomes the shared current ad
            // before anything is delivered, so the start-page reports can run as soon as the
            // caller sees the result.
            override fun onSuccess(ad: AdInfo?) {
                if (ad == null) {
                    return
                }
                mAdCommon = ad
                val creativeType = ad.creativeType
                val staticResource = ad.staticResource
                // Extra values handed to the caller: the hard flag, top-view and focus-video
                // values are always present, plus either aid and dataType or the pay-ad flag when
                // the click-through link carries them.
                val extParams = mutableMapOf<String, Any>()
                extParams[AD_EXT_PARAMS_START_FLAG] = ad.hardflag
                extParams[AD_EXT_PARAMS_START_ENABLE_TOP_VIEW] = ad.isTopView
                extParams[AD_EXT_PARAMS_START_FOCUS_VIDEO] = ad.focusVideo

                /**
                 * 解析开屏广告点击链接中的联运参数（aid、dataType）或付费广告标志
                 */
                fun parseLegwarfareStartPage() {
                    // Only a non-null, non-empty click-through link is parsed; otherwise the map
                    // keeps just its three base entries.
                    ad.clickThrough?.apply {
                        if (isNotEmpty()) {
                            try {
                                // Takes the span from the start marker through the end marker
                                // inclusive (11 is the length of "ottParamEnd") and URL-decodes
                                // it. Example: a link holding
                                // ottParamStartaid12dataType3ottParamEnd decodes to the same text,
                                // and the aid branch reads "12" and "3".
                                val chl: String = substring(indexOf("ottParamStart"), indexOf("ottParamEnd") + 11)
                                val url: String = URLDecoder.decode(chl, "UTF-8")
                                if (url.indexOf("aid") >= 0) {
                                    // The +3 and +8 skip the lengths of "aid" and "dataType", so
                                    // only the text between the markers is parsed; non-numeric
                                    // text throws and lands in the catch.
                                    val aid = Integer.valueOf(
                                        url.substring(url.indexOf("aid") + 3, url.indexOf("dataType"))
                                    )
                                    val dataType = Integer.valueOf(
                                        url.substring(url.indexOf("dataType") + 8, url.indexOf("ottParamEnd"))
                                    )
                                    extParams[AD_EXT_PARAMS_START_AID] = aid
                                    extParams[AD_EXT_PARAMS_START_DATA_TYPE] = dataType
                                    ShVideoLogger.d("aid=$aid" + "dataType=$dataType")
                                } else {
                                    // Without "aid", the span is read as a pay-ad flag: the text
                                    // between "payAd" (5 characters) and the end marker must parse
                                    // to 1 for true, and any other number gives false. Example:
                                    // ottParamStartpayAd1ottParamEnd gives true.
                                    val isPayAd: Boolean = Integer.parseInt(url.substring(url.indexOf("payAd") + 5, url.indexOf("ottParamEnd"))) == 1
                                    extParams[AD_EXT_PARAMS_START_ENABLE_PAY_AD] = isPayAd
                                    ShVideoLogger.d("isPayAd=$isPayAd")
                                }
                            } catch (e: Exception) {
                                // Any parse failure, including a missing marker that makes
                                // substring throw, leaves aid 0 and dataType -1 in the map, even
                                // when the link was of the pay-ad kind.
                                extParams[AD_EXT_PARAMS_START_AID] = 0
                                extParams[AD_EXT_PARAMS_START_DATA_TYPE] = -1
                                e.printStackTrace()
                            }
                        }
                    }
                }
                parseLegwarfareStartPage()

                when (creativeType) {
                    "video/mp4" -> {
                        // A downloaded local copy of the video comes before the remote URL. Only
                        // when no file with a path is found does it fall back to staticResource,
                        // and an empty URL then becomes an error.
                        val file = AdUtil.checkFiledownloaded(staticResource, "mp4")
                        if (file != null && !file.absolutePath.isNullOrEmpty()) {
                            callBack.onAdStartPageVideo(file.absolutePath!!, extParams)
                            return
                        }

                        if (staticResource.isEmpty()) {
                            callBack.onAdStartPageError("开屏视频地址为空")
                            return
                        }
                        callBack.onAdStartPageVideo(staticResource, extParams)
                    }
                    "image/jpeg", "image/png" -> {
                        // JPEG and PNG creatives both go to the image callback, with no lookup for
                        // a local file.
                        if (staticResource.isEmpty()) {
                            callBack.onAdStartPageError("开屏图片地址为空")
                            return
                        }
                        callBack.onAdStartPageImage(staticResource, extParams)
                    }
                    else -> callBack.onAdStartPageError("开屏广告非已知类型")
                }
            }
        }

        // Start-page ads need only gid. The error is delivered through the load callback, so
        // callBack sees it as an ordinary error.
        if (TextUtils.isEmpty(requestComponent.gid)) {
            callback.onAdsLoadedError(AdException("请求参数RequestComponent为空"))
            return
        }
        try {
            Logger.debugTag("cl_vnd_open", "AdsLoader===requestStartPageAd")
            // One fresh token is passed both to buildParams and to load, so the built parameters
            // and the load call carry the same value.
            val requestToken = HttpHelper.newRequestToken()
            val params: String = HttpHelper.buildParams(1, requestComponent, requestToken)

            // With no network the request is not sent, and the error goes through the same
            // callback as a server failure.
            if (HttpHelper.isNetworkAvailable()) {
                (mAdLoader as AdsLoader).apply {
                    requester.load(AdConstants.host, params, StartPageAdCallback(callback), 11, requestToken)
                }
            } else {
                callback.onAdsLoadedError(AdException("手机网络错误"))
            }
        } catch (e: Exception) {
            // Any exception while building or sending the request is logged and turned into a load
            // error, so callBack still hears about it.
            Logger.error(e)
            Logger.debug("AdsLoader===callback.onFail SdkException")
            callback.onAdsLoadedError(AdException("从网络上获取广告数据失败"))
        }
    }

    /**
     * Requests the header video ad. It first destroys any previous header manager, so at most one
     * is kept. The result arrives as a manager that has to be initialised with a listener before
     * it plays.
     */
    override fun requestHeaderVideoAd(
        context: Context,
        requestComponent: TsParams,
        callBack: AdHeaderCallBack
    ) {
        destroyHeaderManger()
        createLoader(context)
        if (mAdLoader == null) {
            return
        }
        // Receives the manager from the cache load task. A null manager is stored but not
        // initialised, and callBack then hears nothing.
        val headerLoadCallback = object : AdsManagerLoadedListener {
            override fun onAdsManagerLoaded(adsManager: AdsManagerApi?) {
                mHeaderManger = adsManager
                if (mHeaderManger == null) {
                    return
                }
                val listener = object : AdEventListener {
                    override fun onAdEvent(event: AdEvent?) {
                        // Events are read as AdEventImpl to get their type; a null event or any
                        // type not listed falls into the empty branch.
                        when (event?.let { (it as AdEventImpl).type }) {
                            // Once resolving completes, playback has to be started explicitly.
                            // The end of an ad and of all ads end the header ad and destroy its manager.
                            AdEventType.LOADED -> (mHeaderManger as AdsManager?)?.playNext()
                            AdEventType.STARTED -> callBack.onAdHeaderStarted()
                            AdEventType.END, AdEventType.ALL_ADS_COMPLETED -> {
                                callBack.onAdHeaderCompleted()
                                (mHeaderManger as AdsManager?)?.destroy()
                            }
                            else -> {}
                        }
                    }

                    // Passes the SDK's play-time ticks straight through to the caller.
                    override fun onAdPlayTime(time: Int) {
                        callBack.onAdHeaderVideoTime(time)
                    }
                }
                ((mHeaderManger as AdsManager).init(listener))
            }

            // A null error, or one without a message, reaches the caller as null, whereas the
            // start-page and banner paths substitute an empty string.
            override fun onAdsLoadedError(error: AdLoadError?) {
                callBack.onAdHeaderLoadedError((error as AdException?)?.errorMessage)
            }
        }

        // Header ads need the ad player and non-empty vid, guid, pgc and gid. If any is
        // missing, the error goes through the same callback as a load failure.
        if (requestComponent.player == null ||
            TextUtils.isEmpty(requestComponent.vid) ||
            TextUtils.isEmpty(requestComponent.guid) ||
            TextUtils.isEmpty(requestComponent.pgc) ||
            TextUtils.isEmpty(requestComponent.gid)
        ) {
            headerLoadCallback.onAdsLoadedError(AdException("请求参数RequestComponent为空"))
            return
        }

        // The start time for the timeout measurement is recorded before the network check, so it
        // is set even when the request then ends with a network error.
        AdConstants.startTime = System.currentTimeMillis()
        Logger.info("开始超时计时" + AdConstants.startTime)
        if (HttpHelper.isNetworkAvailable()) {
            Logger.debug("AdsLoader===requestAds")
            val requestToken = HttpHelper.newRequestToken()
            val params = HttpHelper.buildParams(2, requestComponent, requestToken)
            // Header loading runs through AdsCacheLoadTask instead of a direct requester.load, and
            // the task receives the request component as well as the built params.
            AdsCacheLoadTask(mAdLoader as AdsLoader, params, requestToken, headerLoadCallback, requestComponent).execute()
        } else {
            Logger.info("AdsLoader onAdsLoadedError NET_ERROR")
            headerLoadCallback.onAdsLoadedError(AdException("手机网络错误"))
        }
    }


    /**
     * Requests pause ads. A single ad is delivered by its style as video, max image or normal
     * image. Several ads are delivered as a list of image URLs in the order of the filtered pause
     * list, the same order reportPauseAd and reportPauseAdClose index into.
     */
    override fun requestPauseAd(context: Context, requestComponent: TsParams, callBack: AdPauseCallBack) {
        createLoader(context)
        if (mAdLoader == null) {
            return
        }

        val callback = object : PauseAdsCallback {
            override fun onAdsLoadedError(error: AdLoadError?) {
                callBack.onAdPauseError((error as AdException?)?.errorMessage)
            }

            override fun onSuccess(adCommons: MutableList<AdInfo>?) {
                // The field and adCommons now point to the same list, so the removals below also
                // change adCommons, which the multi-ad branch reads later.
                mPauseCommons = adCommons

                mPauseCommons?.let { adCommon ->
                    adCommon.iterator().run {
                        while (hasNext()) {
                            val adItem = next()
                            val staticResource = adItem.staticResource
                            // Entries without an image URL are removed in place through the
                            // iterator, which avoids a concurrent modification error while
                            // looping.
                            if (staticResource == null || staticResource.isEmpty()) {
                                remove()
                            }
                        }

                    }

                }

                // Covers both a null result and a list emptied by the filter.
                if (mPauseCommons.isNullOrEmpty()) {
                    callBack.onAdPauseError("暂停广告返回url为空")
                    return
                }

                val firstAd: AdInfo?

                if (mPauseCommons?.size == 1) {

                    firstAd = mPauseCommons?.get(0)

                    // Only the max-image style is stored as the current ad, which makes the
                    // start-page style reports act on this pause ad. The video style delivers
                    // mediaFile, and any other style is wrapped in a one-element image list.
                    if (firstAd?.adStyle == "pad_video_max") {
                        callBack.onAdPauseVideo(firstAd?.mediaFile)
                    } else if (firstAd?.adStyle == "pad_pic_max") {
                        mAdCommon = firstAd
                        callBack.onAdPauseMaxImage(firstAd?.staticResource)
                    } else {
                        callBack.onAdPauseImage(listOfNotNull(firstAd?.staticResource))
                    }
                } else {
                    // Two or more ads: every remaining image URL is passed in list order, and none
                    // of them becomes the current ad.
                    val imgList = mutableListOf<String>()
                    adCommons?.forEach {
                        imgList.add(it.staticResource)
                    }
                    callBack.onAdPauseImage(imgList)
                }

            }
        }

        // Pause ads need pgc and gid.
        if (TextUtils.isEmpty(requestComponent.pgc) || TextUtils.isEmpty(requestComponent.gid)) {
            callback.onAdsLoadedError(AdException("请求参数RequestComponent为空"))
            return
        }
        Logger.debugTag("cl_vnd_pause", "requestPauseAd:$requestComponent")
        Logger.debugTag("cl_vnd_pause", "host = ${AdConstants.host}")
        val requestToken = HttpHelper.newRequestToken()
        val params = HttpHelper.buildParams(3, requestComponent, requestToken)
        Logger.debugTag("cl_vnd_pause", "Params = ${params}")

        if (HttpHelper.isNetworkAvailable()) {
            (mAdLoader as AdsLoader).apply {
                requester.load(AdConstants.host, params, PauseAdCallback(callback), 3, requestToken)
            }

        } else {
            callback.onAdsLoadedError(AdException("手机网络错误"))
        }
    }


    override fun requestBannerAd(context: Context, requestComponent: TsParams, callBack: AdBannerCallBack) {

        createLoader(context)
        if (mAdLoader == null) {
            return
        }
        val callback = object : AdsCallback {
            override fun onAdsLoadedError(error: AdLoadError?) {
                callBack.onAdBannerError((error as AdException?)?.errorMessage ?: "")
            }

            override fun onSuccess(ad: AdInfo?) {
                // A null ad produces no callback.
                if (ad == null) {
                    return
                }
                // Stored for reportBannerAd, which sends this ad's avTrackings.
                mAdCommon = ad
                callBack.onAdBannerImage(ad.staticResource, null)
            }
        }


        // Banner ads are validated on positionId only.
        if (TextUtils.isEmpty(requestComponent.positionId)) {
            callback.onAdsLoadedError(AdException("请求参数RequestComponent为空"))
            return
        }
        Logger.debug("requestBannerAd:$requestComponent")
        val requestToken = HttpHelper.newRequestToken()
        val params = HttpHelper.buildParams(5, requestComponent, requestToken)
        if (HttpHelper.isNetworkAvailable()) {
            (mAdLoader as AdsLoader).apply {
                requester.load(AdConstants.host, params, BannerAdCallback(callback), 5, requestToken)
            }
        } else {
            callback.onAdsLoadedError(AdException("手机网络错误"))
        }


    }

    /**
     * 销毁loader
     */
    fun destroyLoader() {
        // The header manager is destroyed before the loader. Afterwards every report method does
        // nothing, and the next request creates a new loader.
        destroyHeaderManger()
        if (mAdLoader != null) {
            (mAdLoader as AdsLoader).destroy()
        }
        mAdLoader = null
        ShVideoLogger.d("AdRequestFactory destroyLoader fun ")
    }

    /**
     * 暂停广告曝光上报
     * 报完立刻将当前数据的padReported标志置为true
     *
     * @param index 广告索引
     */
    fun reportPauseAd(index: Int) {
    ShVideoLogger.d("reportPauseAd")
    printlnAdLoader()
    if (mAdLoader != null) {
        // index must be a valid position in the filtered pause list. The lookup runs before the
        // try, so an out-of-range index throws to the caller, while a null list only logs.
        val adCommon = mPauseCommons?.get(index)
        try {
            if (adCommon == null) {
                Logger.infoTag("cl_vnd_pause", "Adsloader reportPauseAd adCommon is null")
                return
            }
            // The impression is sent once per ad: pvFinished is set after the first send, so later
            // calls skip it. The tracking lists gathered below are sent on every call.
            val reported = adCommon.pvFinished
            val channel = AdChannel.PAD
            if (!reported) {
                HttpHelper.reportImmediately(adCommon.impression, channel)
                adCommon.pvFinished = true
            }
            // Collects general trackings, av trackings and the tracks picked by zeroOffsetTracks
            // into one list, so they go out in a single sendTrackingList call.
            val list = ArrayList<Any?>()
            val trackings = adCommon.trackings
            if (!StatisticsReporter.isEmpty(trackings)) {
                Logger.infoTag(
                    "cl_vnd_pause",
                    "Adsloader reportPauseAd add Trackings = $trackings"
                )
                list.addAll(trackings)
            }

            val openTrackings = adCommon.avTrackings
            if (!StatisticsReporter.isEmpty(openTrackings)) {
                Logger.infoTag("cl_vnd_pause", "Adsloader reportPauseAd add av")
                list.addAll(openTrackings)
            }
            val progressTracks = adCommon.progressTrackingList
            if (!StatisticsReporter.isEmpty(progressTracks)) {
                val track_0 = HttpHelper.zeroOffsetTracks(progressTracks)
                if (!StatisticsReporter.isEmpty(track_0)) {
                    Logger.infoTag(
                        "cl_vnd_pause",
                        "Adsloader reportPauseAd add progress = 0 = $track_0"
                    )
                    list.addAll(track_0)
                }
            }
            HttpHelper.sendTrackingList(list)
            Logger.infoTag("cl_vnd_pause", "Adsloader reportPauseAd = $adCommon")
        } catch (e: java.lang.Exception) {
            Logger.error(e)
        }
    }
}

    /**
     * 暂停广告播放进度上报
     *
     * @param progress 当前播放进度
     */
    fun reportPauseAdProgress(progress: Int) {
        ShVideoLogger.d("reportPauseAdProgress")
        printlnAdLoader()
        if (mAdLoader != null) {
            // Progress reports use the first pause ad only, whatever index was shown.
            val adCommon: AdInfo? = mPauseCommons?.get(0)
            if (adCommon == null) {
                return
            }
            try {
                Logger.infoTag("cl_vnd_pause", "Adsloader reportPauseAdProgress progress = $progress")
                // Each progress track whose offset equals progress exactly is sent on its own. No
                // sent flag is kept here, so repeated calls with the same progress send it again.
                if (!StatisticsReporter.isEmpty(adCommon.progressTrackingList)) {
                    for (progressTrack in adCommon.progressTrackingList) {
                        if (progress == progressTrack.offset) {
                            val urls: MutableList<Any?> = ArrayList()
                            urls.add(progressTrack)
                            HttpHelper.sendTrackingList(urls)
                        }
                    }
                }
                val pauseEndTime = adCommon.duration
                // The completion window is the duration or one second before it. With duration 15,
                // progress 14 or 15 sends the complete trackings; a duration of zero or less sends
                // none. Only ProgressTrack entries are sent.
                if (pauseEndTime > 0 && (progress == pauseEndTime || progress + 1 == pauseEndTime)) {
                    if (!StatisticsReporter.isEmpty(adCommon.completeTracking)) {
                        for (eventTracking in adCommon.completeTracking) {
                            if (eventTracking is ProgressTrack) {
                                val urlsProgress: MutableList<Any?> = ArrayList()
                                urlsProgress.add(eventTracking)
                                HttpHelper.sendTrackingList(urlsProgress)
                            }
                        }
                    }
                }
                Logger.infoTag(
                    "cl_vnd_pause",
                    "Adsloader reportPauseAdProgress adCommon = $adCommon"
                )
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * 暂停广告关闭上报
     *
     * @param index pauseCommons的下标
     */
    fun reportPauseAdClose(index: Int) {
        ShVideoLogger.d("reportPauseAdClose")
        printlnAdLoader()
        if (mAdLoader != null) {
            val adCommon = mPauseCommons?.get(index)
            if (adCommon != null) {
                try {
                    Logger.infoTag("cl_vnd_pause", "Adsloader reportPauseAdClose")
                    // Sends the close trackings of the ad at index on the pause channel. As in
                    // reportPauseAd, index must lie within the filtered pause list, since the
                    // lookup sits outside the try.
                    HttpHelper.reportTrackings(adCommon.closeTracking, AdChannel.PAD)
                    Logger.infoTag(
                        "cl_vnd_topview",
                        "AdsLoader reportStartPageTopViewAd START report"
                    )
                } catch (e: java.lang.Exception) {
                    Logger.error(e)
                }

            }
        }
    }

    /**
     * 开屏广告上报（开屏曝光 / 结束页）
     *
     * @param isEndPage 是否为结束页上报
     */
    fun reportStartPageAd(isEndPage: Boolean) {
        // Both branches reset progress tracking on the current ad first. The end-page branch then
        // sends completeTracking and the other sends avTrackings, both on the open channel; a null
        // current ad sends nothing.
        if (isEndPage) {
            ShVideoLogger.d("Report end page ads.")
            printlnAdLoader()
            if (mAdLoader != null) {
                val adCommon = mAdCommon
                try {
                    AdsLoader.resetProgressTracking2(adCommon)
                    if (adCommon != null) {
                        Logger.info("AdsLoader reportEndPageAd")
                        HttpHelper.reportTrackings(adCommon.completeTracking, AdChannel.OPEN)
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    Logger.info("AdsLoader reportStartPageAd Exception")
                }

            }
        } else {
            ShVideoLogger.d("Report start page ads.")
            printlnAdLoader()
            if (mAdLoader != null) {
                val adCommon = mAdCommon
                try {
                    AdsLoader.resetProgressTracking2(adCommon)
                    if (adCommon != null) {
                        Logger.info("AdsLoader reportStartPageAd")
                        HttpHelper.reportTrackings(adCommon.avTrackings, AdChannel.OPEN)
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    Logger.info("AdsLoader reportStartPageAd Exception")
                }

            }
        }
    }

    /**
     * Sends the av trackings of the current ad on the banner channel. The ad is whatever last
     * filled the shared slot, which is the banner only if no start-page or max-image pause result
     * came after it.
     */
    fun reportBannerAd() {
        ShVideoLogger.d("reportPauseAdProgress")
        printlnAdLoader()
        if (mAdLoader != null) {
            mAdCommon?.let {
                try {
                    Logger.info("Adsloader reportBannerAd")
                    HttpHelper.reportTrackings(
                        it.avTrackings,
                        AdChannel.BAD)
                } catch (e: Exception) {
                    Logger.error(e)
                }

            }
        }
    }

    /**
     * Maps the finish state to one tracking list: CLOSE sends closeTracking, SKIP sends
     * skipTracking and COMPLETE sends completeTracking, while other states send nothing. Progress
     * tracking is reset before the null check.
     */
    fun reportStartPageAdFinish(pageAdState: AdPlayerEvents.PageAdState) {
        ShVideoLogger.d("Report start page ads finish: $pageAdState")
        printlnAdLoader()
        if (mAdLoader != null) {
            val adCommon = mAdCommon
            try {
                Logger.infoTag("cl_vnd_topview", "reportPageAdFinish() state: $pageAdState")
                Logger.infoTag("cl_vnd_topview", "reportPageAdFinish() adCommon: $adCommon")
                AdsLoader.resetProgressTracking2(adCommon)
                if (adCommon == null) {
                    return
                }
                if (AdPlayerEvents.PageAdState.CLOSE == pageAdState) {
                    HttpHelper.reportTrackings(adCommon.closeTracking, AdChannel.OPEN)
                    Logger.infoTag(
                        "cl_vnd_topview",
                        "AdsLoader reportStartPageTopViewAd START report"
                    )
                } else if (AdPlayerEvents.PageAdState.SKIP == pageAdState) {
                    HttpHelper.reportTrackings(adCommon.skipTracking, AdChannel.OPEN)
                    Logger.infoTag(
                        "cl_vnd_topview",
                        "AdsLoader reportStartPageTopViewAd END report"
                    )
                } else if (AdPlayerEvents.PageAdState.COMPLETE == pageAdState) {
                    HttpHelper.reportTrackings(adCommon.completeTracking, AdChannel.OPEN)
                }
            } catch (e: Exception) {
                Logger.error(e)
                Logger.infoTag(
                    "cl_vnd_topview",
                    "AdsLoader reportStartPageTopViewAd Exception"
                )
            }

        }
    }

    fun reportStartPageTopViewAd(topViewState: AdPlayerEvents.TopViewState) {
        ShVideoLogger.d("Report start page topview ads.")
        printlnAdLoader()
        if (mAdLoader != null) {
            val adCommon = mAdCommon
            if (adCommon != null) {
                try {
                    // PLAY_START sends the focus-video av trackings and PLAY_END the focus-video
                    // complete trackings; other states send nothing.
                    if (AdPlayerEvents.TopViewState.PLAY_START == topViewState) {
                        HttpHelper.reportTrackings(adCommon.focusVideoAvTrackingList, AdChannel.OPEN)
                        Logger.infoTag(
                            "cl_vnd_topview",
                            "AdsLoader reportStartPageTopViewAd START report"
                        )
                    } else if (AdPlayerEvents.TopViewState.PLAY_END == topViewState) {
                        HttpHelper.reportTrackings(adCommon.focusVideoCompleteTrackingList, AdChannel.OPEN)
                        Logger.infoTag(
                            "cl_vnd_topview",
                            "AdsLoader reportStartPageTopViewAd END report"
                        )
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    Logger.infoTag(
                        "cl_vnd_topview",
                        "AdsLoader reportStartPageTopViewAd Exception"
                    )
                }

            }
        }
    }

    /**
     * 广告播放时间上报
     * @param playTime 当前已播放时间
     * @param source 播放时间来源
     */
    fun reportStartPageAdPlayTime(playTime: Int, source: AdPlayerEvents.PlayTimeSource) {
        // Sends each progress track of the current ad once, when the adjusted play time reaches
        // its offset. The tracked flag on each track keeps later ticks at the same time from
        // sending it again.
        ShVideoLogger.d("report PageAd PlayTime. time : $playTime source : $source")
        printlnAdLoader()
        if (mAdLoader != null) {
            val ad = mAdCommon
            if (ad == null) {
                Logger.infoTag("cl_vnd_topview", "ad is null")
                return
            }
            try {
                // Times from VIDEO_SECOND are shifted by 5 before matching. Example: playTime 10
                // from that source becomes 15 and matches offsets 15 or 16, while the same value
                // from another source matches offsets 10 or 11.
                val time = if (source == AdPlayerEvents.PlayTimeSource.VIDEO_SECOND) {
                    playTime + 5
                } else {
                    playTime
                }
                val list = ad.progressTrackingList
                Logger.infoTag("cl_vnd_topview", list.toString())
                if (list.size <= 0) {
                    return
                }
                for (track in list) {
                    Logger.infoTag("cl_vnd_topview", "reportProgress: $track")
                    Logger.infoTag("cl_vnd_topview", "reportProgress: offset = " + track.offset + ", playTime = " + time)
                    // A track matches when its offset equals time or time + 1, so it can also fire
                    // on the tick just before its offset, and the first matching tick sends it.
                    if (!track.tracked && (track.offset == time || track.offset == time + 1)) {
                        val vendor = track.trackingId
                        val url = track.trackingUrl
                        // admaster and miaozhen (case-insensitive) get their own vendor, and any
                        // other id goes to the SOHUSDK vendor. An invalid URL sends nothing.
                        var isValid: Boolean = HttpHelper.isValidUrl(url)
                        var isAdmaster = false
                        if (isValid) {
                            isAdmaster = "admaster".equals(vendor, ignoreCase = true)
                        }

                        if (isValid) {
                            val openAction: AdChannel = AdChannel.OPEN

                            if (isAdmaster) {
                                AdManager.getInstance().sendTracking(openAction, url, AdVendor.ADMASTER)
                            } else if ("miaozhen".equals(vendor, ignoreCase = true)) {
                                AdManager.getInstance().sendTracking(openAction, url, AdVendor.MIAOZHEN)
                            } else {
                                AdManager.getInstance().sendTracking(openAction, url, AdVendor.SOHUSDK)
                            }
                        }
                        // tracked is set even when the URL was invalid and nothing was sent, so
                        // such a track is not tried again.
                        track.tracked = true
                        Logger.infoTag("cl_vnd_topview", "reportProgress: $track")
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }


        }
    }
}
