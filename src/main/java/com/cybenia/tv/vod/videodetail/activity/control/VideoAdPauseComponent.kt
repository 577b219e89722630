/*
 * Runs the pause-ad overlay. It inflates its views hidden and receives ad content through the
 * AdPauseControlComponent callbacks. It then shows one of three things: a rotating image, a single
 * large image with a key hint and a poster, or the hint alone when the ad controller reports state
 * 3 with ad type 2. Play states from the film and ad-TS controllers are cached in fields and
 * re-checked on every change, so the overlay closes when they stop allowing it. Every close goes
 * through hidePauseAd, which cancels the three image requests and any pending rotation message and
 * resets adIndex. Show and hide changes are passed to Logger.callback, which is set through
 * setOnVideoAdPauseComponentCallBack.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.Logger
import app.account.ToastUtil
import app.player.control.ToggleListener
import app.debug.VodLogger as SohuLogger
import app.styles.AppLog
import app.view2.hide
import app.view2.setGoneIf
import app.view2.show
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.tordania.SohuDlnaManger
import com.sh.ott.video.ad.AdRequestFactory
import com.sh.ott.video.component.AdPauseControlComponent
import com.sh.ott.video.contor.ShAdVideoController
import com.sh.ott.video.contor.ShControlComponent
import com.sh.ott.video.contor.ShFilmVideoController
import com.sh.ott.video.util.isInPlaybackState
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.videodetail.activity.VideoActivity
import com.cybenia.tv.vod.widget.DrawableVerticalCenterTextView
import com.cybenia.tv.vod.widget.GlideImageView
import java.lang.ref.WeakReference

class VideoAdPauseComponent(context: Context) : ShControlComponent(context), AdPauseControlComponent {
    /**
     * Last state passed to onAdPlayStateChanged; it is null until the first call.
     */
    var currentPlayState: Int? = null
    /**
     * Set from outside and loaded by showPauseHint into the rounded poster view.
     */
    var posterUrl: String? = null
    /**
     * Position in imageUrls of the image on screen, also passed to the impression and close
     * reports; each new ad callback and each close reset it to 0.
     */
    var adIndex = 0
    private var imageUrls: List<String>? = null
    private var adVideoController: ShAdVideoController? = null
    private var filmVideoController: ShFilmVideoController? = null
    /**
     * Both states stay 0 until their controller reports a change, and they are read together by
     * the show and hide checks.
     */
    private var adTsPlayState = 0
    private var filmPlayState = 0
    private var autoRotate = false
    /**
     * The three image requests are kept so a close or a detach can cancel them.
     */
    private var maxImageRequest: ViewTarget<ImageView, Drawable>? = null
    private var posterRequest: ViewTarget<ImageView, Drawable>? = null
    var request: ViewTarget<ImageView, Drawable>? = null
    /**
     * Stays -1 until onAdRequestType is called; only the value 2 enables the state-driven show and
     * hide branches.
     */
    var adType = -1
    /**
     * A Handler built with no arguments uses the Looper of the constructing thread, so rotation
     * messages run on that thread.
     */
    var mInnerHandler: AdRotationHandler? = AdRotationHandler(this)
    var pauseImageView: GlideImageView? = null
    var pauseImageMaxView: ImageView? = null
    var pauseVideoPoster: ImageView? = null
    var tvPauseImageViewTips: TextView? = null
    var pauseTextView: DrawableVerticalCenterTextView? = null
    var pauseTextMaxView: TextView? = null

    init {
        layoutInflater.inflate(R.layout.video_component_pause, this, true)
        pauseImageView = findViewById(R.id.pauseImageView)
        pauseImageMaxView = findViewById(R.id.pauseImageMaxView)
        pauseVideoPoster = findViewById(R.id.pause_video_poster)
        tvPauseImageViewTips = findViewById(R.id.tv_pauseImageView_tips)
        pauseTextView = findViewById(R.id.pauseTextView)
        pauseTextMaxView = findViewById(R.id.pause_video_tips)
        // The overlay stays hidden until an ad callback or state 3 shows it.
        hide()
    }

    override fun attachAdController(controller: ShAdVideoController) {
        super.attachAdController(controller)
    }

    override fun attachAdTsController(controller: ShAdVideoController) {
        super.attachAdTsController(controller)
        // Kept so that onAdPlayStateChanged can restart progress updates on this controller.
        adVideoController = controller
    }

    override fun attachFilmController(controller: ShFilmVideoController) {
        super.attachFilmController(controller)
        filmVideoController = controller
    }

    /**
     * This does nothing when the overlay is already hidden, so a close is reported at most once
     * per showing. Removing handler messages here is what stops image rotation.
     */
    private fun hidePauseAd(shouldReportClose: Boolean) {
        if (visibility == VISIBLE) {
            if (shouldReportClose) {
                AdRequestFactory.getInstants().reportPauseAdClose(adIndex)
            }
            Logger.callback?.onStateChanged(Logger.adPauseShowing, false)
            hide()

            request?.onDestroy()
            posterRequest?.onDestroy()
            maxImageRequest?.onDestroy()
            adIndex = 0
            mInnerHandler?.removeCallbacksAndMessages(null)
        }
    }

    inner class AdRotationHandler(viewComponent: VideoAdPauseComponent) : Handler() {

        init {
            WeakReference(viewComponent)
        }

        override fun handleMessage(msg: Message) {
            // Only message 57617, which the image listener posts, advances the rotation.
            super.handleMessage(msg)
            // show the next image of the rotation
            if (msg.what == 57617) {
                adIndex++
                if (adIndex >= imageUrls?.size ?: 0) {
                    adIndex = 0
                }
                showPauseImage(imageUrls?.get(adIndex) ?: null)
            }
        }

    }

    override fun detachViewFromParent(view: View?) {
        super.detachViewFromParent(view)
        cancelImageLoads()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelImageLoads()
        mInnerHandler?.removeCallbacksAndMessages(null)
    }

    private fun cancelImageLoads() {
        request?.onDestroy()
        posterRequest?.onDestroy()
        maxImageRequest?.onDestroy()
    }

    /**
     * 暂停插屏的显示
     */
    private fun showPauseImage(url: String?) {
        // Using the current drawable as the placeholder keeps the previous rotation image on
        // screen while the next one loads.
        request = ToastUtil.with(context)
            .load(url)
            .placeholder(pauseImageView?.drawable)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    SohuLogger.info("load pauseAd failed")
                    // A failed load closes the whole overlay, which also ends rotation.
                    hidePauseAd(true)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    pauseImageView?.setImageDrawable(resource)
                    val pauseImageViewVisible = pauseImageView?.visibility == VISIBLE
                    if (!pauseImageViewVisible) {
                        pauseImageView?.show()
                    }
                    // The tips view is gone whenever getIsDlna() returns true.
                    tvPauseImageViewTips?.setGoneIf(SohuDlnaManger.instance.getIsDlna())
                    // This reduces to filmPlayState == 4 and (adTsPlayState == 4 or adTsPlayState
                    // not in a playback state).
                    val isShow = if ((filmPlayState == 4 && adTsPlayState == 4) ||
                        filmPlayState == 4 && !isInPlaybackState(adTsPlayState)
                    ) {
                        true
                    } else {
                        false
                    }
                    AppLog.logInfo("VideoAdPauseComponent showPauseImage filmPlayState:$filmPlayState  adTsPlayState:$adTsPlayState isShow:$isShow")
                    if (isShow) {
                        pauseTextView?.visibility = VISIBLE
                        if (visibility != VISIBLE) {
                            show()
                            Logger.callback?.onStateChanged(Logger.adPauseShowing, true)
                        }
                    } else {
                        // A hidden overlay stays hidden, because hidePauseAd acts only when the
                        // overlay is visible.
                        hidePauseAd(true)
                    }
                    // An impression is reported for every shown image, including each rotation
                    // step.
                    if (isShow) {
                        AdRequestFactory.getInstants().reportPauseAd(adIndex)
                    }
                    // Each shown image schedules the next one 5000 ms later, so rotation continues
                    // until a close clears the handler.
                    if (autoRotate && isShow) {
                        val msg = mInnerHandler?.obtainMessage()?.apply {
                            what = 57617
                        }
                        msg?.let {
                            mInnerHandler?.sendMessageDelayed(msg, 5000)
                        }
                    }
                    // Returning false lets the request still deliver the drawable to its target as
                    // usual.
                    return false
                }
            })
            .into(pauseImageView!!)
    }

    /**
     * Rotation runs only with more than one url. An empty list loads "", which fails and closes
     * the overlay.
     */
    override fun onAdPauseImage(urls: List<String>) {
        imageUrls = urls
        adIndex = 0
        Logger.adPauseShowing = true
        // A single url is shown once and never rescheduled.
        autoRotate = urls.size > 1
        // The overlay appears only after the load succeeds and the play-state check in the
        // listener passes.
        val imageUrl: String = urls.getOrNull(adIndex) ?: ""
        showPauseImage(imageUrl)
    }

    /**
     * A null or empty url closes the overlay. The overlay is shown before the image loads and is
     * closed again if that load fails.
     */
    override fun onAdPauseMaxImage(imageUrl: String?) {
        tvPauseImageViewTips?.hide()
        if (null == imageUrl || imageUrl.isEmpty()) {
            hidePauseAd( true)
            return
        }

        // The overlay is shown before the image arrives, and the impression is reported only on
        // success.
        show()
        Logger.callback?.onStateChanged(Logger.adPauseShowing, true)
        pauseImageMaxView?.visibility = VISIBLE
        maxImageRequest = ToastUtil.with(context)
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    SohuLogger.debug("onAdPauseMaxImage onLoadFailed:" + e?.localizedMessage)
                    pauseImageMaxView?.let {
                        it.hide()
                    }
                    hidePauseAd(true)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // A single large image always reports index 0.
                    AdRequestFactory.getInstants().reportPauseAd(0)
                    adIndex = 0
                    pauseImageMaxView?.visibility = VISIBLE
                    showPauseHint()
                    return false
                }
            })
            .into(pauseImageMaxView!!)
    }

    override fun onAdRequestType(adType: Int) {
        super.onAdRequestType(adType)
        this.adType = adType
    }

    private fun showPauseHint() {
        pauseTextMaxView?.show()
        val pauseHintText = SpannableString("按【OK】键继续播放，按【上键】关闭广告")
        val pauseHintTextColor = Color.parseColor("#FF6247")
        // Each bracketed marker is 4 characters long, so indexOf(...) + 4 colors exactly the
        // marker.
        val indexOfOk = "按【OK】键继续播放，按【上键】关闭广告".indexOf("【OK】")
        val indexOfUp = "按【OK】键继续播放，按【上键】关闭广告".indexOf("【上键】")
        if (indexOfOk != -1) {
            val pauseForegroundColorSpan = ForegroundColorSpan(pauseHintTextColor)
            pauseHintText.setSpan(
                pauseForegroundColorSpan,
                indexOfOk,
                indexOfOk + 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (indexOfUp != -1) {
            val pauseForegroundColorSpan = ForegroundColorSpan(pauseHintTextColor)
            pauseHintText.setSpan(
                pauseForegroundColorSpan,
                indexOfUp,
                indexOfUp + 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        pauseTextMaxView?.let {
            it.text = pauseHintText
        }

        // Corner radius comes from the x10 dimension in pixels, and the poster view is gone if its
        // load fails.
        val radius = context.resources.getDimensionPixelOffset(R.dimen.x10)
        posterRequest = ToastUtil.with(context)
            .load(posterUrl)
            .transform(RoundedCorners(radius))
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    pauseVideoPoster?.visibility = GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    pauseVideoPoster?.visibility = VISIBLE
                    return false
                }

            })
            .into(pauseVideoPoster!!)
    }

    override fun onAdPauseVideo(videoUrl: String?) {
        // Only the index is reset; this component shows nothing for a video pause ad.
        adIndex = 0
    }

    override fun onAdPauseError(reqId: String?) {
        adIndex = 0
        hidePauseAd(true)
    }

    private fun updatePauseVisibility() {
        if (adType == 2) {
            // This reduces to: keep showing when filmPlayState == 4, or when adTsPlayState == 4
            // and is a playback state; otherwise close and hide the image parts.
            val isGong = !((filmPlayState == 4 || adTsPlayState == 4) && (filmPlayState == 4 || isInPlaybackState(adTsPlayState)))
            AppLog.logInfo("VideoAdPauseComponent onImagePlayStateChanged filmPlayState:$filmPlayState  adTsPlayState:$adTsPlayState isGong:$isGong")
            if (isGong) {
                hidePauseAd(true)
                pauseImageView?.hide()
                pauseTextView?.hide()
                tvPauseImageViewTips?.hide()
            }
        }
    }

    override fun onAdTsPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        adTsPlayState = playState
        updatePauseVisibility()
    }

    override fun onFilmPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        filmPlayState = playState
        updatePauseVisibility()
    }

    /**
     * 暂停时显示
     */
    override fun onAdPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        currentPlayState = playState
        // A second state 3 while already visible returns early, so the impression is not reported
        // twice.
        if (currentPlayState == 3 && adType == 2) {
            if (visibility == VISIBLE) {
                return
            }
            pauseImageView?.hide()
            pauseTextView?.hide()
            tvPauseImageViewTips?.hide()
            // The flag is cleared before the callback, so listeners on this path get false as the
            // first argument.
            Logger.adPauseShowing = false
            show()
            Logger.callback?.onStateChanged(Logger.adPauseShowing, true)
            showPauseHint()
            AdRequestFactory.getInstants().reportPauseAd(0)
            adVideoController?.startUpdateProgress()
            filmVideoController?.startUpdateProgress()
        } else {   //其他非广告页时候
            if (visibility == VISIBLE && currentPlayState == 7) {
                adVideoController?.startUpdateProgress()
                filmVideoController?.startUpdateProgress()
                return
            }
            adVideoController?.startUpdateProgress()
            filmVideoController?.startUpdateProgress()
        }

    }

    override fun onAdVideoTime(time: Int) {
        super.onAdVideoTime(time)
    }

    override fun onAdVideoState(state: Int) {
        super.onAdVideoState(state)
    }

    fun setOnVideoAdPauseComponentCallBack(onPauseComponentTest: ToggleListener) {
        // The listener is stored in shared Logger state, so it replaces any listener set earlier.
        Logger.callback = onPauseComponentTest
    }
}
