/*
 * Singleton that links film playback with TS ads inserted into the film. A caller first sets a
 * RequestAdTs through setRequestAdTsModel, which resets the response. requestAdTsData then either
 * fetches an inline TS segment through the AdSource loader, storing its start and length in
 * milliseconds, or, for DRM requests, registers an AdCallback on an OralDrmAdManager that pushes
 * the ad URL to drmCallback. The getCalculate* methods shift player positions by the ad length so
 * the film's own timeline leaves out the ad, and the report* methods forward progress and errors
 * to the loader. The player feeds DRM film and ad positions in through timerNotifyDrm,
 * adProgressDrm and playDrm.
 */
package com.sh.ott.video.ad

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import app.ads.api.AdCallback
import app.ads.api.AdRequester
import ad.source.AdSource
import app.ads2.TsParams
import app.ads.AdSdk
import app.core.AppContext
import com.sh.ott.video.ShPlayerConfig
import com.sh.ott.video.ShVideoLogger
import com.sh.ott.video.base.ResolutionServer
import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.util.isInPlaybackState
import com.sh.ott.video.util.transformServer
import kotlin.math.abs
import ad.oraldrm.OralDrmAd
import ad.oraldrm.OralDrmAdManager

/**
 * drmSeekTo passes these codes to filmSeekAction: 0 before, 1 inside and 2 after the DRM ad, and
 * -1 when no DRM ad applies.
 */
const val DRM_ADTS_SEEK_NONE = -1
const val DRM_ADTS_SEEK_BEFORE = 0 //seek before the ts video ad
const val DRM_ADTS_SEEK_IN   = 1 //seek in the midst of ts video ad
const val DRM_ADTS_SEEK_AFTER = 2 //seek after the ts video ad

/**
 * @desc 点播TS广告 AdTsManger
 * Singleton holding ts ad mappings. The enable* checks read ShPlayerConfig live on every call.
 */

@SuppressLint("StaticFieldLeak")
class AdTsManger private constructor() {
    //广告挂件
    @Volatile
    private var adTsMap: LinkedHashMap<String, String> = LinkedHashMap()

    //广告挂件List
    private var adTsPidsL: List<AdTsBean?>? = ArrayList()

    /**
     * getTsUrlByPid looks here only when debug is true; refreshAdTsPids sets debug to false, so
     * adTsMap is used after initContext.
     */
    @Volatile
    private var adTsPidString: HashMap<String, String> = HashMap()

    private var debug = false


    /**
     * Ad length in milliseconds, set in requestAdTsData as the response tsDuration times 1000; for
     * example, 15.0 becomes 15000.
     */
    var tsDuration: Long = 0
    /**
     * Ad start on the film timeline in milliseconds, set from the request point times 1000; for
     * example, 300.0 becomes 300000.
     */
    var point: Long = 0

    private lateinit var mContext: Context
    private var mLoader: AdSource? = null
    private var mDrmLoader: AdRequester? = null
    private var mResponseAdTsData = ResponseAdTsData()
    private var mRequestAdTs: RequestAdTs? = null
    /**
     * True when a previous vid exists and the new request's vid differs, which clears
     * mCurrentTsPlayerTime.
     */
    private var mIsEqualOldPlayerAid = false
    private var mPlayerAid = ""
    /**
     * Set by reportAdTsProgress to milliseconds into the ad; getCalculateHistoryTime adds it back
     * when seeking backward into the ad.
     */
    private var mCurrentTsPlayerTime = 0 //记录这一次的广告所对应的播放视频进度
    /**
     * Armed by setRequestAdTsModel so that checkAppend runs its length check once per request.
     */
    private var isCheckAppend = false
    /**
     * Ensures the -999 no-ad progress value is sent at most once per requestAdTsData call.
     */
    private var hasSendNoAdPoint = false

    /**
     * Resets the DRM ad progress to zero and pushes it to the listener; with no request set, the
     * DRM path is taken because the default is true.
     */
    private fun notifyInitDrmPro() {
        val isDrm = mRequestAdTs?.let { it.isDrm } ?: true
        if (!isDrm) return
        drmTsPos = 0
        filmDrmPauseStartPos = 0L
        drmCallback?.onDrmPos(getDrmDuration(), drmTsPos * 1000L)
    }

