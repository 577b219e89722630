/*
 * Plays a short autoplay preview inside a launcher card or banner. A caller passes a content bean
 * or album plus a ShVideoView; the manager turns it into a list of PianHuaItem entries and plays
 * them in order, repeating the whole list loopCount times. For each item it rebuilds the view's
 * control components, fetches video info in a coroutine, picks a resolution allowed by the login
 * and VIP state, and prepares the stream. Player state callbacks then advance the list, toggle
 * mute with a countdown, or tear everything down through releasePlayer, which clears the shared
 * view, holder, context and list fields.
 */
package app.launcher

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.leanback.widget.Presenter
import app.account.UserSession
import app.account2.LoginSession
import app.banner.VipBannerListener
import app.compress.MmkvUtils
import app.debug.VodLogger as SohuLogger
import app.listener.ColorCompat
import app.config3.ResolutionInfo
import app.styles.AppLog
import app.videodetail.LogoInfo
import app.videodetail.PlayInfoUtils
import app.view2.show
import com.google.gson.Gson
import com.sh.ott.video.base.ResolutionServer
import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.base.component.ShDataSource
import com.sh.ott.video.player.base.OnStateChangeListener
import com.sh.ott.video.player.render.RenderFactory
import com.sh.ott.video.player.sofa.SofaPlayerFactory
import com.sh.ott.video.view.ShVideoView
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.launcher.LauncherPlayerComponent
import com.cybenia.tv.vod.lib.model.ContentGroup
import com.cybenia.tv.vod.lib.model.PianHuaItem
import com.cybenia.tv.vod.lib.model.SouthMediaCheckResult
import app.presenter2.TypeNewFilmPresenter
import app.presenter2.TypeRecommendContentPresenterKt
import app.presenter2.TypeZeroContentPresenter
import com.cybenia.tv.vod.videodetail.activity.control.LauncherVideoStartPreparingComponent
import com.cybenia.tv.vod.videodetail.activity.control.VideoLogoComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import repository.VideoRepository
import net.https.PlayAuthListener

/**
 * Registers itself as the video view's state listener once per item. It is detached again in
 * requestVideoInfoAndStart before re-adding and in releasePlayer, so the same view never holds two
 * registrations from it.
 */
class LauncherPlayerManager : Handler.Callback, PlayAuthListener, OnStateChangeListener {

    var viewHolder: Presenter.ViewHolder? = null
    /**
     * Index into playList of the item now playing. It is reset to 0 by startNewList and whenever a
     * new pass over the list begins.
     */
    private var playIndex: Int = 0
    /**
     * Number of full passes over playList to make. It is set per list by setPlayParamsAndPlay and
     * is 1 by default from startNewList.
     */
    private var loopCount: Int = 0
    /**
     * Passes completed so far. It is compared against loopCount only when the last item of the
     * list finishes.
     */
    private var playedCount: Int = 0
    private var context: Context? = null
    private var playList: MutableList<PianHuaItem?>? = null
    /**
     * While true, the state handler keeps the stream muted and starts the countdown. handleMessage
     * with what 1 clears it and unmutes.
     */
    var autoMute: Boolean = true
    /**
     * Created lazily the first time muted playback starts, so that a restart can cancel the
     * running timer. releasePlayer cancels the timer and drops the holder.
     */
    private var timerHolder: TimerHolder? = null

    private var bannerListener: BannerListener? = null

    interface BannerListener

    /** The banner that hosts this player; it loses its card when the preview ends or fails. */
    fun setPlayStateListener(listener: BannerListener?) {
        bannerListener = listener
    }

    private var config: UserSession? = null

    var playerComponent: LauncherPlayerComponent? = null
    private var logoComponent: VideoLogoComponent? = null
    private var videoView: ShVideoView? = null
    var lastValue: Int? = 0
    @JvmField
    var playerState: Int = 0
    private val extrasMap = HashMap<Any, Any>()

    private val gson = Gson()

    /**
     * Used to run releasePlayer on the main looper when a callback asks for a release.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pendingValue: Int? = 0


    /**
     * 协程作用域
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val videoRepository = VideoRepository()

    /**
     * Pending video-info request. It is cancelled before each new request and on release, so a
     * late response cannot prepare a stream for an item the manager has already left.
     */
    private var infoJob: Job? = null

