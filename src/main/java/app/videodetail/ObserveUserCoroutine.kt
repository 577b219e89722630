/*
 * Subscribes a video screen to its view model's outputs and drives the screen from them.
 * observeUser starts two coroutines in the given scope: the first collects intentFlow and, for
 * each PlayCheckState variant, writes fields on the activity, picks a play mode and then starts
 * playback, loads play history or opens a pay screen; the second collects stateFlow's topData and
 * pushes each changed non-null value into the header view. The activity is the shared state: most
 * branches set its fields before calling its methods, so the order of assignments matters. Both
 * coroutines run until their flows end or the scope is cancelled.
 */
package app.videodetail

import android.text.TextUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import app.account3.ActivityNavigator
import app.log.Logger
import app.styles.AppLog
import app.video.response.PlayCheckState
import app.video.response.VideoPlayInfoResponse
import com.sh.ott.video.ad.AdTsManger
import com.sh.ott.video.player.sofa.SofaOptionModel
import com.cybenia.tv.vod.videodetail.activity.VideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Holds the scope and the activity; nothing runs until observeUser is called, and each further
 * call launches another pair of collectors.
 */
class ObserveUserCoroutine( private val scope: CoroutineScope,  private val activity:VideoActivity) {

   /**
    * Launches both collectors and returns at once without waiting for them.
    */
   fun observeUser(){

        // Coruotine 1
        // 观察计算全局变量 并且使用下面的步骤
        scope.launch {


            // Each emission is handled fully before the next is collected; returning from the
            // lambda only ends handling of the current state.
            activity.recommendViewModel.intentFlow.collect { checkState ->
                when (checkState) {

                    is PlayCheckState.SouthMediaCheckState -> {
                        val result = (checkState as PlayCheckState.SouthMediaCheckState).southMediaCheckResult
                        // isSeekDone becomes false only for result 1, which also releases the
                        // player and shows pay hint 3; any other value sets it true and does
                        // nothing more.
                        activity.isSeekDone = (result != 1)
                        if (result == 1) {
                            activity.showPayHint(3)
                            activity.binding.detailShVideo.release(false, true)
                            Logger.error("Sh-App" + activity.logTag, "onSouthMediaCheckError")
                            // Ends this emission only; the collector keeps receiving later states.
                            return@collect
                        }
                    }
                    is PlayCheckState.PermissionCheckState -> { // 权限检测结果
                        val check = (checkState as PlayCheckState.PermissionCheckState).permissionCheck
                        val mkey = check?.data?.mkey
                        // TextUtils.isEmpty is true for null as well as an empty string, so the
                        // else branch covers both and the !! below runs only on a non-empty mkey.
                        if (!TextUtils.isEmpty(mkey)) {
                            // 设置 isAppendMkey=true
                            activity.isAppendMkey = true
                            activity.currentTitle2 = mkey!!
                            activity.loadPlayHistory()
                        } else {
                            // Without an mkey, ad skipping is enabled before the activity's
                            // failure handler runs.
                            activity.adSkipEnabled = true
                            activity.onVideoPermissionCheckFail()
                        }
                    }
                    is  PlayCheckState.PlayInfoState -> {

                        val detailVideoResult = checkState.detailVideoResult
                        when (detailVideoResult) {
                            is NetResult.NetSuccess -> {
                                AppLog.logInfo(activity.logTag, "detailVideoResult Success :$detailVideoResult")

                                activity.sofaOption = SofaOptionModel()
                                // A null result falls back to an empty response, so the
                                // videoInfo!! read below does not hit null.
                                activity.videoInfo = detailVideoResult.result as VideoPlayInfoResponse? ?: VideoPlayInfoResponse()

                                // A missing requestAid keeps the albumId already set on the
                                // activity, while a missing videoVid resets videoId to 0.
                                activity.albumId = activity.videoInfo!!.requestAid?.toInt() ?: activity.albumId
                                activity.currentEpisodeIndex = activity.startIndex
                                activity.videoId = activity.videoInfo?.videoVid?.toInt() ?: 0
                                activity.playMode = activity.videoInfo?.feeType ?: 0

                                // Every successful play-info result marks seek done and clears
                                // currentTitle2 before the play mode is chosen.
                                activity.isSeekDone = true
                                activity.currentTitle2 = null
                                activity.isAppendMkey = true
                                activity.trySeeComponent?.copyrightTips = activity.albumDetail?.copyRightTips?:""
                                activity.categoryCode = activity.videoInfo?.cateCode ?: 0
                                activity.episodeInfo = activity.videoInfo?.logoInfo
                                activity.menuConfigComponent?.videoOrientation = activity.episodeInfo?.orientation?:0
                                activity.menuConfigComponent?.videoType = activity.videoInfo?.videoType?:0
                                activity.playControlComponent?.setTitle(activity.videoInfo?.videoTvName)
                                activity.startPreparingComponent?.setTipText(activity.videoInfo?.videoTvName ?: "")
                                // One length value feeds all three components, with 0 when the
                                // response has none.
                                val videoLength = activity.videoInfo?.videoLength ?: 0L
                                activity.playControlComponent?.videoLength = videoLength
                                activity.normalProgressComponent?.videoLength = videoLength
                                activity.menuConfigComponent?.videoLength = videoLength
                                activity.endPosition = activity.videoInfo?.tvEndTime?.let { AdTsManger.instants.getCalculateSkipTailTime(it.toLong()) } ?: 0

                                activity.endPosition = AdTsManger.instants.getCalculateSkipTailTime(activity.videoInfo?.tvEndTime?.toLong() ?: 0L)
                                activity.endTimeMs = activity.videoInfo?.tvStartTime?.toLong() ?: 0
                                activity.promptCopyComponent?.feeType = activity.playMode

                                // Called before isTryVideo is read in the check below.
                                activity.refreshIsTryVideo()

                                val feeType = activity.videoInfo?.feeType
                                // Trial playback wins over feeType unless feeType is 1: isTryVideo
                                // true with feeType 2 goes to mode 0 and play history, while
                                // feeType 1 still reaches the when.
                                if (activity.isTryVideo && feeType != 1) {
                                    activity.applyPlayMode(0) // 普通模式试看
                                    activity.loadPlayHistory() // 继续播放
                                } else {
                                    when (feeType) {
                                        1 -> {  // 可播放
                                            // The DLNA check comes first, so a connected cast
                                            // starts playback without any play mode being applied.
                                            if (activity.isDlnaConnected()) {
                                                activity.startPlayback(activity.albumId, activity.videoId)
                                            } else if (activity.isLoggedIn()) {
                                                activity.applyPlayMode(1) // 已登录
                                                activity.startPlayback(activity.albumId, activity.videoId)
                                            } else {
                                                // Logged out: mode 1 is still applied, but
                                                // isAppendMkey is turned off before play history
                                                // loads.
                                                activity.applyPlayMode(1)
                                                activity.isAppendMkey = false
                                                activity.loadPlayHistory() // 继续播放
                                            }
                                        }

                                        2 -> {
                                            if (activity.isDlnaConnected()) {
                                                activity.startPlayback(activity.albumId, activity.videoId)
                                            } else if (activity.isLoggedIn()) {
                                                activity.applyPlayMode(1)
                                                // For tvStype 38 playback starts from playlistId,
                                                // falling back to albumId when it is null; any other
                                                // tvStype uses albumId.
                                                val start = if (activity.videoInfo?.tvStype == 38) activity.videoInfo?.playlistId ?: activity.albumId else activity.albumId
                                                activity.startPlayback(start, activity.videoId)
                                            } else {
                                                // Logged-out viewers of feeType 2 go to a pay
                                                // screen; cateId 21 picks the route that passes
                                                // album, pay vid, title and vertical poster with
                                                // fixed source values.
                                                val payState = activity.videoInfo?.cateId == 21
                                                if (payState) {
                                                    // Leaves full screen before the hint and the pay
                                                    // screen are shown.
                                                    if (activity.isFullScreenMode()) activity.switchToNormalScreen()
                                                    activity.showPayHint(2)
                                                    activity.pendingDefinition = 2
                                                    activity.adSkipEnabled = false

                                                    ActivityNavigator.openPayWithSource(activity, activity.albumId,
                                                       activity.albumInfo?. feePayVid ?: 0, activity.videoInfo?.videoTvName,
                                                     activity.videoInfo?.tvVerPic, 1, 1100010003L, 21)

                                                } else {

                                                    if (activity.isFullScreenMode()) activity.switchToNormalScreen()
                                                    activity.showPayHint(2)
                                                    activity.pendingDefinition = 2
                                                    activity.adSkipEnabled = false
                                                    ActivityNavigator.openPayForSource(activity, activity.startTime)
                                                }
                                                // Runs after either pay branch, so adSkipEnabled
                                                // ends true once the pay screen has been requested.
                                                activity.adSkipEnabled = true
                                            }
                                        }

                                        else -> {
                                            // Any feeType other than 1 or 2, including null, plays
                                            // in mode 0 from play history.
                                            activity.applyPlayMode(0)
                                            activity.loadPlayHistory() // 继续播放
                                        }
                                    }
                                }
                               // Recommendations and episodes refresh after every success branch,
                               // the pay branches included.
                               activity.refreshRecommendAndEpisodes()
                            }

                            is NetResult.NetFailure -> {

                                // A failed request shows pay hint 1 and still refreshes
                                // recommendations and episodes.
                                activity.showPayHint(1)
                                activity.refreshRecommendAndEpisodes()
                                AppLog.logInfo(activity.logTag, "detailVideoResult onFail :$detailVideoResult")
                            }
                            // A null result is ignored.
                            null -> {}
                        }
                    }
                } // end when
            }
        } // end  scopelaunch


        // Maps each state to topData and drops consecutive equal values, so the header is set only
        // when topData changes; a null value is logged but leaves the header as it was.
        scope.launch {     // Coruotine 2
            ( activity.recommendViewModel.stateFlow
                .map { it -> it.topData }
                       .distinctUntilChanged()
                        ).collect { data ->


                    AppLog.logInfo(activity.logTag, "topData Success :" + data.toString());
                    if (data != null) {
                        activity.binding.headerViewVideoDetailUser.setData(data);
                    }
                }
        }// END scopelaunch
    }
}
