/*
 * Fetches a pre-roll DRM ad, caches its video segments and produces a playable playlist path for
 * it. requestAd parses the ad response on a pooled thread, and buildTsAds turns the ad units into
 * TsData entries with second-based time slots. applyTsList stores them in oralDrmAd and starts or
 * skips segment downloads. Once every segment is counted, createM3U8 asks a playlist service for
 * an address, and its callbacks write a local playlist or fall back to createLocalM3U8. The result
 * ends up in oralDrmAd.materialUrl, while selectAdBySeconds and onEvent read the same state during
 * playback.
 */
package ad.oraldrm

import android.text.TextUtils
import app.account.Logger
import app.advert.AdLogger
import app.ads.api.AdCallback
import app.ads.api.AdRequester
import app.ads.types.AdChannel
import app.ads.config.AdConstants
import app.ads2.TrackingEvent
import app.ads2.TsParams
import app.ads.net.AdHttp
import app.ads.net.OkHttpUtils
import app.report.AdReporter
import app.report.HostConfigMap
import app.core.ThreadPools
import app.m3u8.M3U8Response
import app.m3u8.VideoListRequest
import com.google.gson.Gson
import com.sohu.ott.ads.sdk.model.json.JObjectAdModel
import com.sohu.ott.ads.sdk.model.json.JObjectAdUnit
import com.sohu.ott.ads.sdk.model.json.JObjectAttr
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException

/**
 * One instance keeps the state of the latest request only: each requestAd call overwrites the ids,
 * the params and oralDrmAd, which worker threads and OkHttp callback threads then write to.
 */
class OralDrmAdManager : AdRequester {

    /**
     * Shared by the playlist-service POST in createM3U8 and the follow-up playlist GET in
     * M3u8Callback.
     */
    val httpClient: OkHttpClient = OkHttpUtils.getInstance().downloadClient

    /**
     * Null until a request yields at least one TsData; it is reset to null at the start of each
     * background fetch, so readers can see null while a new request is in flight.
     */
    var oralDrmAd: OralDrmAd? = null

    /**
     * albumId, videoId and aidPackage are copied from the last request and appended to every
     * tracking URL in onEvent.
     */
    var albumId: String = ""

    var videoId: String = ""

    var aidPackage: String = ""

    /**
     * Whole seconds taken from params.point, with any fraction cut off.
     */
    var point: Int = 0

    var currentRequestId: Int = 0

    private var callback: AdCallback? = null

    @Volatile
    private var isRunning = false

    private var currentParams: TsParams? = null

    private var isNeedTracking = true

    private companion object {

        val gson = Gson()

    }