    /**
     * 播放日志跟踪
     */
    private val logger = VvPlaybackTracker("LauncherPlayerManager")


    /**
     * Parses the play-auth response JSON. A returncode of "998" schedules a release; any other
     * code only logs. A parse failure or null result is caught and logged without stopping
     * playback.
     */
    override fun onSuccess(result: String?) {
        try {
            val southMediaCheckResult =
                gson.fromJson(result, SouthMediaCheckResult::class.java)
            SohuLogger.info("南传播放鉴权返回成功$southMediaCheckResult")
            if (TextUtils.equals(southMediaCheckResult.returncode, "998")) {
                SohuLogger.info("南传播放鉴权失败")
                // Posted rather than called directly, because releasePlayer touches views and the
                // handler runs it on the main looper.
                mainHandler.post { releasePlayer() }
            } else {
                SohuLogger.info("南传播放鉴权成功")
            }


            SohuLogger.info("南传播放鉴权 returnCode = ${southMediaCheckResult.returncode}/returnMsg${southMediaCheckResult.returnmsg}")
        } catch (e: Throwable) {
            SohuLogger.info("南传鉴权失败 异常:${e.localizedMessage}")
        }

    }

    /**
     * A failed auth request is only logged; the preview keeps playing.
     */
    override fun onFailure(errorMsg: String?) {
        SohuLogger.info("南传播放鉴权返回失败$errorMsg")
    }


    /**
     * Keeps the current CountDownTimer reachable so the state handler can cancel it before
     * starting a new one.
     */
    class TimerHolder(val listener: TimerListener) {
        var countDownTimer: CountDownTimer? = null

        interface TimerListener {
            fun onTick(tick: Int)
            fun onFinish()
        }
    }

    // Pending release, cancelled whenever the player is released
    private val releaseTask = Runnable { releasePlayer() }


    /**
     * 本页播放用法
     */
    fun setPlayParamsAndPlay(
        context: Context?,
        bean: ContentGroup.DataBean.ContentsBean?,
        viewHolder: Presenter.ViewHolder?,
        isPianHua: Boolean,
        mShVideoView: ShVideoView
    ) {
        SohuLogger.info("setPlayParamsAndPlay, contentBean = ${bean?.name}")
        // Resets the counters, releases any previous player, and binds the new view and holder
        // before the new list is installed.
        startNewList(context, viewHolder, mShVideoView)

        SohuLogger.info("pianhua = ${bean?.parameterPianhua}")
        // Returns null when the JSON cannot be parsed; playCurrentItem then finds no ids and
        // releases.
        val playList = convertToList(bean?.parameterPianhua)
        this.playList = playList
        // A pianhua card plays its list once. Otherwise short lists repeat: 1 item gives 3 passes,
        // 2 items give 2 passes (4 plays in all), and any other size, including null, gives 1.
        this.loopCount = if (isPianHua) {
            1
        } else {
            when (playList?.size) {
                1 -> 3
                2 -> 2 // play 2 times
                else -> 1
            }
        }
        SohuLogger.info("setPlayParamsAndPlay, loopCount = $loopCount   playList  size：${playList?.size}")
        playCurrentItem()
    }

    /**
     * 推荐大卡片用法: plays the album's trailer (goodTrailerId) once.
     */
    fun setPlayParamsAndPlay(
        context: Context?,
        album: ContentGroup.DataBean.ContentsBean.AlbumListBean?,
        viewHolder: Presenter.ViewHolder?,
        mShVideoView: ShVideoView
    ) {
        SohuLogger.info("setPlayParamsAndPlay, album = ${album?.tvName}")
        startNewList(context, viewHolder, mShVideoView)
        // Builds a single-item list from the album id and trailer id, with loopCount left at 1. A
        // null album leaves the list null, so playCurrentItem releases at once.
        this.playList = album?.let {
            mutableListOf(PianHuaItem(it.id.toString(), it.goodTrailerId.toString(), "", "", "", "", null))
        }
        playCurrentItem()
    }

    private fun startNewList(context: Context?, viewHolder: Presenter.ViewHolder?, mShVideoView: ShVideoView) {
        this.context = context
        this.playIndex = 0
        this.loopCount = 1
        this.playedCount = 0
        this.autoMute = true
        // Releasing clears viewHolder and videoView, so the new ones are stored only after this
        // call.
        if (this.videoView != null) {
            releasePlayer()
        }
        this.videoView = mShVideoView
        this.viewHolder = viewHolder
    }

