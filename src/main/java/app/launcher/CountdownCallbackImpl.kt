/*
 * Drives a countdown display from each tick: it passes the seconds left to the player component's
 * volume countdown and hides the TypeZeroViewHolder's title root while seconds remain. At zero or
 * on finish it shows the title root again, and onFinish also clears the manager's autoMute flag.
 */
package app.launcher

import android.view.View
import app.presenter2.TypeZeroContentPresenter

class CountdownCallbackImpl(val controller: LauncherPlayerManager) :
    LauncherPlayerManager.TimerHolder.TimerListener {
    override fun onTick(secondsLeft: Int) {
        println("Countdown: $secondsLeft")
        // A zero tick is handled like finish for display, passing false instead of true.
        if (secondsLeft == 0) {
            controller.playerComponent?.updateVolumeCountdown(secondsLeft, false)
            val viewHolder = controller.viewHolder
            if (viewHolder is TypeZeroContentPresenter.TypeZeroViewHolder) {
                viewHolder.binding.titleRoot.visibility = View.VISIBLE
            }
        } else {
            controller.playerComponent?.updateVolumeCountdown(secondsLeft, true)
            val viewHolder = controller.viewHolder
            if (viewHolder is TypeZeroContentPresenter.TypeZeroViewHolder) {
                viewHolder.binding.titleRoot.visibility = View.GONE
            }
        }
    }

    override fun onFinish() {
        println("Countdown finished")
        controller.playerComponent?.updateVolumeCountdown(0, false)
        val viewHolder = controller.viewHolder
        if (viewHolder is TypeZeroContentPresenter.TypeZeroViewHolder) {
            viewHolder.binding.titleRoot.visibility = View.VISIBLE
        }
        controller.autoMute = false
    }
}
