/*
 * Tick handler for the ad start countdown. On each tick it shows the countdown label and writes
 * the remaining seconds. When the ad image is shown, the text gets a prefix.
 */
package app.player.control

import android.view.View
import app.styles.AppLog
import app.timer2.CoroutineInterval
import com.cybenia.tv.vod.videodetail.activity.control.AdStartImageControlView

class AdOpenCountdownAction(
    private val adStartImageView: AdStartImageControlView,
) : Function2<CoroutineInterval, Long, Unit> {
    /**
     * tick is the elapsed tick count; the shown text is countdownSeconds minus tick, e.g. 5 - 2 gives
     * "2".
     */
    override fun invoke(interval: CoroutineInterval, tick: Long) {
        // Visibility is set on every tick, so the label appears on the first tick even if it
        // starts hidden.
        adStartImageView.countdownText.setVisibility(View.VISIBLE)
        var text = (adStartImageView.countdownSeconds - tick).toString()
        // With showAdImage true, countdownSeconds 5 and tick 2, the label reads "按返回键跳过 2".
        if (adStartImageView.showAdImage) {
            text = "按返回键跳过 " + text
        }
        adStartImageView.countdownText.setText(text)
        AppLog.logDebug(
            "AdOpenControlView",
            "onCreateTimer:" + tick
        )
    }
}
