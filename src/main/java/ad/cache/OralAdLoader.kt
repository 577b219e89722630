/*
 * Builds the list of ad video segments for a playback point from cached ad units, then sends
 * tracking reports as that list plays. fetchTs fills the rule's slot count in order with
 * package-targeted, album-targeted and untargeted units, pads any gap with one empty ad, and picks
 * one video per unit by clarity. It stores the segments with second-based time windows in tsList
 * and returns them URL-encoded. selectAdBySeconds, adDuration2, onAdProgress and onAdPlayError all
 * read tsList, so fetchTs must run first. Tracking monitors are marked tracked before reporting,
 * and needTracking can stop the reports.
 */
package ad.cache

import android.net.Uri
import android.text.TextUtils
import ad.oraldrm.removeQueryParams
import app.account.Logger
import app.core.ThreadPools
import com.sohu.ott.ads.sdk.model.json.JObjectAdRule
import com.sohu.ott.ads.sdk.model.json.JObjectAdUnit
import com.sohu.ott.ads.sdk.model.json.JObjectAttr
import app.ads.types.AdChannel
import ad.source.AdSource
import app.ads2.ProgressTrack
import app.ads2.TsParams
import app.ads2.TrackingEvent
import ad.oraldrm.TsData
import java.net.URLEncoder
import app.report.AdReporter
import app.report.HostConfigMap

class OralAdLoader : AdSource {
    /**
     * Copied from params on each fetchTs that gets past the point check and appended as the al
     * query value of every tracking URL; a null here is kept and interpolated as text.
     */
    private var aid: String? = ""
    private var vid: String = ""
    private var aidPackage: String = ""

    /**
     * Refreshed from AdCacheHolder only when requestType is "0"; other requests, such as a clarity
     * switch, filter the units kept from the previous call.
     */
    private var adUnits: List<JObjectAdUnit>? = null
    private var adRule: JObjectAdRule? = null
    /**
     * Ad slots still free during filtering, starting at adRule.adCount; each selected unit
     * subtracts its posNum.
     */
    private var remainCount = 0
    /**
     * Running slot number shared by every replaceAdTrack2 call within one fetchTs, so POS values
     * keep counting across units; reset to 0 only when a rule exists.
     */
    private var trackIndex = 0

    private var tsParam = ""
    /**
     * Replaced on every fetchTs that gets past the point check, even when no unit is selected, in
     * which case it is set to an empty list.
     */
    private var tsList : ArrayList<TsData>? = null

