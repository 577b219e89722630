package app.player.control

import app.styles.AppLog
import app.timer2.CoroutineInterval

/**
 * Tick handler for the logo hide timer that only logs the tick count. It holds no state, so one
 * shared object serves every timer.
 */
object FLogoHideLogAction : Function2<CoroutineInterval, Long, Unit> {
    override fun invoke(interval: CoroutineInterval, tick: Long) {
        AppLog.logInfo(
            "VideoFLogoComponent",
            "onCreateHideTimer:" + tick
        )
    }
}