    /**
     * Runs on the caller's thread only for parameter setup; the network call, parsing and download
     * scheduling happen on a ThreadPools worker. Errors on either thread are only logged.
     */
    override fun requestAd(params: TsParams, callback: AdCallback) {

        Logger.info(ModuleNameConst.CL_VND_ORAL_DRM, "聚享片头广告drm request ..... ")

        AdLogger.log(ModuleNameConst.CL_VND_ORAL_DRM, "聚享片头广告drm request ..... ")

        try {
            this.callback = callback

            this.currentParams = params

            Logger.info(ModuleNameConst.CL_VND_ORAL_DRM, gson.toJson(params))

            AdLogger.log(ModuleNameConst.CL_VND_ORAL_DRM, gson.toJson(params))

            AdReporter.nextRequestId()

            // Empty or null ids become "" so the string fields never hold null and later URL
            // building can concatenate them directly.
            albumId = if (!TextUtils.isEmpty(params.albumId)) {
                params.albumId
            } else {
                ""
            }

            videoId = if (!TextUtils.isEmpty(params.videoId)) {
                params.videoId
            } else {
                ""
            }

            aidPackage = if (!TextUtils.isEmpty(params.aidPackage)) {
                params.aidPackage
            } else {
                ""
            }

            point = if (!TextUtils.isEmpty(params.point)) {
                // Parsed as a double first so decimal strings are accepted: "3.7" becomes 3 and
                // "-2.5" becomes -2. A non-numeric value throws, the outer catch logs it, and no
                // request is sent.
                params.point.toDouble().toInt()
            } else {
                0
            }

            // Set before buildParams so the built query reflects the mutated params object, which
            // is also the instance stored in currentParams.
            params.source = "drm"

            val urlParams = AdReporter.buildParams(8, params, AdReporter.nextRequestId())
            // With no query string nothing is fetched, and oralDrmAd keeps whatever the previous
            // request left there.
            if (TextUtils.isEmpty(urlParams)) {
                return
            }

            // Everything below runs asynchronously, so requestAd returns before oralDrmAd is
            // filled.
            ThreadPools.execute {
                try {
                    oralDrmAd = null
                    val inputStream = AdHttp.openStream(AdConstants.host, urlParams)
                    val bodyStr = AdHttp.readToString(inputStream)
                    if (TextUtils.isEmpty(bodyStr)) {
                        Logger.info(ModuleNameConst.CL_VND_ORAL_DRM, "JObjectAdWrapper为 null")
                        AdLogger.log(ModuleNameConst.CL_VND_ORAL_DRM, "JObjectAdWrapper为 null")
                        // An empty body leaves oralDrmAd cleared, since it is reset before the
                        // response is read.
                        return@execute
                    }
                    var data: Any? = null
                    // gson can return null for a body such as "null"; the type check below catches
                    // that case along with any other mismatch.
                    data = gson.fromJson(bodyStr, JObjectAdModel::class.java)

                    if (data !is JObjectAdModel) {
                        onAdError("data is not JObjectAdModel")
                        return@execute
                    }

                    // 1. 第一次判空：检查 adWrapperList 是否存在
                    val adWrapperList = data.adWrapperList
                    if (adWrapperList.isNullOrEmpty()) {
                        onAdError("adWrapperList isNullOrEmpty")
                        return@execute
                    }

                    // 2. 过滤掉 null 并第二次判空：检查过滤后的列表是否存在
                    val adWrapperListFilterNotNull = adWrapperList.filterNotNull()
                    if (adWrapperListFilterNotNull.isEmpty()) {
                        onAdError("adWrapperListFilterNotNull isNullOrEmpty")
                        return@execute
                    }

                    // 3. 安全地获取第一个 wrapper（此时已保证列表不为空）
                    val firstWrapper = adWrapperListFilterNotNull[0]

                    // 4. 第三次判空：检查 firstWrapper.adUnitList 是否存在
                    val adUnitList = firstWrapper.adUnitList
                    if (adUnitList.isNullOrEmpty()) {
                        onAdError("adUnitList isNullOrEmpty")
                        return@execute
                    }

                    // 5. 成功路径
                    Logger.info(ModuleNameConst.CL_VND_ORAL_DRM, "聚享片头drm广告request success " + adUnitList.size)
                    AdLogger.log(ModuleNameConst.CL_VND_ORAL_DRM, "聚享片头drm广告request success " + adUnitList.size)

                    // Null units are dropped here, after the success log, so the logged count and
                    // this filtered count can differ.
                    val adUnitListResult = adUnitList.filterNotNull()
                    if (adUnitListResult.isEmpty()) {
                        onAdError("adUnitListResult isNullOrEmpty")
                        return@execute
                    }

                    Logger.info(ModuleNameConst.CL_VND_ORAL_DRM, "聚享片头drm广告 request  " + adUnitListResult.size)
                    AdLogger.log(ModuleNameConst.CL_VND_ORAL_DRM, "聚享片头drm广告 request  " + adUnitListResult.size)

                    oralDrmAd = null

                    // buildTsAds can return an empty list when no unit has a video and none is a
                    // placeholder, and in that case applyTsList leaves oralDrmAd null.
                    val tsDataList = buildTsAds(adUnitListResult)

                    applyTsList(tsDataList)

                } catch (e: Exception) {
                    Logger.error(ModuleNameConst.CL_VND_ORAL_DRM, e)
                }
            }

        } catch (e: Exception) {
            Logger.error(ModuleNameConst.CL_VND_ORAL_DRM, e)
        }

    }

