/*
 * Seek handler that moves playback to a position and restarts it when the film state is 4. The
 * mode value decides whether a progress update is sent first.
 */
package app.player.control

import android.util.Log
import com.cybenia.tv.vod.videodetail.activity.control.VideoPlayControlComponent

class DrmSeekAction(
    private val component: VideoPlayControlComponent
) : Function2<Long, Int, Unit> {

    /**
     * Seeks to position for the modes handled below; any other mode value does nothing.
     */
    override fun invoke(position: Long, mode: Int) {
        Log.d("VideoPlay", "drmSeekTo pos:" + position)
        // Mode -1 only seeks, then calls start if filmPlayState is 4. A missing controller makes
        // both calls no-ops.
        when (mode) {
            -1 -> {
                component.filmController?.playerControl?.seekTo(position)
                if (component.filmPlayState == 4) {
                    component.filmController?.playerControl?.start()
                }
            }
            0, 2 -> {
                // Modes 0 and 2 first push a progress update with the stored duration and last
                // position times 1000. For example, 120 and 30 become 120000 and 30000. The seek
                // then runs as for mode -1.
                component.onVideoProgressChanged(
                    component.mFilmDuration * 1000L,
                    component.lastCurrentPosition * 1000L
                )
                component.filmController?.playerControl?.seekTo(position)
                if (component.filmPlayState == 4) {
                    component.filmController?.playerControl?.start()
                }
            }
        }
    }
}
