package com.cybenia.tv.vod.videodetail.activity

import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.ViewTreeObserver
import androidx.core.view.doOnAttach
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.account.Logger
import app.account2.LoginSession
import app.compress.MmkvUtils
import app.history.sync.PlayHistoryManager
import app.player.PlayerController
import app.styles.AppLog
import app.video.response.VideoPayInfoResponse
import app.video.response.VideoInfoResponse
import app.video.response.VideoPlayInfoResponse
import app.videodetail.BriefIntroEllipsizer
import app.videodetail.EpisodeGroupInfo
import app.videodetail.LogoInfo
import app.videodetail.ObserveUserCoroutine
import app.videodetail.PlayHistoryCallback
import app.videodetail.PlayInfoUtils
import app.videodetail.RenderObserveCoroutine
import app.videodetail.VideoProgressListener
import app.videodetail.VideoRenderObserver
import app.videodetail.VideoSkipListener
import app.videodetail.mvi.VideoDetailViewModel
import app.config3.ResolutionInfo
import com.sh.ott.video.util.serverValueTransformMedia
import menu.ScaleContentOnlySeeMenuItem
import app.view2.hide
import app.view2.show
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.base.component.ShDataSource
import com.sh.ott.video.contor.ShVideoViewController
import com.sh.ott.video.player.sofa.SofaOptionModel
import com.tordania.SohuDlnaManger
import com.tordania.center.DlnaMediaModel
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.ActivityVideoBinding
import com.cybenia.tv.vod.videodetail.activity.control.VideoNextPlayPromptComponent
import com.cybenia.tv.vod.videodetail.activity.control.VideoNormalProgressComponent
import com.cybenia.tv.vod.videodetail.activity.control.VideoPlayControlComponent
import com.cybenia.tv.vod.videodetail.activity.control.VideoPlayMenuConfigComponent
import com.cybenia.tv.vod.videodetail.activity.control.VideoPromptCopyComponent
import com.cybenia.tv.vod.videodetail.activity.control.VideoStartPreparingComponent
import com.cybenia.tv.vod.videodetail.activity.control.VideoTrySeeComponent
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The detail screen that also plays: the header shows the album (name, score, year and genres,
 * intro), the player view plays the episode in a small window or full screen, and the list below
 * holds episodes and recommendations. Started by ARouter at /detail/video/detail/activity with the
 * string extras aid, vid and type.
 */
open class VideoActivity : FragmentActivity(), PlayerController.Player, VideoPlayMenuConfigComponent.PlayMenuConfigListener {
    // Restored from the saved state when present, otherwise built from the "mavericks:arg" extra.
    private val viewModel: VideoDetailViewModel by viewModel()

    private val viewBinding by viewBinding(ActivityVideoBinding::bind)

    /**
     * Filled from the "mDlnaMode" extra on injection and stays null when that extra is absent.
     */
    var dlnaMediaModel: DlnaMediaModel? = null
    /**
     * Overwritten on injection only when the "isAllFull" extra is present.
     */
    var isDlnaCast = false

    val binding: ActivityVideoBinding get() = viewBinding
    val recommendViewModel: VideoDetailViewModel get() = viewModel
    val logTag = TAG

    var albumId = 0
    var videoId = 0
    // 0 = VRS album, 2 = PGC
    var videoType = 0
    var categoryCode = 0
    var startTime = 0L
    var albumDetail: VideoInfoResponse? = null
    var albumInfo: VideoPayInfoResponse? = null
    var videoInfo: VideoPlayInfoResponse = VideoPlayInfoResponse()
    var episodeInfo: LogoInfo? = null
    var playArgs: List<Any> = emptyList()
    var isTrailerTab = false

    // playback
    var sofaOption = SofaOptionModel()
    var dataSource = ShDataSource()
    var playUrl: String? = null
    var currentResolution: Resolution? = null
    var playMode = 0
    var pendingDefinition = 0
    var currentEpisodeIndex = 0
    var startIndex = 0
    var completeCount = 0
    var duration = 0L
    var currentPosition = 0L
    var endPosition = 0L
    var endTimeMs = 0L
    var currentTitle2: String? = null
    var isSeekDone = false
    var isAppendMkey = false
    var isTryVideo = false
    var adSkipEnabled = false
    var isFullscreen = false
    var adController: Any? = null

