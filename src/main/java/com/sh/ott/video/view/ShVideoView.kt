/*
 * Hosts a ShPlayerContainer that fills this FrameLayout and forwards nearly every playback,
 * listener, control-component, segment and release call to it. Calls made through the nullable
 * container fall back to 0L, false or null when it is absent. Screen-mode switches go through
 * ScreenModeHandler. Only when the handler reports success is the new mode pushed to the container
 * and cached in currentScreenMode, which getScreenMode returns. An optional ShVideoViewController
 * is added as a later child, so it sits above the container, and it is also handed to the
 * container.
 */
package com.sh.ott.video.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.sh.ott.video.ShVideoLogger
import com.sh.ott.video.base.IShVideoController
import com.sh.ott.video.base.OnProgressChangedListener
import com.sh.ott.video.base.OnSkipStartAndEndListener
import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.base.component.ShDataSource
import com.sh.ott.video.component.IShVideoViewScreen
import com.sh.ott.video.contor.IShComponentVisibilityListener
import com.sh.ott.video.contor.IShControlComponent
import com.sh.ott.video.contor.ShVideoViewController
import com.sh.ott.video.monitor.ShMonitorManger
import com.sh.ott.video.player.base.BaseOptionModel
import com.sh.ott.video.player.base.OnStateChangeListener
import com.sh.ott.video.player.base.PlayerFactory
import com.sh.ott.video.player.controller.VideoController
import com.sh.ott.video.player.controller.component.ControlComponent
import com.sh.ott.video.player.internal.ScreenModeHandler
import com.sh.ott.video.player.render.RenderFactory
import com.sh.ott.video.player.util.getActivityContext

/**
 * Implements both the controller interface and the screen interface by delegation, so callers can
 * treat the view itself as the player.
 */
open class ShVideoView : FrameLayout, IShVideoController, IShVideoViewScreen {


    //播放器视图容器
    private var mShPlayerContainer: ShPlayerContainer? = null

    /**
     * The overlay controller view currently attached as a child of this layout, or null when none
     * is set. It is swapped only through setVideoViewController.
     */
    private var videoViewController: ShVideoViewController? = null


    /**
     * Keeps the normal and tiny sizes and performs the actual layout changes. Its
     * startLayoutParams methods return whether a switch took place, which decides if the mode is
     * recorded.
     */
    private val screenModeHandler = ScreenModeHandler()

    // 10 = normal, 11 = full screen, 12 = tiny
    private var currentScreenMode = 10

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // The container gets the same attrs and defStyleAttr as this view. It is added first with
        // MATCH_PARENT, so it fills the view and lies below any controller added later.
        mShPlayerContainer = ShPlayerContainer(context, attrs, defStyleAttr)
        addView(mShPlayerContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        ShVideoLogger.d("ShVideoView isHardwareAccelerated ${this.isHardwareAccelerated}")
    }


    /**
     * Throws a NullPointerException through the !! when no Activity can be resolved from the
     * context.
     */
    private fun getActivityContext(): Activity {
        val context = getPreferredActivity()
        return context!!
    }

    /**
     * Prefers the container's context and falls back to this view's own context only if the
     * container is null. The top-level getActivityContext helper does the lookup and may return
     * null.
     */
    private fun getPreferredActivity(): Activity? {
        val context = mShPlayerContainer?.context ?: context
        return getActivityContext(context)
    }

    /**
     * The container is told first, and the field is updated afterwards. As a result, getScreenMode
     * reflects the last switch that actually happened.
     */
    private fun notifyScreenMode(screenMode: Int) {
        mShPlayerContainer?.notifyScreenMode(screenMode)
        currentScreenMode = screenMode
    }