    /**
     * Returns the URL-encoded segment string, or "" when the point is "-1", nothing is selected or
     * encoding fails; as side effects it sets tsList, rewrites POS placeholders and may post a
     * request report.
     */
    override fun fetchTs(params: TsParams): String {
        Logger.d(TAG, "app -> sdk Oral adTs()")
        tsParam = ""
        Logger.d(TAG, "app -> sdk Oral adTs() params = $params")
        aid = params.aid
        vid = params.vid
        aidPackage = params.aidPackage
        val dmt = params.point

        Logger.d(
            TAG,
            "app -> sdk Oral adTs() 获取聚享广告 aid = " + aid + " ,vid = " + vid + " ,aidPackage = " + aidPackage + "  ,point = " + dmt
        )

        // An early return here leaves tsList, adUnits and the counters exactly as the previous
        // call set them.
        if (TextUtils.equals("-1", dmt)) {
            Logger.d(TAG, "Oral 获取聚享广告 没有点位信息 return")
            return tsParam
        }
        val isFirstAd = TextUtils.equals("0", params.requestType)

        //第一次获取聚享广告的ts
        val adCacheHolder = AdCacheHolder.instance
        if (isFirstAd) {
            adUnits = adCacheHolder.adUnits
            adRule = adCacheHolder.timeRule
            Logger.d(TAG, "Oral 第一次获取聚享广告的ts")
            // needTracking is set back to true only here, so once onAdPlayError clears it, reports
            // stay off until the next first request.
            needTracking = true
        } else {
            Logger.d(TAG, "Oral 非第一次获取聚享广告的ts 切换清晰度")
        }

        //筛选聚享
        val aid = if (aid == null) "" else aid!!
        val adRule = adRule
        val selectedAdList = ArrayList<JObjectAdUnit>()
        // Without a rule, selectedAdList stays empty and remainCount and trackIndex keep their old
        // values.
        if (adRule != null) {
            val adCount = adRule.adCount
            Logger.d(TAG, "Oral 筛选聚享,下发筛选的总贴数 adCount = $adCount")
            remainCount = adCount // 下发的广告贴总数
            trackIndex = 0
            val emptyAdList: ArrayList<JObjectAdUnit>
            val nimbusAdList: ArrayList<JObjectAdUnit>?
            if (adUnits != null) {
                //筛选出非空广告、空广告
                nimbusAdList = ArrayList<JObjectAdUnit>(adUnits!!.filter { it.adType == 0 })
                emptyAdList = ArrayList<JObjectAdUnit>(adUnits!!.filter { it.adType == -1 })

                Logger.d(TAG, "空广告size = " + emptyAdList.size)
                Logger.d(TAG, "非空广告size = " + nimbusAdList.size)
            } else {
                nimbusAdList = null
                emptyAdList = ArrayList()
            }

            // Each unit is tried in list order against package, then album, then untargeted rules,
            // taken only if its posNum fits. Example: adCount 3, units with posNum 2 (package
            // match), 2 (album match), 1 (untargeted): the first leaves 1, the second does not fit
            // and is skipped, the third leaves 0 and ends the loop.
            if (nimbusAdList != null && nimbusAdList.isNotEmpty()) {
                //1.取出所有剧包的广告
                for (unitAd in nimbusAdList) {
                    val unitExt = unitAd.ext
                    val selectedAidPackageList = unitExt?.aidPackageList
                    if (selectedAidPackageList != null && selectedAidPackageList.isNotEmpty()) {
                        // On a package match that fits, continue skips the album check; a package
                        // list that does not contain aidPackage, or a unit too big for the free
                        // slots, falls through to the album check.
                        if (selectedAidPackageList.contains(aidPackage)) {
                            if (remainCount >= unitAd.posNum) {
                                selectedAdList.add(unitAd)
                                remainCount -= unitAd.posNum
                                Logger.d(TAG, "剧包 占几贴 = " + unitAd.posNum)

                                Logger.d(
                                    TAG,
                                    "剧包的广告aidPackage = " + aidPackage + " 剩余贴数 = " + remainCount
                                )
                                // POS numbers are assigned at selection time, so they follow the
                                // order units are chosen in.
                                replaceAdTrack2(unitAd)
                                if (remainCount == 0) {
                                    break
                                }
                                continue
                            }
                        }
                    }
                    val selectedAidList = unitExt?.aidList
                    if (selectedAidList != null && selectedAidList.isNotEmpty()) {
                        if (selectedAidList.contains(aid)) {
                            if (remainCount >= unitAd.posNum) {
                                selectedAdList.add(unitAd)
                                remainCount -= unitAd.posNum
                                Logger.d(TAG, "专辑 占几贴 = " + unitAd.posNum)

                                Logger.d(
                                    TAG,
                                    "筛选到专辑对应匹配的广告 aid = " + aid + " 剩余贴数 = " + remainCount
                                )
                                replaceAdTrack2(unitAd)
                                if (remainCount == 0) {
                                    break
                                }
                            }
                        }
                    }
                    // A unit is untargeted only when both its package list and album list are null
                    // or empty.
                    val isNottpolAd =
                        (selectedAidPackageList == null || selectedAidPackageList.isEmpty())
                                && (selectedAidList == null || selectedAidList.isEmpty())
                    if (isNottpolAd) {
                        if (remainCount >= unitAd.posNum) {
                            selectedAdList.add(unitAd)
                            remainCount -= unitAd.posNum
                            Logger.d(TAG, "通投 占几贴 = " + unitAd.posNum)

                            Logger.d(TAG, "筛选到通投的广告 剩余贴数 = $remainCount")
                            replaceAdTrack2(unitAd)
                            if (remainCount == 0) {
                                break
                            }
                        }
                    }
                }
            }
            // Only the first empty ad is used and it takes every free slot: its posNum is
            // overwritten on the unit object held in adUnits. Example: 1 slot left and trackIndex
            // 2 gives posNum 1 and POS "oral3".
            if (remainCount > 0) {
                if (emptyAdList != null && emptyAdList.isNotEmpty()) {
                    val emptyAd = emptyAdList.firstOrNull()
                    if (emptyAd != null) {
                        Logger.d(TAG, "未筛选全 补空广告 remainCount = $remainCount")

                        selectedAdList.add(emptyAd)
                        emptyAd.posNum = remainCount
                        replaceAdTrack2(emptyAd)
                    }
                }
            }
        }

        val videoClarity = params.videoClarity//蓝光、超清 ...
        val videoFormat = params.videoFormat//R265、MPEG4
        Logger.d(TAG, "Oral 开始选择聚享广告的ts videoClarity = $videoClarity")
        Logger.d(TAG, "Oral 开始选择聚享广告的ts videoFormat = $videoFormat")

        // A null format becomes "", which matches neither "0" nor "1", so the fallback clarity
        // stays -99.
        val videoFormatType = if (videoFormat != null) videoFormat else ""

        val selectedTsData = ArrayList<TsData>()
        if ( selectedAdList.isEmpty()) {
            Logger.d(TAG, "Oral selectedTs adList is empty!")
        } else {
            Logger.d(TAG, "Oral 开始选择聚享广告的ts videoClarity = $videoClarity")
            // Windows are laid end to end in whole seconds, since each duration is truncated by
            // toInt. Example: durations 15.6 and 10.0 give windows 0..14 and 15..24.
            var startTime = 0
            for (adUnit in selectedAdList) {
                //分选清晰度上下线选择
                val videoList = adUnit.creatives?.videoList
                // A unit whose videos match neither clarity adds no segment and moves no later
                // window.
                if (videoList != null && videoList.isNotEmpty()) {
                    var content = ""
                    var video: JObjectAttr? = null
                    //videoClarity--根据清晰度分选
                    for (attr in videoList) {
                        if (attr != null && attr.videoClarity == videoClarity) {
                            video = attr
                            content = attr.content
                            Logger.d(TAG, "Oral 取到对应清晰度的ts = $content")
                            break
                        }
                    }
                    //根据格式分选蓝光
                    if (TextUtils.isEmpty(content)) {
                        // Used only when no video matched the requested clarity; the format picks
                        // a default clarity to look for instead.
                        var videoClarity2 = -99
                        if (TextUtils.equals(
                                "0",
                                videoFormatType
                            )
                        ) videoClarity2 = 31 //31 = 蓝光clarity MPEG4视频格式
                        else if (TextUtils.equals(
                                "1",
                                videoFormatType
                            )
                        ) videoClarity2 = 267 //267=蓝光clarity R265视频格式
                        for (attr in videoList) {
                            if (attr != null && attr.videoClarity == videoClarity2) {
                                video = attr
                                content = attr.content
                                Logger.d(
                                    TAG,
                                    "Oral 未取到对应清晰度,根据格式选择默认蓝光清晰度ts = $content"
                                )
                                break
                            }
                        }
                    }
                    if (video != null) {
                        val mid = video.mid
                        val tsData = TsData(content, video.duration, mid, video, adUnit)
                        tsData.startTime = startTime
                        tsData.endTime = startTime + video.duration.toInt() - 1
                        startTime += video.duration.toInt()
                        Logger.d(TAG, "组装TSData数据ts = $content")
                        Logger.d(TAG, "组装TSData数据tsData = $tsData")
                        selectedTsData.add(tsData) // 符合清晰度选择时媒资
                    }
                } else {
                    // A placeholder without videos gets duration 0 and window
                    // startTime..startTime+1 but does not advance startTime.
                    if (adUnit.adType == -1) {
                        val tsData = TsData("", 0.0, "", null, adUnit)
                        tsData.startTime = startTime
                        tsData.endTime = startTime + 1
                        Logger.d(TAG, "空广告 组装TSData数据tsData = $tsData")
                        selectedTsData.add(tsData)
                    }
                }
            }
        }

        tsList = selectedTsData
        //上报请求
        val isAutoSwitch = TextUtils.equals("1", params.requestType)
        if (!isAutoSwitch) {
            Logger.i(AdCacheHolder_TAG, "聚享片头广告 request ..... ")
            try {
                Logger.i(AdCacheHolder_TAG, AdReporter.gson.toJson(params))
                AdReporter.nextRequestId()
                // Report failures are logged and swallowed so the segment string is still built
                // and returned.
                val original = AdReporter.buildParams(8, params, AdReporter.nextRequestId())
                if (!TextUtils.isEmpty(original)) {
                    ThreadPools.execute(AdCacheTask(original))
                }
            } catch (ex: Exception) {
                Logger.e(AdCacheHolder_TAG, ex)
            }
            Logger.d(TAG, "Oral 非切换清晰度请求广告")
        }
        //组装ts参数
        if (tsList != null) {
            // Entries with an empty ts, such as placeholders, are left out of the string but stay
            // in tsList for timing and tracking. Example: "a.ts|15.0,b.ts|10.0" once the trailing
            // comma is cut.
            for (data in tsList!!) {
                if (!TextUtils.isEmpty(data.ts)) {
                    tsParam = tsParam + data.ts + "|" + data.duration + ","
                }
            }
        }
        if (!TextUtils.isEmpty(tsParam)) {
            if (tsParam.endsWith(",")) {
                tsParam = tsParam.substring(0, tsParam.length - 1)
            }
        }
        Logger.d(TAG, "Oral 获取聚享广告ts = $tsParam")
        if (!TextUtils.isEmpty(tsParam)) {
            var encoded: String
            try {
                // The joined string is URL-encoded as UTF-8; an encoding failure makes the result
                // "".
                encoded = URLEncoder.encode(tsParam, "UTF-8")
            } catch (e: Throwable) {
                Logger.e("cl_vnd_encode", e)
                encoded = ""
            }
            Logger.v("paramEncode result = $encoded")
            tsParam = encoded
        }
        Logger.d(TAG, "Oral 找到聚享广告的 paramEncode ts = $tsParam")
        return tsParam
    }

