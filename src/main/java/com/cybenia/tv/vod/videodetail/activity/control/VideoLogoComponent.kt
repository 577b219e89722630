/*
 * Places a corner logo over the player, scaled and positioned against the area the video actually
 * covers. onRenderMeasure stores the latest measurement and setLogoInfo stores the logo data.
 * Either call reruns updateLogoLayout, which acts only once both are present, so they may arrive
 * in any order. onProgressChanged hides the logo and sets aspect ratio type 20 while the
 * AdTsManger check holds; otherwise it restores ratioType and shows the logo if enabled.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.tordania.SohuDlnaManger
import com.sh.ott.video.ad.AdTsManger
import com.sh.ott.video.player.controller.component.BaseControlComponent
import com.cybenia.tv.vod.R
import app.videodetail.LogoInfo
import app.setting2.ratioType
import app.view2.hide

/**
 * CP角标组件
 * @param context Context
 */
class VideoLogoComponent(context: Context) : BaseControlComponent(context) {
    private val logoImage: AppCompatImageView
    private var enableLogo = false
    private var logoInfo: LogoInfo? = null
    private var handler: Handler? = null
    private var renderMeasure: RenderMeasureSnapshot? = null

    init {
        this.hide()
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        logoImage = AppCompatImageView(context)
        logoImage.scaleType = ImageView.ScaleType.FIT_XY
        logoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_cover))
        addView(logoImage)
    }

    override fun detachViewFromParent(child: View?) {
        super.detachViewFromParent(child)
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onProgressChanged(position: Long, duration: Long) {
        super.onProgressChanged(position, duration)
        // This runs on every progress callback, so the aspect ratio type is set again each time,
        // not only when the check changes.
        if (AdTsManger.instants.getCalculateTsTime(duration)) {
            this.hide()
            player?.setScreenAspectRatioType(20)
        } else {
            player?.setScreenAspectRatioType(ratioType)
            // The logo comes back only when enableLogo is true, so a disabled logo stays invisible
            // once the check turns false.
            if (this@VideoLogoComponent.visibility != VISIBLE && enableLogo) {
                this@VideoLogoComponent.visibility = if (enableLogo) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Logo按显示比例适配
     */
    override fun onRenderMeasure(
        videoWidth: Int, videoHeight: Int, widthSpecSize: Int, heightSpecSize: Int,
        measuredWidth: Int, measuredHeight: Int
    ) {
        renderMeasure = RenderMeasureSnapshot(
            videoWidth = videoWidth,
            videoHeight = videoHeight,
            widthSpecSize = widthSpecSize,
            heightSpecSize = heightSpecSize,
            measuredWidth = measuredWidth,
            measuredHeight = measuredHeight
        )
        updateLogoLayout()
    }

    fun updateLogoLayout() {
        val measure = renderMeasure ?: return
        val info = logoInfo ?: return

        val params = (this@VideoLogoComponent.layoutParams as? ViewGroup.MarginLayoutParams)
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // The spec sizes are used as the view size and the measured sizes as the render size; a
        // zero render dimension returns before any layout change.
        val viewWidth = measure.widthSpecSize.toFloat()
        val viewHeight = measure.heightSpecSize.toFloat()
        val renderWidth = measure.measuredWidth.toFloat()
        val renderHeight = measure.measuredHeight.toFloat()
        if (renderWidth <= 0f || renderHeight <= 0f) {
            return
        }

        val containerRatio = renderWidth / renderHeight
        val videoDisplayWidth: Float
        val videoDisplayHeight: Float
        // At or above 16:9, the video fills the view width; below it, the view height. In a
        // 1920x1080 view, a 1920x800 render (2.4) shows 1920x800, and a 1440x1080 render (1.33)
        // shows 1440x1080.
        if (containerRatio >= 1.7777778f) {
            videoDisplayWidth = viewWidth
            videoDisplayHeight = viewWidth / renderWidth * renderHeight
        } else {
            videoDisplayHeight = viewHeight
            videoDisplayWidth = viewHeight / renderHeight * renderWidth
        }

        var isVertical = false
        // A vertical logo, from orientation 1 or a display taller than it is wide, drops the side
        // margin and swaps which display side each size fraction applies to.
        if (info.orientation == 1 || videoDisplayHeight > videoDisplayWidth) {
            isVertical = true
        }

        var sideMargin = 0f
        if (!isVertical) {
            sideMargin = info.logoSideMargin.toFloat()
        }
        val width1 = info.width.toFloat()
        val height1 = info.height.toFloat()
        // info.width and info.height act as fractions of the displayed video: with 1920x1080
        // shown, 0.1 and 0.05 give a 192x54 logo.
        var width = videoDisplayWidth * width1
        var height = videoDisplayHeight * height1
        if (isVertical) {
            width = videoDisplayHeight * height1
            height = videoDisplayWidth * width1
        }

        val logoLayoutParams = logoImage.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        logoLayoutParams.width = width.toInt()
        logoLayoutParams.height = height.toInt()

        val logostate = info.logoLeft
        val fullscreen = renderWidth > viewWidth
        // logoLeft 4 offsets from the video's left edge, and any other value puts the logo's right
        // edge inside the video's right edge. With a 1920 px view, 1440 px video, sideMargin 0.02
        // and a 144 px logo: left gives 240 + 28.8 = 268 px, right gives 1920 - 240 - 144 - 28.8 =
        // 1507 px.
        if (logostate == 4) {
            if (fullscreen) {
                // When the render is wider than the view, leftMargin uses the view width, and
                // topMargin omits the letterbox offset.
                params.leftMargin = ((viewWidth - videoDisplayWidth).toDouble() / 2.0).toInt()
                params.topMargin = (videoDisplayHeight * info.logoTopMargin).toInt()
            } else {
                params.leftMargin = ((viewWidth - videoDisplayWidth).toDouble() / 2.0 + (sideMargin * videoDisplayWidth).toDouble()).toInt()
                // Top adds the vertical letterbox offset to logoTopMargin taken as a fraction of
                // the displayed height.
                params.topMargin = ((viewHeight - videoDisplayHeight).toDouble() / 2.0 + (info.logoTopMargin * videoDisplayHeight).toDouble()).toInt()
            }
        } else {
            if (fullscreen) {
                params.leftMargin = (viewWidth.toDouble() - (viewWidth - videoDisplayWidth).toDouble() / 2.0 - width.toInt().toDouble()).toInt()
                params.topMargin = (videoDisplayHeight * info.logoTopMargin).toInt()
            } else {
                params.leftMargin = (viewWidth.toDouble() - (viewWidth - videoDisplayWidth).toDouble() / 2.0 - width.toInt().toDouble() - (videoDisplayWidth * sideMargin).toDouble()).toInt()
                params.topMargin = ((viewHeight - videoDisplayHeight).toDouble() / 2.0 + (info.logoTopMargin * videoDisplayHeight).toDouble()).toInt()
            }
        }
        // The image takes the size while the margins move this whole component, and reassigning
        // both params makes the change take effect.
        logoImage.layoutParams = logoLayoutParams
        this.layoutParams = params
    }

    /**
     * Keeps the last onRenderMeasure arguments, so a later setLogoInfo or setEnableLogo can redo
     * the layout without a new measure.
     */
    data class RenderMeasureSnapshot(
        val videoWidth: Int,
        val videoHeight: Int,
        val widthSpecSize: Int,
        val heightSpecSize: Int,
        val measuredWidth: Int,
        val measuredHeight: Int
    )

    fun setChangeResolutionEnableLogo(changeResolutionEnableLogo: Boolean) {
        setEnableLogo(changeResolutionEnableLogo)
    }

    fun setEnableLogo(enableLogo: Boolean) {
        this@VideoLogoComponent.enableLogo = enableLogo
        if (enableLogo) {
            updateLogoLayout()
        }
        // Disabling sets INVISIBLE, which keeps the component's space in layout; the layout is
        // refreshed only when enabling.
        this.visibility = if (this@VideoLogoComponent.enableLogo) View.VISIBLE else View.INVISIBLE
    }


    fun setLogoInfo(logoInfo: LogoInfo?) {
        // logoInfo is stored before the checks, so a disabled logo still has current data for a
        // later setEnableLogo(true).
        this.logoInfo = logoInfo
        if (SohuDlnaManger.instance.getIsDlna()) {
            setEnableLogo(false)
            return
        }
        // A null logoInfo does not equal 0 here, so it enables the logo, though updateLogoLayout
        // then returns without placing it.
        if (logoInfo?.logo == 0) {
            setEnableLogo(false)
            return
        }
        enableLogo = true
        updateLogoLayout()
        this.visibility = if (enableLogo) View.VISIBLE else View.INVISIBLE
    }


}