    /**
     * Detaches the previous controller before storing the new one. Passing null therefore only
     * removes the old view.
     */
    private fun setVideoViewController(videoViewController: ShVideoViewController?) {
        this.videoViewController?.let {
            removeView(it)
        }
        this.videoViewController = videoViewController
        videoViewController?.let {
            // The new controller is given to the container before being added here. Because it is
            // added after the container with MATCH_PARENT, it is drawn on top of the video.
            mShPlayerContainer?.setShVideoViewControl(it)
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }


    override fun addAdOnStateChangeListener(stateChangeListener: OnStateChangeListener) {
        mShPlayerContainer?.addAdOnStateChangeListener(stateChangeListener)
    }

    override fun addAdTsOnStateChangeListener(stateChangeListener: OnStateChangeListener) {
        mShPlayerContainer?.addAdTsOnStateChangeListener(stateChangeListener)
    }

    override fun addAdVideoControlComponent(
            controlComponent: ControlComponent,
            isPrimary: Boolean
    ) {
        mShPlayerContainer?.addAdVideoControlComponent(controlComponent, isPrimary)
    }

    override fun addAdVideoControlComponent(controlComponent: ControlComponent) {
        mShPlayerContainer?.addAdVideoControlComponent(controlComponent)
    }

    override fun addFilmOnSkipStartAndEndListener(skipStartAndEndListener: OnSkipStartAndEndListener) {
        mShPlayerContainer?.addFilmOnSkipStartAndEndListener(skipStartAndEndListener)
    }

    override fun addFilmOnStateChangeListener(stateChangeListener: OnStateChangeListener) {
        mShPlayerContainer?.addFilmOnStateChangeListener(stateChangeListener)
    }

    override fun addFilmProgressChangedListener(progressChangedListener: OnProgressChangedListener) {
        mShPlayerContainer?.addFilmProgressChangedListener(progressChangedListener)
    }

    override fun addFilmVideoControlComponent(controlComponent: ControlComponent, isPrimary: Boolean) {
        mShPlayerContainer?.addFilmVideoControlComponent(controlComponent, isPrimary)
    }

    override fun addFilmVideoControlComponent(controlComponent: ControlComponent) {
        mShPlayerContainer?.addFilmVideoControlComponent(controlComponent)
    }

    override fun addOnStateChangeListener(stateChangeListener: OnStateChangeListener) {
        mShPlayerContainer?.addOnStateChangeListener(stateChangeListener)
    }


    override fun addVideoControlComponent(controlComponent: IShControlComponent) {
        mShPlayerContainer?.addVideoControlComponent(controlComponent)
    }

    override fun adContainsControlComponents(key: ControlComponent): Boolean {
        // Comparing with true turns a null result (no container) into false.
        return mShPlayerContainer?.adContainsControlComponents(key) == true
    }

    override fun automaticPlayOrPause() {
        mShPlayerContainer?.automaticPlayOrPause()
    }

    override fun changeAdRenderFactory(renderFactory: RenderFactory) {
        mShPlayerContainer?.changeAdRenderFactory(renderFactory)
    }

    override fun changeFilmRenderFactory(renderFactory: RenderFactory) {
        mShPlayerContainer?.changeFilmRenderFactory(renderFactory)
    }

    override fun changeResolution(resolution: Resolution, url: String) {
        mShPlayerContainer?.changeResolution(resolution, url)
    }

    /**
     * Clears segments through the same container call as setSegments, using a null list and zero
     * for both indices.
     */
    fun closedSegments(){
        mShPlayerContainer?.setSegments(null,0,0)
    }

    override fun destroy() {
        mShPlayerContainer?.destroy()
    }

    override fun filmContainsControlComponents(key: ControlComponent): Boolean {
        return mShPlayerContainer?.filmContainsControlComponents(key) == true
    }

    override fun getFilmCurrentPosition(): Long {
        // Returns 0L when there is no container, so callers cannot tell that case apart from
        // position zero.
        return mShPlayerContainer?.getFilmCurrentPosition() ?: 0L
    }

    override fun getFilmDuration(): Long {
        return mShPlayerContainer?.getFilmDuration() ?: 0L
    }

    override fun getFilmVideoController(): VideoController? {
        return mShPlayerContainer?.getFilmVideoController()
    }

    /**
     * Reads the cached value, which starts at 10 (normal), instead of asking ScreenModeHandler.
     */
    override fun getScreenMode(): Int {
        return currentScreenMode
    }

    override fun pause() {
        mShPlayerContainer?.pause()
    }

    override fun prepareAsync() {
        mShPlayerContainer?.prepareAsync()
    }

    override fun release(adPlayerFlag: Boolean, filmRenderFlag: Boolean, filmPlayerFlag: Boolean) {
        mShPlayerContainer?.release(adPlayerFlag,filmRenderFlag,filmPlayerFlag)
    }

    /**
     * Convenience overload that releases both the ad side and the film side through the two-flag
     * release.
     */
    fun release(){
        release(true,true)
    }

    override fun release(adPlayerFlag: Boolean, filmFlag: Boolean) {
        mShPlayerContainer?.release(adPlayerFlag,filmFlag)
    }

    override fun removeAdOnStateChangeListener(stateChangeListener: OnStateChangeListener) {
        mShPlayerContainer?.removeAdOnStateChangeListener(stateChangeListener)
    }

    override fun removeAdVideoControlComponent(controlComponent: ControlComponent) {
        mShPlayerContainer?.removeAdVideoControlComponent(controlComponent)
    }

    override fun removeAllVideoControlComponent() {
        mShPlayerContainer?.removeAllVideoControlComponent()
    }

    override fun removeFilmOnSkipStartAndEndListener(skipStartAndEndListener: OnSkipStartAndEndListener) {
        mShPlayerContainer?.removeFilmOnSkipStartAndEndListener(skipStartAndEndListener)
    }

    override fun removeFilmOnStateChangeListener(stateChangeListener: OnStateChangeListener) {
        mShPlayerContainer?.removeFilmOnStateChangeListener(stateChangeListener)
    }

    override fun removeFilmProgressChangedListener(progressChangedListener: OnProgressChangedListener) {
        mShPlayerContainer?.removeFilmProgressChangedListener(progressChangedListener)
    }

    override fun removeFilmVideoControlComponent(controlComponent: ControlComponent) {
        mShPlayerContainer?.removeFilmVideoControlComponent(controlComponent)
    }

    override fun removeOnStateChangeListener(stateChangeListener: OnStateChangeListener) {
        mShPlayerContainer?.removeOnStateChangeListener(stateChangeListener)
    }

    override fun removeVideoControlComponent(controlComponent: IShControlComponent) {
        mShPlayerContainer?.removeVideoControlComponent(controlComponent)
    }

    override fun replay(resetPosition: Boolean) {
        mShPlayerContainer?.replay(resetPosition)
    }

    fun requestPauseAd() {
        mShPlayerContainer?.requestPauseAd()
    }

    override fun resume() {
        mShPlayerContainer?.resume()
    }

    override fun seekTo(time: Long) {
        mShPlayerContainer?.seekTo(time)
    }

    override fun setAdPlayerFactory(playerFactory: PlayerFactory) {
        mShPlayerContainer?.setAdPlayerFactory(playerFactory)
    }

    override fun setDataSource(dataSource: ShDataSource?) {
        mShPlayerContainer?.setDataSource(dataSource)
        // The container is updated first, then the monitor receives the same data source. The
        // monitor call is made even when dataSource is null.
        ShMonitorManger.instance.setVideoParams(dataSource)
    }


    override fun setFilmMute(mute: Boolean) {
        mShPlayerContainer?.setFilmMute(mute)
    }

    override fun setFilmPlayerFactory(playerFactory: PlayerFactory) {
        mShPlayerContainer?.setFilmPlayerFactory(playerFactory)
    }

    override fun setFilmScreenAspectRatioType(aspectRatioType: Int) {
        mShPlayerContainer?.setFilmScreenAspectRatioType(aspectRatioType)
    }

    /**
     * 当前 View 正常显示的时候的宽高
     */
    fun setNormalScreenSize(width: Int, height: Int) {
        // The size is only stored in screenModeHandler; the container is not told about it here.
        screenModeHandler.setNormalScreenSize(width, height)
    }

    override fun <T : BaseOptionModel> setOption(optionModel: T?) {
        mShPlayerContainer?.setOption(optionModel)
    }

    override fun setSegments(
        segments: List<Long>?,
        adFilmIndex: Int,
        lastFilmId: Int
    ) {
        mShPlayerContainer?.setSegments(segments,adFilmIndex,lastFilmId)
    }

    fun setShComponentVisibilityListener(
        listener: IShComponentVisibilityListener
    ) {
        // Does nothing if no controller has been set yet. setShVideoViewControl must run first or
        // the listener is dropped.
        videoViewController?.let {
            it.setShComponentVisibilityListener(listener)
        }
    }

    /**
     * 设置控制组件
     */
    override fun setShVideoViewControl(controller: ShVideoViewController?) {
        // Routes through setVideoViewController so that removing the old child and attaching the
        // new one stay in one place.
        setVideoViewController(controller)
    }


    override fun setSpeed(speed: Float) {
        mShPlayerContainer?.setSpeed(speed)
    }

    /**
     * 小窗口显示的时候的宽高
     */
    override fun setTinyScreenSize(width: Int, height: Int) {
        // Like the normal size, this value is kept by screenModeHandler and is not passed to the
        // container.
        screenModeHandler.setTinyScreenSize(width, height)
    }

    override fun start() {
        mShPlayerContainer?.start()
    }

    fun startLayoutParamsFull(parent: ViewGroup?, activity: View?) {
        // The handler performs the move into parent. Only when it returns true is mode 11 sent to
        // the container and cached. For example, if it returns false while the view is normal,
        // getScreenMode keeps returning 10.
        if(screenModeHandler.startLayoutParamsFull(parent,activity))
        notifyScreenMode(11)
    }

    fun startLayoutParamsNormal(activity: View?) {
        // Mode 10 is recorded only when the handler confirms the switch back to the normal layout.
        if (screenModeHandler.startLayoutParamsNormal(activity))
            notifyScreenMode(10)
    }


    fun startLayoutParamsTiny(activity: View?) {
        // Mode 12 is recorded only when the handler confirms the tiny layout was applied.
        if (screenModeHandler.startLayoutParamsTiny(activity))
            notifyScreenMode(12)
    }

    fun stopPauseAdVideo() {
        // Pure delegation: the container decides what stopping the pause ad involves.
        mShPlayerContainer?.stopPauseAdVideo()
    }
}
