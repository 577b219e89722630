/*
 * Shows pause-time ads, either a rotating list of ad images or a single edge image with a coloured
 * key-hint line and a poster. Ad URLs arrive through the AdPauseControlComponent callbacks.
 * onAdPauseImage stores the list and loads its first entry; each successful load reports the
 * current index and posts a delayed message to AdRotateHandler, which advances adIndex in a cycle
 * and loads the next image. The ad stays up only while the last play state seen by
 * onPlayStateChanged is 4. Otherwise, and on a failed load or an error callback, closeAd hides the
 * view, reports the close and cancels pending rotation messages.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible

import app.debug.VodLogger as Logger
import com.bumptech.glide.Glide as ImageLoader
import app.view2.hide
import app.view2.setGoneIf
import app.view2.show

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tordania.SohuDlnaManger
import com.sh.ott.video.ad.AdRequestFactory
import com.sh.ott.video.component.AdPauseControlComponent
import com.sh.ott.video.player.controller.component.BaseControlComponent
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.widget.DrawableVerticalCenterTextView
import com.cybenia.tv.vod.widget.GlideImageView

import java.lang.ref.WeakReference
import java.util.HashMap

open class BaseVideoAdPauseComponent(context: Context) : BaseControlComponent(context), AdPauseControlComponent {

    /**
     * Holds the delayed rotation messages; closeAd and onDetachedFromWindow clear everything
     * queued on it, so no rotation runs once the ad is hidden or detached.
     */
    var mInnerHandler: AdRotateHandler? = null

    /**
     * Null until the first onPlayStateChanged call, so an image that finishes loading before any
     * state arrives closes the ad instead of showing it.
     */
    var currentPlayState: Int? = null

    var pauseImageView: GlideImageView? = null

    var pauseImageMaxView: ImageView? = null

    var pauseVideoPoster: ImageView? = null

    var tvPauseImageViewTips: TextView? = null


    var pauseTextView: DrawableVerticalCenterTextView? = null


    var pauseTextMaxView: TextView? = null


    /**
     * Last value from onAdRequestType, -1 before any request; this class only stores it.
     */
    var adType = -1

    private var adUrls: List<String>? = null

    var posterUrl: String? = null

    /**
     * Reset to 0 by every new image list, by errors and by closes, and passed to both the show and
     * close reports.
     */
    var adIndex = 0 //当前广告位轮播下标

    init {
        mInnerHandler = AdRotateHandler(this)
        layoutInflater.inflate(R.layout.video_component_pause, this, true)

        pauseImageView = findViewById(R.id.pauseImageView)
        pauseImageMaxView = findViewById(R.id.pauseImageMaxView)
        pauseVideoPoster = findViewById(R.id.pause_video_poster)
        tvPauseImageViewTips = findViewById(R.id.tv_pauseImageView_tips)
        pauseTextView = findViewById(R.id.pauseTextView)
        pauseTextMaxView = findViewById(R.id.pause_video_tips)
        // Starts hidden; the component becomes visible only when an image loads while play state
        // is 4, or when an edge image URL arrives.
        hide()

    }


    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * component, so rotation loads run on that thread; as an inner class it reads and writes
     * adIndex and adUrls of the enclosing component directly.
     */
    inner class AdRotateHandler(
        vcmp: BaseVideoAdPauseComponent
    ) : Handler() {
        private val componentRef: WeakReference<BaseVideoAdPauseComponent?>

        init {
            componentRef = WeakReference(vcmp)
        }

        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // rotation message posted after a pause ad image has been shown
            if (msg.what == 57617) {
                // Wraps the index: with three URLs, index 2 becomes 3, which is not below 3, so it
                // returns to 0 and the first image loads again.
                adIndex += 1
                if (adIndex >= (adUrls?.size ?: 0)) {
                    adIndex = 0
                }
                loadPauseImage(adUrls?.get(adIndex))
            }
        }
    }


    /**
     * Only records the state; it is read when the next image finishes loading.
     */
    override fun onPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        currentPlayState = playState

    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return super.dispatchKeyEvent(event)
    }

    override fun onAdRequestType(type: Int) {
        super.onAdRequestType(type)
        adType = type
    }

    /**
     * 获取到广告数据
     */
    override fun onAdPauseImage(imageUrls: List<String>) {
        // Resets rotation to the first image; an empty list loads "", which fails and closes the ad.
        adUrls = imageUrls
        adIndex = 0
        loadPauseImage(imageUrls.firstOrNull() ?: "")
    }

    /**
     * 获取到广告数据
     */
    override fun onAdPauseVideo(posterUrl: String?) {
        // Only resets the rotation index; showPauseTips loads the posterUrl field, not this
        // argument.
        adIndex = 0
    }

    /**
     * 关闭广告
     */
    fun closeAd() {
        // Does nothing unless the component is visible, so a failure before the ad is ever shown
        // reports no close.
        if (visibility == View.VISIBLE) {
            AdRequestFactory.getInstants().reportPauseAdClose(adIndex)
            hide()
            adIndex = 0
            // Passing null removes every pending rotation message, so a queued rotation cannot
            // reload and re-show the ad after it closes.
            mInnerHandler?.removeCallbacksAndMessages(null)
        }

    }

    /**
     * The index is reset here as well because closeAd resets it only when the component is
     * visible.
     */
    override fun onAdPauseError(error: String?) {
        adIndex = 0
        closeAd()
    }


    /**
     * 开始请求图片
     */
    fun loadPauseImage(url: String?) {
        // The current drawable serves as placeholder, so the previous image stays on screen while
        // the next one in the rotation loads.
        ImageLoader.with(context).load(url)
            .placeholder(pauseImageView?.drawable)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Logger.info("load pauseAd failed")
                    // A failed load at any step of the rotation ends the whole ad rather than
                    // skipping to the next URL.
                    closeAd()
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
                    if (pauseImageView?.isVisible == false) {
                        pauseImageView?.show()
                    }
                    // The tip text is gone while the DLNA manager reports DLNA mode, and shown
                    // otherwise.
                    tvPauseImageViewTips?.setGoneIf(SohuDlnaManger.instance.getIsDlna())

                    // Only play state 4 keeps the ad; any other state, or none yet, closes it, and
                    // then neither the report nor the next rotation happens.
                    if (currentPlayState != null && currentPlayState == 4) {
                        pauseTextView?.visibility = View.VISIBLE
                        if (!isVisible) {
                            this@BaseVideoAdPauseComponent.show()
                        }
                    } else {
                        closeAd()
                        return false
                    }
                    // Reported and the next rotation scheduled only while the ad stays shown.
                    AdRequestFactory.getInstants().reportPauseAd(adIndex)
                    // One message per shown image, delayed 5000 ms; the loop continues because
                    // each handled message triggers a load that schedules the next, so images
                    // change every 5 seconds while state stays 4.
                    val message: Message? = mInnerHandler?.obtainMessage()
                    message?.what = 57617
                    if (message != null) {
                        mInnerHandler?.sendMessageDelayed(
                            message,
                            5000L
                        )
                    }
                    // Returning false lets Glide go on and put the drawable into pauseImageView as
                    // usual.
                    return false
                }
            })
            .into(pauseImageView!!)

    }

    override fun onAdVideoTime(time: Int) {
        super.onAdVideoTime(time)
    }

    override fun onAdVideoState(startOrEnd: Int) {
        super.onAdVideoState(startOrEnd)
    }

    /**
     * 展示贴边广告tip文案
     */
    fun showPauseTips() {
        pauseTextMaxView?.show()

        // Both key hints are coloured: "【OK】" starts at index 1, so its span covers 1 to 5; "【上键】"
        // starts at index 12, covering 12 to 16. The fixed +4 matches the four characters of each
        // bracketed token, brackets included.
        val builder = SpannableString("按【OK】键继续播放，按【上键】关闭广告")
        val redColor = "#FF6247".toColorInt()
        val isNeedOk = "按【OK】键继续播放，按【上键】关闭广告".indexOf("【OK】")
        if (isNeedOk != -1) {
            builder.setSpan(
                ForegroundColorSpan(redColor),
                isNeedOk,
                isNeedOk + 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val isNeedUp = "按【OK】键继续播放，按【上键】关闭广告".indexOf("【上键】")
        if (isNeedUp != -1) {
            builder.setSpan(
                ForegroundColorSpan(redColor),
                isNeedUp,
                isNeedUp + 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        pauseTextMaxView?.text = builder

        // The poster loads from the posterUrl field with corners rounded by R.dimen.x10; its view
        // is shown on success and gone on failure, independent of the ad image.
        ImageLoader.with(context).load(posterUrl)
            .transform(RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.x10)))
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    pauseVideoPoster?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    pauseVideoPoster?.visibility = View.VISIBLE
                    return false
                }

            }).into(pauseVideoPoster!!)
    }


    /**
     * 视频暂停广告贴边图片
     */
    override fun onAdPauseMaxImage(image: String?) {
        tvPauseImageViewTips?.hide()
        // A null or empty URL closes the ad before anything is shown.
        if (image.isNullOrEmpty()) {
            closeAd()
            return
        }
        // The component and edge view are shown before the image loads, so a failed load hides
        // only pauseImageMaxView; unlike loadPauseImage, no closeAd happens on that failure.
        this.show()
        pauseImageMaxView?.visibility = View.VISIBLE
        ImageLoader.with(context).load(image)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Logger.debug("onAdPauseMaxImage onLoadFailed:" + e?.localizedMessage)
                    pauseImageMaxView?.hide()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Reported with index 0, and no rotation message is posted, so an edge ad
                    // shows one image without rotating.
                    AdRequestFactory.getInstants().reportPauseAd(0)
                    adIndex = 0
                    pauseImageMaxView?.visibility = View.VISIBLE
                    showPauseTips()
                    return false
                }
            })
            .into(pauseImageMaxView!!)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops pending rotation messages so the handler does not load images into a detached
        // view.
        mInnerHandler?.removeCallbacksAndMessages(null)

    }

}
