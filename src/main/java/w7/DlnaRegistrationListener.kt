package w7

import com.cybenia.tv.vod.activity.dlna.DlnaPlayerActivity
import com.tordania.center.MediaControlBrocastFactory

/**
 * The commands a DLNA controller sends to the cast video: play resumes it, pause pauses it, stop
 * closes the player page, seek jumps to the time (milliseconds).
 */
class DlnaRegistrationListener(private val activity: DlnaPlayerActivity) :
    MediaControlBrocastFactory.MediaControlStateChanged {

    override fun onPlayCommand() {
        activity.binding.detailShVideo.resume()
    }

    override fun onPauseCommand() {
        activity.binding.detailShVideo.pause()
    }

    override fun onStopCommand() {
        activity.finish()
    }

    override fun onSeekCommand(time: Int) {
        activity.binding.detailShVideo.seekTo(time.toLong())
    }
}
