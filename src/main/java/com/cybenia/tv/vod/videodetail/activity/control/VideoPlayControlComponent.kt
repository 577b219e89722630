/*
 * Draws the playback overlay: a top bar with title and clock, and a bottom bar with progress,
 * times, play icon and a menu grid, shown and hidden with slide animations. D-pad left and right
 * key-downs move only the drawn progress through seekBy while syncProgress is false; the key-up
 * sends that position to AdTsManger.drmSeekTo and turns syncing back on. Film and ad-ts progress
 * callbacks redraw the bar through updateProgress while syncing is on. buildMenu fills menuItems,
 * but the adapter receives them only when the overlay next becomes visible. Play-state callbacks
 * set the play icon and whether auto-hide is allowed.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import com.tordania.SohuDlnaManger
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.sh.ott.video.ad.AdTsManger
import com.sh.ott.video.contor.ShAdVideoController
import com.sh.ott.video.contor.ShFilmVideoController
import com.sh.ott.video.contor.ShVideoViewController
import com.sh.ott.video.util.isInPlaybackState
import com.sohu.ott.lib_widget.ValsaRoProgressBar
import com.cybenia.tv.vod.R
import app.close.StatisticsReporter
import app.compress.MmkvUtils
import app.debug.VodLogger as SohuLogger
import app.player.control.DrmSeekAction
import app.player.control.PlayHistoryDiffCallback
import app.player.control.PlayStateListener
import app.videodetail.PlayInfoUtils
import app.view2.hide
import app.view2.show
import menu.ScaleMenuItem
import menu.ScaleContentOnlySeeMenuItem
import scalemenu.ScaleMenuHolder
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale

class VideoPlayControlComponent(context: Context) : BaseVideoProgressComponent(context) {

    /**
     * All nullable views are used through ?., so a missing view just skips its update.
     */
    private val clockText: TextView?
    private val currentTimeText: TextView?
    private val recordNumberText: TextView?
    private val durationText: TextView?
    private val progressBar: ValsaRoProgressBar?
    private val titleText: TextView?
    var mVideoPlayMenuBean: ScaleContentOnlySeeMenuItem? = null

    private val menuGrid: HorizontalGridView?
    val gridView: HorizontalGridView? get() = menuGrid
    @JvmField
    var longerVideo = false
    /**
     * Unlike the other views, the two bars are looked up with !! and must exist, because show and
     * hide animate them directly.
     */
    private val topMenu: ConstraintLayout
    private val bottomMenu: ConstraintLayout
    private val playButton: ImageView?
    var filmPlayState: Int? = null
    var haveOnlySee = false

    private val menuAdapter: ArrayObjectAdapter

    /**
     * Loaded once with the application context and reused on every show and hide.
     */
    private val showTopAnimation: Animation =
        AnimationUtils.loadAnimation(context.applicationContext, R.anim.up_appear)
    private val hideBottomAnimation: Animation =
        AnimationUtils.loadAnimation(context.applicationContext, R.anim.down_disappear)
    private val showBottomAnimation: Animation =
        AnimationUtils.loadAnimation(context.applicationContext, R.anim.down_appear)
    private val hideTopAnimation: Animation =
        AnimationUtils.loadAnimation(context.applicationContext, R.anim.up_disappear)
    var recordNumber: String? = null
    var filmController: ShFilmVideoController? = null
    private var adTsController: ShAdVideoController? = null
    /**
     * Set by setDrm; when true, both the speed entry and the more entry are enabled whatever the
     * player type.
     */
    private var drm = false
    private var menuPending = false
    var mIControlComponentHide: PlayStateListener? = null
    /**
     * False while the last film or ad-ts play state was 4; a hide request then keeps the overlay
     * visible instead of hiding it.
     */
    private var canAutoHide = true
    /**
     * Rebuilt by buildMenu and handed to the adapter only in the show branch of
     * handleComponentVisibilityChanged.
     */
    private val menuItems = ArrayList<ScaleMenuItem>()
    /**
     * Every menu entry is compared with this name, so only the "选集" entry starts selected.
     */
    private val defaultTabName: String = "选集"
    /**
     * False while a D-pad seek is in progress, so player progress callbacks do not overwrite the
     * previewed position until key-up.
     */
    private var syncProgress = true
    private val stopIconRes: Int = R.mipmap.ic_player_stop
    private val playIconRes: Int = R.mipmap.ic_player_play

    init {
        // Turns on the check in onVideoProgressChanged that calls completion once the position
        // reaches trySeeTime.
        checkStopTry = true
        layoutInflater.inflate(R.layout.video_component_play_control, this, true)
        clockText = findViewById(R.id.timeTV)
        currentTimeText = findViewById(R.id.player_time)
        recordNumberText = findViewById(R.id.recordNumber)
        durationText = findViewById(R.id.player_time_end)
        progressBar = findViewById(R.id.realProgress)
        titleText = findViewById(R.id.tv_controller_title)
        menuGrid = findViewById(R.id.player_controller_menu_view)
        topMenu = findViewById<ConstraintLayout>(R.id.player_controller_menu_top)!!
        bottomMenu = findViewById<ConstraintLayout>(R.id.player_controller_menu_bottom)!!
        playButton = findViewById(R.id.player_controller)
        hide()
        val gridPresenter = ScaleMenuHolder(context)
        menuAdapter = ArrayObjectAdapter(gridPresenter)
        // ItemBridgeAdapter lets the leanback grid render menuAdapter items through the
        // ScaleMenuHolder presenter.
        menuGrid?.adapter = ItemBridgeAdapter(menuAdapter)
    }

    //更多功能是否显示
    private val enableMore: Boolean
        get() {
            // With drm set the menu entries are always enabled; otherwise the system player (type 1)
            // has neither speed nor the more functions.
            if (drm) {
                return true
            }
            return StatisticsReporter.getPlayerType() != 1
        }

    //倍速是否显示
    private val enableSpeed: Boolean
        get() {
            // Unless drm is set, the speed entry needs both the stored play_speed_open flag (true
            // when unset) and a player type other than 1.
            if (drm) {
                return true
            }
            //true:可用；false:不可用
            return (MmkvUtils.getBoolean("play_speed_open", true) && StatisticsReporter.getPlayerType() != 1)
        }

    override fun attachAdController(controller: ShAdVideoController) {
    }

    /**
     * Keeps the ad-ts controller so onAdTsPlayStateChanged can restart its progress updates.
     */
    override fun attachAdTsController(controller: ShAdVideoController) {
        super.attachAdTsController(controller)
        adTsController = controller
    }

    override fun attachController(controller: ShVideoViewController) {}

    override fun attachFilmController(controller: ShFilmVideoController) {
        // Registers this component for the film controller's progress callbacks.
        controller.addProgressChangedListener(this)
        filmController = controller
    }

    fun seekBy(forward: Boolean) {
        // Stops syncing and shows the controls; each press only redraws the bar, and the seek is
        // sent on key-up.
        syncProgress = false
        showControls()
        val seekDelta = if (forward) 15 else -15
        val duration = progressBar?.maxBarPosition?.toInt() ?: 0
        val progress = progressBar?.mCurrentFirstBarPosition?.toInt() ?: 0
        val secondaryProgress = progressBar?.mCurrentSecondBarPosition?.toInt() ?: 0
        val curPosition = mCurrentPosition.toInt()
        // The -15 default stays when rewinding while the bar is not behind the playback position.
        var increments = -15
        //短视频按固定步长，其余按进度与当前播放位置的差距调整步长
        if (duration > 0 && duration < 900) {
            increments = seekDelta
        } else if (seekDelta < 0) {
            // The step grows with how far the preview has moved from playback: a bar 300 behind
            // gives round(300/900*60)=20, then min(-15,-20)=-20; 900 or more behind gives -60.
            if (curPosition > progress) {
                val diffDelta = (curPosition - progress).toFloat()
                if (diffDelta < 900f) {
                    increments = Math.min(seekDelta, Math.round(diffDelta / 900f * 60f) * -1)
                    SohuLogger.info("next >>$increments")
                } else {
                    increments = -60
                    SohuLogger.info("next <<$increments")
                }
            } else {
                SohuLogger.info("next -15")
            }
        } else if (progress > curPosition) {
            // Forward works the same way: a bar 450 ahead gives round(30)=30, then max(15,30)=30.
            val diffDelta = (progress - curPosition).toFloat()
            if (diffDelta < 900f) {
                increments = Math.max(seekDelta, Math.round(diffDelta / 900f * 60f))
                SohuLogger.info("next 900<<$increments")
            } else {
                increments = 60
                SohuLogger.info("next 900>>60")
            }
        } else {
            increments = seekDelta
        }
        // The target can fall below 0 or past the end; updateProgress clamps it, using mDuration
        // rather than the bar's maximum.
        val target = progress + increments
        SohuLogger.info("max:$duration,progress:$progress,secondaryProgress:$secondaryProgress,next=$increments")
        SohuLogger.info("getIncrements:$target")
        updateProgress(target.toLong(), mDuration)
    }

    /**
     * Key-downs for right, left and back are consumed here, while center and enter act on the
     * player and are then passed on.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return super.dispatchKeyEvent(event)
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    seekBy(true)
                    return true
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    seekBy(false)
                    return true
                }

                KeyEvent.KEYCODE_BACK -> {
                    hideControls()
                    return true
                }

                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    // A play state that isOrdinaryVersion accepts pauses the player; state 4
                    // starts it; any other state is only passed on.
                    if (filmPlayState != null && PlayInfoUtils.isOrdinaryVersion(filmPlayState!!)) {
                        filmController?.playerControl?.pause()
                        return super.dispatchKeyEvent(event)
                    }
                    if (filmPlayState != 4) {
                        return super.dispatchKeyEvent(event)
                    }
                    filmController?.playerControl?.start()
                    return super.dispatchKeyEvent(event)
                }

                else -> {
                }
            }
        } else {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // The bar position is truncated before scaling, so 125.7 is sent as 125000.
                    val progress: Float? = progressBar?.mCurrentFirstBarPosition
                    if (progress != null) {
                        syncProgress = true
                        AdTsManger.getInstants().drmSeekTo(
                            progress.toLong() * 1000,
                            DrmSeekAction(this)
                        )
                    }
                    // Both key-ups are consumed even when there is no progress bar and no seek is
                    // sent.
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * One buffer is shared by all calls; formatTime clears it each time, because Formatter appends
     * to it.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * 3725 gives "01:02:05"; hours do not wrap, so 90000 gives "25:00:00". Any exception yields
     * "".
     */
    fun formatTime(time: Int): String {
        return try {
            val seconds = time % 60
            val minutes = time / 60 % 60
            val hours = time / 3600
            formatBuilder.setLength(0)
            formatter.format("%02d:%02d:%02d", hours, minutes, seconds)
                .toString()
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Forcing canAutoHide to true lets a hide request take the animated hide branch even after
     * state 4.
     */
    fun hideControls() {
        canAutoHide = true
        isComponentShowing = visibility == VISIBLE
        hideComponent()
    }

    /**
     * Entries go in order: "选集", "清晰度", then "倍速", "只看TA" (with the bean's image URL) and "更多功能"
     * only when their conditions hold. The parameter, not the haveOnlySee field, decides the
     * "只看TA" entry.
     */
    fun buildMenu(haveOnlySee: Boolean, videoPlayMenuBean: ScaleContentOnlySeeMenuItem?) {
        this.mVideoPlayMenuBean = videoPlayMenuBean
        menuItems.clear()

        val selectedItem: String = defaultTabName
        menuItems.add(ScaleMenuItem("选集", null, TextUtils.equals("选集", selectedItem)))
        menuItems.add(ScaleMenuItem("清晰度", null, TextUtils.equals("清晰度", selectedItem)))
        if (enableSpeed) {
            menuItems.add(ScaleMenuItem("倍速", null, TextUtils.equals("倍速", selectedItem)))
        }
        if (haveOnlySee) {
            menuItems.add(
                ScaleMenuItem(
                    "只看TA",
                    this.mVideoPlayMenuBean?.imagesUrl,
                    TextUtils.equals("只看TA", selectedItem)
                )
            )
        }
        if (enableMore) {
            menuItems.add(ScaleMenuItem("更多功能", null, TextUtils.equals("更多功能", selectedItem)))
        }
    }

    fun getBack() {
        showControls()
    }

    fun getIsShow(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * A playing state shows the stop icon, and a non-playing state shows the play icon.
     */
    fun setPlayIcon(isPlaying: Boolean) {
        if (isPlaying) {
            playButton?.setImageResource(stopIconRes)
        } else {
            playButton?.setImageResource(playIconRes)
        }
    }

    override fun handleComponentVisibilityChanged(isVisible: Boolean) {
        // Runs only on the change from hidden to visible, so repeated show requests do not restart
        // the animations or report the impression again.
        if (isVisible && visibility != VISIBLE) {
            show()
            filmController?.setShowing(true)
            mIControlComponentHide?.onVisibilityChanged(true)
            bottomMenu.startAnimation(showBottomAnimation)
            topMenu.startAnimation(showTopAnimation)
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            // "%2d" pads the hour with a space, and minutes below 10 get a leading zero, so 9:05
            // becomes " 9:05".
            val hourStr = String.format("%2d:", hour)
            val minuteStr =
                if (minute < 10) String.format("0%d", minute) else String.format("%2d", minute)
            val timeStr = hourStr + minuteStr
            clockText?.text = timeStr

            // The diff callback lets the adapter compare the new items with its current ones.
            menuAdapter.setItems(menuItems, PlayHistoryDiffCallback())
            val hashMap: HashMap<String, String> = HashMap(1)
            // The pageId sent with the impression event depends on whether DLNA is active.
            if (SohuDlnaManger.instance.getIsDlna()) {
                hashMap["pageId"] = "1065"
            } else {
                hashMap["pageId"] = "1045"
            }
            RequestManager.getInstance().reportEvent(
                EventInfo(10135, "imp"),
                hashMap, null, null
            )
        } else {
            // With canAutoHide false a hide request keeps a visible overlay: the fade-out is
            // stopped and the controller is marked as showing.
            if (canAutoHide) {
                bottomMenu.startAnimation(hideBottomAnimation)
                topMenu.startAnimation(hideTopAnimation)
                hide()
                filmController?.setShowing(false)
                mIControlComponentHide?.onVisibilityChanged(false)
            } else {
                if (visibility == VISIBLE) {
                    filmController?.stopFadeOut()
                    filmController?.setShowing(true)
                }
            }
        }

    }

    /**
     * Clamps to 0..duration: -5 becomes 0, and 130 with a duration of 120 becomes 120. Both bars
     * and both time labels are redrawn from the clamped value.
     */
    @Synchronized
    fun updateProgress(progress: Long, duration: Long) {
        val position = when {
            progress < 0 -> 0L
            progress >= duration -> duration
            else -> progress
        }
        progressBar?.setFirstBar(position.toFloat())
        progressBar?.setSecondBar(position.toFloat())
        progressBar?.maxBarPosition = duration.toFloat()
        currentTimeText?.text = formatTime(position.toInt())
        durationText?.text = formatTime(duration.toInt())
    }

    fun showControls() {
        val isInPlaybackState = isInPlaybackState(adTsPlayState)
        // The menu grid stays hidden while the ad-ts state counts as a playback state, and is
        // shown otherwise unless menuPending is set.
        if (isInPlaybackState) {
            menuGrid?.hide()
        } else if (menuPending) {
            menuPending = true
            menuGrid?.hide()
        } else {
            menuGrid?.show()
        }
        showComponent()
    }

    private var screenMode: Int = 10

    override fun onAdTsPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        super.onAdTsPlayStateChanged(playState, extras)
        // Reads adTsPlayState after the super call rather than the argument; state 7 also restarts
        // ad-ts progress updates below.
        canAutoHide = adTsPlayState != 4
        if (PlayInfoUtils.isSpecialVersion(playState)) {
            hideControls()
        } else {
            val playIcon = PlayInfoUtils.isOrdinaryVersion(playState)
            setPlayIcon(playIcon)
        }
        if(adTsPlayState == 7){
            adTsController?.startUpdateProgress()
        }

    }

    override fun onFilmPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        this.filmPlayState = playState
        // Film and ad-ts callbacks both write canAutoHide, so whichever arrives last decides.
        canAutoHide = playState != 4
        if (PlayInfoUtils.isSpecialVersion(playState)) {
            hideControls()
        } else {
            val playIcon = PlayInfoUtils.isOrdinaryVersion(playState)
            setPlayIcon(playIcon)
        }
    }

    override fun onScreenModeChanged(screenMode: Int) {
        this.screenMode = screenMode
        // Any mode other than 11 hides the overlay.
        if (screenMode != 11) {
            hideControls()
        }

    }


    override fun onVideoAdTsProgressChanged(duration: Long, position: Long) {
        super.onVideoAdTsProgressChanged(duration, position)
        // In ad-ts states 3, 10 and 7 the icon shows playing, and the bar is redrawn from the film
        // position and duration, not from the ad-ts values.
        if (adTsPlayState == 3 || adTsPlayState == 10 ||
            adTsPlayState == 7
        ) {
            setPlayIcon(true)
            if (syncProgress) {
                Log.d("VideoPlay", "adTsPositon:${adTsPositon} mCurrentPosition:$mCurrentPosition")
                Log.d("VideoPlay", "mDuration:$mDuration adTsDuration:$adTsDuration")
                updateProgress(mCurrentPosition, mDuration)
            }
        }
    }

    override fun onVideoProgressChanged(duration: Long, position: Long) {
        super.onVideoProgressChanged(duration, position)
        val curSecond = mCurrentPosition
        if (!recordNumber.isNullOrEmpty()) {
            recordNumberText?.text = recordNumber
            // The record number shows only in mode 11 while the position is below 4, for example
            // at 3; its visibility is written only when it changes.
            val visible = screenMode == 11 && curSecond < 4L
            val visibleIsSet = recordNumberText?.visibility == VISIBLE
            if (visible != visibleIsSet && recordNumberText != null) {
                recordNumberText.visibility = if (visible) VISIBLE else GONE
            }
        }
        Log.d("VideoPlay", "onVideoProgressChanged after mCurrentPosition:$mCurrentPosition mDuration:$mDuration")
        if (syncProgress) {
            updateProgress(mCurrentPosition, mDuration)
        }
        // Once the position reaches trySeeTime with tryVideo and checkStopTry set, the player is
        // told to complete.
        if (tryVideo && checkStopTry && mCurrentPosition >= trySeeTime) {
            SohuLogger.info("onProgressChanged try  fun completion")
            filmController?.playerControl?.completion()
        }
        // The !! throws if checkTsServerTime is null. The raw position argument is reported
        // afterwards.
        AdTsManger.getInstants().checkAppend(this.checkTsServerTime!!, mFilmDuration)
        AdTsManger.getInstants().reportAdTsProgress(position)
    }

    /**
     * Takes effect in the menu the next time buildMenu runs.
     */
    fun setDrm(drm: Boolean) {
        this.drm = drm
    }

    fun setTitle(title: String?) {
        // A null title clears the text.
        titleText?.text = title ?: ""
    }
}