    /**
     * Publishes the ad list, then either marks cached segments as done or hands missing ones to
     * download tasks. Both routes share one counter so the playlist is built once every segment is
     * accounted for.
     */
    private fun applyTsList(tsDataList: List<TsData>) {

        if (tsDataList.isNotEmpty()) {

            oralDrmAd = OralDrmAd(tsAds = tsDataList.toMutableList())

            // Placeholder entries with an empty ts are excluded here, so totalCount counts only
            // real segments.
            val downloadUrlList = tsDataList
                .filter { !TextUtils.isEmpty(it.ts) }
                .map { it.ts }

            Logger.info(
                ModuleNameConst.CL_VND_ORAL_DRM,
                "compileMaterialData 组装数据完成 downloadUrlList = $downloadUrlList"
            )

            AdLogger.log(
                ModuleNameConst.CL_VND_ORAL_DRM,
                "compileMaterialData 组装数据完成 downloadUrlList = $downloadUrlList"
            )
            // True when every entry is a placeholder; in that case no download or playlist step
            // runs and materialUrl stays unset.
            oralDrmAd?.isEmpty = downloadUrlList.isEmpty()
            if (downloadUrlList.isNotEmpty()) {

                val cacheDir = AdReporter.getCacheDirectory()
                // 已完成（含跳过）的数量，在 synchronized 块中更新
                val downloadedCount = Ref.IntRef().apply { element = 0 }
                val totalCount = downloadUrlList.size
                val tsDataFilterNotEmptyList = tsDataList.filter { !it.ts.isNullOrEmpty() }
                var adDuration = 0.0
                tsDataFilterNotEmptyList.forEach { tsData ->
                    val fileName = AdReporter.getFileName(tsData.ts)

                    val cacheFile = File(cacheDir, fileName)

                    // Sums every non-empty segment, whether cached or not; createLocalM3U8 later
                    // replaces this with the sum over downloaded segments only.
                    adDuration += tsData.duration

                    // A file already in the cache, found under the name AdReporter.getFileName
                    // derives from the URL, is counted as done without a download.
                    if (cacheFile.exists()) {

                        val fileMd5Enable = false
                        Logger.info(ModuleNameConst.CL_VND_ORAL_DRM, "文件md5是否开启 = $fileMd5Enable")
                        AdLogger.log(ModuleNameConst.CL_VND_ORAL_DRM, "文件md5是否开启 = $fileMd5Enable")
                        // Increments and the completion check happen under the manager's lock, so
                        // two paths reaching the total at the same moment cannot both see the
                        // final count before it is complete.
                        synchronized(this) {
                            downloadedCount.element++

                            tsData.tsDownloaded = true

                            Logger.info(
                                ModuleNameConst.CL_VND_ORAL_DRM,
                                "文件已存在，跳过下载：${tsData.ts} (${downloadedCount.element}/$totalCount)"
                            )

                            AdLogger.log(
                                ModuleNameConst.CL_VND_ORAL_DRM,
                                "文件已存在，跳过下载：${tsData.ts} (${downloadedCount.element}/$totalCount)"
                            )

                            // 所有下载任务（包括跳过的） 完成
                            if (downloadedCount.element == totalCount) {
                                Logger.info(
                                    ModuleNameConst.CL_VND_ORAL_DRM,
                                    "所有下载任务（包括跳过）完成 开始拼接本地local m3u8地址"
                                )
                                AdLogger.log(
                                    ModuleNameConst.CL_VND_ORAL_DRM,
                                    "所有下载任务（包括跳过）完成 开始拼接本地local m3u8地址"
                                )
                                // For example, with 3 segments all cached, the third pass brings
                                // the count to 3/3 and createM3U8 runs here on the current worker
                                // thread.
                                createM3U8(tsDataList, cacheDir)
                            }

                        }

                    } else {

                        // Each missing segment gets its own pooled task, which receives the shared
                        // counter, the total and the full list, including placeholders.
                        ThreadPools.execute(
                            TsDownloadTask(
                                tsData = tsData,
                                outputFile = cacheFile,
                                manager = this@OralDrmAdManager,
                                oralDir = cacheDir,
                                counter = downloadedCount,
                                totalCount = totalCount,
                                tsList = tsDataList
                            )
                        )

                    }

                }

                // Written after the loop, so it can land after a createM3U8 call started above and
                // may be replaced by createLocalM3U8 later.
                oralDrmAd?.adDuration = adDuration

            }

        }

    }

    private fun onAdError(msg: String) {

        AdLogger.log(ModuleNameConst.CL_VND_ORAL_DRM, "Oral drm requestAd 广告准备数据失败 = $msg")

    }

