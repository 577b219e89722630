package app.player.control

import android.view.View
import app.styles.AppLog
import app.timer2.Interval2
import com.cybenia.tv.vod.videodetail.activity.control.AdStartImageControlView

class AdOpenCountdownAction(
    private val adStartImageView: AdStartImageControlView,
) : Function2<Interval2, Long, Unit> {
    /**
     * p2 is the elapsed tick count; the shown text is countdownSeconds minus p2, e.g. 5 - 2 gives
     * "2".
     */
    override fun invoke(p1: Interval2, p2: Long) {
        // Made visible on every tick, so the text appears even if it started hidden.
        adStartImageView.countdownText.setVisibility(View.VISIBLE)
        var text = (adStartImageView.countdownSeconds - p2).toString()
        if (adStartImageView.showAdImage) {
            // When the ad image is shown, the skip hint is put before the number, e.g. "按返回键跳过 2".
            text = "按返回键跳过 " + text
        }
        adStartImageView.countdownText.setText(text)
        AppLog.logDebug(
            "AdOpenControlView",
            "onCreateTimer:" + p2
        )
    }
}
