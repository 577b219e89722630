/*
 * End handler for the ad start timer: it signals the start callback, if one is set, that the ad
 * finished, then logs.
 */
package app.player.control

import app.styles.AppLog
import app.timer2.CoroutineInterval
import com.cybenia.tv.vod.videodetail.activity.control.AdStartImageControlView

class AdStartFinishAction(
    private val adStartImageView: AdStartImageControlView,
) : Function2<CoroutineInterval, Long, Unit> {
    override fun invoke(interval: CoroutineInterval, tick: Long) {
        // A null adStartCallback skips the notification, but the log line is still written.
        adStartImageView.adStartCallback?.onFinish()
        AppLog.logDebug(
            "AdOpenControlView",
            "onCreateTimer finish"
        )
    }
}
