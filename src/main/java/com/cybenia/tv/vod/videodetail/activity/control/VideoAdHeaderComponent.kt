/*
 * Shows a countdown label over the player while a header ad plays. The constructor reads the ad
 * copy from AppState, inflates the layout hidden and sizes the label for the starting mode. The
 * player drives it through callbacks: onAdHeaderStarted asks the attached controller to show it,
 * onAdVideoTime formats the remaining seconds and calls updateTime, onScreenModeChanged resizes
 * and re-renders, and onHeaderCompleted hides it. updateTime reads initScreenMode and requestType,
 * which other callbacks set; attachController must run before onAdHeaderStarted or nothing is
 * shown.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.text.Html
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import app.account.AppUtil
import app.state.AppState
import app.styles.AppLog
import app.view2.hide
import app.view2.show
import com.sh.ott.video.component.AdHeaderControlComponent
import com.sh.ott.video.contor.ShControlComponent
import com.sh.ott.video.contor.ShVideoViewController
import com.cybenia.tv.vod.R

class VideoAdHeaderComponent(context: Context) : ShControlComponent(context), AdHeaderControlComponent {

    /**
     * Stays null until attachController runs; while null, onAdHeaderStarted shows nothing.
     */
    private var controller: ShVideoViewController? = null

    // 屏幕模式：11 为全屏，12 只显示秒数，其余按小屏处理
    var initScreenMode: Int

    private val tvTimeCount: TextView?

    private var countdownSeconds: Int
    private var countdownText: String //countdownSeconds 对应的文案（进行“0"补位）
    private val fullText: String //文案字段：全屏
    private val smallText: String //文案字段：小屏
    private var adPlayState: Int//最新广告播放状态
    private var requestType: Int// 广告请求方式，为 2 时隐藏倒计时

    init {
        initScreenMode = 10
        countdownSeconds = 0
        countdownText = ""
        adPlayState = 0
        // Starting at -1 means the countdown is shown unless the ad request type 2 is reported.
        requestType = -1
        val copy = AppState.advertisingCopy?.data
        fullText = copy?.pre_paster ?: ""
        smallText = copy?.small_screen ?: ""
        // Hidden at construction; only the controller's showComponent makes it visible.
        this.hide()
        layoutInflater.inflate(R.layout.video_component_ad_header, this, true)
        tvTimeCount = findViewById(R.id.countdown)
        // The starting mode 10 takes the small-screen branch.
        updateLayout()
    }

    private fun getShowText(): String {
        return if (initScreenMode == 11) fullText else smallText
    }

    /**
     * 绑定控制器
     *
     * @param controller
     * 控制器
     */
    override fun attachController(controller: ShVideoViewController) {
        this.controller = controller
    }

    fun updateLayout() {
        // The cast expects the countdown view to sit in a FrameLayout.
        val layoutParams = tvTimeCount?.layoutParams as FrameLayout.LayoutParams
        // Mode 11 gets the larger y74 height and y30 text; every other mode, 12 included, gets y45
        // and y24.
        if (initScreenMode == 11) {
            layoutParams.height = (resources.getDimensionPixelSize(R.dimen.y74))
            layoutParams.setMargins(0, resources.getDimensionPixelSize(R.dimen.y50), resources.getDimensionPixelSize(R.dimen.x50), 0)
            tvTimeCount?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.y30).toFloat())
            tvTimeCount?.setPadding(resources.getDimensionPixelSize(R.dimen.x20), 0, resources.getDimensionPixelSize(R.dimen.x20), 0)
            tvTimeCount?.layoutParams = layoutParams
        } else {
            layoutParams.height = (resources.getDimensionPixelSize(R.dimen.y45))
            layoutParams.setMargins(0, resources.getDimensionPixelSize(R.dimen.y10), resources.getDimensionPixelSize(R.dimen.x10), 0)
            tvTimeCount?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.y24).toFloat())
            tvTimeCount?.setPadding(resources.getDimensionPixelSize(R.dimen.x16), 0, resources.getDimensionPixelSize(R.dimen.x16), 0)
            tvTimeCount?.layoutParams = layoutParams
        }
    }

    fun updateTime() {
        // Type 2 hides the whole component, not just the label, and leaves the text unchanged.
        if (requestType == 2) {
            AppLog.logInfo("VideoAdHeaderComponent", "updateTime gone playState:$adPlayState")
            this.hide()
        } else {
            if (tvTimeCount != null && tvTimeCount.visibility != VISIBLE) {
                tvTimeCount.let { it.show() }
                AppLog.logInfo("VideoAdHeaderComponent", "updateTime tvTimeCount visible playState:$adPlayState")
            }
            // Mode 12 shows the seconds alone, for example "07 秒", with no copy text.
            if (initScreenMode == 12) {
                tvTimeCount?.text = "$countdownText 秒"
                return
            }
            val deviceName = AppUtil.getDeviceName()
            // On this device the HTML copy is turned into plain text before a 倒计时 label; with
            // empty copy and "07" the text is "倒计时:07秒".
            if (deviceName == "10MOONS_ELF6") {
                if (this.getShowText().isEmpty())
                    tvTimeCount?.text = "倒计时:$countdownText" + "秒"
                else
                    tvTimeCount?.text = Html.fromHtml(getShowText()).toString() + " 倒计时:$countdownText" + "秒"
                return
            }
            // Elsewhere the rendered copy is put straight before the digits, with no separator.
            if (getShowText().isEmpty()) tvTimeCount?.text =
                "$countdownText" else tvTimeCount?.text =
                "${Html.fromHtml(getShowText())}$countdownText"
        }
    }

    /**
     * 广告视频状态回调
     *
     * @param state
     * 广告视频播放状态
     */
    override fun onAdVideoState(state: Int) {
        super<AdHeaderControlComponent>.onAdVideoState(state)
    }

    /**
     * 广告视频时间回调
     *
     * @param time
     * 广告视频时间（秒）
     */
    override fun onAdVideoTime(time: Int) {
        // A tick equal to the last shown value is skipped, and while hidden the stored value is
        // not updated.
        if (countdownSeconds == time)
            return  //没变化不进行刷新
        if (visibility != VISIBLE)
            return //不可见时不进行刷新
        countdownSeconds = time
        countdownText =
            if (countdownSeconds in 1..9) "0$countdownSeconds" else countdownSeconds.toString()
        updateTime()
    }

    override fun onAdHeaderStarted() {
        controller?.showComponent(this)
    }

    override fun onAdPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        // Kept only for the log lines in updateTime.
        adPlayState = playState
        AppLog.logInfo("VideoAdHeaderComponent", "onAdPlayStateChanged playState:$playState")
    }

    override fun onAdRequestType(type: Int) {
        this.requestType = type
    }

    override fun onHeaderCompleted() {
        this.hide()
    }

    /**
     * 播放器的屏幕模式改变时回调
     *
     * @param mode
     * 屏幕模式
     */
    override fun onScreenModeChanged(mode: Int) {
        // The layout is resized first so the new text goes into the resized label.
        initScreenMode = mode
        updateLayout()
        updateTime()
    }
}
