/*
 * Counts six seconds in one-second ticks and forwards each tick and the finish to the holder's
 * listener, which must be set.
 */
package app.launcher

import android.os.CountDownTimer

class CountdownTicker(val listener: LauncherPlayerManager.TimerHolder) : CountDownTimer(
    (6 * 1000).toLong(),
    1000
) {
    override fun onTick(millisUntilFinished: Long) {
        // Division floors, so 5400 ms left reports 5.
        listener.listener!!.onTick((millisUntilFinished / 1000).toInt())
    }

    override fun onFinish() {
        listener.listener!!.onFinish()
    }
}
