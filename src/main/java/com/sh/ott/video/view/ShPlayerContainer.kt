/*
 * Hosts three player views in one FrameLayout and changes which of them is attached as playback
 * moves along: an ad view for opening, header and pause ads, a TS ad view that AdTsManger drives,
 * and the film view. prepareAsync chooses the ad path or the film path from the data source's
 * adSkip and adType. Ad callbacks, and the ad view calling back through IAdCallEvent, end in
 * prepareFilm, which detaches the ad views and starts the film. Film progress in whole seconds
 * goes to AdTsManger, whose listener callbacks load, start and seek the TS ad player; that
 * player's state changes swap the film view out and back in. The isAdd* flags record which
 * children are attached and gate start, pause, resume and toggling, and a timer started from the
 * film's onLogoAd hook requests the corner logo ad when it finishes.
 */
package com.sh.ott.video.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.sh.ott.video.ShPlayerConfig
import com.sh.ott.video.ShVideoLogger
import com.sh.ott.video.ad.AdFLogoCallBack
import com.sh.ott.video.ad.AdHeaderCallBack
import com.sh.ott.video.ad.AdPauseCallBack
import com.sh.ott.video.ad.AdRequestFLogo
import com.sh.ott.video.ad.AdRequestFactory
import com.sh.ott.video.ad.AdStartPageCallBack
import com.sh.ott.video.ad.AdTsManger
import com.sh.ott.video.ad.AdVideoView
import com.sh.ott.video.ad.IAdCallEvent
import com.sh.ott.video.ad.OnLoadAdTsDrmListener
import com.sh.ott.video.base.IShVideoController
import com.sh.ott.video.base.OnProgressChangedListener
import com.sh.ott.video.base.OnSkipStartAndEndListener
import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.base.component.ShDataSource
import com.sh.ott.video.contor.IShControlComponent
import com.sh.ott.video.contor.ShFilmVideoController
import com.sh.ott.video.contor.ShVideoViewController
import com.sh.ott.video.film.FilmVideoView
import com.sh.ott.video.film.IFilmCallEvent
import com.sh.ott.video.player.base.BaseOptionModel
import com.sh.ott.video.player.base.OnStateChangeListener
import com.sh.ott.video.player.base.PlayerFactory
import com.sh.ott.video.player.controller.VideoController
import com.sh.ott.video.player.controller.component.ControlComponent
import com.sh.ott.video.player.render.RenderFactory
import com.sh.ott.video.player.sofa.SofaOptionModel
import com.sh.ott.video.player.sofa.SofaPlayerFactory
import com.sh.ott.video.player.time.Interval
import com.sh.ott.video.util.VideoStartTimeUtil
import com.sh.ott.video.util.createBaseRequestComponent
import com.sh.ott.video.util.getGidStringParams
import com.sh.ott.video.util.getVideoAidParams
import com.sh.ott.video.util.getVideoAreaIdParams
import com.sh.ott.video.util.getVideoCateCodeParams
import com.sh.ott.video.util.getVideoLengthParams

import app.ads2.TsParams

import java.util.concurrent.TimeUnit

/**
 * IShVideoController calls are forwarded to one or more of the three child players, and the ad and
 * film views call back into this object through IAdCallEvent and IFilmCallEvent.
 */
class ShPlayerContainer : FrameLayout, IShVideoController, IAdCallEvent, IFilmCallEvent {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Starts as ShPlayerConfig's ad factory. Only initAd and setAdPlayerFactory apply it to the ad
     * view, and the open, header and pause requests replace the ad view's factory with
     * AdVideoView's own factories.
     */
    private lateinit var mAdPlayerFactory: PlayerFactory
    private lateinit var mFilmPlayerFactory: PlayerFactory
    private lateinit var mAdStateChangeListener: AdStateChangeListener
    private lateinit var mAdTsStateChangeListener: AdTsStateChangeListener
    private lateinit var mFilmStateChangeListener: FilmStateChangeListener
    /**
     * One option model shared by every ad request on mAdVideo. Each request mutates decodeType on
     * it and sets it again, so a value chosen by one request stays until a later request
     * overwrites it.
     */
    private lateinit var mAdSofaOptionModel: SofaOptionModel
    private lateinit var drmOnLoadAdTsDrmListener:DrmOnLoadAdTsDrmListener

    /**
     * Plays the opening, header and pause ads; every ad request in this class targets this view.
     */
    private var mAdVideo: AdVideoView? = null
    /**
     * TS ad player that AdTsManger drives through DrmOnLoadAdTsDrmListener; it has its own factory
     * and options, separate from mAdVideo.
     */
    private var mAdTsVideo: AdVideoView? = null
    private var mFilmVideo: FilmVideoView? = null

    private var videoViewController: ShVideoViewController? = null

    /**
     * True while mAdVideo is a child of this layout; pause, resume and toggling only touch the ad
     * player while it is set.
     */
    @Volatile
    private var isAddAdView = false

    @Volatile
    private var isAddFilmView = false
    /**
     * True while mAdTsVideo is attached; it is set only by addAdTs and cleared only by removeAdTs.
     */
    private var isAddAdTsView = false

    /**
     * Read by prepareAsync to choose a path and by every ad request to build its parameters. The
     * TS ad view never receives it.
     */
    private var mDataSource: ShDataSource? = null

    /**
     * The film option last passed to setOption; the pause-ad path reads it to pick the ad decode
     * type.
     */
    private var mFilmOption:BaseOptionModel? = null

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        // The class has no primary constructor, so every property initializer, including ones
        // declared further down such as drmSeekToPos and mShowTimer, has already run before this
        // body.
        mAdPlayerFactory = ShPlayerConfig.adPlayerFactory
        mFilmPlayerFactory = ShPlayerConfig.filmPlayerFactory
        mAdStateChangeListener = AdStateChangeListener()
        mAdTsStateChangeListener = AdTsStateChangeListener()
        mFilmStateChangeListener = FilmStateChangeListener()
        mAdSofaOptionModel = SofaOptionModel()