    fun initContext(context: Context?) {
        if (context == null) {
            return
        }
        // Only the application context is kept; mContext is lateinit and must be set before
        // checkLoader or checkDrmLoader run.
        val applicationContext = context.applicationContext ?: return
        mContext = applicationContext
        initLoader(applicationContext)
        refreshAdTsPids()
    }

    fun enableAdIndividuation(): Boolean {
        return ShPlayerConfig.enableAdIndividuation
    }

    fun enableAdTs(): Boolean {
        return ShPlayerConfig.enableAdTs
    }

    fun enableAdLogo(): Boolean {
        return ShPlayerConfig.enableAdLogo
    }

    /**
     * 检测 管控 header 广告头贴
     */
    fun enableAdHeader(): Boolean {
        return ShPlayerConfig.enableAdHeader
    }

    fun enableAdPause(): Boolean {
        return ShPlayerConfig.enableAdPause
    }

    fun refreshAdTsPids() {
        debug = false
    }

    fun getSpidsInfo(): List<AdTsBean?>? {
        return adTsPidsL
    }

    fun getTsUrlByPid(pid: String): String? {
        return if (debug) {
            adTsPidString[pid]
        } else adTsMap[pid]
    }

    interface OnAdTsRequestListener {
        fun onSuccess(pidBean: AdTsPidBean)
        fun onError(msg: String?)
    }

    private fun initLoader(context: Context) {
        mLoader = AdSdk.getInstance().createTsAdLoader(context)
        // A fresh RequestAdTs replaces any earlier request, so calling initContext after
        // setRequestAdTsModel discards that request.
        mRequestAdTs = RequestAdTs()
    }

    private fun checkLoader() {
        if (mLoader == null) {
            mLoader = AdSdk.getInstance().createTsAdLoader(mContext)
        }
    }

