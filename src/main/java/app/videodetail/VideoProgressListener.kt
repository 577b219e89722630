/*
 * Copies player progress into the activity in whole seconds and forwards the raw values to DLNA
 * when a session is active.
 */
package app.videodetail

import com.tordania.SohuDlnaManger
import com.sh.ott.video.base.OnProgressChangedListener
import com.cybenia.tv.vod.videodetail.activity.VideoActivity

class VideoProgressListener(val activity:VideoActivity)   : OnProgressChangedListener {
    override fun onVideoProgressChanged(duration: Long, position: Long) {
        // Integer division truncates, so 90500 becomes 90.
        activity.duration = duration / 1000

        activity.currentPosition = position / 1000

        if (SohuDlnaManger.instance.getIsDlna()) {
            SohuDlnaManger.instance.sendPlayTime(position.toInt(), duration.toInt())
        }
    }

}