    //处理POS
    override fun replaceAdTrack2(ad: JObjectAdUnit) {
        var replaceStr = ""
        for (i in 1..ad.posNum) {
            trackIndex++
            replaceStr = replaceStr + "oral" + trackIndex + ','
        }
        if (!TextUtils.isEmpty(replaceStr) && replaceStr.endsWith(",")) {
            replaceStr = replaceStr.substring(0, replaceStr.length - 1)
        }
        Logger.d(TAG, "replaceAdTrack() replaceStr = $replaceStr")
        val tracks = ad.eventMonitorList
        for (tracker in tracks.toList()) {
            tracker.url = tracker.url?.let { it.replace("__POS__", replaceStr) }
        }
        val clickTracks = ad.getClickMonitorList()
        for (tracker in clickTracks.toList()) {
            tracker.url = tracker.url?.let { it.replace("__POS__", replaceStr) }
        }
        Logger.d(TAG, "replaceAdTrack() ad = $ad")
    }

    /**
     * Sums the exact double durations, with placeholders adding 0; returns 0.0 when tsList is null
     * or empty.
     */
    override fun adDuration2(): Double {
        var duration = 0.0
        tsList?.forEach {
            duration += it.duration
        }
        Logger.d(TAG, "app -> sdk adDuration() = $duration")
        return duration
    }

