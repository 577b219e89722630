/*
 * Plays ad videos on top of the base video player and exposes them through the ads `VideoPlayer`
 * interface. Construction installs an ad controller and an inner state listener. Callers then set
 * the ad type with `onAdRequestType` and load a URL through one of the `loadAd` or
 * `loadAdPrepareAsync` overloads, all of which go through `setAdPath`. The listener turns player
 * state changes into per-type events: type 1 notifies every registered `AdPlayerCallback`, and
 * type 0 reports to `IAdCallEvent`. Mute and looping are read from the type during `setAdPath`, so
 * the type must be set before loading.
 */
package com.sh.ott.video.ad

import android.content.Context
import android.util.AttributeSet

import com.sh.ott.video.ShVideoLogger
import com.sh.ott.video.base.component.ShDataSource
import com.sh.ott.video.contor.ShAdVideoController
import com.sh.ott.video.player.BaseVideoView
import com.sh.ott.video.player.base.OnStateChangeListener
import com.sh.ott.video.player.base.PlayerFactory
import com.sh.ott.video.player.base.SystemPlayerFactory
import com.sh.ott.video.player.sofa.SofaPlayerFactory
import com.sh.ott.video.player.util.PlayerException

import app.ads.api.AdPlayerCallback
import app.ads.api.VideoPlayer

import app.ads2.PlaybackProgress

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

class AdVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseVideoView(context, attrs, defStyleAttr) , VideoPlayer {

    /**
     * Kept so `destroy` can drop the reference; it is created and registered once in `init`.
     */
    private var onAdPlayerStateChanged: AdVideoPlayerStateChanged? = null

    var mAdViewControl: ShAdVideoController? = null

    init {
        ShVideoLogger.d("AdVideoView isHardwareAccelerated ${isHardwareAccelerated}")
        // The controller is built from the same attributes as this view and kept so
        // `onAdRequestType` can forward the type to it.
        mAdViewControl = ShAdVideoController(context, attrs, defStyleAttr)
        setVideoController(mAdViewControl!!)
        setScreenAspectRatioType(20)
        onAdPlayerStateChanged = AdVideoPlayerStateChanged()
        addOnStateChangeListener(onAdPlayerStateChanged!!)
    }

    /**
     * A copy-on-write list lets callbacks be added or removed while a state change is iterating
     * over it, without a `ConcurrentModificationException`.
     */
    private val mAdCallbacks: CopyOnWriteArrayList<AdPlayerCallback> = CopyOnWriteArrayList()

    inner class AdVideoPlayerStateChanged() : OnStateChangeListener {
        override fun onPlayerStateChanged(playerState: Int, extras: HashMap<String, Any>) {
            // Ad type 1 drives the registered AdPlayerCallback callbacks; ad type 0 only reports
            // completion through mIAdCallEvent; other types get no callbacks here.
            when (playerState) {
                // playing
                10, 3 -> {
                    // `mAdType` is null until `onAdRequestType` runs, so events arriving before
                    // that fire no callbacks.
                    if (mAdType == 1) {
                        for (callback in mAdCallbacks) {
                            callback.onPlay()
                        }
                        ShVideoLogger.i("onPlayerStateChanged fun PLAYING  type is AD_REQUEST_TYPE_VIDEO_HEADER   ")
                    }

                }
                // paused
                4 -> {
                    if (mAdType == 1){
                        for (callback in mAdCallbacks) {
                            callback.onPause()
                        }
                        ShVideoLogger.i("onPlayerStateChanged fun PAUSED  type is AD_REQUEST_TYPE_VIDEO_HEADER   ")
                    }
                }
                // playback completed
                5 -> {
                    if (mAdType == 0){
                        mIAdCallEvent?.onStartCompleted()
                    }
                    if (mAdType == 1){
                        for (callback in mAdCallbacks) {
                            callback.onEnd()
                        }
                        ShVideoLogger.i("onPlayerStateChanged fun PLAYBACK_COMPLETED  type is AD_REQUEST_TYPE_VIDEO_HEADER   ")
                    }
                }
                // error
                -1 -> {
                    if (mAdType == 0){
                        mIAdCallEvent?.onStartCompleted()
                        ShVideoLogger.i("onPlayerStateChanged fun ERROR  type is AD_REQUEST_TYPE_OPEN   ")
                    }
                    if (mAdType == 1){
                        for (callback in mAdCallbacks) {
                            callback.onError()
                        }
                        ShVideoLogger.i("onPlayerStateChanged fun ERROR  type is AD_REQUEST_TYPE_VIDEO_HEADER   ")
                    }
                }
            }
            // The ad handling runs first, then the state is passed on to the interface's own
            // handler.
            super.onPlayerStateChanged(playerState, extras)
        }
    }

    private var mDataSource: ShDataSource? = null

    var mIAdCallEvent: IAdCallEvent? = null

    @Volatile
    private var mAdType: Int? = null

    override fun addCallback(callback: AdPlayerCallback) {
        mAdCallbacks.add(callback)
    }

    /**
     * The `Long` position is narrowed to `Int`, so positions beyond `Int.MAX_VALUE` milliseconds
     * would wrap.
     */
    override fun getCurrentPos(): Int = currentPosition.toInt()

