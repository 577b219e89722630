/*
 * End handler for the logo hide timer. It cancels the timer and clears component.hideTimer, so the
 * next loaded image starts a fresh one, then hides the logo component.
 */
package app.player.control

import app.styles.AppLog
import app.timer2.CoroutineInterval
import app.view2.hide
import com.cybenia.tv.vod.videodetail.activity.control.VideoFLogoComponent

class FLogoHideFinishAction(
    private val component: VideoFLogoComponent
) : Function2<CoroutineInterval, Long, Unit> {
    override fun invoke(interval: CoroutineInterval, tick: Long) {

        component.hideTimer?.cancel()
        component.hideTimer = null
        AppLog.logInfo("VideoFLogoComponent", "resetHide ")
        component.hide()
        AppLog.logInfo(
            "VideoFLogoComponent",
            "onCreateHideTimer finish"
        )
    }
}
