/*
 * Shows a start-screen ad, either as an image loaded with Glide or as a video driven by an
 * ShAdVideoController, and reports each stage to adStartCallback. Both paths first copy the ad's
 * extParams into fields through parseExtParams, and the image and text callbacks later read those
 * fields. For an image, onLoadStarted makes the view visible and builds a countdown timer, and
 * onResourceReady shows the image, sets label visibility, starts that timer and reports progress.
 * For a video, onPlayStateChanged starts and stops controller progress updates, and
 * onProgressChanged shows the remaining seconds. resetAdView is the shared failure path: it
 * restores the default drawable, cancels any timer and calls onReset.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import app.ads.api.AdPlayerEvents
import app.player.control.AdOpenCountdownAction
import app.player.control.AdStartFinishAction
import app.player.control.ControlEventListener
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.sh.ott.video.ad.AdRequestFactory
import com.sh.ott.video.component.AdOpenControlComponent
import com.sh.ott.video.contor.ShAdVideoController
import com.sh.ott.video.player.controller.VideoController
import com.sh.ott.video.player.controller.component.BaseControlComponent
import com.cybenia.tv.vod.R
import app.account.AppUtil
import app.handlers.ViewActionListener
import app.timer2.CoroutineInterval
import app.styles.AppLog
import app.styles.ImageRequestManager
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * 描述：开屏广告
 */
class AdStartImageControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseControlComponent(context, attrs, defStyleAttr), AdOpenControlComponent {
    /**
     * Set only when the attached controller is an ShAdVideoController; otherwise it stays null and
     * the progress start and stop calls do nothing.
     */
    private var adController: ShAdVideoController? = null
    /**
     * Created in onLoadStarted, started in onResourceReady and cancelled in resetAdView, so a
     * failed load never starts it.
     */
    private var countdownTimer: CoroutineInterval? = null
    private var adId = 0
    var enablePayAd = false
    /**
     * Length in seconds of the image ad countdown that the tick and end actions receive.
     */
    val countdownSeconds:Long=5

    /**
     * Holds the Glide target from onAdOpenImage so it can be destroyed when a child is detached.
     */
    var request: com.bumptech.glide.request.target.Target<*>? = null
    /**
     * Set to true once the ad image has finished loading in onResourceReady.
     */
    var showAdImage = false
    var adStartCallback: ControlEventListener? = null


    /**
     * The value passed with topView to onTextChange, taken from "start_focus_video" in extParams.
     */
    var topViewPath = ""
    var topView = false
    private val backgroundImage:ImageView?
    private var falg: Int = 3
    private val defaultFlag: Int = 3
    private val rightEnterText: TextView
    val countdownText: TextView
    private val adFlagText: TextView
    private val enterDetailHintImage: ImageView?
    private val enterDetailHintLayout: ViewGroup?
    private val bottomBg: View?
    private val topBg: View?
    private var dataType=-1

    /**
     * The non-null lookups use !!, so a layout without any of those three TextViews throws during
     * construction.
     */
    init {
        layoutInflater.inflate(R.layout.layout_ad_control_open_view, this)

        // The view stays hidden until an image load starts or a video progress update arrives.
        visibility = View.GONE

        backgroundImage = findViewById(R.id.bg_start_img)
        rightEnterText=findViewById<TextView>(R.id.ad_flag_right_enter)!!
        countdownText =  findViewById<TextView>(R.id.tv_countdown)!!
        adFlagText = findViewById<TextView>(R.id.ad_flag)!!
        enterDetailHintImage = findViewById(R.id.ad_enterdetail_hint)
        enterDetailHintLayout = findViewById(R.id.ad_enterdetail_hint_layout)
        bottomBg = findViewById(R.id.bottom_bg)
        topBg= findViewById(R.id.top_bg)
    }
    /**
     * The base class receives every controller, but only an ad controller is kept.
     */
    override fun attachController(controller: VideoController) {
        super.attachController(controller)
        if (controller is ShAdVideoController) {
            adController = controller
        }
    }
    /**
     * Called on image load failure or a thrown load error; it puts back the splash drawable so no
     * half-loaded ad stays on screen.
     */
    fun resetAdView() {
        backgroundImage?.setImageDrawable(resources.getDrawable(R.drawable.ic_splash))
        countdownTimer?.cancel()
        adStartCallback?.onReset()
    }

    override fun detachViewFromParent(child: View?) {
        super.detachViewFromParent(child)
        // Releases the pending image request so its callbacks do not run against this view after a
        // detach.
        request?.onDestroy()
    }