    /**
     * 获取 TS 广告数据
     */
    fun requestAdTsData(): ResponseAdTsData {
        // Returns a new empty response, leaving mResponseAdTsData untouched, when no request is
        // set, the point is exactly 0.00, or TS ads are disabled.
        val point = mRequestAdTs?.let { it.point } ?: return ResponseAdTsData()
        if (point == 0.00 || !ShPlayerConfig.enableAdTs) {
            return ResponseAdTsData()
        }
        hasSendNoAdPoint = false
        // True when the vid changed, for example from v1 to v2; the stored ad offset is then
        // cleared.
        mIsEqualOldPlayerAid =
            mPlayerAid.isNotEmpty() && !TextUtils.equals(mPlayerAid, mRequestAdTs?.vid)
        if (mIsEqualOldPlayerAid) {
            mCurrentTsPlayerTime = 0
        }
        val mRequestComponent = TsParams()

        mRequestComponent.gid = mRequestAdTs?.let { it.gid }
        mRequestComponent.flag = "1"
        mRequestComponent.adId = mRequestAdTs?.let { it.adId } ?: ""
        mRequestComponent.aid = mRequestAdTs?.let { it.aid }
        mRequestComponent.vid = mRequestAdTs?.let { it.vid }
        mRequestComponent.isChangeClarity = mRequestAdTs?.let { it.isChangeClarity }
        mRequestComponent.videoClarity = mRequestAdTs?.let { it.videoClarity } ?: -1
        // The Double is sent in its default string form; for example, 300.0 becomes "300.0".
        mRequestComponent.point = mRequestAdTs?.let { it.point } .toString()
        mRequestComponent.use265 = if (mRequestAdTs?.let { it.is265 } == true) "1" else "0"
        // Remembered so that the next call can detect a changed vid.
        mPlayerAid = mRequestAdTs?.let { it.vid } ?: ""

        val isSystemPlayer = mRequestAdTs?.let { it.isSystemPlayer } ?: false
        val isDlna = mRequestAdTs?.let { it.isDlna } ?: false
        val isDrm = mRequestAdTs?.let { it.isDrm } ?: false
        val adTsData = mResponseAdTsData
        // DLNA requests skip both branches, so hasAdTs keeps its previous value, which is false
        // after setRequestAdTsModel.
        if (!isDlna) {
            if (isDrm) {
                checkDrmLoader()
                // DRM ad state is reset before each request so that seeks and progress start from
                // zero.
                filmDrmPauseStartPos = 0L
                removeDrmTs = true
                startDrmPosition = 0
                mDrmLoader?.let {

                    // The SDK calls isPlaying to read the playback state last set by
                    // notifyDrmPlayState.
                    val drmTsView = object : AdCallback {

                        override fun isPlaying(): Boolean {
                            return isInPlaybackState
                        }

                        override fun onLoadAd(ad: OralDrmAd, position: Int) {
                            ShVideoLogger.i("AdTsManger fun onLoadAd OralDrmAd:${ad}")
                            // Empty ads are ignored, leaving drmUrls and the listener untouched.
                            if (ad.isEmpty) return
                            adTsData.tsDuration = ad.adDuration
                            drmUrls = DrmTsData(ad.materialUrl, ad.adDuration)
                            drmCallback?.onLoadAd(drmUrls?.url, position)
                        }

                        override fun onPrepareAd(ad: OralDrmAd, position: Int) {
                            ShVideoLogger.i("AdTsManger fun onLoadAd onPrepareAd:${ad}")
                            if (ad.isEmpty) return
                            adTsData.tsDuration = ad.adDuration
                            drmUrls = DrmTsData(ad.materialUrl, ad.adDuration)
                            drmCallback?.onPrepareAd(drmUrls?.url, position)
                        }
                    }

                    it.requestAd(mRequestComponent, drmTsView)
                }
                ShVideoLogger.i("getAdTsData fun drm")
            } else {
                if (isSystemPlayer) {
                    // With the system player no TS is fetched; the loader only receives the append
                    // error code.
                    mLoader?.onAdPlayError(ERROR_CODE_APPEND, "系统播放器")
                } else {
                    checkLoader()
                    // The duration is read from the same loader after fetchTs has run.
                    mResponseAdTsData.ts = mLoader!!.fetchTs(mRequestComponent)
                    val adDuration = mLoader!!.adDuration2()
                    ShVideoLogger.i("getAdTsData fun adDuration  is :${adDuration}  ")
                    mResponseAdTsData.tsDuration = adDuration
                }
                // hasAdTs requires a non-empty TS, a non-system player and a non-zero duration, so
                // it is always false for the system player.
                mResponseAdTsData.hasAdTs =
                    (mResponseAdTsData.ts.isNotEmpty()
                            && !isSystemPlayer
                            && mResponseAdTsData.tsDuration != 0.0
                            && !isDlna)
            }
        }
        // Converts the range to milliseconds to match player positions; for example, point 300.0
        // and duration 15.0 give the ad range [300000, 315000).
        tsDuration = (mResponseAdTsData.tsDuration * 1000).toLong()
        this.point =
            (((mRequestAdTs?.let { it.point } ?: 0.0) * 1000)).toLong()

        ShVideoLogger.i("getAdTsData fun isSystemPlayer is :$isSystemPlayer   data is ${mResponseAdTsData}")
        ShVideoLogger.i("getAdTsData fun mLoader is $mLoader")
        return mResponseAdTsData
    }

    private fun getHasAdTs() = mResponseAdTsData.hasAdTs

    fun getAdTsData() = mResponseAdTsData


    fun setRequestAdTsModel(requestAdTs: RequestAdTs?) {
        // Clears the previous response and tsDuration, keeps point until the next requestAdTsData,
        // and arms the one-time checkAppend test.
        mResponseAdTsData = ResponseAdTsData()
        isCheckAppend = true
        tsDuration = 0
        mRequestAdTs = requestAdTs

        ShVideoLogger.i("setRequestAdTsModel fun  mRequestAdTs is ${mRequestAdTs}  ")
    }


    fun setVideoClarity(clarity: Resolution) {
        // Runs only while an inline ad is active.
        if (!getHasAdTs()) return
        val server: ResolutionServer = transformServer(clarity)
        val clarityServer =
            if (ShPlayerConfig.enableUse265) server.serverValue265 else server.serverValue264
        mRequestAdTs?.apply {
            // "0" when no clarity was set yet (-1) or the value is unchanged, otherwise "1"; for
            // example, 2 followed by 3 gives "1".
            isChangeClarity = if (videoClarity == -1) "0" else if (videoClarity == clarityServer) "0" else "1"
        }
        mRequestAdTs?.videoClarity = clarityServer
        ShVideoLogger.i("setVideoClarity fun mRequestAdTs is ${mRequestAdTs}  ")
    }


