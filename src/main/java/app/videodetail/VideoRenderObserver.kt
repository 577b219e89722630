/*
 * Drives video playback from two projections of the recommend view model's state flow, each
 * collected in its own coroutine on the given scope. DrmFlowMapper passes on drmPlayInfoData
 * whenever its reference changes, and DrmInfoCollector turns it into a SofaDrmBean and then either
 * switches resolution or prepares the player. PgcPlayListFlow maps pgcPlayList into a resource
 * holding a list of resolutions, and PgcInfoCollector resets the activity's playback state and
 * loads play history. Both collectors write to activity.sofaOption, so a PGC success that arrives
 * later replaces the option model and drops any drmType or drmBean set by the DRM path.
 */
package app.videodetail

import app.account.Logger
import app.config3.ResolutionInfo
import com.cybenia.tv.vod.videodetail.activity.model.DrmPlayInfoData
import app.mavericks.subscription.ErrorResource
import app.mavericks.subscription.Idle
import app.mavericks.subscription.Loading
import app.mavericks.subscription.Resource
import app.mavericks.subscription.SuccessResource
import app.styles.AppLog
import app.video.response.VideoDetailState
import app.video.response.VideoPlayInfoResponse
import com.sh.ott.video.player.render.SurfaceViewRenderFactory
import com.sh.ott.video.player.sofa.SofaDrmBean
import com.sh.ott.video.player.sofa.SofaOptionModel
import com.cybenia.tv.vod.videodetail.activity.VideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class VideoRenderObserver(
    private val scope: CoroutineScope,
    private val activity: VideoActivity
) {

    /**
     * 订阅异步播放信息，驱动渲染链路：
     * 1. 监听 drmPlayInfo，成功后配置 DRM 解码参数并准备渲染；
     * 2. 监听 pgcPlayList，成功/失败后更新播放信息。
     */
    fun observe() {
        // Separate launches let both flows collect independently, since each collect suspends for
        // as long as its flow runs.
        scope.launch {
            Logger.wrapFlow(DrmFlowMapper(activity.recommendViewModel.stateFlow)).collect(
                DrmInfoCollector(activity)
            )
        }

        scope.launch {
            Logger.wrapFlow(PgcPlayListFlow(activity.recommendViewModel.stateFlow)).collect(
                PgcInfoCollector(activity)
            )
        }
    }

    /**
     * Acts only on success and error. Loading and Idle values pass through without effect.
     */
    private class DrmInfoCollector(private val activity: VideoActivity) : FlowCollector<Resource<DrmPlayInfoData>> {
        override suspend fun emit(value: Resource<DrmPlayInfoData>) {
            val drmPlayInfo = value
            if (drmPlayInfo is SuccessResource) {
                val drmPlayInfoData = drmPlayInfo.data
                val sofaDrmBean = SofaDrmBean()
                var midPathUrl = ""
                val url = activity.playUrl
                if (null != url) {
                    val split: List<String> = url.split("?")
                    midPathUrl = split.getOrNull(1) ?: ""
                }
                // String concatenation turns a null detail or mpdUrl into the literal text null
                // before the "&".
                sofaDrmBean.playUrlMpd = drmPlayInfoData.detail?.mpdUrl + "&" + midPathUrl
                AppLog.logInfo(activity.logTag, "drmPlayInfoData  url:" + drmPlayInfoData)

                AppLog.logInfo(activity.logTag, "drmPlayInfoData  pathParams url:" + midPathUrl)

                // 仅 200 与 1000 继续播放，其余返回码提示后结束
                val playUrl: String?
                when (drmPlayInfoData.code) {
                    // Code 200 keeps whatever drmType sofaOption already holds, while 1000 forces
                    // type 2. Code 1001 and every other code show pay hint 9 and leave the player
                    // untouched.
                    200 -> playUrl = sofaDrmBean.playUrlMpd
                    1000 -> {
                        playUrl = sofaDrmBean.playUrlMpd
                        activity.sofaOption.drmType = 2
                    }

                    1001 -> {
                        activity.showPayHint(9)
                        return
                    }

                    else -> {
                        activity.showPayHint(9)
                        return
                    }
                }

                // DRM 类型 2 需要 contentId，类型 3 需要 pssh 并切换为 SurfaceView 渲染
                val drmType = activity.sofaOption.drmType
                // The type is read after the when, so code 1000 always takes the type-2 branch.
                // Any other type sets neither license nor content id and keeps only the URL.
                if (drmType == 2) {
                    sofaDrmBean.drmContentId = drmPlayInfoData.detail?.contentId
                    sofaDrmBean.drmLicenseUrl = drmPlayInfoData.detail?.licenseUrl
                    activity.updateDrmPlayer()
                } else if (drmType == 3) {
                    sofaDrmBean.drmLicenseUrl = drmPlayInfoData.detail?.licenseUrl
                    sofaDrmBean.pssh = drmPlayInfoData.detail?.pssh
                    // The renderer factory is swapped before updateDrmPlayer runs.
                    activity.binding.detailShVideo.changeFilmRenderFactory(SurfaceViewRenderFactory())
                    activity.updateDrmPlayer()
                }

                // The bean is attached only after the updateDrmPlayer calls above have run.
                activity.sofaOption.drmBean = sofaDrmBean
                // The fullscreen flag is consumed here and the resolution is reloaded with the DRM
                // URL. This throws if currentResolution is null.
                if (activity.isFullscreen) {
                    activity.isFullscreen = false
                    activity.changeResolution(activity.currentResolution!!, playUrl)
                } else {
                    // Outside fullscreen, the ad request is refreshed, the URL is set and decoder
                    // options are applied before prepareVideo, whose argument comes from the
                    // response.
                    activity.updateAdRequest(true)
                    activity.dataSource.url = playUrl
                    activity.applyDecoderOptions()
                    activity.prepareVideo(drmPlayInfoData.shouldPrepare)
                }
            } else if (drmPlayInfo is ErrorResource) {
                activity.showPayHint(9)
                AppLog.logInfo(activity.logTag, "drmPlayInfoData onFail:")
            }
        }
    }

    /**
     * Acts only on success and error, and calls onPlayInfoReady in both cases.
     */
    private class PgcInfoCollector(private val activity: VideoActivity) : FlowCollector<Resource<List<ResolutionInfo>>> {
        override suspend fun emit(value: Resource<List<ResolutionInfo>>) {
            val resolutionInfos = value
                if (resolutionInfos is SuccessResource) {
                    AppLog.logInfo(activity.logTag, "pgcVideoInfo Success :" + value)
                    // A fresh SofaOptionModel discards drmType and drmBean, so DRM settings from
                    // an earlier emission do not carry over.
                    activity.sofaOption = SofaOptionModel()
                    activity.completeCount = 0
                    activity.adController = null
                    activity.refreshPlayerViews()
                    activity.isSeekDone = true
                    activity.currentTitle2 = null
                    activity.isAppendMkey = true
                    activity.trySeeComponent?.let {
                        it.copyrightTips = activity.albumDetail?.copyRightTips ?: ""
                    }
                    // videoInfo is rebuilt from scratch and carries only the new resolution list.
                    activity.videoInfo = VideoPlayInfoResponse()
                    activity.videoInfo.resolutionInfos = resolutionInfos.data
                    activity.endPosition = 0
                    activity.endTimeMs = 0
                    activity.isTryVideo = false
                    // Resets to episode 0, loads play history, and only then signals that play
                    // info is ready.
                    activity.updateEpisodeIndex(0)
                    activity.loadPlayHistory()
                    activity.onPlayInfoReady()
                } else if (resolutionInfos is ErrorResource) {
                    // On error, pay hint 1 is shown, and onPlayInfoReady is still called.
                    activity.showPayHint(1)
                    activity.onPlayInfoReady()
                }
        }
    }

    /**
     * Forwards drmPlayInfoData only when it changes; states where only other fields changed are
     * skipped.
     */
    private class DrmFlowMapper(private val source: Flow<VideoDetailState>) : Flow<Resource<DrmPlayInfoData>> {
        override suspend fun collect(collector: FlowCollector<Resource<DrmPlayInfoData>>) {
            // Uses reference identity, so a new but equal object still passes. The first state
            // always passes.
            source.distinctUntilChanged { old, new -> old.drmPlayInfoData === new.drmPlayInfoData }.collect(object : FlowCollector<VideoDetailState> {
                override suspend fun emit(value: VideoDetailState) {
                    collector.emit(value.drmPlayInfoData)
                }
            })
        }
    }

    /**
     * Turns pgcPlayList into a Resource of resolution lists and re-emits it only when the
     * pgcPlayList reference changes.
     */
    private class PgcPlayListFlow(private val source: Flow<VideoDetailState>) : Flow<Resource<List<ResolutionInfo>>> {
        override suspend fun collect(collector: FlowCollector<Resource<List<ResolutionInfo>>>) {
            source.distinctUntilChanged { old, new -> old.pgcPlayList === new.pgcPlayList }.collect(object : FlowCollector<VideoDetailState> {
                override suspend fun emit(value: VideoDetailState) {
                    val pgcPlayList = value.pgcPlayList
                    val mapped: Resource<List<ResolutionInfo>> = if (pgcPlayList is SuccessResource) {
                        val data = pgcPlayList.data
                        // A success without play info is reported downstream as an error.
                        if (data.getPlayinfo() == null) {
                            ErrorResource(null, Throwable("pgc playinfo is null"))
                        } else {
                            // Combines the play info with pgcAlbumInfo data taken from the same
                            // state snapshot.
                            val pgcPlayinfoList = PlayInfoUtils.buildPlayInfoList(
                                data.getPlayinfo(), value.pgcAlbumInfo.data
                            )
                            SuccessResource(pgcPlayinfoList)
                        }
                    } else if (pgcPlayList is Loading) {
                        Loading(null)
                    } else if (pgcPlayList is ErrorResource) {
                        ErrorResource(null, pgcPlayList.throwable)
                    } else {
                        Idle
                    }
                    // Every mapped value is emitted, including Loading and Idle, which
                    // PgcInfoCollector ignores.
                    collector.emit(mapped)
                }
            })
        }
    }
}
