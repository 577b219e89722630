/*
 * Handles the remote keys for an overlay that offers a higher clarity. It records the latest ad
 * and film play states, which BACK uses to decide which player to restart when it closes the
 * overlay. ENTER or DPAD_CENTER reports a click, turns off automatic clarity, then stops under
 * DLNA, opens payment for non-VIP users, or hands the current clarity to the menu listener.
 * setCurrentClarity and setPlayMenuConfigListener must be called first for that last step to have
 * any effect.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import app.account2.LoginSession
import android.content.Context
import android.view.KeyEvent
import android.widget.TextView
import app.config3.ResolutionInfo
import com.tordania.SohuDlnaManger
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.sh.ott.video.contor.ShAdVideoController
import com.sh.ott.video.contor.ShControlComponent
import com.sh.ott.video.contor.ShFilmVideoController
import com.sh.ott.video.util.isInPlaybackState
import com.cybenia.tv.vod.R
import app.account3.ActivityNavigator
import app.setting2.isAutoClarity
import app.setting2.setAutoClarity
import app.view2.hide
import java.util.HashMap

class VideoHdrDetailComponent(context: Context) : ShControlComponent(context) {
    private val payButton: TextView
    private var positionX: Int = 0
    private var positionY: Int = 0

    private var menuConfigListener: VideoPlayMenuConfigComponent.PlayMenuConfigListener? = null

    private var currentClarity: ResolutionInfo? = null

    var playbackState: Int = 0
    private var adPlayState: Int = 0

    private var adController: ShAdVideoController? = null
    private var filmController: ShFilmVideoController? = null

    init {
        this.hide()
        layoutInflater.inflate(R.layout.layout_hdr_detail_view, this, true)
        payButton = findViewById<TextView>(R.id.tv_hdr_go_pay)!!
    }

    /**
     * The controllers are cached so key handling can reach their playerControl; until they are
     * attached, the resume calls do nothing.
     */
    override fun attachAdTsController(controller: ShAdVideoController) {
        super.attachAdTsController(controller)
        adController = controller
    }

    override fun attachFilmController(controller: ShFilmVideoController) {
        super.attachFilmController(controller)
        filmController = controller
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) return super.dispatchKeyEvent(event)
        // Only ACTION_DOWN is handled here; key-up events and unhandled keys go on to
        // super.dispatchKeyEvent.
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // BACK is consumed only while the overlay is visible; otherwise it falls
                        // through to super.
                        if (this.visibility == VISIBLE) {
                            this.hide()
                            // Resume playback that was paused while this view was shown
                            if (playbackState == 4) {
                                // Resumes only when the last film state was 4: the ad player if
                                // its state counts as playing, otherwise the film player.
                                if (isInPlaybackState(adPlayState)) {
                                    adController?.playerControl?.start()
                                } else {
                                    filmController?.playerControl?.start()
                                }
                            }
                            return true
                        }
                    }

                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                        run { this.hide() }
                        run {
                            // The click is reported with page id 1047, or 1061 under DLNA, before
                            // any check below, so every confirm press is reported.
                            val data = hashMapOf("pageId" to "1047")
                            if (SohuDlnaManger.instance.getIsDlna()) {
                                data["pageId"] = "1061"
                            }
                            RequestManager.getInstance().reportEvent(
                                EventInfo(10296, "clk"),
                                data,
                                null,
                                null
                            )
                        }
                        if (isAutoClarity) {
                            setAutoClarity(false)
                        }

                        if (SohuDlnaManger.instance.getIsDlna()) {
                            return true
                        }

                        // Non-VIP users get the current clarity passed to onSpeedSelected before
                        // the payment page opens, and the key is consumed.
                        if (!LoginSession.isVip()) {
                            currentClarity?.let { menuConfigListener?.onSpeedSelected(it) }
                            ActivityNavigator.openPayForVideo(
                                context,
                                positionX,
                                positionY,
                                1100010003L,
                            )
                            return true
                        }
                        // With no clarity set, the key is consumed. After onClaritySelected, the
                        // event is not consumed and reaches super.dispatchKeyEvent.
                        val clarity = currentClarity ?: return true
                        menuConfigListener?.onClaritySelected(clarity)
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onAdTsPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        super.onAdTsPlayStateChanged(playState, extras)
        adPlayState = playState
    }

    override fun onFilmPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        super.onFilmPlayStateChanged(playState, extras)
        playbackState = playState
    }

    fun setCurrentClarity(currentClarity: ResolutionInfo?) {
        this.currentClarity = currentClarity
    }

    fun setPlayMenuConfigListener(listener: VideoPlayMenuConfigComponent.PlayMenuConfigListener) {
        menuConfigListener = listener
    }
}