    /**
     * 是否在广告区间内
     */
    fun getCalculateTsTime(time: Long): Boolean {
        if (!getHasAdTs()) return false

        ShVideoLogger.i("getCalculateTsTime fun time is ${time}  hasAdTs :${getHasAdTs()}")

        // The range is half-open: with point 300000 and tsDuration 15000, 300000 is inside and
        // 315000 is not.
        return time >= point && time < point + tsDuration
    }


    /*处理跳过片尾后的进度问题*/
    fun getCalculateSkipTailTime(time: Long): Long {
        if (!getHasAdTs()) return time
        // Adds the ad length so that a film-timeline position maps to the player position after
        // the ad.
        return if (getHasAdTs()) time + tsDuration else time
    }


    /**
     * Synchronized together with checkAppend and reportAdTsError, which share the loader and
     * hasAdTs.
     */
    @Synchronized
    fun reportAdTsProgress(time: Long) {

        val isDrm = mRequestAdTs?.let { it.isDrm } ?: false
        if (isDrm) return

        if (getHasAdTs()) {
            // Progress is sent only for positions inside the ad range.
            if (point > time || time >= point + tsDuration) return
        } else {
            // With no ad but a known point, a position within 2 s of that point sends -999 once;
            // for example, point 300000 and time 298500 qualify.
            if (point > 0 && tsDuration <= 0 && abs(time - point) < 2000 && !hasSendNoAdPoint) {
                hasSendNoAdPoint = true
                mLoader?.onAdProgress(-999)
                ShVideoLogger.d(
                    "reportAdTsProgress fun " +
                            "SendNoAdPoint time is:$time  point is $point tsDuration:$tsDuration"
                )
            }
            return
        }
        checkLoader()
        // Whole seconds into the ad, truncated: time 307900 with point 300000 sends 7.
        mLoader?.onAdProgress(((time - point) / 1000).toInt())
        mCurrentTsPlayerTime = (time - point).toInt()
        ShVideoLogger.d(
            "reportAdTsProgress fun  mCurrentTsPlayerTime is:${mCurrentTsPlayerTime} " +
                    " mLoader is ${mLoader}"
        )
    }

    /*检测广告是否错误*/
    @Synchronized
    fun checkAppend(serviceDuration: Long, duration: Long) {
        if (!getHasAdTs()) return
        if (isCheckAppend) {
            // Fails when the played duration exceeds the server duration by less than 5; for
            // example, 100 and 103 fail, while 100 and 105 pass.
            if (duration - serviceDuration < 5) {
                // hasAdTs is cleared after reportAdTsError is called. reportAdTsError returns
                // early when there is no ad, so this order lets the error report reach the loader.
                reportAdTsError(ERROR_CODE_APPEND, "小于五秒")
                mResponseAdTsData.hasAdTs = false
                ShVideoLogger.i(
                    "checkAppend error < 5s  serviceDuration is : $serviceDuration  duration is :$duration"
                )
            }
            // The check runs only on the first call after setRequestAdTsModel, whether or not it
            // fails.
            isCheckAppend = false
        }
    }


    /**
     * 获取根据时间的历史播放时间
     */
    fun getCalculateHistoryTime(time: Long, isForward: Boolean): Long {
        if (!getHasAdTs()) return time
        // For a DRM request while DRM playback is active, the history position comes from the last
        // timer position in seconds, converted to milliseconds.
        val isDrm = mRequestAdTs?.let { it.isDrm } ?: false
        if (isDrm && isInPlaybackState) {
            return filmPos * 1000L
        }
        // Moving forward, a time inside the ad snaps to the ad start and a later time drops the ad
        // length; with point 300000 and length 15000, 310000 gives 300000 and 320000 gives 305000.
        if (isForward) {
            return when {
                time in point..point + tsDuration -> point
                time > point + tsDuration -> time - tsDuration
                else -> time
            }
        } else {
            // Moving backward, a time inside the ad adds the last reported offset into it; for
            // example, 302000 with offset 7900 gives 309900.
            if (time in point..(point + tsDuration - 1)) {
                return time + mCurrentTsPlayerTime
            }
        }
        return time
    }


    /**
     * 广告历史播放时间
     */
    fun getCalculateHistoryTsPlayTime() {

    }