    /**
     * Each key falls back to a default when it is absent, such as 3 for the flag and -1 for the
     * data type; a value of another type makes its cast throw.
     */
    fun parseExtParams(extParams: Map<String, Any>){
        falg=extParams["start_flag"] as Int? ?: defaultFlag
        adId=extParams["start_aid"] as Int? ?: 0
        dataType=extParams["start_data_type"] as Int? ?: -1
        enablePayAd=extParams["start_enable_pay_ad"] as Boolean? ?: false


        // For special partners only, the background image becomes clickable.
        if (AppUtil.isSpecialPartner(context)) {
            backgroundImage?.setOnClickListener(
                ViewActionListener(
                    this@AdStartImageControlView,
                    8
                )
            )
        }



        topView=extParams["start_enable_top_view"] as Boolean? ?: false
        topViewPath=extParams["start_focus_video"] as String? ?: ""


        AppLog.logInfo("onMapParams extParams is ? ${extParams}")
    }

    override fun onRenderMeasure(
        width: Int, height: Int, visibleWidth: Int, visibleHeight: Int, leftMargin: Int, topMargin: Int
    ) {

    }
    /**
     * parseExtParams runs before the load because the Glide callbacks read the fields it sets.
     */
    override fun onAdOpenImage(url: String, extParams: Map<String, Any>) {

        parseExtParams(extParams);
        AppLog.logDebug("AdOpenControlView", "url:$url")
        try {
            // The time query parameter forces a fresh fetch: "a.png" becomes
            // "a.png?time=<millis>", while "a.png?x=1" gets "&time=<millis>" instead.
            request = (Glide.with(this) as ImageRequestManager)
                    .load(url + (if (url.contains("?")) "&" else "?") + "time=" + System.currentTimeMillis() )
                    .placeholder(resources.getDrawable(R.drawable.ic_splash))
                    .error(resources.getDrawable(R.drawable.ic_splash))
                    .into(object : CustomTarget<Drawable>() {
                        // When Glide clears the request, the background falls back to the
                        // placeholder.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            AppLog.logInfo("AdOpenControlView","onLoadCleared")
                            backgroundImage?.setImageDrawable(placeholder)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            val zero=ZERO
                            resetAdView()
                        }



                    // The timer is built here, but it only starts once the resource is ready.
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)

                        visibility = View.VISIBLE

                        val countdownTimer = CoroutineInterval(countdownSeconds, TimeUnit.SECONDS)


                        countdownTimer.onTickListeners.add(AdOpenCountdownAction(this@AdStartImageControlView))
                        countdownTimer.onEndListeners.add(
                                AdStartFinishAction(
                                        this@AdStartImageControlView
                                )
                        )
                        this@AdStartImageControlView.countdownTimer = countdownTimer
                        // Uses the topView values that parseExtParams just set.
                        this@AdStartImageControlView.adStartCallback?.onTextChange(topViewPath,topView)
                        backgroundImage?.setImageDrawable(placeholder)
                        AppLog.logInfo("AdOpenControlView","onLoadStarted placeholder："+placeholder)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {

                        showAdImage = true
                        AppLog.logInfo("AdOpenControlView","onResourceReady")
                        // The flag value picks the label, as described on the falg field.
                        if(getFalg() == 0){
                            rightEnterText.visibility = View.VISIBLE
                        }
                        if(getFalg() == defaultFlag){
                            adFlagText.visibility = View.VISIBLE
                        }

                        // The enter-detail hint and its top and bottom backgrounds appear only
                        // when the ad has a non-zero id, a data type other than -1 and pay ads are
                        // disabled; that case also reports an impression event.
                        if (adId != 0 && dataType != -1 && enablePayAd == false) {
                            enterDetailHintLayout?.visibility = View.VISIBLE
                            enterDetailHintImage?.setImageDrawable(
                                    resources.getDrawable(R.drawable.ok)
                            )
                            bottomBg?.visibility = View.VISIBLE
                            enterDetailHintImage?.visibility = View.VISIBLE
                            topBg?.visibility = View.VISIBLE
                            val pageMap = HashMap<String, String>(1)
                            pageMap["pageId"] = "1048"
                            RequestManager.getInstance().reportEvent(
                                    EventInfo(
                                            10135,
                                            "imp"
                                    ), pageMap, null, null
                            )
                        }
                        backgroundImage?.setImageDrawable(resource)
                        // onDismiss is called for both an image shown and a video that starts
                        // playing, which marks the point where the ad has taken over the screen.
                        adStartCallback?.onDismiss()
                        AdRequestFactory.getInstants().reportStartPageAd(false)

                        // The countdown starts only after the image is on screen, so the five
                        // seconds count display time rather than load time.
                        countdownTimer?.start()
                        // isShown is the View's current on-screen state, passed along with the
                        // parsed ad fields.
                        adStartCallback?.onProgress(
                                adId,
                                dataType,
                                enablePayAd,
                                isShown
                        )
                    }
                })
        } catch (throwable: Throwable) {
            // Any error thrown while setting up the request, including a failed cast of the Glide
            // manager, ends in the same reset as a failed load.
            AppLog.logInfo("AdOpenControlView","onLoadFailed"+":"+throwable.message)
            resetAdView()
        }
    }

    fun getFalg(): Int {
        return falg
    }

    fun setFalg(  flag: Int  ){
        falg=flag
    }

    /**
     * An open-ad error only resets the callback; it does not restore the drawable or cancel a
     * timer as resetAdView does.
     */
    override fun onAdOpenError() {
        super.onAdOpenError()
        adStartCallback?.onReset()
        AppLog.logInfo("AdOpenControlView", "onAdOpenError")
    }

    /**
     * Video ads skip the image path, so onTextChange is called here instead of in onLoadStarted.
     */
    override fun onAdOpenVideo(url: String, extParams: Map<String, Any>) {
        super.onAdOpenVideo(url, extParams)
        parseExtParams(extParams);
        adStartCallback?.onTextChange(topViewPath,topView);
        AppLog.logInfo("AdOpenControlView", "onAdOpenVideo url："+url)
    }


    override fun onPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        super.onPlayStateChanged(playState, extras)
        AppLog.logInfo("AdOpenControlView", "onAdOpenVideo playState:"+playState)

        when(playState){

            -1 -> {//广告错误状态

                // Progress updates stop before the reset so no countdown text is drawn after the
                // error.
                adController?.stopUpdateProgress()
                adStartCallback?.onReset()
                AppLog.logInfo("AdOpenControlView", "onAdOpenVideo adError")
            }
            2 -> {//广告准备就绪

                AppLog.logInfo("AdOpenControlView", "onAdOpenVideo adPREPARED")
            }
            // The start page ad is reported, progress updates are requested so the countdown can
            // run, and the callback is told the ad has taken the screen.
            3 -> {


                AdRequestFactory.getInstants().reportStartPageAd(false)
                adController?.startUpdateProgress()// 接收进度更新
                adStartCallback?.onDismiss()
                AppLog.logInfo("AdOpenControlView", "onAdOpenVideo adSuccess")
            }
            // At this state progress updates stop and the callback gets onFinish instead of
            // onReset.
            5-> {
                adController?.stopUpdateProgress()
                adStartCallback?.onFinish()
                AppLog.logInfo("AdOpenControlView", "onAdOpenVideo adFinish")
            }
        }
    }

    override fun onProgressChanged(duration: Long, position: Long) {
        super.onProgressChanged(duration, position)
        // Integer division truncates, so duration 15500 and position 3200 give playSeconds 3,
        // totalSeconds 15 and a remaining time of 12.
        val playSeconds = position / 1000
        val totalSeconds = duration / 1000
        val selTimeSeconds = (totalSeconds - playSeconds)
        val time = selTimeSeconds

        AppLog.logInfo("onAdVideoTime : position:" + position + "   duration:" + duration + "   time:" + time)
        // The play time is reported on every update, even ones that return early below.
        AdRequestFactory.getInstants().reportStartPageAdPlayTime(playSeconds.toInt(), AdPlayerEvents.PlayTimeSource.VIDEO_FIRST)
        // Nothing is shown when the remaining time is under one second or playback has not moved,
        // so at position 15000 of 15000 the text is not updated.
        if(time<1 || position==0L){
            return
        }
        // Once video progress arrives, the still image is hidden so the video shows behind the
        // countdown.
        backgroundImage?.visibility = View.GONE
        visibility = View.VISIBLE
        countdownText.visibility = View.VISIBLE
        countdownText.text = AppUtil.buildCountdownText(time)
    }

    /**
     * These three overrides only pass through to the base class.
     */
    override fun onAdRequestType(type: Int) {
        super.onAdRequestType(type)
    }

    override fun onAdVideoState(state: Int) {
        super.onAdVideoState(state)
    }

    override fun onAdVideoTime(time: Int) {
        super.onAdVideoTime(time)
    }

    /**
     * Sets the same listener that the public adStartCallback property exposes.
     */
    public fun setAdStartCallBack(callBack: ControlEventListener) {
        adStartCallback = callBack
    }

    /**
     * Parses the string as HTML into the right enter text; a parsing failure is logged and the
     * text is left unchanged.
     */
    public fun setBootTips(data: String){
        try {
            rightEnterText.setText(Html.fromHtml(data))
        }catch (e:Exception){
            AppLog.logVerbose("setBootTips error ${e.localizedMessage}" )
        }
    }
    companion object {
        const val ZERO=0

    }
}