    override fun destroy() {
        super.destroy()
        onAdPlayerStateChanged = null
    }

    fun getAdViewControl(): ShAdVideoController = mAdViewControl!!

    /**
     * Reports progress only while playing with a known length. For example, a position of 1500
     * with a duration of 30000 gives `PlaybackProgress(1500, 30000)`. Paused playback or a
     * duration of 0 or less gives `UNSET`.
     */
    override fun getProgress(): PlaybackProgress {
            if(playing()) {
                val duration = duration
                if(duration <= 0) { return PlaybackProgress.UNSET }
                return PlaybackProgress(getCurrentPos().toLong(), duration)
            }
            return PlaybackProgress.UNSET
    }

    override fun loadAd(url: String?) {
        setAdPath(url,false,false)
    }

    /**
     * A one-argument call binds here rather than to the defaulted overload below. It prepares the
     * source without calling `start`.
     */
    fun loadAdPrepareAsync(url: String?) {
        setAdPath(url,false,true)
    }

    fun loadAdPrepareAsync(url: String?, isPrepareAsync: Boolean = false) {
        setAdPath(url, isPrepareAsync = isPrepareAsync)
    }

    /**
     * Starts playback immediately, then seeks to `pos`.
     */
    open fun loadAd(url: String?, pos: Int) {
        setAdPath(url, false)
        seekTo(pos.toLong())
    }

    fun loadAdPrepareAsync(url: String?, pos: Int) {
        setAdPath(url, isPrepareAsync = true)
        seekTo(pos.toLong())
    }

    /**
     * The third argument is passed as `isAllClear`, so the player is released with that flag and
     * playback starts at once before seeking.
     */
    fun loadAdPrepareAsync(url: String?, pos: Int, isAllClear: Boolean = false) {
        setAdPath(url, isAllClear)
        seekTo(pos.toLong())
    }

    /**
     * 广告type
     */
    @Synchronized
    fun onAdRequestType(type: Int) {
        mAdType = type
        // The type is forwarded to the controller right after being stored, so the view and its
        // controller agree on it.
        mAdViewControl?.onAdRequestType(mAdType!!)
    }

    /**
     * 缓冲
     */
    open fun onBufferedComplete() {}

    /**
     * 暂停
     */
    open fun pauseAd() {
        // Both pauseAd and playAd toggle, but only when playback is not already in the
        // requested state.
        if (isPlaying) {
            videoController?.togglePlay()
        }
    }

    /**
     * 播放
     */
    override fun playAd() {
        if (!isPlaying) {
            videoController?.togglePlay()
        }
    }

    override fun playing(): Boolean = isPlaying

    override fun removeCallback(callback: AdPlayerCallback) {
        mAdCallbacks.remove(callback)
    }

    /**
     * 恢复
     */
    open fun resumeAd() {
        // Unlike `playAd`, this calls the base `resume` directly instead of toggling through the
        // controller.
        resume()
    }

    fun setAdPath(path: String?,isAllClear:Boolean = false,isPrepareAsync:Boolean = false) {
        ShVideoLogger.d("AdVideoView setAdPath path:$path isAllClear:$isAllClear isPrepareAsync:$isPrepareAsync")
        // A null or empty path reports error code -2 and returns before anything is released, so
        // the current source stays loaded.
        if (path.isNullOrEmpty()){
            onError(PlayerException("广告加载地址为空"),-2)
            return
        }

        // Both release flags take `isAllClear`. The player state is set to 8 only when not doing a
        // full clear.
        release(isAllClear,isAllClear)
        if (!isAllClear){
            setPlayerState(8)
        }

        var pathPath = path
        if (path.startsWith("/")){
            pathPath = "file://$path"
        }
        setDataSource(pathPath, null)
        if (!isPrepareAsync){
            ShVideoLogger.d("AdVideoView start fun")
            start()
        }
        // Mute and looping are applied after `start`, using whatever `mAdType` holds at this
        // moment.
        setMute(isHaveMute())
        setLooping(isLoop())
    }

    private fun isHaveMute():Boolean{
        // Only ad type 2 plays muted; a null type counts as not muted.
        return if (mAdType == 2){
            true
        }else{
            false
        }
    }

    private fun isLoop():Boolean{
        // Only ad type 2 loops, matching the mute rule above.
        return if (mAdType == 2){
            true
        }else{
            false
        }
    }
    fun setDataSource(data: ShDataSource?) {
        mDataSource = data
    }

    fun setIAdCallEvent(event: IAdCallEvent) {
        mIAdCallEvent = event
    }
    //AdPlayerFactory
    override fun setPlayerFactory(playerFactory: PlayerFactory) {
        super.setPlayerFactory(playerFactory)
        ShVideoLogger.w("setPlayerFactory fun AdPlayerFactory is  ${playerFactory}")
    }

    /**
     * 停止播放
     */
    open fun stopAd() {
    }

    companion object{
        /**
         * These companion factories are shared by every `AdVideoView` instance, and reassigning
         * them affects them all.
         */
        var mMaxPlayerFactory: com.sh.ott.video.player.sofa.SofaPlayerFactory = com.sh.ott.video.player.sofa.SofaPlayerFactory.create()
        var mOtherPlayerFactory: PlayerFactory = SystemPlayerFactory.create()
    }
}