    /**
     * Assigns consecutive, inclusive second ranges in list order, using each video's duration cut
     * to an int. Units without videos produce a one-second placeholder only when adType is -1; all
     * other such units are dropped.
     */
    private fun buildTsAds(adUnitListResult: List<JObjectAdUnit>): ArrayList<TsData> {

        var adTsDataList = ArrayList<TsData>()

        if (adUnitListResult.isEmpty()) {
            Logger.debug(ModuleNameConst.CL_VND_ORAL_DRM, "Oral selectedTs adList is empty!")
        } else {
            // 用于跟踪当前累积的总时长
            var currentTotalDuration = 0

            adUnitListResult.forEach { adUnit ->

                val videoList: List<JObjectAttr>? = adUnit.creatives?.videoList

                if (videoList.isNullOrEmpty()) {

                    if (adUnit.adType == -1) {

                        val adTSData = TsData(
                            ts = "",
                            duration = 0.0,
                            mid = "",
                            video = null,
                            ad = adUnit,
                        )

                        // A placeholder spans [current, current+1] but does not advance the
                        // running total, so its range overlaps the start of the next segment.
                        // Because selectAdBySeconds returns the first match, the placeholder wins
                        // at those seconds.
                        adTSData.startTime = currentTotalDuration
                        adTSData.endTime = currentTotalDuration + 1

                        Logger.debug(
                            ModuleNameConst.CL_VND_ORAL_DRM,
                            "空广告 组装TSData数据tsData = $adTSData"
                        )

                        adTsDataList.add(adTSData)

                    }

                } else {

                    // Only the first video of a unit is used, even when the creative lists
                    // several.
                    val videoItem = videoList.getOrNull(0)
                    if (videoItem != null) {

                        val adTSData = TsData(
                            ts = videoItem.content,
                            duration = videoItem.duration,
                            mid = videoItem.mid,
                            video = videoItem,
                            ad = adUnit,
                        )

                        // 设置开始时间（等于当前累积的总时长）
                        adTSData.startTime = currentTotalDuration

                        // 更新累积总时长
                        currentTotalDuration += videoItem.duration.toInt()

                        // 设置结束时间（等于累积的总时长 - 1）
                        adTSData.endTime = currentTotalDuration - 1

                        Logger.debug(
                            ModuleNameConst.CL_VND_ORAL_DRM,
                            "组装TSData数据tsData = $adTSData"
                        )
                        adTsDataList.add(adTSData)

                    }
                }

            }

        }
        return adTsDataList
    }

    /**
     * Writes a playlist from the cached segments alone, skipping entries that are not downloaded
     * or have no ts, and returns its absolute path, or "" for an empty list. It also resets
     * oralDrmAd.adDuration to match the segments it lists.
     */
    fun createLocalM3U8(tsDataList: List<TsData>, cacheDir: File): String {
        if (tsDataList.isEmpty()) {
            AdLogger.log(ModuleNameConst.CL_VND_ORAL_DRM, "createLocalM3U8 tsDataList isEmpty ...")
            return ""
        }

        var adDuration = 0.0
        // Only segments flagged tsDownloaded count, so the duration matches what the playlist
        // actually lists.
        val ts2Download = tsDataList.filter { it.tsDownloaded }
        ts2Download.forEach { tsData ->
            if (!TextUtils.isEmpty(tsData.ts)) {
                adDuration += tsData.duration
            }
        }

        oralDrmAd?.adDuration = adDuration

        // 生成时间戳格式: yyyyMMddHHmm
        val timestamp = java.text.SimpleDateFormat(
            "yyyyMMddHHmm",
            java.util.Locale.getDefault()
        ).format(java.util.Date())
        // Named by the current minute, so two calls in the same minute write to the same file.
        val localM3U8File = File(cacheDir, "${timestamp}_local.m3u8")

        localM3U8File.bufferedWriter(charset = Charsets.UTF_8).use { writer ->
            writer.write("#EXTM3U\n")
            writer.write("#EXT-X-VERSION:3\n")
            // The target duration is fixed at 15 seconds and is not derived from the segments'
            // durations.
            writer.write("#EXT-X-TARGETDURATION:15\n")
            writer.write("#EXT-X-MEDIA-SEQUENCE:0\n")

            val tsDataFilterNotEmptyList = mutableListOf<TsData>()
            tsDataList.forEach { tsData ->
                if (!tsData.ts.isNullOrEmpty()) {
                    if (tsData.tsDownloaded) {
                        tsDataFilterNotEmptyList.add(tsData)
                    }
                }
            }

            tsDataFilterNotEmptyList.forEachIndexed { index, tsItem ->

                writer.write("#EXTINF:${tsItem.duration},\n")

                val ts = tsItem.ts

                // Only the bare file name is written, so the playlist resolves segments relative
                // to its own directory, which is the cache directory.
                val fileName = File(cacheDir, AdReporter.getFileName(ts))

                writer.write("${fileName.name}\n")
                // Discontinuity tags go between entries, not after the last: 3 segments get 2
                // tags.
                if (index != tsDataFilterNotEmptyList.size - 1) {
                    writer.write("#EXT-X-DISCONTINUITY\n")
                }

            }

            writer.write("#EXT-X-ENDLIST\n")
        }
        return localM3U8File.absolutePath

    }

