/*
 * Shows a slim progress bar while the film play state is 3, 6, 7 or 10 and the screen mode is not
 * 11, and hides it otherwise. Both callbacks re-check the same condition using the stored value of
 * the other, so their arrival order does not matter. Progress updates copy the stored position and
 * duration into both bars.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import com.sohu.ott.lib_widget.ValsaRoProgressBar
import com.cybenia.tv.vod.R
import app.view2.hide
import app.view2.show

class VideoNormalProgressComponent(context: Context) : BaseVideoProgressComponent(context) {

    /**
     * Starts at 10; only 11 suppresses the bar.
     */
    private var screenMode: Int = 10
    private var playState: Int = 0
    /**
     * Nullable because findViewById may return null; every use goes through ?. so a missing view
     * skips the update.
     */
    private val progressBar: ValsaRoProgressBar?

    init {
        layoutInflater.inflate(R.layout.video_component_normal_progress, this, true)
        progressBar = findViewById(R.id.scaleRealProgress)
    }

    override fun onFilmPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        this.playState = playState
        if ((playState == 7 || playState == 3 || playState == 10 || playState == 6)
            && screenMode != 11
        ) {
            show()
        } else {
            hide()
        }
    }

    override fun onScreenModeChanged(screenMode: Int) {
        super.onScreenModeChanged(screenMode)
        this.screenMode = screenMode
        if ((playState == 7 || playState == 3 || playState == 10 || playState == 6)
            && screenMode != 11
        ) {
            show()
        } else {
            hide()
        }
    }

    override fun onVideoProgressChanged(duration: Long, position: Long) {
        super.onVideoProgressChanged(duration, position)
        // These locals shadow the parameters and read the base class fields after super runs, not
        // the raw arguments.
        val duration = mDuration
        val position = mCurrentPosition
        synchronized(this) {
            // Both bars get the same position, so the second bar never leads the first.
            progressBar?.setFirstBar(position.toFloat())
            progressBar?.setSecondBar(position.toFloat())
            progressBar?.maxBarPosition = duration.toFloat()
        }
    }
}