    private fun playCurrentItem() {
        val currentContext = context
        val currentIndex = playIndex
        val currentList = playList
        // An index past the end or a missing id yields null here, which sends control to the else
        // branch and ends the preview.
        val aid: Int? = currentList?.getOrNull(currentIndex)?.albumId?.toInt()
        val vid: Int? = currentList?.getOrNull(currentIndex)?.tvVerId?.toInt()
        if (aid != null && vid != null) {
            // Resets the countdown on the component of the previous item with the same arguments
            // that releasePlayer uses, before new components are created.
            playerComponent?.updateVolumeCountdown(5, false)
            requestVideoInfoAndStart(currentContext!!, aid, vid)
        } else {
            AppLog.logDebug("动态视频 播放参数为空  aid :$aid  vid :$vid")
            releasePlayer()
        }
    }

    private fun requestVideoInfoAndStart(
        context: Context,
        aid: Int?,
        vid: Int?
    ) {
        // 先移除 其他 ControlComponent
        videoView?.removeFilmOnStateChangeListener(this)
        videoView?.removeAllVideoControlComponent()
        videoView?.background =
            ColorCompat.getDrawable(context, R.drawable.scale_player_bg)
        // Fresh components are built for every item. playerComponent is public, so callers always
        // see the one attached to the current item.
        playerComponent = LauncherPlayerComponent(context)
        logoComponent = VideoLogoComponent(context)
        videoView?.addFilmVideoControlComponent(playerComponent!!)
        videoView?.addFilmVideoControlComponent(logoComponent!!)
        videoView?.addFilmVideoControlComponent(
            LauncherVideoStartPreparingComponent(
                context
            )
        )
        videoView?.setFilmScreenAspectRatioType(0)
        // Re-added after the removal at the top of this method, so each item leaves exactly one
        // registration.
        videoView?.addFilmOnStateChangeListener(this)

        videoView?.setFilmPlayerFactory(SofaPlayerFactory.create())


        videoView?.changeFilmRenderFactory(RenderFactory.textureViewRenderFactory())

        // Cancelling first means only the newest item's response can reach setDataSource.
        infoJob?.cancel()
        infoJob = coroutineScope.launch(Dispatchers.Main) {
            val passport = LoginSession.getPassport()
            val videoInfoResponse =
                videoRepository.requestVideoInfo(aid, vid, passport, false).await()
            // Without playInfo, the coroutine ends without preparing anything.
            if (videoInfoResponse.data?.playInfo != null) {
                // 转换地址
                val list: List<ResolutionInfo> =
                    PlayInfoUtils.filterResolutions(videoInfoResponse.data?.playInfo!!)
                // Preferred resolution id, read from MMKV with a default of 1.
                val defResolution = MmkvUtils.getInt(
                    "config_info_player_resolution_id", 1
                )
                val isVip = LoginSession.isVip()
                val isLogin = LoginSession.isLogin
                var resolutionInfo: ResolutionInfo?
                var si: List<ResolutionInfo> = mutableListOf<ResolutionInfo>()
                // A logged-in VIP keeps every entry, a logged-in non-VIP drops entries flagged
                // isVip, and a guest drops entries flagged isLogin.
                if (isLogin) {
                    if (isVip) {
                        si = list
                    } else {
                        si = list.filterNot { resolutionInfo -> resolutionInfo.isVip }.toMutableList()
                    }
                } else {
                    si = list.filterNot { resolutionInfo -> resolutionInfo.isLogin }.toMutableList()
                }

                AppLog.logInfo("conversionResolution 过滤vip和login条件之后清晰度集合 login:${isLogin} isVip:${isVip}  :$si")


                // 这里会返回null
                resolutionInfo = si.find { resolutionInfo1 -> resolutionInfo1.id == defResolution }

                if (resolutionInfo != null) {
                    // 要播放的清晰度等级  优先播放
                    AppLog.logInfo("conversionResolution 查找到的清晰度为:$resolutionInfo")

                    // 设置对应的url
                    val playInfo = resolutionInfo.selectedPlayInfo
                    // Every preview source skips ads.
                    val shDataSource = ShDataSource()
                    shDataSource.adSkip = true
                    shDataSource.url = playInfo?.url
                    logoComponent?.let {
                        it.setLogoInfo(LogoInfo().apply {
                            dimension = videoInfoResponse.data?.logoInfo?.dimension
                            logo = videoInfoResponse.data?.logoInfo?.logo ?: 0
                            logoLeft = videoInfoResponse.data?.logoInfo?.logoleft ?: 0
                            height = videoInfoResponse.data?.logoInfo?.height ?: 0f
                            width = videoInfoResponse.data?.logoInfo?.width ?: 0f
                            logoSideMargin = videoInfoResponse.data?.logoInfo?.side_margin ?: 0f
                            logoTopMargin = videoInfoResponse.data?.logoInfo?.top_margin ?: 0f
                            orientation = videoInfoResponse.data?.logoInfo?.orientation ?: 0
                        })
                    }
                    // The logo is shown if the chosen play info reports hasLogo. When that is
                    // null, it falls back to a nonzero logoInfo.logo.
                    logoComponent?.apply {
                        setChangeResolutionEnableLogo(
                            resolutionInfo.selectedPlayInfo?.hasLogo()
                                ?: ((videoInfoResponse.data?.logoInfo?.logo ?: 0) != 0)
                        )
                    }
                    videoView?.setDataSource(shDataSource)
                    videoView?.prepareAsync()
                    // Maps the play info versionId against both codec values of each
                    // ResolutionServer entry. It then takes the Resolution with the same
                    // mediaValue, and MEDIA_HIGH stands in at either step when nothing matches.
                    val resolutionServer =
                        ResolutionServer.entries.find { resolution ->
                            playInfo != null && (resolution.serverValue264 == playInfo.versionId || resolution.serverValue265 == playInfo.versionId)
                        } ?: ResolutionServer.MEDIA_HIGH

                    var resolution =
                        Resolution.entries.find { resolution2 ->
                            resolution2.mediaValue == resolutionServer.mediaValue
                        }

                    if (resolution == null) {
                        resolution = Resolution.MEDIA_HIGH
                    }
                    logger.create(shDataSource, resolution)
                } else {
                    // 说明 需要播放的清晰度vip或者没有  找最靠近的
                    var convertervip2nts: ResolutionInfo? = null

                    // The id of the first filtered entry, or 0 when none remain, is the ceiling
                    // for the upward search.
                    val maxrl = si.firstOrNull()
                    val maxrt = maxrl?.id ?: 0


                    // 向下查找
                    var inc = defResolution
                    // 直到降到流畅 但是不能超过
                    while (inc >= 0) {
                        AppLog.logInfo("conversionResolution  inc:${inc}")
                        convertervip2nts = si.find { resolutionInfo1 -> resolutionInfo1.id == inc }
                        if (convertervip2nts != null) {
                            AppLog.logInfo("conversionResolution action ResolutionInfo inc is :${convertervip2nts}")
                            break
                        }
                        inc--
                    }
                    // Searches upward only when nothing was found below and the preferred id does
                    // not exceed the ceiling. For example, with ids [5, 4] and preferred id 1, the
                    // downward search checks 1 and 0, then the upward search checks 1, 2, 3 and 4
                    // and picks 4.
                    if (convertervip2nts == null &&   defResolution <= maxrt) {
                        // 向上查找
                        var dec = defResolution
                        while (dec <= maxrt) {
                            AppLog.logInfo("conversionResolution dec index:${dec}")

                            convertervip2nts = si.find { resolutionInfo1 -> resolutionInfo1.id == dec }
                            if (convertervip2nts != null) {
                                AppLog.logInfo("conversionResolution action ResolutionInfo inc is :${convertervip2nts}")
                                break
                            }
                            // Stops after checking the ceiling itself, so the search never goes
                            // past the id of the first entry.
                            if (dec == maxrt) {
                                break
                            }
                            dec++
                        }
                    }

                    AppLog.logInfo("conversionResolution action ResolutionInfo is :${convertervip2nts}")
                    // 设置对应的url
                    val playInfo = convertervip2nts?.selectedPlayInfo
                    val playUrl = playInfo?.url

                    val shDataSource = ShDataSource()
                    shDataSource.adSkip = true
                    shDataSource.url = playUrl

                    logoComponent?.let {
                        it.setLogoInfo(LogoInfo().apply {
                            dimension = videoInfoResponse.data?.logoInfo?.dimension
                            logo = videoInfoResponse.data?.logoInfo?.logo ?: 0
                            logoLeft = videoInfoResponse.data?.logoInfo?.logoleft ?: 0
                            height = videoInfoResponse.data?.logoInfo?.height ?: 0f
                            width = videoInfoResponse.data?.logoInfo?.width ?: 0f
                            logoSideMargin = videoInfoResponse.data?.logoInfo?.side_margin ?: 0f
                            logoTopMargin = videoInfoResponse.data?.logoInfo?.top_margin ?: 0f
                            orientation = videoInfoResponse.data?.logoInfo?.orientation ?: 0
                        })
                    }
                    logoComponent?.apply {
                        setChangeResolutionEnableLogo(
                            convertervip2nts?.selectedPlayInfo?.hasLogo()
                                ?: ((videoInfoResponse.data?.logoInfo?.logo ?: 0) != 0)
                        )
                    }

                    videoView?.setDataSource(shDataSource)
                    videoView?.prepareAsync()
                    var resolution: Resolution? = null
                    if (convertervip2nts != null) {
                        val resolutionServer = ResolutionServer.entries.find { resolution ->
                                playInfo != null && (resolution.serverValue264 == playInfo.versionId || resolution.serverValue265 == playInfo.versionId)
                            } ?: ResolutionServer.MEDIA_HIGH

                        resolution = Resolution.entries.find { resolution2 ->
                                resolution2.mediaValue == resolutionServer.mediaValue
                            } ?: Resolution.MEDIA_HIGH
                    }

                    logger.create(shDataSource, resolution)
                }
            }
        }
    }

