/*
 * Handles the film variant of the pause overlay. State 3 with ad type 2 shows the hint once,
 * reports an impression and restarts progress updates. Each progress tick with ad type 2 reports
 * the duration.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import app.view2.hide
import app.view2.show
import com.sh.ott.video.ad.AdRequestFactory

class VideoAdPauseFilmComponent(context: Context) : BaseVideoAdPauseComponent(context) {

    override fun onPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        super.onPlayStateChanged(playState, extras)

        if (currentPlayState == 3 && adType == 2) {
            if (visibility == VISIBLE) {
                return
            }
            pauseImageView?.hide()
            pauseTextView?.hide()
            tvPauseImageViewTips?.hide()
            show()
            showPauseTips()
            AdRequestFactory.getInstants().reportPauseAd(0)
            controller?.startUpdateProgress()

        } else {   //其他非广告页时候
            if (visibility == VISIBLE && currentPlayState == 7) {
                controller?.startUpdateProgress()
                return
            }
            controller?.startUpdateProgress()
        }
    }

    override fun onProgressChanged(position: Long, duration: Long) {
        super.onProgressChanged(position, duration)
        if (adType != 2) {
            return
        }
        // Reports whole seconds from the duration: 15500 gives 15. A zero or negative duration is
        // skipped.
        if (duration > 0) {
            AdRequestFactory.getInstants()
                .reportPauseAdProgress((duration / 1000).toInt())
        }
    }
}