    /**
     * 获取根据试看结束时间的时间
     */
    fun getCalculateTryTime(time: Long): Long {
        // Adds the ad length whenever an inline ad exists, wherever the ad starts.
        return if (getHasAdTs()) time + tsDuration else time
    }

    /**
     * 仅拖放计算时间
     */
    fun getCalculateOnlySeeTime(time: Long): Long {
        // Only positions at or after the ad start are shifted; for example, 299000 stays as it is
        // and 300000 becomes 315000.
        if (getHasAdTs()) {
            if (time >= point) {
                return time + tsDuration
            }
        }
        return time
    }


    /**
     * 上报播放时ts广告错误
     */
    @Synchronized
    fun reportAdTsError(code: Int, msg: String) {
        // Without an inline ad nothing is reported and no loader is created.
        if (!getHasAdTs()) {
            return
        }
        checkLoader()
        mLoader?.onAdPlayError(code, msg)
    }

    /**
     * Current DRM ad position in seconds, multiplied by 1000 when sent to the listener.
     */
    private var drmTsPos = 0

    /**
     * Last film position in seconds, received through timerNotifyDrm.
     */
    private var filmPos = 0

    var drmUrls: DrmTsData? = null

    private var drmAdTsPlaying = false

    /**
     * Film position in seconds where the DRM ad starts, captured by playDrm; drmSeekTo multiplies
     * it by 1000.
     */
    var filmDrmPauseStartPos = 0L
    fun getDrmAdTsPlaying(): Boolean {
        return drmAdTsPlaying
    }

    fun getDrmDuration(): Long {
        // adDuration is treated as seconds, so 15 gives 15000 ms; with no ad loaded the result is
        // 0.
        return (drmUrls?.adDuration ?: 0).toLong() * 1000
    }

    fun notifyDrmPlayState(state: Int) {
        // The isDrm guard in the DRM methods defaults to true when no request is set, so these
        // methods act even before setRequestAdTsModel.
        val isDrm = mRequestAdTs?.let { it.isDrm } ?: true
        if (!isDrm) return
        // The imported isInPlaybackState helper converts the player state code to a Boolean, which
        // is stored in the property of the same name.
        isInPlaybackState = isInPlaybackState(state)
    }

    fun timerNotifyDrm(pos: Int) {
        val isDrm = mRequestAdTs?.let { it.isDrm } ?: true
        if (!isDrm) return
        this.filmPos = pos
        ShVideoLogger.d("AdTsManger timerNotifyDrm filmPos：$filmPos drmTsPos:$drmTsPos")
        mDrmLoader?.timerNotify(pos)
    }

    fun playDrm() {
        val isDrm = mRequestAdTs?.let { it.isDrm } ?: true
        if (!isDrm) return
        // Records the current film position as the ad start before the loader plays the ad.
        filmDrmPauseStartPos = filmPos.toLong()
        mDrmLoader?.play()
    }

    fun playErrorDrm(code: Int, msg: String?) {
        val isDrm = mRequestAdTs?.let { it.isDrm } ?: true
        if (!isDrm) return
        mDrmLoader?.adPlayError(code, msg)
    }

    fun destroyDrm() {
        val isDrm = mRequestAdTs?.let { it.isDrm } ?: true
        if (!isDrm) return
        drmTsPos = 0
        filmDrmPauseStartPos = 0L
        removeDrmTs = true
        startDrmPosition = 0
        mDrmLoader?.destroy()
    }

    fun adRequestDrm(drmCallback: OnLoadAdTsDrmListener?) {
        val isDrm = mRequestAdTs?.let { it.isDrm } ?: true
        if (!isDrm) return
        this.drmCallback = drmCallback
    }