    /**
     * Sends the video attributes of all non-empty segments to the playlist service and returns
     * immediately. M3u8Callback later sets oralDrmAd.materialUrl, either to a rewritten remote
     * playlist or to the local one.
     */
    fun createM3U8(tsDataList: List<TsData>, cacheDir: File) {
        if (tsDataList.isEmpty()) {
            AdLogger.log(ModuleNameConst.CL_VND_ORAL_DRM, "createM3U8 tsDataList isEmpty ...")
            return
        }
        val videos = ArrayList<JObjectAttr>()
        val tsDataFilterNotEmptyList = mutableListOf<TsData>()
        tsDataList.forEach { tsData ->
            if (!tsData.ts.isNullOrEmpty()) {
                tsDataFilterNotEmptyList.add(tsData)
            }
        }

        // Entries whose video is null are left out of the request even though they have a ts
        // value.
        tsDataFilterNotEmptyList.forEach {
            val video = it.video

            if (video != null) {
                videos.add(video)
            }

        }
        AdLogger.log(ModuleNameConst.CL_VND_ORAL_DRM, "createM3U8 videos size =  " + videos.size)
        AdLogger.log(ModuleNameConst.CL_VND_ORAL_DRM, "createM3U8 videos =  " + videos)

        // 构建请求体
        val requestBody = VideoListRequest(videos)
        // The request body wraps the collected videos in a VideoListRequest, serialized with the
        // shared Gson instance.
        val jsonBody = gson.toJson(requestBody)
        val mediaType = "application/json".toMediaTypeOrNull()

        if (mediaType == null) {
            Logger.warn(ModuleNameConst.CL_VND_ORAL_DRM, "无法解析 Media Type: application/json")
            oralDrmAd?.materialUrl = createLocalM3U8(tsDataList = tsDataList, cacheDir = cacheDir)
        }

        val body = RequestBody.create(mediaType, jsonBody)

        val m3u8ReqUrl = "http://playlist-service.example/v1/m3u8"

        Logger.warn(ModuleNameConst.CL_VND_ORAL_DRM, "m3u8ReqUrl = $m3u8ReqUrl")

        // 构建请求
        val request = Request.Builder()
            .url(m3u8ReqUrl)
            .post(body)
            .build()

        // 异步请求
        httpClient.newCall(request).enqueue(M3u8Callback(tsDataList, cacheDir))

    }