        // Must exist before initAdTs, which registers it with AdTsManger.
        drmOnLoadAdTsDrmListener = DrmOnLoadAdTsDrmListener()

        // The child views are created here but not attached; setDataSource, prepareAsync or the ad
        // callbacks attach them later.
        initAd()
        initFilm()
        initAdTs()
        ShVideoLogger.d("ShPlayerContainer isHardwareAccelerated ${isHardwareAccelerated}")
    }

    /**
     * Set to true when the TS ad hands playback back to the film, and cleared again by release.
     */
    private var adTsHasCompleted = false

    /**
     * Idempotent through the flag, so a repeated state callback does not add the same child twice;
     * Android's addView throws for a child that already has a parent.
     */
    @Synchronized
    private fun addAdTs() {
        if (isAddAdTsView) {
            return
        }
        isAddAdTsView = true
        mAdTsVideo?.let { addView(it) }
        ShVideoLogger.d("addAdTs fun  ")
    }
    /**
     * The TS player is released even when its view is not attached; only the view removal depends
     * on the flag.
     */
    @Synchronized
    private fun removeAdTs() {
        mAdTsVideo?.release()
        if (isAddAdTsView) {
            isAddAdTsView = false
            mAdTsVideo?.let { removeView(it) }
        }
        ShVideoLogger.d("removeAdTs fun  ")
    }


    /**
     * Same guard as addAdTs: a second call returns before addView.
     */
    @Synchronized
    private fun addAd() {
        if (isAddAdView) {
            return
        }
        isAddAdView = true
        mAdVideo?.let { addView(it) }
        ShVideoLogger.d("addAd fun  ")
    }

    /**
     * Any running timer is cancelled first, so at most one exists. Each tick is only logged. On
     * finish the timer drops itself through resetShow and then requests the logo ad once.
     */
    private fun onCreateTimer(){
        resetShow()
        mShowTimer = Interval(60, 1, TimeUnit.SECONDS, 0).subscribe {
            ShVideoLogger.d("requestLogoAd onCreateShowTimer:${it}")
        }.finish {
            resetShow()
            requestLogoAd();
        }
    }
    /**
     * Releases the ad player on every call and detaches the view only when the flag says it is
     * attached.
     */
    @Synchronized
    private fun removeAd() {
        mAdVideo?.release()
        if (isAddAdView) {
            isAddAdView = false
            mAdVideo?.let { removeView(it) }
        }
        ShVideoLogger.d("removeAd fun  ")
    }

    /**
     * Guarded by isAddFilmView; the TS-ad state path also writes this flag directly when it
     * detaches and re-adds the film view.
     */
    @Synchronized
    private fun addFilm() {
        if (isAddFilmView) {
            return
        }
        isAddFilmView = true
        mFilmVideo?.let { addView(it) }
        ShVideoLogger.d("addFilm fun ")
    }
    /**
     * Called from onCreateTimer, the timer's own finish, removeFilm and release, so the logo timer
     * never outlives film removal or release.
     */
    private fun resetShow(){
        mShowTimer?.cancel()
        mShowTimer = null;
        ShVideoLogger.d("requestLogoAd resetShow ")
    }
    /**
     * Unlike the other remove methods, this one also stops the logo timer before releasing the
     * film player.
     */
    @Synchronized
    private fun removeFilm() {
        resetShow()
        mFilmVideo?.release()
        if (isAddFilmView) {
            isAddFilmView = false
            mFilmVideo?.let { removeView(it) }
        }
        ShVideoLogger.d("removeFilm fun ")
    }

    /**
     * Sends the request code to the ad view, the film control and the outer controller. The codes
     * used in this class are 0 for the open ad, 1 for the header ad, 2 for the pause ad and 4 for
     * the logo ad.
     */
    private fun onAdRequestType(adRequestType:Int){
        mAdVideo?.onAdRequestType(adRequestType)
        mFilmVideo?.filmViewControl?.onAdRequestType(adRequestType)
        videoViewController?.onAdRequestType(adRequestType)
    }

    /**
     * Passes the header ad's time to the ad view's control and to the outer controller.
     */
    private fun onAdVideoTime(time: Int){
        mAdVideo?.mAdViewControl?.onAdVideoTime(time)
        videoViewController?.onAdVideoTime(time)
    }

    /**
     * Passing this to setIAdCallEvent registers the container's onHeaderCompleted and
     * onStartCompleted overrides with the ad view.
     */
    private fun initAd() {
        mAdVideo = AdVideoView(context)
        mAdVideo?.addOnStateChangeListener(mAdStateChangeListener)
        mAdVideo?.setOption(mAdSofaOptionModel)
        mAdVideo?.setEnableAutoPlay(true)
        mAdVideo?.setPlayerFactory(mAdPlayerFactory)
        mAdVideo?.setIAdCallEvent(this)
    }

    /**
     * Loading does not start this player, because autoplay is off; it plays only when the DRM
     * listener calls start. It uses its own SofaPlayerFactory, so setAdPlayerFactory has no effect
     * on it.
     */
    private fun initAdTs() {
        mAdTsVideo = AdVideoView(context)
        mAdTsVideo?.setOption(SofaOptionModel().apply { decodeType = false })
        mAdTsVideo?.addOnStateChangeListener(mAdTsStateChangeListener)
        mAdTsVideo?.getAdViewControl()?.addProgressChangedListener(object : OnProgressChangedListener {
            override fun onVideoProgressChanged(duration: Long, position: Long) {
                ShVideoLogger.d("mAdTsVideo pos :$position  duration:$duration")
                // Integer division by 1000 truncates, so a position of 12999 is reported as 12.
                AdTsManger.getInstants().adProgressDrm((position / 1000).toInt())
            }
        })
        mAdTsVideo?.setEnableAutoPlay(false)
        mAdTsVideo?.setPlayerFactory(SofaPlayerFactory.create())
        AdTsManger.getInstants().adRequestDrm(drmOnLoadAdTsDrmListener)
    }
    /**
     * Last state reported by the TS player; resume reads it and resumes the TS ad only when it is
     * 4.
     */
    private var adTsPlayState = 0

    /**
     * Every state is recorded and sent to AdTsManger first, then handled locally, then forwarded
     * to the outer controller.
     */
    inner class AdTsStateChangeListener : OnStateChangeListener {
        override fun onPlayerStateChanged(playState: Int,extras: HashMap<String, Any>) {
            adTsPlayState = playState
            AdTsManger.getInstants().notifyDrmPlayState(playState)
            when(playState){
                // On 3 or 10 the TS view is attached, and the film is paused and detached without
                // being released, so drmAdTsReleasePlayFilm can re-add and restart the same
                // player. Progress updates then begin feeding AdTsManger.
                3, 10 ->{
                    addAdTs()
                    mFilmVideo?.pause()
                    ShVideoLogger.d("准备播放 TS video view")
                    if (isAddFilmView){
                        mFilmVideo?.let {
                            removeView(it)
                            isAddFilmView = false
                        }
                    }
                    mAdTsVideo?.getAdViewControl()?.startUpdateProgress()
                    AdTsManger.getInstants().playDrm()
                }
                // On 5 the TS ad ends through drmAdTsCompleted, which gives playback back to the
                // film.
                5 -> {
                    drmAdTsCompleted()
                }
                -1 -> {
                    // On -1 the error goes to AdTsManger with code -1 and an empty message, and
                    // the same completion path then resumes the film.
                    AdTsManger.getInstants().playErrorDrm(-1, "")
                    drmAdTsCompleted()
                }
                // On 2 the TS player takes the film's speed, or 1f when there is no film view.
                2 -> {
                    ShVideoLogger.d("准备添加 TS video view")
                    mAdTsVideo?.setSpeed(mFilmVideo?.getSpeed() ?: 1f)
                    // A pending seek is applied once and then cleared. For example,
                    // onPrepareAd(urls, 15) stores 15; the next state 2 seeks to 15 and resets the
                    // value to 0, so a later state 2 does not seek again. Zero means no seek.
                    if (drmSeekToPos > 0) {
                        mAdTsVideo?.seekTo(drmSeekToPos)
                        drmSeekToPos = 0L
                    }
                }
            }
            // Runs for every state, including those with no local branch.
            videoViewController?.notifyVideoAdTsPlayStateChanged(playState,extras)
        }

        override fun onScreenModeChanged(screenMode: Int) {
            videoViewController?.notifyVideoScreenModeChanged(screenMode)
        }

    }

    /**
     * Stops TS progress updates before handing back, so AdTsManger gets no further positions from
     * this ad.
     */
    private fun drmAdTsCompleted(){
        ShVideoLogger.d("准备移除 TS video view")
        mAdTsVideo?.getAdViewControl()?.stopUpdateProgress()
        drmAdTsReleasePlayFilm()
    }

    /**
     * Re-adds the film view with addView directly rather than through addFilm, starts the film,
     * and only then releases and detaches the TS view.
     */
    private fun drmAdTsReleasePlayFilm(){
        adTsHasCompleted = true
        if (!isAddFilmView){
            mFilmVideo?.let {
                addView(it)
                isAddFilmView = true
            }
        }
        mFilmVideo?.start()
        removeAdTs()
    }


    /**
     * AdTsManger's callbacks into the container; they load, start or seek the TS player and pass
     * its position on to the outer controller.
     */
    inner class DrmOnLoadAdTsDrmListener:OnLoadAdTsDrmListener{

        /*
        *  开始播片
        * */
        override fun onPlayFilm() {
            // Same steps as drmAdTsCompleted, triggered by AdTsManger rather than by a player
            // state.
            mAdTsVideo?.getAdViewControl()?.stopUpdateProgress()
            drmAdTsReleasePlayFilm()
        }

        override fun isPlaying(playing: Boolean) {
        }

        /**
         * The start position is kept as a pending seek, and the URLs are loaded with the second
         * argument false. The seek itself happens when the player reports state 2.
         */
        override fun onLoadSeekAd(urls: String?, startPosition: Long) {
            drmSeekToPos = startPosition
            ShVideoLogger.d("AdTsManger  onLoadSeekAd urls："+ urls +" seekPosition:${startPosition}")
            mAdTsVideo?.loadAdPrepareAsync(urls,false)
        }

        /**
         * No load and no pending seek: the player is started, matched to the film's speed and
         * seeked to startPosition at once. The urls argument is not used.
         */
        override fun onOnlySeekAd(urls: String?, startPosition: Long) {
           mAdTsVideo?.start()
           mAdTsVideo?.setSpeed(mFilmVideo?.getSpeed() ?: 1f)
           mAdTsVideo?.seekTo(startPosition)
        }

        /**
         * The Int start position is widened and kept for the state 2 seek before the URLs are
         * loaded.
         */
        override fun onPrepareAd(urls: String?, startPosition: Int) {
            drmSeekToPos = startPosition.toLong()
            ShVideoLogger.d("AdTsManger  onPrepareAd urls："+ urls +" startPosition:${startPosition}")
            mAdTsVideo?.loadAdPrepareAsync(urls)
        }
        /**
         * The URLs are only logged; the already loaded TS player is started, and the start
         * position is kept for the state 2 seek.
         */
        override fun onLoadAd(urls: String?, startPosition: Int) {
            drmSeekToPos = startPosition.toLong()
            ShVideoLogger.d("AdTsManger  onLoadAd urls："+ urls +" startPosition:${startPosition}")
            mAdTsVideo?.start()
        }

        /**
         * Loads and starts in the same call and leaves drmSeekToPos as it is.
         */
        override fun onLoadAdNext(urls: String?, startPosition: Int) {
            ShVideoLogger.d("AdTsManger  onLoadAdNext urls："+ urls +" startPosition:${startPosition}")
            mAdTsVideo?.loadAdPrepareAsync(urls)
            mAdTsVideo?.start()
        }

        /**
         * Forwards AdTsManger's position to the outer controller without any local handling.
         */
        override fun onDrmPos(duration: Long, position: Long) {
            ShVideoLogger.d("AdTsManger onDrmPos duration："+ duration +" position:$position")
            videoViewController?.notifyVideoAdTsProgressChanged(duration,position)
        }

    }

    /**
     * Logo-ad timer; onCreateTimer creates it, the film state listener pauses or switches it, and
     * resetShow cancels it.
     */
    private var mShowTimer: Interval? = null

    /**
     * The controller is told first, then prepareFilm detaches the ad views and starts the film.
     */
    override fun onHeaderCompleted() {
        videoViewController?.onHeaderCompleted()
        prepareFilm()
        ShVideoLogger.d("onHeaderCompleted fun ")
    }

    /**
     * Unlike onHeaderCompleted, this hook does not notify the outer controller before the film is
     * prepared.
     */
    override fun onStartCompleted() {
        prepareFilm()
        ShVideoLogger.d("onStartCompleted fun ")
    }

    /**
     * Only forwards the ad player's state and screen mode to the outer controller; the ad flow
     * itself moves on through the request callbacks and IAdCallEvent.
     */
    inner class AdStateChangeListener : OnStateChangeListener {
        override fun onPlayerStateChanged(playState: Int,extras: HashMap<String, Any>) {
            videoViewController?.notifyVideoAdPlayStateChanged(playState,extras)

        }

        override fun onScreenModeChanged(screenMode: Int) {
            videoViewController?.notifyVideoScreenModeChanged(screenMode)
        }

    }


    /**
     * Switches the ad view to AdVideoView's other factory and a surface-view renderer before
     * requesting, so the chosen content plays with that setup.
     */
    private fun requestOpenVideoAd(){
        mAdVideo?.setPlayerFactory(AdVideoView.mOtherPlayerFactory)
        ShVideoLogger.w("requestOpenVideoAd fun  ")
        onAdRequestType(0)
        val mTsParams = TsParams();
        // The request carries only the gid from the data source and requestType "1".
        mTsParams.gid = getGidStringParams(mDataSource)
        mTsParams.requestType = "1"
        mAdVideo?.setRenderFactory(RenderFactory.surfaceViewRenderFactory())
        AdRequestFactory.getInstants().requestStartPageAd(
            context,
            mTsParams,
            object : AdStartPageCallBack {
                // url!! throws if the SDK passes a null URL.
                override fun onAdStartPageImage(url: String?, info: Map<String, Any>) {
                    ShVideoLogger.i("requestOpenVideoAd fun onAdStartPageImage  url:${url}  map:${info}  ")
                    mAdVideo?.mAdViewControl?.onAdStartImage(url!!,info)
                }

                // The film is prepared first, which releases and detaches the ad view, and only
                // then is the ad control told about the error.
                override fun onAdStartPageError(iAdsLoadedError: String) {
                    ShVideoLogger.i("requestOpenVideoAd fun onAdStartPageError  iAdsLoadedError:${iAdsLoadedError}   ")
                    onStartCompleted()
                    mAdVideo?.mAdViewControl?.onAdOpenError()

                }

                // Hardware decoding is set on the shared option model, the model is set again, and
                // the URL is loaded; autoplay was enabled in initAd.
                override fun onAdStartPageVideo(url: String?, info: Map<String, Any>) {
                    ShVideoLogger.i("requestOpenVideoAd fun onAdStartPageVideo  url:${url}  map:${info}")
                    mAdVideo?.mAdViewControl?.onAdStartVideo(url!!,info)

                    mAdSofaOptionModel?.decodeType = true
                    mAdVideo?.setOption(mAdSofaOptionModel)
                    mAdVideo?.loadAd(url)
                }

            })
    }

    /**
     * Same factory switch as the open ad, with decodeType forced to true before the request.
     */
    private fun requestHeaderVideoAd(){
        mAdVideo?.setPlayerFactory(AdVideoView.mOtherPlayerFactory)
        mAdSofaOptionModel?.decodeType = true
        mAdVideo?.setOption(mAdSofaOptionModel)

        ShVideoLogger.i("requestHeaderVideoAd fun  ")
        onAdRequestType(1)

        // The extra parameters are duration, aid, area id and category code, keyed du, al, ar and
        // vc. LinkedHashMap keeps them in insertion order.
        val requestComponent = createBaseRequestComponent(mDataSource)
        val headerMaps = LinkedHashMap<String,String>()
        headerMaps["du"] = getVideoLengthParams(mDataSource)
        headerMaps["al"] = getVideoAidParams(mDataSource)
        headerMaps["ar"] = getVideoAreaIdParams(mDataSource)
        headerMaps["vc"] = getVideoCateCodeParams(mDataSource)
        requestComponent.extendParam = headerMaps
        /*通用组件公参*/
        requestComponent.player = mAdVideo
        // The request hands mAdVideo to the ad component as its player, so the SDK side drives
        // playback on this view with the SDK_INT28 renderer.
        mAdVideo?.setRenderFactory(RenderFactory.SDK_INT28)
        AdRequestFactory.getInstants().requestHeaderVideoAd(
            context,
            requestComponent,
            object : AdHeaderCallBack {
                // Success and load error both call onHeaderCompleted, so the film starts either
                // way.
                override fun onAdHeaderCompleted() {
                    onHeaderCompleted()
                    ShVideoLogger.i("requestHeaderVideoAd fun onHeaderCompleted    ")
                }

                override fun onAdHeaderLoadedError(iAdsLoadedError: String?) {
                    onHeaderCompleted()
                    ShVideoLogger.i("requestHeaderVideoAd fun onAdHeaderLoadedError  iAdsLoadedError:${iAdsLoadedError}   ")
                }
                // Passes the header ad's time to the ad control and the outer controller through
                // onAdVideoTime.
                override fun onAdHeaderVideoTime(time: Int) {
                    onAdVideoTime(time)
                    ShVideoLogger.i("requestHeaderVideoAd fun onAdHeaderVideoTime  time:${time}   ")
                }
                override fun onAdHeaderStarted() {
                    videoViewController?.onAdHeaderStarted()
                }
            })
    }

    /**
     * The controller is notified first; the three checks below are independent, so each state runs
     * at most one branch.
     */
    inner class FilmStateChangeListener : OnStateChangeListener {
        override fun onPlayerStateChanged(playState: Int,extras: HashMap<String, Any>) {
            videoViewController?.notifyVideoFilmPlayStateChanged(playState,extras)
            // State 2 asks the film view to start the logo flow; the film's onLogoAd hook then
            // creates the timer.
            if(playState == 2){
                ShVideoLogger.d("requestLogoAd  startAdLogo")
               mFilmVideo?.startAdLogo()
            }
            // State 4 pauses the logo timer, so paused time does not count toward the next logo
            // request.
            if(playState == 4){
                ShVideoLogger.d("requestLogoAd  pause")
                mShowTimer?.pause()
            }
            // States 3 and 10 record the film's playing time and switch the timer; with no timer,
            // the calls on it do nothing.
            if( playState == 3 || playState == 10){
                VideoStartTimeUtil.instants.playingFilmTime()
                mShowTimer?.switch()
                ShVideoLogger.d("requestLogoAd  switch：${mShowTimer?.getState()?.name}")
            }


        }

        override fun onScreenModeChanged(screenMode: Int) {
            videoViewController?.notifyVideoScreenModeChanged(screenMode)
        }

    }

    /**
     * setIFilmCallEvent(this) lets the film view reach onLogoAd.
     */
    private fun initFilm() {
        mFilmVideo = FilmVideoView(context)
        mFilmVideo?.addOnStateChangeListener(mFilmStateChangeListener)
        mFilmVideo?.filmViewControl?.addProgressChangedListener(object : OnProgressChangedListener {
            override fun onVideoProgressChanged(duration: Long, position: Long) {
                super.onVideoProgressChanged(duration, position)
                // Film progress in whole seconds is the input from which AdTsManger decides when
                // to call the TS ad listener.
                AdTsManger.getInstants().timerNotifyDrm((position / 1000).toInt())
            }
        })
        mFilmVideo?.setPlayerFactory(mFilmPlayerFactory)
        mFilmVideo?.setIFilmCallEvent(this)
    }

    /**
     * Unlike the header ad, the logo request sends no duration parameter, only al, ar and vc.
     */
    private fun requestLogoAd() {
        onAdRequestType(4)
        val requestComponent = createBaseRequestComponent(mDataSource)
        val headerMaps = LinkedHashMap<String,String>()
        headerMaps["al"] = getVideoAidParams(mDataSource)
        headerMaps["ar"] = getVideoAreaIdParams(mDataSource)
        headerMaps["vc"] = getVideoCateCodeParams(mDataSource)
        requestComponent.extendParam = headerMaps
        AdRequestFLogo.getInstants().requestFLogoAd(
            context,
            requestComponent,
            object : AdFLogoCallBack{
                override fun onAdFLogoSuccess(status: Int, url: String?) {
                    mFilmVideo?.filmViewControl?.onAdLogoSuccess(status, url)
                }

                override fun onAdFLogoError(msg: String?) {
                    // A null message is replaced by a fixed default text before it reaches the
                    // film control.
                    mFilmVideo?.filmViewControl?.onAdLogoError(msg?:"角标广告出错")
                }
            }
        )
    }

    /**
     * Both branches end in startFilm; the flag only decides whether addFilm is called first.
     */
    private fun prepareFilm() {
        removeAd()
        removeAdTs()
        // Records the film's prepare time; the film state listener records the playing time on
        // states 3 and 10.
        VideoStartTimeUtil.instants.prepareFilmTime()
        if (isAddFilmView) {
            startFilm()
        } else {
            addFilm()
            startFilm()
        }
        ShVideoLogger.d("prepareFilm fun ")
    }

    /**
     * Pending TS seek position, written by the DRM listener and consumed once by the TS player's
     * state 2.
     */
    private var drmSeekToPos = 0L

    /**
     * When the ad view is not attached, the film is released and detached and the ad view
     * attached. When it is already attached, its player is only released so the next ad can reuse
     * the view.
     */
    private fun prepareAd() {
        if (!isAddAdView) {
            removeFilm()
            addAd()
        } else {
            mAdVideo?.release()
        }
        mAdVideo?.playerState
        // adType 0 requests the open ad and 1 the header ad; any other value, null included, sends
        // no request.
        val adType = mDataSource?.adType
        when (adType) {
            0 -> {
                requestOpenVideoAd()
            }
            1 -> {
                requestHeaderVideoAd()
            }
        }

        ShVideoLogger.d("prepareAd fun ")

    }
    /*
    * 播放Film 前提是 prepareAsync 后才能调用
    * */
    private fun startFilm() {
        // The film player is released before start on each call.
        mFilmVideo?.release()
        mFilmVideo?.start()
        ShVideoLogger.d("startFilm fun ")
    }

    /**
     * adSkip true swaps the ad view out for the film view; false or a null source swaps the film
     * out for the ad view. For example, a null source attaches the ad view, but prepareAsync with
     * that null source then takes the film path and swaps back.
     */
    override fun setDataSource(dataSource: ShDataSource?) {
        mDataSource = dataSource
        if(dataSource != null && dataSource.adSkip) {
            if (isAddAdView){
                removeAd()
            }
            addFilm()
        }else{
            if (isAddFilmView){
                removeFilm()
            }
            addAd()
        }

        // The TS view gets no data source; its URLs come from AdTsManger callbacks.
        mAdVideo?.setDataSource(dataSource)
        mFilmVideo?.setDataSource(dataSource)
        ShVideoLogger.i("setDataSource fun is ${dataSource}")
    }

    override fun setShVideoViewControl(shFilmVideoView: ShVideoViewController?) {
        videoViewController = shFilmVideoView
    }

    /**
     * Applied to the ad view right away, but a later open, header or pause request overrides it
     * with another factory.
     */
    override fun setAdPlayerFactory(playerFactory: PlayerFactory) {
        mAdPlayerFactory = playerFactory
        mAdVideo?.setPlayerFactory(mAdPlayerFactory)
    }

    override fun setFilmPlayerFactory(playerFactory: PlayerFactory) {
        mFilmPlayerFactory = playerFactory
        mFilmVideo?.setPlayerFactory(mFilmPlayerFactory)
    }

    /**
     * Also applied to the film view, and kept so requestPauseAd can match the ad decoder to it.
     */
    override fun <T : BaseOptionModel> setOption(option: T?) {
        mFilmOption = option
        mFilmVideo?.setOption(option)
    }

    override fun setFilmMute(isMute: Boolean) {
        mFilmVideo?.setMute(isMute)
    }

    override fun setSpeed(speed: Float) {
        mFilmVideo?.setSpeed(speed)
    }

    /**
     * All three attach calls share one try, so an exception in one attach skips the ones after it
     * and is only logged.
     */
    override fun addVideoControlComponent(controlComponent: IShControlComponent) {
        videoViewController?.addControlComponent(controlComponent)
        try {
            mAdVideo?.let {
                videoViewController?.attachAdController(controlComponent, it.getAdViewControl())
            }
            mAdTsVideo?.let {
                videoViewController?.attachAdTsController(controlComponent, it.getAdViewControl())
            }
            mFilmVideo?.let {
                videoViewController?.attachFilmController(controlComponent, it.filmViewControl)
            }
        } catch (e: Throwable) {
            ShVideoLogger.e("attachFilmController attachAdController e:${e.message}")
        }
    }

    override fun removeVideoControlComponent(controlComponent: IShControlComponent) {
        videoViewController?.removeControlComponent(controlComponent)
    }

    override fun addAdVideoControlComponent(controlComponent: ControlComponent) {
        mAdVideo?.videoController?.addControlComponent(controlComponent)
    }

    override fun addFilmVideoControlComponent(controlComponent: ControlComponent) {
        mFilmVideo?.videoController?.addControlComponent(controlComponent)
    }

    override fun addFilmVideoControlComponent(
        controlComponent: ControlComponent,
        isPrivate: Boolean
    ) {
        mFilmVideo?.videoController?.addControlComponent(controlComponent, isPrivate)
    }

    override fun addAdVideoControlComponent(
        controlComponent: ControlComponent,
        isPrivate: Boolean
    ) {
        mAdVideo?.videoController?.addControlComponent(controlComponent, isPrivate)
    }

    override fun removeAdVideoControlComponent(component: ControlComponent) {
        mAdVideo?.videoController?.removeControlComponent(component)
    }

    override fun removeFilmVideoControlComponent(component: ControlComponent) {
        mFilmVideo?.videoController?.removeControlComponent(component)
    }

    /**
     * Clears the ad view's, the film view's and the outer controller's components; the TS view's
     * controller is not touched here.
     */
    override fun removeAllVideoControlComponent() {
        mAdVideo?.videoController?.removeAllControlComponent()
        mFilmVideo?.videoController?.removeAllControlComponent()
        videoViewController?.removeAllControlComponent()
    }

    /**
     * Returns false when there is no ad view or no controller.
     */
    override fun adContainsControlComponents(key: ControlComponent): Boolean {
        return mAdVideo?.videoController?.containsControlComponents(key) ?: false
    }

    override fun filmContainsControlComponents(key: ControlComponent): Boolean {
        return mFilmVideo?.videoController?.containsControlComponents(key) ?: false
    }

    override fun addAdOnStateChangeListener(listener: OnStateChangeListener) {
        mAdVideo?.addOnStateChangeListener(listener)
    }

    override fun removeAdOnStateChangeListener(listener: OnStateChangeListener) {
        mAdVideo?.removeOnStateChangeListener(listener)
    }

    override fun addAdTsOnStateChangeListener(listener: OnStateChangeListener) {
        mAdTsVideo?.addOnStateChangeListener(listener)
    }

    override fun addFilmOnStateChangeListener(listener: OnStateChangeListener) {
        mFilmVideo?.addOnStateChangeListener(listener)
    }

    override fun removeFilmOnStateChangeListener(listener: OnStateChangeListener) {
        mFilmVideo?.removeOnStateChangeListener(listener)
    }

    /**
     * Listeners are added only when the film's controller is a ShFilmVideoController; for any
     * other controller the call does nothing.
     */
    override fun addFilmProgressChangedListener(progressChangedListener: OnProgressChangedListener) {
        mFilmVideo?.let {
            if (it.videoController is ShFilmVideoController){
                (it.videoController as ShFilmVideoController).addProgressChangedListener(progressChangedListener)
            }
        }
    }

    override fun removeFilmProgressChangedListener(progressChangedListener: OnProgressChangedListener) {
        mFilmVideo?.let {
            if (it.videoController is ShFilmVideoController){
                (it.videoController as ShFilmVideoController).removeProgressChangedListener(progressChangedListener)
            }
        }
    }

    override fun addFilmOnSkipStartAndEndListener(onSkipStartAndEndListener: OnSkipStartAndEndListener) {
        mFilmVideo?.addFilmOnSkipStartAndEndListener(onSkipStartAndEndListener)
    }

    override fun removeFilmOnSkipStartAndEndListener(onSkipStartAndEndListener: OnSkipStartAndEndListener) {
        mFilmVideo?.removeFilmOnSkipStartAndEndListener(onSkipStartAndEndListener)
    }

    /**
     * Removal covers the mid-roll ad player too, where addOnStateChangeListener registers the
     * listener as well.
     */
    override fun removeOnStateChangeListener(listener: OnStateChangeListener) {
        removeFilmOnStateChangeListener(listener)
        removeAdOnStateChangeListener(listener)
        mAdTsVideo?.removeOnStateChangeListener(listener)
    }

    /**
     * The same listener is registered on all three players, so it hears ad, TS ad and film states.
     */
    override fun addOnStateChangeListener(listener: OnStateChangeListener) {
        addFilmOnStateChangeListener(listener)
        addAdOnStateChangeListener(listener)
        addAdTsOnStateChangeListener(listener)
    }

    /**
     * A null data source takes the film path, as does adSkip true.
     */
    override fun prepareAsync() {
        if (mDataSource != null && !mDataSource!!.adSkip) {
            prepareAd()
        } else {
            prepareFilm()
        }
        ShVideoLogger.i("prepareAsync fun  isAddAdView:${isAddAdView} isAddFilmView:${isAddFilmView} ")
    }

    /**
     * Only attached film and TS players that are already in a playback state are started; the ad
     * view is never started here.
     */
    override fun start() {
        if (isAddFilmView) {
            if (mFilmVideo != null && mFilmVideo!!.isInPlaybackState()) {
                mFilmVideo?.startInPlaybackState()
                ShVideoLogger.d("start fun ")
            }
        }
        if (isAddAdTsView) {
            if (mAdTsVideo != null && mAdTsVideo!!.isInPlaybackState()) {
                mAdTsVideo?.startInPlaybackState()
                ShVideoLogger.d("start adts fun ")
            }
        }
    }

    /**
     * Every attached player is paused, so more than one can be paused in a single call.
     */
    override fun pause() {
        if (isAddAdView) {
            mAdVideo?.pause()
            ShVideoLogger.d("pause ad fun ")
        }
        if (isAddFilmView) {
            mFilmVideo?.pause()
            ShVideoLogger.d("pause film fun ")
        }
        if (isAddAdTsView) {
            mAdTsVideo?.pause()
            ShVideoLogger.d("pause adts fun ")
        }
    }

    /**
     * The checks run in priority order and stop at the first match: ad view, then the TS ad if its
     * last state was 4, then the film.
     */
    override fun resume() {

        if (isAddAdView) {
            mAdVideo?.resume()
            return
        }
        if (isAddAdTsView && adTsPlayState == 4) {
            mAdTsVideo?.resume()
            return
        }
        if (isAddFilmView) {
            mFilmVideo?.resume()
            return
        }

        // Logged only when none of the three branches ran.
        ShVideoLogger.d("resume fun isAddAdView:${isAddAdView} isAddFilmView:${isAddFilmView} ")
    }

    /**
     * Always a full release, which also destroys the ad request loader.
     */
    override fun release(reset: Boolean, clearState: Boolean) {
        release(reset, clearState, true)
    }

    /**
     * The players are released but their views stay attached and the isAdd* flags keep their
     * values. The ad loader is destroyed only when isRelease is true.
     */
    override fun release(reset: Boolean, clearState: Boolean, isRelease: Boolean) {
        videoViewController?.notifyVideoRelease()
        destroyAdLoader(isRelease)
        adTsHasCompleted = false
        mAdTsVideo?.release()
        mAdVideo?.release(reset, clearState)
        mFilmVideo?.release(reset, clearState)
        resetShow()
    }

    /**
     * Toggles each attached player; the TS one goes through its own controller.
     */
    override fun automaticPlayOrPause() {
        if (isAddAdView) {
            mAdVideo?.videoController?.togglePlay()
        }
        if (isAddFilmView) {
            mFilmVideo?.videoController?.togglePlay()
        }
        if (isAddAdTsView) {
            mAdTsVideo?.videoController?.togglePlay()
        }
    }

    /**
     * The film's current factory and the global seamless-switch setting go along with the new URL.
     */
    override fun changeResolution(resolution: Resolution, url: String) {
        mFilmVideo?.changeResolution(
            resolution,
            url,
            mFilmPlayerFactory,
            ShPlayerConfig.enableSeamlessChangeResolution
        )
    }

    override fun changeAdRenderFactory(renderFactory: RenderFactory) {
        mAdVideo?.setRenderFactory(renderFactory)
    }

    override fun changeFilmRenderFactory(renderFactory: RenderFactory) {
        mFilmVideo?.setRenderFactory(renderFactory)
    }

    /**
     * Does nothing while the film view is detached, for example during a TS ad.
     */
    override fun replay(resetPosition: Boolean) {
        if (isAddFilmView) {
            mFilmVideo?.replay(resetPosition)
        }
        ShVideoLogger.d("replay fun ")
    }

    /**
     * Seeks the film player whether or not its view is attached.
     */
    override fun seekTo(time: Long) {
        mFilmVideo?.seekTo(time)
    }

    /**
     * Control components are cleared and the DRM listener is dropped before the players are
     * destroyed. removeAd and removeFilm then release and detach the views, and the references are
     * cleared last.
     */
    override fun destroy() {
        VideoStartTimeUtil.instants.onDestroy()
        videoViewController?.removeAllControlComponent()
        removeAllVideoControlComponent()
        // Hands null to AdTsManger in place of the listener registered in initAdTs.
        AdTsManger.getInstants().adRequestDrm(null)
        videoViewController = null
        mAdVideo?.destroy()
        mAdTsVideo?.destroy()
        mFilmVideo?.destroy()
        removeAd()
        removeFilm()
        mAdVideo = null
        mFilmVideo = null
        mDataSource = null
        ShVideoLogger.d("destroy fun  ")
    }

    override fun setSegments(segments: List<Long>?, segmentsDuration: Int, duration: Int) {
        mFilmVideo?.setSegments(segments, segmentsDuration, duration)
    }

    override fun setFilmScreenAspectRatioType(screenAspectRatioType: Int) {
        mFilmVideo?.setScreenAspectRatioType(screenAspectRatioType)
    }

    /**
     * Returns 0 once the film view has been nulled by destroy; getFilmDuration does the same.
     */
    override fun getFilmCurrentPosition(): Long {
        return mFilmVideo?.currentPosition ?: 0L
    }

    override fun getFilmDuration(): Long {
        return mFilmVideo?.duration ?: 0L
    }

    override fun getFilmVideoController(): VideoController? {
        return mFilmVideo?.videoController
    }

    /**
     * The film view calls this hook; each call replaces any running logo timer.
     */
    override fun onLogoAd() {
        ShVideoLogger.d("requestLogoAd  ")
        onCreateTimer()
    }

    /**
     * Applied to the film and ad views only; the TS view reports its screen mode through its
     * listener instead.
     */
    fun notifyScreenMode(screenMode: Int) {
        mFilmVideo?.setScreenMode(screenMode)
        mAdVideo?.setScreenMode(screenMode)
    }

    /**
     * Uses AdVideoView's max player factory for the pause ad; the other pause formats go only to
     * the film control and the outer controller.
     */
    fun requestPauseAd() {
        ShVideoLogger.d("requestPauseAd fun  ")
        /*设置最高分辨率的播放功能*/
        mAdVideo?.setPlayerFactory(AdVideoView.mMaxPlayerFactory)

        onAdRequestType(2)
        // The pause request sends the same al, ar and vc parameters as the logo request.
        val create = createBaseRequestComponent(mDataSource)
        create.let {
            val headerMaps = LinkedHashMap<String,String>()
            headerMaps["al"] = getVideoAidParams(mDataSource)
            headerMaps["ar"] = getVideoAreaIdParams(mDataSource)
            headerMaps["vc"] = getVideoCateCodeParams(mDataSource)
            create.extendParam = headerMaps
        }
        AdRequestFactory.getInstants().requestPauseAd(
            context,
            create,
            object : AdPauseCallBack {
                override fun onAdPauseImage(url: List<String>) {
                    mFilmVideo?.filmViewControl?.onAdPauseImage(url)
                    videoViewController?.onAdPauseImage(url)
                    ShVideoLogger.d("onAdPauseImage fun  url:${url}")
                }

                override fun onAdPauseMaxImage(url: String?) {
                    mFilmVideo?.filmViewControl?.onAdPauseMaxImage(url)
                    videoViewController?.onAdPauseMaxImage(url)
                    ShVideoLogger.d("onAdPauseMaxImage fun  url:$url")
                }

                override fun onAdPauseVideo(url: String?) {

                    // A pause video is dropped while the film or the TS ad is still playing.
                    if (mFilmVideo?.playerPlaying == true) return
                    if (mAdTsVideo?.playerPlaying == true) return

                    mFilmVideo?.filmViewControl?.onAdPauseVideo(url)
                    videoViewController?.onAdPauseVideo(url)

                    // The film view stays attached here, unlike in prepareAd, so when the film was
                    // added earlier the ad view is drawn above it.
                    if (!isAddAdView) {
                        addAd();
                    }

                    mAdVideo?.setRenderFactory(RenderFactory.textureViewRenderFactory())

                    /*
                    * 视频设置播放类型 设计播放
                    * */

                    if(mFilmOption == null){
                        // With no film option, hardware decoding is set. A SofaOptionModel sets
                        // decodeType to false only when drmType is 3, so drmType 2 gives true. Any
                        // other option type leaves the shared model as the previous request left
                        // it.
                        mAdSofaOptionModel?.decodeType = true
                        mAdVideo?.setOption(mAdSofaOptionModel)
                    }else if(mFilmOption is SofaOptionModel){
                        /*
                        * drm 视频类型 只能选择sofa 的软解,其他格式根据 SofaOptionModel type进行自动适配
                        * */

                        mAdSofaOptionModel?.decodeType = !((mFilmOption as SofaOptionModel).drmType == 3)
                        mAdVideo?.setOption(mAdSofaOptionModel)
                    }



                    // Loads the pause video URL into the ad view with the flag true.
                    mAdVideo?.setAdPath(url, true)
                    ShVideoLogger.d("onAdPauseVideo fun  isAddAdView:${isAddAdView}  url:${url}")
                }

                // The error goes to the film control and the outer controller; the ad view is left
                // as it is.
                override fun onAdPauseError(msg: String?) {
                    mFilmVideo?.filmViewControl?.onAdPauseError(msg)
                    videoViewController?.onAdPauseError(msg)
                    ShVideoLogger.d("onAdPauseError fun :${msg} ")
                }
            })
    }

    /**
     * Releases and detaches the ad view only; the film view and its player are untouched.
     */
    fun stopPauseAdVideo() {
        removeAd()
        ShVideoLogger.d("stopPauseAdVideo fun  ")
    }

    /**
     * The DRM manager and the logo loader are always destroyed; the shared ad request loader only
     * when release is true.
     */
    fun destroyAdLoader(release:Boolean) {
        AdTsManger.getInstants().destroyDrm()
        if(release){
            AdRequestFactory.getInstants().destroyLoader()
        }
        AdRequestFLogo.getInstants().destroy()
    }

}