    // what the album's commodities offer (set from the pay info): ticket, membership, single purchase
    var isFlagTwo = false
    var hasPendingPlay = false
    var isFreeTrial = false
    var freePreviewCount = 0
    /** 0 = nothing pending; 2 = membership needed but expired (play again once nothing is left to buy). */
    var needCheckUserStatus = 0
    var playTimer: CountDownTimer? = null
    var collected = false
    /** The user holds the education permission of the album. */
    var vipPlaying = false

    // controls on the player view
    var playControlComponent: VideoPlayControlComponent? = null
    var normalProgressComponent: VideoNormalProgressComponent? = null
    var startPreparingComponent: VideoStartPreparingComponent? = null
    var menuConfigComponent: VideoPlayMenuConfigComponent? = null
    var trySeeComponent: VideoTrySeeComponent? = null
    var promptCopyComponent: VideoPromptCopyComponent? = null
    var nextPlayPromptComponent: VideoNextPlayPromptComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_video)
        // A cast (DlnaPlayerActivity) names the video in its media model; the detail routes in extras.
        val cast = dlnaMediaModel
        albumId = (cast?.aid ?: intent.getStringExtra("aid"))?.trim()?.toIntOrNull() ?: 0
        videoId = (cast?.vid ?: intent.getStringExtra("vid"))?.trim()?.toIntOrNull() ?: 0
        videoType = if (cast != null) (if (cast.isPgc) 2 else 0) else intent.getStringExtra("type")?.trim()?.toIntOrNull() ?: 0
        AppLog.logInfo(logTag, "onCreate aid:$albumId vid:$videoId type:$videoType dlna:${dlnaMediaModel != null}")
        createControlComponents()
        binding.detailShVideo.addFilmProgressChangedListener(VideoProgressListener(this))
        binding.detailShVideo.addFilmOnSkipStartAndEndListener(VideoSkipListener(this))
        binding.detailLoadingView.show()
        binding.detailErrorLayout.root.hide()

        lifecycleScope.launch { RenderObserveCoroutine(this@VideoActivity)(this) }
        lifecycleScope.observeRender(this)
        ObserveUserCoroutine(lifecycleScope, this).observeUser()
        VideoRenderObserver(lifecycleScope, this).observe()
        binding.btnVideoDetailHeaderFull.setOnClickListener { switchToFullScreen() }
        // The intro opens the album's description page, which takes the album under its route's extra.
        binding.clScaleBriefIntroduction.setOnClickListener {
            ARouter.getInstance().build("/detail/video/detail/dec/activity")
                .withParcelable("VideoInfoResponse", albumDetail).navigation(this)
        }
        // "isAllFull" opens the player in full screen straight away.
        if (isDlnaCast) binding.detailShVideo.post { switchToFullScreen() }
        if (cast != null && albumId == 0) playCast(cast) else recommendViewModel.loadDetail(videoType, albumId, videoId)
    }

    /** A cast of a plain URL (no album): the player plays the controller's URL under its title. */
    private fun playCast(cast: DlnaMediaModel) {
        binding.detailLoadingView.hide()
        binding.detailVideoInfo.show()
        binding.tvFloatingName.text = cast.title
        playControlComponent?.setTitle(cast.title)
        startPreparingComponent?.setTipText(cast.title)
        dataSource = ShDataSource(url = cast.url, gid = Logger.getGid(), isDlna = isDlnaConnected())
        playUrl = cast.url
        applyDecoderOptions()
        prepareVideo(true)
    }

    private fun createControlComponents() {
        val video = binding.detailShVideo
        // the components' views and controller hand-on live in the view's control layer
        video.setShVideoViewControl(ShVideoViewController(this))
        playControlComponent = VideoPlayControlComponent(this).also { video.addVideoControlComponent(it) }
        normalProgressComponent = VideoNormalProgressComponent(this).also { video.addVideoControlComponent(it) }
        startPreparingComponent = VideoStartPreparingComponent(this).also { video.addVideoControlComponent(it) }
        menuConfigComponent = VideoPlayMenuConfigComponent(this).also {
            it.setLifecycleOwner(this)
            it.playMenuConfigListener = this
            video.addVideoControlComponent(it)
        }
        trySeeComponent = VideoTrySeeComponent(this).also { video.addFilmVideoControlComponent(it) }
        promptCopyComponent = VideoPromptCopyComponent(this).also { video.addVideoControlComponent(it) }
        nextPlayPromptComponent = VideoNextPlayPromptComponent(this).also { video.addFilmVideoControlComponent(it) }
    }

    fun isDlnaConnected(): Boolean = SohuDlnaManger.instance.getIsDlna()

    fun isLoggedIn(): Boolean = LoginSession.isLogin

    fun isFullScreenMode(): Boolean = binding.detailShVideo.getScreenMode() == SCREEN_MODE_FULL

    fun isPortraitScreen(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    fun switchToNormalScreen() {
        binding.detailShVideo.startLayoutParamsNormal(binding.detailShVideo)
    }

    fun switchToFullScreen() {
        binding.detailShVideo.startLayoutParamsFull(binding.videoDetailDecorView, binding.detailShVideo)
    }

    /** 0 = trial or free play in the small window, 1 = full play (logged in, paid or casting). */
    fun applyPlayMode(mode: Int) {
        playMode = mode
        dataSource.isTrailer = mode == 0 && isTryVideo
    }

    fun refreshIsTryVideo() {
        isTryVideo = videoInfo.isMemberPlay == 1 && videoInfo.trySeeTime > 0
    }

    /**
     * Shows why the episode does not play: 1 = no play info, 2 = pay to watch, 3 = not licensed
     * in this region, 9 = DRM play info failed.
     */
    fun showPayHint(reason: Int) {
        AppLog.logInfo(logTag, "showPayHint $reason")
        promptCopyComponent?.setPayHintText(reason)
        if (reason == 2) binding.btnVideoDetailHeaderPay.show()
    }

    /** Shows the hours and minutes left until the purchase expires. */
    fun startCountdown(millisUntilFinished: Long) {
        val hour = millisUntilFinished / (1000 * 60 * 60)
        val minute = millisUntilFinished % (1000 * 60 * 60) / (1000 * 60)
        binding.tvVideoDetailHeaderRemainingTime.text = getString(R.string.video_detail_expire_time) + "：" +
            String.format("%02d", hour) + "小时" + String.format("%02d", minute) + "分"
    }

    inner class ExpireCountDownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 30 * 1000) {
        override fun onTick(millisUntilFinished: Long) = startCountdown(millisUntilFinished)

        override fun onFinish() {}
    }

    fun replayPayAfterVideo() {
        prepareVideo(true)
    }

    /**
     * The pay button shows while something is left to buy: not once the copyright has expired, while
     * the purchase countdown or the education permission holds, nor what the membership covers.
     */
    fun refreshPayState() {
        val expired = binding.tvVideoDetailHeaderRemainingTime.text.toString() == "版权到期，无法购买"
        val canBuy = when {
            !isLoggedIn() -> hasPendingPlay || isFreeTrial || isFlagTwo
            LoginSession.isVip() -> (isFlagTwo && !(hasPendingPlay && isFreeTrial)) || (isFreeTrial && !hasPendingPlay)
            else -> hasPendingPlay || isFreeTrial
        }
        if (!expired && canBuy && !vipPlaying && albumInfo?.isShowTime != true) {
            binding.btnVideoDetailHeaderPay.show()
        } else {
            if (binding.btnVideoDetailHeaderPay.hasFocus()) binding.btnVideoDetailHeaderFull.requestFocus()
            binding.btnVideoDetailHeaderPay.hide()
        }
    }

    fun updateCollectionButton() {
        binding.tvVideoDetailHeaderCollection.text = if (collected) "已收藏" else "收藏"
        binding.ivVideoDetailHeaderCollection.setImageResource(
            if (collected) R.mipmap.ic_already_collection_not_selected else R.mipmap.ic_collection_not_selected
        )
    }

    fun onVideoPermissionCheckFail() {
        showPayHint(2)
    }

    /**
     * The play info of videoId has come: the play history is looked up (it asks for the
     * recommendations), then the episode plays.
     */
    fun loadPlayHistory() {
        val playing = videoId
        val callback = PlayHistoryCallback(this, Ref.ObjectRef<String>().apply { element = "" })
        PlayHistoryManager(this).loadHistoryPage(videoType, albumId, callback)
        startPlayback(albumId, playing)
    }

    fun refreshRecommendAndEpisodes() {
        recommendViewModel.requestRecommendList(videoType, albumId, videoId, true)
    }

    fun updateEpisodeIndex(index: Int) {
        currentEpisodeIndex = index
    }

    /**
     * Plays the episode vid of album aid: the URL is that of the stored resolution among the play
     * info's resolutions (else the first), or the preview's in a trial.
     */
    fun startPlayback(aid: Int, vid: Int) {
        albumId = aid
        videoId = vid
        val resolutions = videoInfo.resolutionInfos.orEmpty()
        val resolutionId = MmkvUtils.getInt("config_info_player_resolution_id", 1)
        val resolution = resolutions.firstOrNull { it.id == resolutionId } ?: resolutions.firstOrNull()
        val url = if (isTryVideo) videoInfo.videoPlayResolutionInfo?.firstOrNull()?.tryPlayUrl else resolution?.selectedPlayInfo?.url
        // the full-screen menu offers the play info's definitions, the one playing marked
        menuConfigComponent?.let { menu ->
            menu.setEpisodeList(resolutions, albumDetail?.videoCount ?: 0, menu.getPageSize())
            resolution?.let { menu.setCurrentClarity(it) }
        }
        dataSource = ShDataSource(
            url = PlayInfoUtils.appendAdTs(url ?: videoInfo.currentUrl),
            videoVid = vid.toLong(),
            videoAid = aid.toLong(),
            // the ad requests name the device by its gid
            gid = Logger.getGid(),
            videoLength = videoInfo.videoLength,
            videoType = videoType,
            feeType = videoInfo.feeType,
            isTrailer = isTryVideo,
            isDlna = isDlnaConnected(),
        )
        playUrl = dataSource.url
        applyDecoderOptions()
        prepareVideo(true)
    }

    fun applyDecoderOptions() {
        binding.detailShVideo.setOption(sofaOption)
    }

    fun prepareVideo(shouldPrepare: Boolean) {
        binding.detailShVideo.setDataSource(dataSource)
        if (shouldPrepare) binding.detailShVideo.prepareAsync()
    }

    fun changeResolution(resolution: Resolution, url: String?) {
        currentResolution = resolution
        playUrl = url
        if (url != null) binding.detailShVideo.changeResolution(resolution, url)
    }

    fun updateDrmPlayer() {
        binding.detailShVideo.setOption(sofaOption)
    }

    fun updateAdRequest(skipAd: Boolean) {
        dataSource.adSkip = skipAd || adSkipEnabled
    }

    fun refreshPlayerViews() {
        binding.detailShVideo.release(true, true)
    }

    fun onPlayInfoReady() {
        binding.detailLoadingView.hide()
    }

    /** A definition picked in the full-screen menu: the player goes on with that definition's stream. */
    override fun onClaritySelected(info: ResolutionInfo) {
        val play = info.selectedPlayInfo ?: return
        changeResolution(serverValueTransformMedia(play.versionId), play.url)
    }

    // the menu's episode (only-see), login/pay and dismiss notices ask nothing more of this screen
    override fun onEpisodeSelected(model: ScaleContentOnlySeeMenuItem, selectedIndex: Int, clickable: Boolean) {}
    override fun onSpeedSelected(info: ResolutionInfo) {}
    override fun onMenuHide() {}
    override fun onMenuDismissed() {}

    /**
     * In full screen the player's controls (GONE until shown, so the window gives them no key) get
     * the keys: DOWN opens the menu (episodes, definition, speed), which takes every key while it
     * shows; LEFT/RIGHT seek and CENTER pauses or resumes on the control row; BACK returns to the
     * small window instead of leaving the screen.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val menu = menuConfigComponent
        if (!isFullScreenMode() || menu == null) return super.dispatchKeyEvent(event)
        if (menu.getIsShow() || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) return menu.dispatchKeyEvent(event)
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                playControlComponent?.dispatchKeyEvent(event)
                if (event.action == KeyEvent.ACTION_DOWN) playControlComponent?.showControls()
            }
            KeyEvent.KEYCODE_BACK -> if (event.action == KeyEvent.ACTION_DOWN) switchToNormalScreen()
            else -> return super.dispatchKeyEvent(event)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        if (PlayerController.getInstance().player === this) PlayerController.getInstance().player = null
        binding.detailShVideo.pause()
    }

    override fun onResume() {
        super.onResume()
        PlayerController.getInstance().player = this
        binding.detailShVideo.resume()
    }

    /** An episode picked in the lists: its play info is asked for, and the play-check results start it. */
    override fun playEpisode(aid: Int, vid: Int, dataType: Int, isTrailer: Boolean) {
        videoId = vid
        isTrailerTab = isTrailer
        recommendViewModel.loadEpisodes(dataType, aid, vid, isTrailer)
    }

    override fun stopPlayback() {
        binding.detailShVideo.release(true, true)
    }

    override fun onDestroy() {
        binding.detailShVideo.destroy()
        super.onDestroy()
    }

    companion object {
        const val TAG = "VideoActivity"
        private const val SCREEN_MODE_FULL = 11

        /** Shows the album of activity.albumDetail in the header and hides the loading view. */
        @JvmStatic
        fun bindDetailResult(activity: VideoActivity) {
            val detail = activity.albumDetail ?: return
            with(activity.binding) {
                detailLoadingView.hide()
                detailErrorLayout.root.hide()
                detailVideoInfo.show()
                tvFloatingName.text = detail.videoName
                tvFloatingScoring.text = detail.score
                tvFloatingYear.text = detail.label
                tvFloatingBriefIntroduction.text = detail.dec
                // The intro is cut to decMaxLine lines once it is laid out (on the window's observer: a view's
                // observer taken before it is attached dies when the view attaches).
                tvFloatingBriefIntroduction.doOnAttach { view ->
                    val observer = Ref.ObjectRef<ViewTreeObserver?>()
                    observer.element = view.viewTreeObserver
                    val intro = Ref.ObjectRef<String>()
                    intro.element = detail.dec ?: ""
                    observer.element!!.addOnGlobalLayoutListener(BriefIntroEllipsizer(observer, activity, detail.decMaxLine, intro))
                }
                // The album's episodes head the list; the play info of the episode to play is asked for.
                val vid = if (activity.videoId != 0) activity.videoId else detail.serviceVid
                detailRecommendList.addEpisodeGroup(EpisodeGroupInfo(detail.id ?: 0, vid, detail.trailerId, activity.videoType,
                    detail.cateCode, detail.sortOrder, detail.tvIsEarly, detail.albumEpisodeType, detail.tvIsIntrest,
                    detail.videoCount, detail.trailerCount, detail.latestVideoCount, false, detail.hasTrailer,
                    detail.updateNotification, detail.tvSets, detail.maxVideoOrder, detail.albumSeries, detail.isShowTitle,
                    detail.episodePlayingVideoOrder, detail.recommendList, detail.isExtendNull))
                // the full-screen menu's episodes are the same album's
                activity.menuConfigComponent?.updateEpisode(detail.id ?: 0, vid, activity.videoType, detail.cateCode, detail.sortOrder,
                    detail.albumEpisodeType, false, detail.videoCount, detail.episodePlayingVideoOrder, detail.recommendList)
                activity.recommendViewModel.loadEpisodes(activity.videoType, activity.albumId, vid, false)
            }
        }

        @JvmStatic
        fun showDetailError(activity: VideoActivity, message: String?) {
            with(activity.binding) {
                detailLoadingView.hide()
                detailErrorLayout.root.show()
                detailErrorLayout.errorHint.text = message
            }
        }
    }
}