    /**
     * what 1 ends the auto-mute: it clears the flag, so later state 3 callbacks keep sound on, and
     * unmutes now. Every message is reported as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                autoMute = false
                videoView?.setFilmMute(autoMute)
            }
        }
        return true
    }


    /**
     * Stores the raw state and then reacts to -1, 2, 3 and 5; all other values are only stored.
     */
    override fun onPlayerStateChanged(playerState: Int, extras: HashMap<String, Any>) {
        this.playerState = playerState
        when (playerState) {
            -1 -> {
                // On -1, hides the player area and resets the fixed heights to 346, then releases.
                if (viewHolder is TypeZeroContentPresenter.TypeZeroViewHolder) {
                    val binding = (viewHolder as TypeZeroContentPresenter.TypeZeroViewHolder).binding

                    // hide video view
                    if (binding.rootPlayer.visibility == View.VISIBLE) {
                        binding.typeZeroFocus.visibility = View.GONE
                        binding.typeZeroFocus.layoutParams.height = 346
                        binding.rootPlayer.layoutParams.height = 346
                        binding.rootPlayer.visibility = View.GONE
                    }
                } else if (viewHolder is TypeNewFilmPresenter.TypeNewFilmViewHolder) {
                    ((viewHolder as TypeNewFilmPresenter.TypeNewFilmViewHolder).binding
                        ?: null)?.rootPlayer?.visibility = View.GONE
                }
                // The listener is cast to VipBannerListener to hide the banner's player card.
                if (bannerListener != null) {
                    SohuLogger.info("VipBannerView onError")
                    (bannerListener as VipBannerListener).bannerView.playerCard.visibility = View.GONE
                }
                releasePlayer()
            }

            2 -> {
                // State 2 unmutes, paints the view black and starts tracking. State 3 then mutes
                // again while autoMute is set.
                videoView?.setFilmMute(false)
                videoView?.setBackgroundColor(ColorCompat.getColor(context!!, R.color.black))
                //播放
                logger.start()
            }

            3 -> {
                //播放中
                videoView?.setFilmMute(autoMute)
                // Each state 3 callback cancels any running countdown and starts a new one. As a
                // result, only the latest countdown can fire.
                if (autoMute) {
                    if (timerHolder == null) {
                        timerHolder = TimerHolder(CountdownCallbackImpl(this))
                    }
                    timerHolder?.let {
                        it.countDownTimer?.cancel()
                        it.countDownTimer = CountdownTicker(it).start()
                    }
                }

            }

            5 -> {
                SohuLogger.info("onPlayCompleted")
                logger.complete()
                // Recommend cards show their completion overlay and neither advance nor release
                // here.
                if (viewHolder is TypeRecommendContentPresenterKt.TypeRecommendViewHolder) {
                    (viewHolder as TypeRecommendContentPresenterKt.TypeRecommendViewHolder).binding.groupPlayComplete.show()
                } else {
                    // Moves to the next item while any remain in the current pass.
                    if (playIndex < playList!!.size - 1) {
                        playIndex++
                        playCurrentItem()
                        SohuLogger.info("onPlayCompleted index:${playIndex}")
                    } else {
                        // Ends a pass. For example, with loopCount 2, the first pass raises
                        // playedCount to 1 and restarts at index 0, and the second raises it to 2
                        // and restores the card.
                        playedCount++
                        if (playedCount < loopCount) {
                            playIndex = 0
                            SohuLogger.info("onPlayCompleted currentCount:${playedCount}")
                            playCurrentItem()
                        } else {
                            SohuLogger.info("onPlayCompleted 恢复view")
                            if (viewHolder is TypeZeroContentPresenter.TypeZeroViewHolder) {
                                val binding = (viewHolder as TypeZeroContentPresenter.TypeZeroViewHolder).binding
                                binding.rootPlayer.visibility = View.GONE
                                binding.typeZeroFocus.layoutParams?.height = 346
                                binding.rootPlayer.layoutParams?.height = 346
                            } else if (viewHolder is TypeNewFilmPresenter.TypeNewFilmViewHolder) {
                                (viewHolder as TypeNewFilmPresenter.TypeNewFilmViewHolder).binding
                                    .rootPlayer.visibility = View.GONE
                            }
                            // The banner gets its poster back and is asked to schedule the next
                            // banner.
                            if (bannerListener != null) {
                                SohuLogger.info("VipBannerView onPlayCompleted")
                                val vipBannerView = (bannerListener as VipBannerListener).bannerView
                                vipBannerView.playerCard.visibility = View.GONE
                                vipBannerView.posterImage.visibility = View.VISIBLE
                                vipBannerView.scheduleNextBanner()
                            }
                            releasePlayer()
                        }
                    }
                }
            }
        }
    }