    /**
     * Maps a progress-bar position in milliseconds to a seek target and one of the DRM_ADTS_SEEK
     * codes, then passes both to filmSeekAction.
     */
    fun drmSeekTo(barPosition: Long, filmSeekAction: (barPosition: Long, from: Int) -> Unit) {
        val isDrm = mRequestAdTs?.let { it.isDrm } ?: true
        if (!isDrm) {
            drmTsPos = 0
            filmSeekAction(barPosition, -1)
            return
        }
        if (!isInPlaybackState) {
            drmTsPos = 0
            filmSeekAction(barPosition, -1)
            return
        }
        // Worked example: a pause start of 300 s and a 15 s ad give tsStart 300000 and tsEnd
        // 315000.
        val tsDuration = getDrmDuration()
        val tsEnd = tsDuration + filmDrmPauseStartPos * 1000
        val tsStart = filmDrmPauseStartPos * 1000
        ShVideoLogger.d("AdTsManger barPosition：$barPosition filmDrmPauseStartPos:$filmDrmPauseStartPos tsDuration:$tsDuration tsStart：$tsStart  tsEnd：$tsEnd")
        if (barPosition >= tsEnd) {
            if (isInPlaybackState) {
                drmCallback?.onPlayFilm()
            }
            notifyInitDrmPro()
            drmTsPos = (tsDuration / 1000).toInt()
            // After the ad, the ad length is removed, so bar position 320000 seeks to 305000.
            val tsSeekToPos = barPosition - getDrmDuration()
            filmSeekAction(tsSeekToPos, 2)
            ShVideoLogger.d("AdTsManger barPosition：$barPosition drmTsPos：$drmTsPos 在广告之后 tsSeekToPos:$tsSeekToPos")
        } else if (barPosition in tsStart + 1 until tsEnd) {
            // Inside the ad, the target is the offset into the ad, so bar position 305000 seeks to
            // 5000.
            val tsSeekToPos = barPosition - filmDrmPauseStartPos * 1000
            if (isInPlaybackState) {
                drmCallback?.onOnlySeekAd(drmUrls?.url, tsSeekToPos)
            }
            ShVideoLogger.d("AdTsManger barPosition：$barPosition tsSeekToPos：$tsSeekToPos 在广告之间")
            filmSeekAction(tsSeekToPos, 1)
        } else if (barPosition <= tsStart) {
            ShVideoLogger.d("AdTsManger barPosition：$barPosition 在广告之前")
            if (isInPlaybackState) {
                drmCallback?.onPlayFilm()
            }
            notifyInitDrmPro()
            drmTsPos = 0
            filmSeekAction(barPosition, 0)
        }
    }

    fun adProgressDrm(pos: Int) {
        val isDrm = mRequestAdTs?.let { it.isDrm } ?: true
        if (!isDrm) return
        // Stores seconds and sends milliseconds to the listener; for example, 7 becomes 7000.
        this.drmTsPos = pos

        drmCallback?.onDrmPos(getDrmDuration(), drmTsPos * 1000L)

        mDrmLoader?.adProgress(drmTsPos)
    }

    private fun initDrmLoader() {
        AdSdk.getInstance()
        val context = mContext
        // AppContext.context is filled from mContext only when it is unset.
        if (AppContext.context == null) {
            AppContext.context = context.applicationContext
        }
        mDrmLoader = OralDrmAdManager()
        mRequestAdTs = RequestAdTs()
    }

    private fun checkDrmLoader() {
        if (mDrmLoader == null) {
            AdSdk.getInstance()
            val context = mContext
            if (AppContext.context == null) {
                AppContext.context = context.applicationContext
            }
            mDrmLoader = OralDrmAdManager()
        }
    }

    private var startDrmPosition = 0


    private var removeDrmTs = true

    /**
     * Set to true by each DRM reset, in requestAdTsData and in destroyDrm.
     */
    fun getDrmRemovePlay() = removeDrmTs

    /**
     * Set by adRequestDrm and used by every DRM notification; destroyDrm does not clear it.
     */
    private var drmCallback: OnLoadAdTsDrmListener? = null

    /**
     * Inside this class this property shadows the imported isInPlaybackState function; only
     * notifyDrmPlayState writes it.
     */
    private var isInPlaybackState = false

    companion object {
        /**
         * Error code sent to the loader for the system player and for an append that is too short.
         */
        private const val ERROR_CODE_APPEND = -100

        /**
         * Volatile so that the double-checked locking in getInstants sees a fully built instance.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var manger: AdTsManger? = null

        private const val AD_TS_TAG = "AdTsManger"

        /** Kotlin callers read the singleton as a property. */
        @get:JvmName("instantsProperty")
        val instants: AdTsManger
            get() = getInstants()

        @JvmStatic
        fun getInstants(): AdTsManger {
            if (manger == null) {
                synchronized(this) {
                    if (manger == null) {
                        manger = AdTsManger()
                    }
                }
            }
            return manger!!
        }
    }
}
