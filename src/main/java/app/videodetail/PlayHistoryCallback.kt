/*
 * Chooses the video id the detail screen starts from after a play-history lookup and writes a log
 * line into the shared Ref. On every path it then requests recommendations using the chosen id.
 * The fallback id is albumDetail.serviceVid; without it, videoType 0 falls back to 0 and other
 * types fall back to albumId.
 */
package app.videodetail

import app.history.sync.PlayHistoryManager
import app.styles.AppLog
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory
import com.cybenia.tv.vod.videodetail.activity.VideoActivity
import kotlin.jvm.internal.Ref

class PlayHistoryCallback(
    private val activity: VideoActivity,
    private val logText: Ref.ObjectRef<String>
) : PlayHistoryManager.HistoryCallback {

    override fun onFailure(reason: String, playHistoryList: List<PlayHistory>) {

        when {
            activity.isDlnaConnected() -> {
                // Under DLNA, an already set id is kept; only 0 or -1 is replaced.
                if (activity.videoId == 0 || activity.videoId == -1)
                    // Example: videoType 1, albumDetail null and albumId 5 give 5; videoType 0
                    // gives 0.
                    activity.videoId = if (activity.videoType == 0)
                        activity.albumDetail?.serviceVid ?: 0
                    else
                        activity.albumDetail?.serviceVid ?: activity.albumId
                logText.element = "历史记录dlna：vid" + activity.videoId
            }
            else -> {
                // Outside DLNA, a failure always overwrites the id with the fallback.
                activity.videoId = if (activity.videoType == 0)
                    activity.albumDetail?.serviceVid ?: 0
                else
                    activity.albumDetail?.serviceVid ?: activity.albumId
                logText.element = "历史记录onFail：vid" + activity.videoId
            }
        }
        AppLog.logInfo(logText.element)
        activity.recommendViewModel.requestRecommendList(activity.videoType, activity.albumId, activity.videoId, false)
    }

    override fun onSuccess(playHistoryList: List<PlayHistory>?) {

        when {
            !activity.isDlnaConnected() -> {
                if (playHistoryList?.isNotEmpty() == true) {
                    // The first entry of the history list supplies the id.
                    activity.videoId = playHistoryList[0].videoId.toInt()
                    logText.element = "历史记录不为空：vid" + activity.videoId
                }
                else
                {
                    activity.videoId = if (activity.videoType == 0) activity.albumDetail?.serviceVid ?: 0 else activity.albumDetail?.serviceVid ?: activity.albumId
                    logText.element = "历史记录为空：vid" +  activity.videoId

                }
            }
            else -> {
                if (activity.videoId == 0 || activity.videoId == -1) {
                    activity.videoId = if (activity.videoType == 0) activity.albumDetail?.serviceVid ?: 0 else activity.albumDetail?.serviceVid ?: activity.albumId
                    logText.element = "历史记录dlna：vid" +  activity.videoId
                }
            }
        }
        // In the DLNA branch with an id already set, logText is not updated here, so whatever it
        // held before is logged.
        AppLog.logInfo(logText.element)
        activity.recommendViewModel.requestRecommendList(activity.videoType, activity.albumId, activity.videoId, false)
    }
}
