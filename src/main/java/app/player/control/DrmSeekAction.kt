package app.player.control

import android.util.Log
import com.cybenia.tv.vod.videodetail.activity.control.VideoPlayControlComponent

class DrmSeekAction(
    private val component: VideoPlayControlComponent
) : Function2<Long, Int, Unit> {

    /**
     * p1 is the seek position and p2 selects the mode; any other p2 value does nothing.
     */
    override fun invoke(p1: Long, p2: Int) {
        Log.d("VideoPlay", "drmSeekTo pos:" + p1)
        when (p2) {
            -1 -> {
                component.filmController?.playerControl?.seekTo(p1)
                // Playback is resumed after the seek only when filmPlayState is 4.
                if (component.filmPlayState == 4) {
                    component.filmController?.playerControl?.start()
                }
            }
            0, 2 -> {
                // Duration and last position are multiplied by 1000 before the progress update,
                // e.g. 90 becomes 90000.
                component.onVideoProgressChanged(
                    component.mFilmDuration * 1000L,
                    component.lastCurrentPosition * 1000L
                )
                component.filmController?.playerControl?.seekTo(p1)
                if (component.filmPlayState == 4) {
                    component.filmController?.playerControl?.start()
                }
            }
        }
    }
}
