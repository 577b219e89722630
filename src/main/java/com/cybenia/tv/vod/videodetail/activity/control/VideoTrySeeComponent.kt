package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.video.response.TrySeeData
import app.view2.hide
import app.view2.show
import app.videodetail.PlayInfoUtils

import com.sh.ott.video.ad.AdTsManger
import com.sh.ott.video.player.controller.component.BaseControlComponent
import com.sh.ott.video.util.isInPlaybackState
import com.cybenia.tv.vod.R

/**
 * @Description: 试看播放层组件
 */
class VideoTrySeeComponent(context: Context) : BaseControlComponent(context) {
    private val tipsLayout: ConstraintLayout?
    private val recordNumberTv: TextView?
    private val scaleTipsLayout: LinearLayout?
    private val scaleTips: TextView?
    private val tryTipsContent: TextView?
    private val btnTryTips: TextView?
    private val scaleTipsTime: TextView?
    var trySeeData: TrySeeData? = null
        set(trySeeData) {
            // Every assignment re-runs updateTryTips, so the hints follow new try data at once.
            field = trySeeData
            updateTryTips()
        }
    private var hideTipsTask: HideTipsTask? = null
    /**
     * Starts at 10, the mode that draws the small-window hints; 11 is the only other mode
     * updateTryTips handles.
     */
    private var screenMode: Int? = 10
    var flagK = false
    var flagL = false
    var flagM = false
    var valueN = 0
    /**
     * Whole seconds of the latest progress value; the record number shows only while this is under
     * 4.
     */
    private var durationSeconds = 0L
    private var flagX = false
    /**
     * While true, updateTryTips hides everything except a record number that is allowed to show.
     */
    private var tsTimeReached = false
    private var tipsDismissed = false
    private var drmTsPlayState: Int = 0
    var tv: String = ""
    var btn: String = ""

    init {
        layoutInflater.inflate(R.layout.video_component_try_see, this, true)
        tipsLayout = findViewById(R.id.cl__video_full_try_tips_layout)
        recordNumberTv = findViewById(R.id.scale_record_name)
        scaleTipsLayout = findViewById(R.id.ll_scale_tips_layout)
        scaleTips = findViewById(R.id.scale_tips)
        tryTipsContent = findViewById(R.id.tv_try_tips_content)
        btnTryTips = findViewById(R.id.btn_try_tips_content)
        scaleTipsTime = findViewById(R.id.scale_tips_time)
        // Starts hidden, and updateTryTips or the record-number flag shows it later.
        hide()
    }

    private var canShowRecordNumberTv = false
        set(canShow) {
            // Showing the number also makes the whole component visible, and hiding it hides only
            // the text and only while the component is visible.
            field = canShow
            if (canShow) {
                recordNumberTv?.show()
                if (this.visibility != View.VISIBLE) {
                    show()
                }
            } else if (this.visibility == View.VISIBLE) {
                recordNumberTv?.hide()
            }
        }

    var recordNumber: String? = null
        set(recordNumber) {
            field = recordNumber
            recordNumberTv?.text = recordNumber
        }

    var copyrightTips: String? = null
        set(copyrightTips) {
            // Cancels a pending hide left from an earlier tip, and clearing tipsDismissed lets the
            // new tip show for its own delay.
            removeCallbacks(hideTipsTask)
            if (copyrightTips?.isNotEmpty() == true) {
                hideTipsTask = HideTipsTask()
            }
            tipsDismissed = false
            field = copyrightTips
            updateTryTips()
        }

    fun setDrmTsPlayState(drmTsPlayState: Int) {
        this.drmTsPlayState = drmTsPlayState
        // A DRM/TS state in playback counts as reached, and onProgressChanged does not override it
        // while that state holds.
        tsTimeReached = isInPlaybackState(drmTsPlayState)
        updateTryTips()
    }

    fun hideComponent2() {
        // Keeps the view visible so the record number stays on screen.
        if (canShowRecordNumberTv) {
            return
        }
        hide()
    }

