package app.player.control

import app.styles.AppLog
import app.timer2.Interval2

object FLogoHideLogAction : Function2<Interval2, Long, Unit> {
    /**
     * Tick listener that only logs the tick value and changes no state.
     */
    override fun invoke(interval: Interval2, tick: Long) {
        AppLog.logInfo(
            "VideoFLogoComponent",
            "onCreateHideTimer:" + tick
        )
    }
}
