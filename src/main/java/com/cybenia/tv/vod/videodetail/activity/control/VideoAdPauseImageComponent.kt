/*
 * Handles the image variant. With ad type 2, any play state other than 4 hides the overlay
 * together with its image, text and tips views.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import app.view2.hide

class VideoAdPauseImageComponent(context: Context) : BaseVideoAdPauseComponent(context) {

    override fun onPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        super.onPlayStateChanged(playState, extras)
        if (playState != 4) {
            if (adType == 2) {
                hide()
                pauseImageView?.hide()
                pauseTextView?.hide()
                tvPauseImageViewTips?.hide()
            }
        }
    }

}