    fun updateTryTips() {
        if (tsTimeReached) {
            return hideComponent2()
        }
        val scaleMode: Int? = screenMode
        // Full-screen branch, which needs mode 11 and flagX; onScreenModeChanged always sets the
        // two together.
        if (scaleMode != null && scaleMode == 11 && flagX) {
            scaleTipsLayout?.hide()
            trySeeData?.takeIf {
                it.enableTry
            }?.run {
                tryTipsContent?.text = tv
                btnTryTips?.text = btn
                tipsLayout?.show()
                show()
            } ?: run {
                tipsLayout?.hide()
                hideComponent2()
            }
        } else if (scaleMode != null && scaleMode == 10) {
            hideComponent2()
            tipsLayout?.hide()
            scaleTipsLayout?.hide()
            scaleTips?.hide()
            scaleTipsTime?.hide()
            trySeeData?.takeIf {
                it.enableTry && it.tryTimeText?.isNotEmpty() == true
            }?.run {
                // With tryTimeText "30", isMinute false gives "试看30秒" and true gives "试看30分钟".
                scaleTipsTime?.text = if (!isMinute) {
                    "试看${tryTimeText}秒"
                } else {
                    "试看${tryTimeText}分钟"
                }
                scaleTipsTime?.show()
                scaleTipsLayout?.show()
                show()
            }
            copyrightTips?.takeIf { it.isNotEmpty() }?.let {
                if (tipsDismissed) {
                    // Returns from updateTryTips itself once the tip has timed out, so the
                    // try-time text shown above stays.
                    return
                }
                scaleTips?.text = copyrightTips
                scaleTips?.show()
                scaleTipsLayout?.show()
                show()
                // 5秒后隐藏版权提示
                if (!tipsDismissed) {
                    // After 5000 ms HideTipsTask hides the tip, and later updates then return
                    // early.
                    postDelayed(hideTipsTask, 5000)
                }
            } ?: run {
                if (scaleTipsLayout?.visibility != View.VISIBLE) {
                    hideComponent2()
                }
            }
        } else {
            // Any other mode, null included, hides the hints.
            hideComponent2()
        }
    }

    override fun onPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        super.onPlayStateChanged(playState, extras)
        // Only play states accepted by PlayInfoUtils.isOrdinaryVersion keep the hints; every other
        // state hides them.
        if (PlayInfoUtils.isOrdinaryVersion(playState)) {
            updateTryTips()
        } else {
            hideComponent2()
        }
    }

    override fun onProgressChanged(position: Long, duration: Long) {
        // ControlComponent passes (duration, position), so `duration` here holds the position.
        durationSeconds = duration / 1000
        val calculateTsTime = AdTsManger.instants.getCalculateTsTime(duration)
        // Updates only when the computed result changes and the DRM state is not in playback, so
        // unchanged ticks do not redraw.
        if (calculateTsTime != tsTimeReached && !isInPlaybackState(drmTsPlayState)) {
            tsTimeReached = calculateTsTime
            updateTryTips()
        }
        if (recordNumber.isNullOrEmpty()) {
            // With no record number to show, the flag is forced off.
            canShowRecordNumberTv = false
            return
        }
        canShowRecordNumberTv = durationSeconds < 4 && screenMode == 10
    }

    override fun onScreenModeChanged(screenMode: Int) {
        super.onScreenModeChanged(screenMode)
        this.screenMode = screenMode
        // Full screen (11) lets updateTryTips show the full-screen try tips.
        flagX = screenMode == 11
        // Recomputed here too, so a mode switch shows or hides the record number without waiting
        // for the next progress tick.
        canShowRecordNumberTv = durationSeconds < 4 && screenMode == 10
        updateTryTips()
    }

    inner class HideTipsTask : Runnable {
        override fun run() {
            tipsDismissed = true
            scaleTips?.hide()
            hideTipsTask = null
        }
    }
}
