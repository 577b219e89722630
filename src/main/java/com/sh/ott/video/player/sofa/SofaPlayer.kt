/*
 * Adapts a native media player kernel to the BasePlayer interface. It creates the kernel,
 * registers itself as every kernel listener, forwards control calls, and turns kernel callbacks
 * into eventListener events and monitor reports. Release happens in two phases: release() marks a
 * pending release and stops the kernel, and the native release runs on the main handler only after
 * onStopped has set the stopped flag. Three volatile flags carry that state, and checks that must
 * agree take the instance lock. Once isNativeReleased is set, most public calls become logged
 * no-ops until initPlayer resets the flags.
 */
package com.sh.ott.video.player.sofa

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder
import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.monitor.ShMonitorManger
import com.sh.ott.video.player.PlayerConfig
import com.sh.ott.video.player.PlayerLogger
import com.sh.ott.video.player.base.BasePlayer
import com.sh.ott.video.player.util.PlayerException
import com.sohu.sofa.sofaplayer_java.IMediaPlayer
import com.sohu.sofa.sofaplayer_java.SofaDataSource
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayerMonitor
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayerOptions
import startup.DeviceTypeResolver

/**
 *      sofa 版 播放器
 */
class SofaPlayer(context: Context) : BasePlayer(),
    IMediaPlayer.OnErrorListener,
    IMediaPlayer.OnCompletionListener,
    IMediaPlayer.OnInfoListener,
    IMediaPlayer.OnBufferingUpdateListener,
    IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnVideoSizeChangedListener,
    IMediaPlayer.OnFirstAudioFrameRenderedListener,
    IMediaPlayer.OnFirstVideoFrameRenderedListener,
    IMediaPlayer.OnPlayerStateChangedListener,
    IMediaPlayer.OnSeekCompleteListener,
    IMediaPlayer.OnPlayableDurationUpdateListener,
    IMediaPlayer.OnStoppedListener,
    IMediaPlayer.OnDidNetworkListener,
    IMediaPlayer.OnVideoCodecCreatedListener,
    IMediaPlayer.OnDidCronetNetworkListener,
    IMediaPlayer.OnPlaySummayReportListener,
    IMediaPlayer.OnChangeResolutionListener,
    IMediaPlayer.OnVideoDropFrameListener {

    /**
     * Only the application context is kept. It is used to create the kernel, open content URIs and
     * resolve the client type.
     */
    private val appContext = context.applicationContext

    /**
     * Null before initPlayer and again after releaseInternal detaches it. Every call goes through
     * ?., so calls made then do nothing and getters return their defaults.
     */
    private var kernel: SofaMediaPlayer? = null
    /**
     * The same data source and options objects are reused on every setDataSource call. The private
     * setDataSource() rewrites their settings each time.
     */
    private var mDataSource = SofaDataSource()
    private var mSofaMediaPlayerOptions: SofaMediaPlayerOptions = SofaMediaPlayerOptions.defaultOptions()

    /**
     * Cached so the private setDataSource() can copy the mute state into the options for the next
     * source, not only into the current kernel.
     */
    private var isMute: Boolean = false

    /**
     * Holds the last percent from the buffering start and update callbacks, and is read by
     * bufferedPercentage. Neither reset path clears it.
     */
    private var bufferedPercent: Int = 0

    /**
     * Assigned only in the private setDataSource(). The path overload calls that first, so its
     * later reads of drmType and drmBean are initialized.
     */
    private lateinit var optionModel: SofaOptionModel

    /**
     * Set by release() and by stop(requestRelease). It means the native release should run once
     * the kernel reports that it has stopped.
     */
    @Volatile
    private var isRelease = false

    /**
     * Set by onStopped. Cleared by initPlayer, start, prepareAsync, reset and onlyReset, so that a
     * later release waits for a fresh stop.
     */
    @Volatile
    private var isStoped = false

    /**
     * Terminal until initPlayer. releaseInternal sets it before native teardown starts, so
     * concurrent callers already treat the player as released.
     */
    @Volatile
    private var isNativeReleased = false

    /**
     * Logs the three flags and whether a kernel is attached. It reads them as they are, and is
     * sometimes called outside the lock.
     */
    private fun logReleaseState(action: String) {
        SofaPlayerLogger.i(
            "releaseState action:$action isRelease:$isRelease isStoped:$isStoped isNativeReleased:$isNativeReleased hasKernel:${kernel != null}"
        )
    }

    /**
     * Does the native release only when a release was requested, a stop was reported, and no
     * native release has happened yet. The check and the detach happen under the lock, so when
     * both release() and onStopped post this method, only one call proceeds.
     */
    private fun releaseInternal() {
        val player = synchronized(this) {
            logReleaseState("releaseInternal enter")
            // For example, after release() during playback isRelease is true but isStoped is
            // false, so a call here returns and onStopped posts again later.
            if (!isRelease || !isStoped || isNativeReleased) {
                SofaPlayerLogger.w("releaseInternal skipped. isRelease:$isRelease isStoped:$isStoped isNativeReleased:$isNativeReleased")
                return
            }
            val current = kernel
            // With no kernel there is nothing to tear down, so the player is only marked released
            // and clearEvent is called.
            if (current == null) {
                isNativeReleased = true
                clearEvent()
                logReleaseState("releaseInternal no kernel clear event")
                return
            }
            // The kernel is detached before release, so getters and ?. calls see null and return
            // defaults instead of reaching a kernel that is being torn down.
            isNativeReleased = true
            kernel = null
            logReleaseState("releaseInternal detach kernel before native release")
            current
        }

        // Unregisters the same 18 listeners that initPlayer sets, so callbacks arriving during
        // teardown do not reach this object. This runs outside the lock.
        player.setOnErrorListener(null)
        player.setOnCompletionListener(null)
        player.setOnInfoListener(null)
        player.setOnBufferingUpdateListener(null)
        player.setOnPreparedListener(null)
        player.setOnVideoSizeChangedListener(null)
        player.setOnChangeResolutionListener(null)
        player.setOnFirstVideoFrameRenderedListener(null)
        player.setOnFirstAudioFrameRenderedListener(null)
        player.setOnPlayerStateChangedListener(null)
        player.setOnSeekCompleteListener(null)
        player.setOnPlayableDurationUpdateListener(null)
        player.setOnStoppedListener(null)
        player.setOnDidNetworkListener(null)
        player.setOnVideoCodecCreatedListener(null)
        player.setOnDidCronetNetworkListener(null)
        player.setmOnPlaySummayReportListener(null)
        player.setOnVideoDropFrameListener(null)
        logReleaseState("releaseInternal before native release")
        // The native release runs after the synchronized block has exited, so the lock is not held
        // during teardown.
        player.release()
        clearEvent()
        logReleaseState("releaseInternal after native release")
        SofaPlayerLogger.i("release  is finish")
    }

    /**
     * Runs the action only while the native release has not happened; otherwise it logs and drops
     * the action.
     */
    private fun runIfActive(action: () -> Unit) {
        if (isNativeReleased) {
            SofaPlayerLogger.w("Ignored call on released player.")
            return
        }
        action.invoke()
    }

    /**
     * Has no released check. After release the kernel is null, so this does nothing. The switch is
     * reported back through onChangeResolutionStart and onChangeResolutionCompletion.
     */
    override fun changeResolution(resolution: Resolution, url: String) {
        kernel?.changeResolution(resolution.mediaValue, url)
    }

    /**
     * Raises the same onCompletion event that the kernel's onCompletion callback raises.
     */
    override fun completion() {
        eventListener?.onCompletion()
        SofaPlayerLogger.i("completion  ")
    }

    override val bufferedPercentage: Int
        get() = bufferedPercent

    /**
     * Position and duration fall back to 0 when no kernel is attached.
     */
    override val currentPosition: Long
        get() = kernel?.currentPosition ?: 0

    override val duration: Long
        get() = kernel?.duration ?: 0

    /**
     * Any exception while reading playRate is logged and turned into 1.0. A missing kernel also
     * yields 1.0.
     */
    override val speed: Float
        get() = runCatching {
            kernel?.playRate ?: 1.0f
        }.getOrElse {
            PlayerLogger.e("异常信息 :${it.message}")
            1.0f
        }

    /**
     * Clears all three release flags before creating the kernel, so an instance whose previous
     * kernel was released accepts calls again.
     */
    override fun initPlayer() {
        isRelease = false
        isStoped = false
        isNativeReleased = false
        logReleaseState("initPlayer reset release state")
        // Registers this object for 18 callback types on the new kernel; releaseInternal clears
        // exactly this set.
        kernel = SofaMediaPlayer(appContext).apply {
            setOnErrorListener(this@SofaPlayer)
            setOnCompletionListener(this@SofaPlayer)
            setOnInfoListener(this@SofaPlayer)
            setOnBufferingUpdateListener(this@SofaPlayer)
            setOnPreparedListener(this@SofaPlayer)
            setOnVideoSizeChangedListener(this@SofaPlayer)
            setOnChangeResolutionListener(this@SofaPlayer)
            setOnFirstVideoFrameRenderedListener(this@SofaPlayer)
            setOnFirstAudioFrameRenderedListener(this@SofaPlayer)
            setOnPlayerStateChangedListener(this@SofaPlayer)
            setOnSeekCompleteListener(this@SofaPlayer)
            setOnPlayableDurationUpdateListener(this@SofaPlayer)
            setOnStoppedListener(this@SofaPlayer)
            setOnDidNetworkListener(this@SofaPlayer)
            setOnVideoCodecCreatedListener(this@SofaPlayer)
            setOnDidCronetNetworkListener(this@SofaPlayer)
            setmOnPlaySummayReportListener(this@SofaPlayer)
            setOnVideoDropFrameListener(this@SofaPlayer)
        }
    }

    /**
     * Reports false after the native release or without a kernel; otherwise it asks the kernel.
     */
    override val isPlaying: Boolean
        get() = when {
            isNativeReleased -> {
                SofaPlayerLogger.w("Ignored call on released player.")
                false
            }
            kernel != null -> kernel?.isPlaying ?: false
            else -> false
        }

    /**
     * Forwards fixed info code 702 with extra 0 when the kernel's buffering ends.
     */
    override fun onBufferingEnd(mp: IMediaPlayer?) {
        eventListener?.onInfo(702, 0, null)
        SofaPlayerLogger.i("onBufferingEnd")
    }

    /**
     * Stores the percent, forwards info code 701, and passes the percent and time to the monitor.
     */
    override fun onBufferingStart(mp: IMediaPlayer, percent: Int, timeMs: Long) {
        bufferedPercent = percent
        eventListener?.onInfo(701, 0, null)
        SofaPlayerLogger.i("onBufferingStart")
        ShMonitorManger.instance.onBufferingStart(percent, timeMs)
    }

    /**
     * Only updates the stored percentage; no event is raised and the third argument is not used.
     */
    override fun onBufferingUpdate(mp: IMediaPlayer, percent: Int, cofirst: Long) {
        bufferedPercent = percent
    }

    /**
     * Forwards code 10 with the new type as extra. The error value is logged but not passed to the
     * listener.
     */
    override fun onChangeResolutionCompletion(mp: IMediaPlayer?, newType: Int, error: Int) {
        eventListener?.onInfo(10, newType, null)
        SofaPlayerLogger.i("onChangeResolutionCompletion: newType :$newType  error :$error")
    }

    /**
     * Forwards code 9 with the new type as extra when the kernel starts a resolution switch.
     */
    override fun onChangeResolutionStart(mp: IMediaPlayer?, newType: Int) {
        eventListener?.onInfo(9, newType, null)
        SofaPlayerLogger.i("setOnChangeResolutionListener: $newType")
    }

    override fun onChangeResolutionVideoFlushFromKeyFrame(mp: IMediaPlayer?, isFromKeyFrame: Int) {
        SofaPlayerLogger.d("onChangeResolutionVideoFlushFromKeyFrame: isFromKeyFrame :$isFromKeyFrame  ")
    }

    override fun onCompletion(mp: IMediaPlayer?) {
        eventListener?.onCompletion()
        SofaPlayerLogger.i("onCompletion ")
    }

    override fun onDidCronetNetwork(mp: IMediaPlayer?, keyInfoJson: String?) {
        ShMonitorManger.instance.onDidCronetNetwork(keyInfoJson)
    }

    override fun onDidNetwork(mp: IMediaPlayer?, monitor: SofaMediaPlayerMonitor?) {
        ShMonitorManger.instance.onDidNetwork(monitor)
    }

    /**
     * Wraps what and extra in a PlayerException and passes the kernel's own error code as the
     * second argument, then logs and reports to the monitor.
     */
    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int, error: Int) {
        handlePlayerOperationException(PlayerException(what, extra, "sofa error"), error)
        SofaPlayerLogger.e("onError  what:$what  extra:$extra   errorCode:$error")
        ShMonitorManger.instance.onError(what, extra)
    }

    /**
     * The first audio frame and the "real" first video frame raise no listener event; only
     * onFirstVideoFrameRendered forwards code 3.
     */
    override fun onFirstAudioFrameRendered(mp: IMediaPlayer?) {
        SofaPlayerLogger.i("onFirstAudioFrameRendered")
    }

    override fun onFirstVideoFrameRealRendered(mp: IMediaPlayer?) {
    }

    override fun onFirstVideoFrameRendered(mp: IMediaPlayer?) {
        eventListener?.onInfo(3, 0, null)
        SofaPlayerLogger.i("onFirstVideoFrameRendered")
        ShMonitorManger.instance.onFirstVideoFrameRendered()
    }

    /**
     * Kernel info goes only to the monitor. The listener's info codes come from the dedicated
     * buffering, resolution, render and drop-frame callbacks instead.
     */
    override fun onInfo(mp: IMediaPlayer, what: Int, extra: Int, errorInfo: String?) {
        ShMonitorManger.instance.onInfo(what, extra, errorInfo)
    }

    override fun onPlaySummayReport(mp: IMediaPlayer?, summayInfoJson: String?) {
        ShMonitorManger.instance.onPlaySummayReport(summayInfoJson)
    }

    override fun onPlayableDurationUpdate(mp: IMediaPlayer?, playableDurationMs: Long) {
    }

    override fun onPlayerStateChanged(mp: IMediaPlayer?, p1: Int, p2: Int) {
        SofaPlayerLogger.i("onPlayerStateChanged p1:$p1  p2:$p2")
    }

    override fun onPrepared(mp: IMediaPlayer?) {
        eventListener?.onPrepared()
        SofaPlayerLogger.i("onPrepared")
    }

    /**
     * With accurate seek enabled, the listener is notified from onSeekRealComplete instead, so
     * only one of the two callbacks notifies it. The cast requires mOption to be a
     * SofaOptionModel, which the private setDataSource() guarantees once it has run.
     */
    override fun onSeekComplete(mp: IMediaPlayer?) {
        if ((mOption as SofaOptionModel).enableAccurateSeek)
            return

        eventListener?.onSeekCompleted()
        SofaPlayerLogger.i("onSeekComplete")
    }

    override fun onSeekRealComplete(mp: IMediaPlayer?) {
        if ((mOption as SofaOptionModel).enableAccurateSeek)    {
            eventListener?.onSeekCompleted()
        }
        SofaPlayerLogger.i("onSeekRealComplete")
    }

    /**
     * Sets isStoped under the lock. If a release is pending and not yet done, and a kernel is
     * still attached, releaseInternal is posted so that it runs after this kernel callback
     * returns. The monitor is told in finally, even if this block throws.
     */
    override fun onStopped(mp: IMediaPlayer?) {
        SofaPlayerLogger.i("onStopped ")
        try {
            synchronized(this@SofaPlayer) {
                logReleaseState("onStopped enter")
                isStoped = true
                if (isRelease && !isNativeReleased && kernel != null) {
                    logReleaseState("onStopped post releaseInternal")
                    mainHandler.post { releaseInternal() }
                } else {
                    logReleaseState("onStopped no release needed")
                }
            }
        } finally {
            ShMonitorManger.instance.onStopped()
        }
    }

    override fun onVideoCodecCreated(mp: IMediaPlayer?) {
        ShMonitorManger.instance.onVideoCodecCreated(mp)
    }

    /**
     * 当前播放的视频流写入和实际read的时间差 onVideoDropFrame  0,right_diff_time,error_count
     */
    private var mFirstDiffTime = 0L
    /**
     * Counts over-threshold drop-frame reports in the current window and holds values from 0 to 2.
     */
    @Volatile
    private var mDiffCount = 0
    /**
     * Threshold applied to the absolute value of the second comma-separated field of a drop-frame
     * message.
     */
    private val DIFF_VALUE = 500

    /**
     * Parses the second field of the message as an absolute integer; for example, "0,-620,3" gives
     * 620. Empty input, a missing field or a non-number leaves 0, and parse errors are logged. The
     * raw message goes to the listener in a map under key "11".
     */
    override fun onVideoDropFrame(mp: IMediaPlayer?, mes: String?) {
        val map: MutableMap<String, String?> = mutableMapOf()
        map.put("11", mes)
        SofaPlayerLogger.d("onVideoDropFrame fun :$mes")
        var diffValue = 0
        if (!TextUtils.isEmpty(mes)) {
            try {
                diffValue = Math.abs(mes!!.split(",")[1].toInt())
            } catch (e: java.lang.Exception) {
                SofaPlayerLogger.e(e.toString())
            }
        }

        //其它合作号码直接通知丢帧事件
        if (!TextUtils.equals("80151115", SofaPlayerConfig.initPartnerNo)) {
            // For this path the parsed value is not used, and every message is forwarded as code
            // 11 with extra -1.
            eventListener?.onInfo(11, -1, map)
            return
        }

        //特定机型专用处理
        if (TextUtils.equals("TCL-CN-TC8000-P12G-YK", DeviceTypeResolver.getClientType(appContext.contentResolver))) {
            // For the one matching client type, only reports with a difference of at least 500
            // count. The first report opens the window at count 1, and the second raises the count
            // to 2 and returns. The third compares the time elapsed since the window opened.
            // Reports below the threshold change nothing.
            if (diffValue >= DIFF_VALUE) {
                if (mDiffCount == 0) {
                    mFirstDiffTime = System.currentTimeMillis()
                    mDiffCount++
                } else {
                    if (mDiffCount < 2) {
                        mDiffCount++
                        return
                    }
                    val currentTime = System.currentTimeMillis()
                    val diffGap = currentTime - mFirstDiffTime
                    //10秒内连续超过3次，则通知丢帧事件
                    if (diffGap < 10000) {
                        // Reports at 0 s, 2 s and 5 s notify at 5 s and clear the window. Reports
                        // at 0 s, 4 s and 12 s do not notify.
                        eventListener?.onInfo(11, -1, map)
                        resetDiff()
                    } else {
                        // The window restarts at now with the count still 2, so the next
                        // over-threshold report is checked at once. In the 0, 4, 12 s case, a
                        // report at 15 s notifies.
                        mFirstDiffTime = System.currentTimeMillis()
                    }
                }
            }
        } else {
            // Other client types under the checked partner number forward every message, whatever
            // its difference value.
            eventListener?.onInfo(11, -1, map)
        }
    }

    private fun resetDiff() {
        mFirstDiffTime = 0L
        mDiffCount = 0
    }

    /**
     * Uses the kernel's videoWidth and videoHeight, not the width and height arguments. A
     * non-square sample aspect ratio scales the width with integer division: 720 with 4/3 gives
     * 960, and the height stays the same. A zero dimension raises no event.
     */
    override fun onVideoSizeChanged(mp: IMediaPlayer, width: Int, height: Int, sar_num: Int, sar_den: Int, display_aspect_ratio: Float, rotate: Int) {
        val w = mp.videoWidth
        val h = mp.videoHeight
        if (w != 0 && h != 0) {
            if (sar_num != 0 && sar_den != 0 && sar_num != sar_den) {
                eventListener?.onVideoSizeChanged(w * sar_num / sar_den, h)
                SofaPlayerLogger.e("onVideoSizeChanged fun -> 重新计算了视频宽高")
            } else {
                eventListener?.onVideoSizeChanged(w, h)
            }
        }
        SofaPlayerLogger.i("onVideoSizeChanged fun -> width:$width height:$height  sar_num:$sar_num sar_den:$sar_den  display_aspect_ratio:$display_aspect_ratio rotate:$rotate")

    }

    /**
     * Skipped while a release is pending, so the kernel is not reset while the player waits for
     * onStopped. Clearing isStoped makes a later release() wait for a new stop instead of posting
     * at once.
     */
    override fun onlyReset() {
        if (!isNativeReleased) {
            if (isRelease) {
                logReleaseState("onlyReset skipped release pending")
                SofaPlayerLogger.w("onlyReset skipped because release is pending.")
                return
            }
            kernel?.reset()
            isStoped = false
            logReleaseState("onlyReset done")
        } else {
            SofaPlayerLogger.w("Ignored call on released player.")
        }
    }

    /**
     * An IllegalStateException from the kernel goes to handlePlayerOperationException with code
     * -1.
     */
    override fun pause() {
        if (!isNativeReleased) {
            try {
                kernel?.pause()
                SofaPlayerLogger.i("pause  ")
            } catch (e: IllegalStateException) {
                handlePlayerOperationException(e, -1)
            }
        } else {
            SofaPlayerLogger.w("Ignored call on released player.")
        }
    }

    /**
     * Calls the kernel's prepare and clears isStoped first, so a stop reported earlier cannot
     * trigger an immediate release later.
     */
    override fun prepareAsync() {
        if (!isNativeReleased) {
            try {
                isStoped = false
                logReleaseState("prepareAsync reset stopped")
                kernel?.prepare()
                SofaPlayerLogger.i("prepareAsync  ")
            } catch (e: IllegalStateException) {
                handlePlayerOperationException(e, -1)
            }
        } else {
            SofaPlayerLogger.w("Ignored call on released player.")
        }
    }

    /**
     * Decides under the lock. If already released, the call is ignored. With no kernel, the player
     * is marked released at once. If a release was already requested, the call waits for
     * onStopped. Otherwise the release is marked pending. If the kernel has already stopped,
     * releaseInternal is posted directly instead of stopping again.
     */
    override fun release() {
        synchronized(this@SofaPlayer) {
            logReleaseState("release enter")
            when {
                isNativeReleased -> {
                    logReleaseState("release ignored already native released")
                    SofaPlayerLogger.w("release called after already released, skipping.")
                    return
                }
                kernel == null -> {
                    isNativeReleased = true
                    clearEvent()
                    logReleaseState("release no kernel clear event")
                    return
                }
                isRelease -> {
                    logReleaseState("release ignored already requested")
                    SofaPlayerLogger.w("release already requested, wait onStopped.")
                    return
                }
                else -> {
                    isRelease = true
                    if (isStoped) {
                        logReleaseState("release post internal already stopped")
                        mainHandler.post { releaseInternal() }
                        return
                    }
                    logReleaseState("release mark pending wait stop")
                }
            }
        }
        // Runs outside the lock, so the lock is not held while the kernel stops. stop(true) sets
        // isRelease again before calling the kernel.
        stop(true)
        SofaPlayerLogger.i("release requested, wait onStopped before native release")
    }

    /**
     * Like onlyReset, but it also detaches the surface and display and registers this object as
     * the size listener again.
     */
    override fun reset() {
        if (!isNativeReleased) {
            if (isRelease) {
                logReleaseState("reset skipped release pending")
                SofaPlayerLogger.w("reset skipped because release is pending.")
                return
            }
            kernel?.reset()
            isStoped = false
            logReleaseState("reset done")
            kernel?.setSurface(null)
            kernel?.setDisplay(null)
            kernel?.setOnVideoSizeChangedListener(this)
        } else {
            SofaPlayerLogger.w("Ignored call on released player.")
        }
    }

    /**
     * Has no released check; after release the kernel is null and nothing happens. Failures use
     * code -4.
     */
    override fun seekTo(msec: Long) {
        try {
            kernel?.seekTo(msec)
            SofaPlayerLogger.i("seekTo  msec:$msec  ")
        } catch (e: IllegalStateException) {
            SofaPlayerLogger.i("seekTo error")
            handlePlayerOperationException(e, -4)
        }
    }

    override fun setDisplay(holder: SurfaceHolder) {
        if (!isNativeReleased)
            kernel?.setDisplay(holder)
        else
            SofaPlayerLogger.w("Ignored call on released player.")
    }

    /**
     * Builds the options first, then picks the path by drmType. Types 0 and 1 use the given path.
     * Type 2 sets the license URL and content id and plays drmBean.playUrlMpd instead of path.
     * Type 3 sets the license URL and pssh and plays playUrlMpd with "&templateType=1" appended.
     * Other values set no path in this call.
     */
    override fun setDataSource(path: String, headers: Map<String, String>?) {
        if (!isNativeReleased) {
            try {
                setDataSource()
                val drmType = optionModel.drmType
                var playPath: String? = null
                var playPath_key: String? = null
                when (drmType) {
                    0, 1 -> mDataSource.setPath(path)
                    2 -> {
                        mDataSource.setDrmLicenseUrl(optionModel.drmBean?.drmLicenseUrl)
                        mDataSource.setDrmContentId(optionModel.drmBean?.drmContentId)
                        playPath = optionModel.drmBean?.playUrlMpd
                        mDataSource.setPath(playPath)
                        SofaPlayerLogger.d("setDataSource  drm MARLIN  drmLicenseUrl:${optionModel.drmBean?.drmLicenseUrl} drmContentId:${optionModel.drmBean?.drmContentId}" +
                                "  path:$path ")

                    }
                    3 -> {
                        // 将原来的请求地址加上templateType=1 模式设置给播放器
                        playPath_key = optionModel.drmBean?.playUrlMpd + "&templateType=1"
                        val drmLicenseUrl = optionModel?.drmBean?.drmLicenseUrl
                        val data = optionModel?.drmBean?.pssh
                        mDataSource.setDrmLicenseUrl(drmLicenseUrl)
                        mDataSource.setDrmExtraData(data)
                        mDataSource.setPath(playPath_key)
                        SofaPlayerLogger.d("setDataSource  drm MARLIN  drmLicenseUrl:${drmLicenseUrl}" +
                                " pssh:$data  path:$playPath_key ")
                    }
                }
                mDataSource.setDrmType(drmType)
                // The data source and the shared options object go to the kernel together. Any
                // exception is routed with code -1.
                kernel?.setDataSourceWithOptions(mDataSource, mSofaMediaPlayerOptions)
                SofaPlayerLogger.d("setDataSource  value:${mDataSource}")
            } catch (e: Exception) {
                handlePlayerOperationException(e, -1)
                SofaPlayerLogger.e("setDataSource error :" + e.localizedMessage + " ")
            }
        } else
            SofaPlayerLogger.w("Ignored call on released player.")

        // The monitor is given the headers even when the player is already released or setup
        // failed.
        ShMonitorManger.instance.setDataSource(headers)
    }

    /**
     * Opens the URI read-only and hands its descriptor to the data source. It calls the kernel's
     * setDataSource without the options object that the path overload passes. The descriptor is
     * closed in finally once the kernel call returns or throws.
     */
    override fun setDataSource(uri: Uri, headers: Map<String, String>?) {
        if (!isNativeReleased) {
            var descriptor: ParcelFileDescriptor? = null
            try {
                descriptor = appContext.contentResolver.openFileDescriptor(uri!!, "r")
                mDataSource.setFD(descriptor?.fileDescriptor)
                setDataSource()
                kernel?.setDataSource(mDataSource)
            } catch (e: Exception) {
                handlePlayerOperationException(e, -1)
            } finally {
                descriptor?.close()
                SofaPlayerLogger.i("setDataSource uri:$uri ")
            }
        } else {
            SofaPlayerLogger.w("Ignored call on released player.")
        }
    }

    /**
     * Looping maps true to -1 and false to 0. A failure here is only logged and not routed to
     * handlePlayerOperationException.
     */
    override fun setLooping(isLooping: Boolean) {
        if (!isNativeReleased) {
            val mode = when (isLooping) {
                true -> -1
                else -> 0
            }
            try {
                kernel?.setLoop(mode)
            } catch (e: IllegalStateException) {
                SofaPlayerLogger.i("setLooping IllegalStateException:" + e.localizedMessage)
            }
        } else {
            SofaPlayerLogger.w("Ignored call on released player.")
        }

    }


    /**
     * Stores the flag so the next setDataSource puts it into the options. It is also applied to
     * the current kernel if one exists.
     */
    override fun setMute(isMute: Boolean) {
        this.isMute = isMute
        kernel?.setMute(isMute)
        SofaPlayerLogger.i("setMute  isMute:$isMute  ")
    }

    /**
     * Converts the list to a LongArray; a null list passes null.
     */
    override fun setSegments(segments: List<Long>?, segmentLen: Int, segmentIndex: Int) {
        if (!isNativeReleased) {
            try {
                kernel?.setSegments(segments?.toLongArray(), segmentLen, segmentIndex)
                SofaPlayerLogger.d("setSegments is $segments  segmentLen :$segmentLen   segmentStartIndex:$segmentIndex")
            } catch (e: IllegalStateException) {
                handlePlayerOperationException(e, -1)
            }
        } else {
            SofaPlayerLogger.w("Ignored call on released player.")
        }

    }

    /**
     * Has no released check; after release the kernel is null and nothing happens.
     */
    override fun setSpeed(speed: Float) {
        kernel?.setPlayRate(speed)
        SofaPlayerLogger.i("setSpeed  speed:$speed  ")
    }


    override fun setSurface(mSurface: Surface) {
        if (!isNativeReleased)
            kernel?.setSurface(mSurface)
        else
            SofaPlayerLogger.w("Ignored call on released player.")
    }

    /**
     * Clears isStoped before starting, so an earlier stop report does not count toward a later
     * release.
     */
    override fun start() {
        if (!isNativeReleased) {
            try {
                isStoped = false
                logReleaseState("start reset stopped")
                kernel?.start()
                SofaPlayerLogger.i("start  ")
            } catch (e: IllegalStateException) {
                handlePlayerOperationException(e, -1)
            }
        } else
            SofaPlayerLogger.w("Ignored call on released player.")
    }

    /**
     * Overwrites isRelease with the argument, so stop(false) while a release is pending clears the
     * request, and onStopped will then not post the native release.
     */
    override fun stop(requestRelease: Boolean) {
        if (!isNativeReleased) {
            try {
                isRelease = requestRelease
                logReleaseState("stop before native stop requestRelease:$requestRelease")
                // The flag is set before the kernel stops, so an onStopped that follows already
                // sees the request.
                kernel?.stop()
                logReleaseState("stop after native stop requestRelease:$requestRelease")
                SofaPlayerLogger.i("stop  ")
            } catch (e: IllegalStateException) {
                logReleaseState("stop error requestRelease:$requestRelease")
                handlePlayerOperationException(e, -1)
            }
        } else {
            SofaPlayerLogger.w("Ignored call on released player.")
        }
    }

    /**
     * Uses mOption directly when it is a SofaOptionModel. Otherwise it copies six base fields into
     * a fresh model and stores that model back into mOption, so the casts in the seek callbacks
     * succeed afterwards.
     */
    private fun setDataSource() {
        optionModel = SofaOptionModel()
        if (mOption is SofaOptionModel) {
            optionModel = mOption as SofaOptionModel
        } else {
            optionModel.startPosition = mOption.startPosition
            optionModel.skipStartPosition = mOption.skipStartPosition
            optionModel.isMute = mOption.isMute
            optionModel.segments = mOption.segments
            optionModel.segmentLen = mOption.segmentLen
            optionModel.segmentStartIndex = mOption.segmentStartIndex
            mOption = optionModel
        }

        val clientType = DeviceTypeResolver.getClientType(appContext.applicationContext.contentResolver)
        SofaPlayerLogger.i("clientType:$clientType")

        // For one client type string, hardware decoding of all videos is turned off and off-screen
        // mediacodec is turned on.
        val offScreen = if (TextUtils.equals("TCL-CN-MS838P-A260", clientType)) {
            optionModel.decodeType = false
            true
        } else {
            false
        }

        SofaPlayerLogger.i("offScreen:$offScreen,decodeType:${optionModel.decodeType}")

        mDataSource.run {
            setCachePathPrefix(null)
            setOpenDiskCache(false)
            setUseDiskCache(false)
            // With skipping enabled, the start position is the larger of startPosition and
            // skipStartPosition: start 0 with skip 90000 gives 90000, and start 120000 gives
            // 120000.
            val startPos = if (PlayerConfig.enableSkipStartAndEndPosition) {
                if (optionModel.startPosition < optionModel.skipStartPosition) optionModel.skipStartPosition
                else optionModel.startPosition
            } else {
                optionModel.startPosition
            }
            setStartPos(startPos)
            setSmoothChangeResolution(optionModel.enableSmoothChangeResolution)
            setSegments(optionModel.segments?.toLongArray())
            // A null segment length or start index becomes 0.
            setSegmentLen(optionModel.segmentLen ?: 0)
            setSegmentStartIndex(optionModel.segmentStartIndex ?: 0)
        }
        mSofaMediaPlayerOptions.run {
            setMediacodecOffScreen(offScreen)
            setMediacodecAllVideos(optionModel.decodeType)
            // These settings are fixed for every source; only decoding, mute, accurate seek and
            // resolution-change handling vary.
            setAutoTryRecoverPlayError(true)
            setEnableHttpPersistent(false)
            setEnableCronet(false)
            setEnableFastSmoothChangeResolution(true)
            setMediacodecSync(true)
            setMute(this@SofaPlayer.isMute)
            setEnableAccurateSeek(optionModel.enableAccurateSeek)
            setMaxBufferSecond(90)
            setMinBufferSecond(40)
            // An exception from this one setter is only logged, and the options already applied
            // stay in place.
            try {
                this.setMediacodecHandleResolutionChange(optionModel.enableMediacodecHandleResolutionChange)
            } catch (e: Exception) {
                SofaPlayerLogger.i("添加 分辨率变化时重置解码器 Exception:" + e.localizedMessage)
            }
        }

        SofaPlayerLogger.d("setDataSource mSofaMediaPlayerOptions value:${mSofaMediaPlayerOptions}")
    }
}