    /**
     * Can be called when nothing is playing, because every view and timer access is null-checked.
     * Afterwards, a new setPlayParamsAndPlay must supply the context, holder, view and list again.
     */
    fun releasePlayer() {
        // Drops any queued release and the pending info request before tearing down, so neither
        // can act after this call.
        mainHandler.removeCallbacks(releaseTask)
        infoJob?.cancel()
        SohuLogger.info("homePlay releasePlayer vh = ${viewHolder}")
        logger.close("releasePlayer")
        if (viewHolder is TypeZeroContentPresenter.TypeZeroViewHolder) {
            val binding = (viewHolder as TypeZeroContentPresenter.TypeZeroViewHolder).binding
            binding.titleRoot.visibility = View.GONE
        }
        playerComponent?.updateVolumeCountdown(5, false)
        // Detaches the listener before release, so callbacks raised during teardown do not reach
        // this manager.
        videoView?.removeFilmOnStateChangeListener(this@LauncherPlayerManager)
        videoView?.release()
        videoView?.removeAllVideoControlComponent()
        playerComponent = null
        videoView = null
        // Stops the countdown so it cannot fire against a released player.
        if (timerHolder != null) {
            if (timerHolder!!.countDownTimer != null) {
                timerHolder!!.countDownTimer!!.cancel()
            }
        }
        timerHolder = null
        viewHolder = null
        context = null
        playList = null
    }
}


/**
 * 解析 pianhua
 */
private fun convertToList(jsonString: String?): MutableList<PianHuaItem?>? {
    // Parses the pianhua JSON into a mutable list of nullable items. Any parse exception is logged
    // and yields null.
    return try {
        val gson = Gson()
        val type = PianHuaListTypeToken().type
        val list = gson.fromJson<MutableList<PianHuaItem?>>(jsonString, type)
        list
    } catch (e: Exception) {
        SohuLogger.debug("convertToList error = ${e.message}")
        null
    }
}