    /**
     * Handles the service reply. A code of 200 with a non-empty address leads to a second GET
     * handled by M3u8UrlCallback; every other outcome, including network failure, HTTP error,
     * parse error or another code, falls back to createLocalM3U8.
     */
    inner class M3u8Callback(private val tsDataList: List<TsData>, private val cacheDir: File) :
        Callback {
        override fun onFailure(call: Call, e: IOException) {
            // 请求失败时的处理
            Logger.warn(ModuleNameConst.CL_VND_ORAL_DRM, "请求失败: ${e.message}")
            oralDrmAd?.materialUrl = createLocalM3U8(tsDataList = tsDataList, cacheDir = cacheDir)
        }

        override fun onResponse(call: Call, response: Response) {
            val body: ResponseBody? = response.body
            // The body can be read only once, so it is captured here and reused for both parsing
            // and the error log.
            val bodyText = body?.string()

            if (response.isSuccessful && bodyText != null) {
                Logger.debug(ModuleNameConst.CL_VND_ORAL_DRM, "请求成功，响应体: $bodyText")

                try {
                    // 解析 JSON 响应
                    val m3U8Response = gson.fromJson(bodyText, M3U8Response::class.java)
                    // The code checked here is the one in the JSON payload, separate from the HTTP
                    // status already tested above.
                    if (m3U8Response != null && m3U8Response.code == 200) {
                        val data = m3U8Response.data
                        Logger.debug(ModuleNameConst.CL_VND_ORAL_DRM, "M3U8 URL: $data")
                        // When the service returns code 200 with an empty address, no second
                        // request is made and the local playlist is written instead.
                        if (data != null && data.isNotEmpty()) {
                            // 创建一个新的请求以获取 M3U8 内容
                            val m3u8Request = Request.Builder()
                                .url(data)  // 使用解析出的 URL
                                .build()

                            // 异步请求以获取 M3U8 内容
                            httpClient.newCall(m3u8Request)
                                .enqueue(M3u8UrlCallback(url = data))
                        } else {
                            oralDrmAd?.materialUrl =
                                createLocalM3U8(tsDataList = tsDataList, cacheDir = cacheDir)
                        }

                    } else {
                        // A null parse result also ends up here and logs a null code.
                        AdLogger.log(ModuleNameConst.CL_VND_ORAL_DRM, "请求成功，但 code 不是 200: ${m3U8Response?.code}")
                        oralDrmAd?.materialUrl =
                            createLocalM3U8(tsDataList = tsDataList, cacheDir = cacheDir)

                    }

                } catch (e: Exception) {
                    // 解析 JSON 失败的处理
                    Logger.warn(ModuleNameConst.CL_VND_ORAL_DRM, "JSON 解析失败: ${e.message}")
                    oralDrmAd?.materialUrl =
                        createLocalM3U8(tsDataList = tsDataList, cacheDir = cacheDir)

                }

            } else {
                // 请求失败的处理
                Logger.warn(
                    ModuleNameConst.CL_VND_ORAL_DRM,
                    "请求失败，状态码: ${response.code}, 错误信息: $bodyText"
                )
                oralDrmAd?.materialUrl = createLocalM3U8(tsDataList = tsDataList, cacheDir = cacheDir)

            }
        }

        // 定义UrlCallback回调类
        inner class M3u8UrlCallback(private val url: String) : Callback {
            /**
             * Failures of the playlist fetch fall back the same way, using the segment list and
             * cache directory of the enclosing M3u8Callback.
             */
            override fun onFailure(call: Call, e: IOException) {
                // 请求失败时的处理
                Logger.warn(ModuleNameConst.CL_VND_ORAL_DRM, "请求失败: ${e.message}")
                oralDrmAd?.materialUrl =
                    createLocalM3U8(tsDataList = tsDataList, cacheDir = cacheDir)

            }

            /**
             * Rewrites the fetched playlist so segment lines point to cached file names, then
             * saves it and publishes its path.
             */
            override fun onResponse(call: Call, response: Response) {
                val body: ResponseBody? = response.body
                val m3u8Content = body?.string()

                if (response.isSuccessful && m3u8Content != null) {

                    // lines() handles both \n and \r\n endings; every output line is re-terminated
                    // with \n.
                    val lines = m3u8Content.lines()
                    val stringBuilder = StringBuilder()

                    for (line in lines) {
                        val trimLine = line.trim()

                        // A segment line is reduced to the cache file name AdReporter.getFileName
                        // gives for it, so a remote URL becomes a local relative name. Tags and
                        // other lines are copied unchanged, leading whitespace included.
                        if (trimLine.endsWith(".ts") || trimLine.endsWith(".ts")) {

                            val tsFileName = AdReporter.getFileName(trimLine)
                            val file = File(AdReporter.getCacheDirectory(), tsFileName)

                            stringBuilder.append(file.name)
                            stringBuilder.append("\n")
                        } else {
                            stringBuilder.append(line)
                            stringBuilder.append("\n")
                        }

                    }
                    // The saved playlist is named from the playlist URL plus "_local.m3u8" and
                    // placed in AdReporter.getCacheDirectory(), not the cacheDir passed to the
                    // outer callback.
                    val m3u8FileName = AdReporter.getFileName(url)

                    val localM3U8File = File(AdReporter.getCacheDirectory(), "${m3u8FileName}_local.m3u8")

                    localM3U8File.writeText(stringBuilder.toString())

                    AdLogger.log(
                        ModuleNameConst.CL_VND_ORAL_DRM,
                        "从mango下载m3u8地址拼接成功 = " + localM3U8File.absolutePath
                    )
                    // Only this path leaves tsDownloaded flags and adDuration untouched, because
                    // createLocalM3U8 is not called.
                    oralDrmAd?.materialUrl = localM3U8File.absolutePath

                } else {
                    AdLogger.log(ModuleNameConst.CL_VND_ORAL_DRM, "从mango下载m3u8地址失败")
                    oralDrmAd?.materialUrl =
                        createLocalM3U8(tsDataList = tsDataList, cacheDir = cacheDir)

                }
            }
        }

    }