    /**
     * Returns the first entry whose inclusive window holds the given second and that has an ad, or
     * null if none does.
     */
    override fun selectAdBySeconds(seconds: Int): TsData? {
        var adTSData: TsData? = null
        val list = tsList
        if (list != null) {
            for (data in list) {
                if (data.startTime <= seconds && data.endTime >= seconds) {
                    if (data.ad != null) {
                        adTSData = data
                        break
                    }
                }
            }
        }
        Logger.d(TAG, "selectedAdBySeconds() seconds = $seconds adTSData = $adTSData")
        return adTSData
    }

    private var progress = 0
    /**
     * Only controls whether reports are sent: monitors are still marked tracked while it is false,
     * so those events are never reported later.
     */
    private var needTracking = true // 是否跟踪上报

    /**
     * eventType 0 selects monitors with event 0, any other type selects monitors with the same
     * event number; each monitor not yet tracked is marked, and its URL has al, vid and aidPackage
     * removed, its host mapped, and the current values appended. A null ad or an empty monitor
     * list sends nothing; exceptions are logged, not rethrown.
     */
    override fun trackEvent(eventType: Int, ad: JObjectAdUnit?) {
        try {
            val eventMonitorList = ad?.eventMonitorList
            var nimbusTrackList = ArrayList<TrackingEvent>()
            if (eventMonitorList != null && eventMonitorList.isNotEmpty()) {
                for (eventMonitor in eventMonitorList) {
                    if (eventMonitor != null) {
                        val isPlay = eventType == 0
                        //handle play onPlay ad_in
                        if (isPlay) {
                            //onplay
                            if (eventMonitor.event == 0) {
                                if (!eventMonitor.isTracked) {
                                    eventMonitor.setTracked()
                                    val trackingEvent = TrackingEvent()
                                    var url = removeQueryParams(eventMonitor.url, "al","vid", "aidPackage")
                                    val vid = vid
                                    val aid = aid
                                    url = HostConfigMap.mapHost(url)
                                    trackingEvent.trackingUrl = "$url&al=$aid&vid=$vid&aidPackage=$aidPackage"
                                    trackingEvent.trackingId = eventMonitor.tag
                                    nimbusTrackList.add(trackingEvent)
                                    Logger.i(TAG, "eventType = $eventType ,onEvent ===> $trackingEvent")
                                }
                            }
                        } else {
                            //other type
                            if (eventType == eventMonitor.event) {
                                if (!eventMonitor.isTracked) {
                                    eventMonitor.setTracked()
                                    val trackingEvent = TrackingEvent()
                                    var url = eventMonitor.url
                                    url = removeQueryParams(url, "al","vid", "aidPackage")
                                    url = HostConfigMap.mapHost(url)
                                    trackingEvent.trackingUrl = "$url&al=$aid&vid=$vid&aidPackage=$aidPackage"
                                    trackingEvent.trackingId = eventMonitor.tag
                                    nimbusTrackList.add(trackingEvent)
                                    Logger.i(TAG, "eventType = $eventType ,onEvent ===> $trackingEvent")
                                }
                            }
                        }
                    }
                }
            }  else {
                Logger.d(TAG, "Oral onEvent eventMonitorList is empty!")
            }
            Logger.i(TAG, " onEvent ===> needTracking = $needTracking")
            if (nimbusTrackList.isNotEmpty() && needTracking) {
                AdReporter.reportTracking(nimbusTrackList, AdChannel.ORAL)
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * -999 is a special value: it reports an impression for the first segment if that segment is
     * an empty ad, then returns without any other progress handling.
     */
    override fun onAdProgress(progress: Int) {
        Logger.d(TAG, "app -> sdk Oral adProgress = $progress")
        this.progress = progress
        // 空内容进度：首个空广告上报pv
        if (progress == -999) {
            val checkTsList = tsList?.takeIf { it.isNotEmpty() }
            val lastTsData = checkTsList?.firstOrNull()
            val ad = lastTsData?.ad
            Logger.d(TAG, "app -> sdk Oral adProgress 空广告上报pv = ${ad ?: ""}")
            if (ad != null && isEmptyAd(ad)) {
                trackEvent(0, ad)
                Logger.d(TAG, "app -> sdk Oral adProgress 空广告上报pv finish")
            }
            return
        }
        // Fires events 0 and 15 for the ad whose window covers this second; the tracked flags keep
        // repeated progress calls from sending them again.
        val adTSData: TsData? = selectAdBySeconds(progress)
        trackEvent(0, adTSData?.ad)
        trackEvent(15, adTSData?.ad)

        val adDu = adTSData?.ad?.du ?: 0
        val startTime = adTSData?.startTime ?: 0
        var trackTime = progress
        // Converts to seconds into the current ad. Example: startTime 15 and progress 20 give
        // trackTime 5; with no matching ad, startTime is 0 and trackTime equals progress.
        if (progress >= startTime) { // 组合时，当前广告结束
            trackTime = progress - startTime
        }
        Logger.d(TAG, "app -> sdk Oral adProgress = $progress  ,sdk track time = $trackTime")

        //handle 3
        try {
            val eventMonitorList = adTSData?.ad?.eventMonitorList
            if (eventMonitorList != null && eventMonitorList.isNotEmpty()) {
                val trackList = ArrayList<ProgressTrack>()
                for (eventMonitor in eventMonitorList) {
                    if (3 ==  eventMonitor.event) {
                        val eventTime = eventMonitor.time
                        // Fires with one second of tolerance either side. Example: a monitor at
                        // time 5 can fire at trackTime 4, 5 or 6, but only the first of these,
                        // since it is then marked tracked.
                        if (trackTime - 1 <= eventTime && trackTime + 1 >= eventTime) {
                            if (!eventMonitor.isTracked) {
                                eventMonitor.setTracked()
                                val progressTrack = ProgressTrack()
                                val vid = vid
                                val aid = aid
                                val url =
                                    removeQueryParams(eventMonitor.url, "al", "vid", "aidPackage")
                                val resolvedUrl = HostConfigMap.mapHost(url)
                                progressTrack.trackingUrl =
                                    "$resolvedUrl&al=$aid&vid=$vid&aidPackage=$aidPackage"
                                progressTrack.trackingId = eventMonitor.tag
                                progressTrack.offset = eventMonitor.time
                                trackList.add(progressTrack)
                                Logger.i(TAG, " ProgressTrack ===> $progressTrack")
                            }
                        }
                    }
                }
                Logger.i(TAG, " ProgressTrack ===> needTracking = $needTracking")
                if (!trackList.isNullOrEmpty() && needTracking) {
                    AdReporter.reportTracking(trackList, AdChannel.ORAL)
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }

        // Sends the completion event 2 when trackTime is within one second of the ad's du; a du of
        // 0 or a missing ad skips it.
        if (adDu != 0 && trackTime - 1 <= adDu && trackTime + 1 >= adDu) {
            Logger.d(TAG, "Oral adProgress duration = $adDu")
            val ad = adTSData?.ad
            Logger.d(TAG, "Oral onComplete")
            trackEvent(2, ad)
        }
        // The total duration is truncated to whole seconds; when progress comes within one second
        // of it, the last segment gets an impression if it is an empty ad.
        val totalAdDu = adDuration2().toInt()
        //尾帧 曝光上报pv
        if (totalAdDu != 0 && (progress - 1 <= totalAdDu && progress + 1 >= totalAdDu)) {
            val checkTsList = tsList?.takeIf { it.isNotEmpty() }
            val lastTsData = checkTsList?.lastOrNull()
            val ad = lastTsData?.ad
            if (ad != null && isEmptyAd(ad)) {
                trackEvent(0, ad)
                Logger.d(TAG, "app -> sdk Oral adProgress 空广告上报pv = ${ad.eventMonitorList ?: ""}")
                Logger.d(TAG, "app -> sdk Oral adProgress 空广告上报pv finish")
            }
        }
    }

    /**
     * Turns off all further reporting until the next first request, then looks up the ad playing
     * at the last progress value and logs the first non-empty p query value from its monitor URLs;
     * nothing else is changed.
     */
    override fun onAdPlayError(errorNum: Int, errorMsg: String?) {
        Logger.d(TAG, "app -> sdk Oral adPlayError = $errorNum --> ${errorMsg ?: ""}")
        needTracking = false
        val trackTime: Int = progress
        val adTSData: TsData? = selectAdBySeconds(trackTime)
        val ad = adTSData?.ad
        if (ad != null) {
            val tracks = ad.eventMonitorList
            if (tracks != null) {
                val temps = tracks.toList()
                lit@ for (track in temps) {
                    if (!TextUtils.isEmpty(track.url)) {
                        val uri = Uri.parse(track.url)
                        var position = uri.getQueryParameter("p")
                        if (position == null) {
                            position = ""
                        }
                        if (!TextUtils.isEmpty(position)) {
                            Logger.d(TAG, "adPlayError() p = $position")
                            break@lit
                        }
                    }
                }
            }
        }
    }


    companion object {
        private const val TAG = "cl_vnd_oral_loader"
        private const val AdCacheHolder_TAG = "cl_vnd_oral_cache_holder"

        /**
         * True when the unit has no video list, an empty one, or adType -1, so a placeholder with
         * videos still counts as empty.
         */
        fun isEmptyAd(ad: JObjectAdUnit): Boolean {
            val videoInfoList = ad.creatives?.videoList
            val videoAttr = videoInfoList == null || videoInfoList.isEmpty()
            val isEmptyAdType = ad.adType == -1
            return videoAttr || isEmptyAdType
        }
    }
}