    /**
     * 上报 adUnit 中与 eventType 匹配且尚未上报过的监测地址
     */
    override fun onEvent(eventType: Int, adUnit: JObjectAdUnit?) {

        // Each monitor entry is sent at most once per adUnit object, because setTracked is called
        // as soon as an entry matches. This happens even when isNeedTracking is false and nothing
        // is reported.
        try {
            val eventMonitorList = adUnit?.eventMonitorList
            val trackResultUrl = arrayListOf<TrackingEvent>()
            if (eventMonitorList.isNullOrEmpty()) {
                Logger.debug(
                    ModuleNameConst.CL_VND_ORAL_DRM, "Oral onEvent eventMonitorList is empty!"
                )
            } else {
                eventMonitorList.forEach { event ->
                    // 去掉URL中的al、vid、aidPackage参数
                    if (eventType == event?.event && event.isTracked == false) {
                        event.setTracked()

                        var eventMonitorUrl = event.url

                        // The stale al, vid and aidPackage values are stripped and the host is
                        // remapped before the current request's values are appended, so each URL
                        // carries exactly one copy of each parameter.
                        eventMonitorUrl =
                            removeQueryParams(eventMonitorUrl, "al", "vid", "aidPackage")

                        eventMonitorUrl = HostConfigMap.mapHost(eventMonitorUrl)

                        // The values come from the most recent requestAd call, not from the
                        // request that loaded this adUnit.
                        eventMonitorUrl += "&al=${albumId}&vid=${videoId}&aidPackage=${aidPackage}"

                        val trackingEvent = TrackingEvent()
                        trackingEvent.trackingUrl = eventMonitorUrl
                        trackingEvent.trackingId = event.tag

                        trackResultUrl.add(trackingEvent)
                        AdLogger.log(
                            ModuleNameConst.CL_VND_ORAL_DRM,
                            "eventType = $eventType ,onEvent ===> $trackingEvent"
                        )

                    }
                }
            }

            AdLogger.log(
                ModuleNameConst.CL_VND_ORAL_DRM, " onEvent ===> needTracking = $isNeedTracking"
            )

            // Matches are collected first and then reported in one call; no report is made when
            // nothing matched.
            if (trackResultUrl.isNotEmpty()) {

                if (isNeedTracking) {

                    AdReporter.reportTracking(trackResultUrl, AdChannel.ORAL)
                }
            }
        } catch (e: Exception) {
            Logger.error(ModuleNameConst.CL_VND_ORAL_DRM, e)
        }

    }

    /**
     * Returns the first entry whose inclusive startTime..endTime range contains the given second,
     * or null when none match or no ad is loaded.
     */
    override fun selectAdBySeconds(second: Int): TsData? {
        var adTSData: TsData? = null

        if (oralDrmAd?.tsAds.isNullOrEmpty()) {
            Logger.debug(
                ModuleNameConst.CL_VND_ORAL_DRM,
                "selectedAdBySeconds() oralDrmAd?.tsAds.isNullOrEmpty"
            )
            return null
        } else {
            // 从前向后遍历，取第一个包含该秒数的广告
            val tsAds = oralDrmAd?.tsAds
            if (tsAds != null) {
                for (adData in tsAds) {
                    // Using the 5.0 and 10.0 example, second 4 returns the first segment, second 5
                    // returns the second, and second 15 returns null.
                    if (adData.startTime <= second && adData.endTime >= second) {
                        adTSData = adData
                        break
                    }
                }
            }
        }

        Logger.debug(
            ModuleNameConst.CL_VND_ORAL_DRM,
            "selectedAdBySeconds() seconds = $second adTSData = $adTSData"
        )
        return adTSData
    }

}
