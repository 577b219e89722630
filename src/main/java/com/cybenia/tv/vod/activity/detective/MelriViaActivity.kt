/*
 * Runs a four-step playback check on a TV screen. Each step plays a stream for a fixed time with
 * either the system player or the in-house Sofa player, at H264 or H265, then asks the user to
 * mark it normal or abnormal. Clicks and the back key drive a small state machine over
 * DetectionStage: advanceStage sets up the player view and starts a MelriViaCountdown, and the
 * countdown's ticks pause playback and show the verdict panel near the end. Verdicts build up in
 * resultLog, which finishDetection uploads through LoggerUpload. VvPushManger is notified when
 * playback is created, started and closed.
 */
package com.cybenia.tv.vod.activity.detective

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.ComponentActivity
import app.account.ToastUtil
import app.close.StatisticsReporter
import app.compress.MmkvUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.debug.VodLogger as SohuLogger
import app.logupload.LoggerUpload
import app.melrivia.DetectionStage
import app.melrivia.MelriViaDataCoroutine
import app.view.ScaleFocusListener
import app.view2.hide
import app.view2.show
import com.com.cybenia.tv.vod.base_component.NewBaseActivity
import com.lanbenor.ActivityViewBindingProperty
import com.sh.ott.video.base.component.ShDataSource
import com.sh.ott.video.player.base.OnStateChangeListener
import com.sh.ott.video.player.base.SystemPlayerFactory
import com.sh.ott.video.player.sofa.SofaPlayerConfig
import com.sh.ott.video.player.sofa.SofaPlayerFactory
import com.sh.ott.video.vv.VvPushManger
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.ActivityMelriViaBinding
import com.cybenia.tv.vod.videodetail.activity.control.FilmVideoStartPreparingComponent
import java.lang.ref.WeakReference

/**
 * Acts as its own click, upload-result and player-state listener, so the same instance is
 * registered with the buttons, LoggerUpload and the video view.
 */
class MelriViaActivity : NewBaseActivity(R.layout.activity_play_detection), View.OnClickListener,
        LoggerUpload.UploadCallback, OnStateChangeListener {

    private val _binding by ActivityViewBindingProperty({

    }, { activity: ComponentActivity ->
        ActivityMelriViaBinding.bind(ToastUtil.contentView(activity))
    })
    /**
     * Nullable copy of the binding, set in onCreate and cleared in onDestroy. Every use goes
     * through ?., so calls that arrive after destroy, such as a late timer tick, do nothing.
     */
    private var binding: ActivityMelriViaBinding? = null
    /**
     * Current step. It stays START until the first advanceStage and becomes END after stage 4.
     * Back-key and upload behaviour depend on whether it is START or END.
     */
    private var stage = DetectionStage.START

    private var countdownTimer: MelriViaCountdown? = null
    /**
     * Time left in the running step. It is refreshed on every tick and used to resume the
     * countdown after the exit dialog closes.
     */
    private var remainingMillis: Long = 0
    private var reportTime: Long = 0
    /**
     * Each step lasts 11000 ms. Integer division makes the first tick show 10s (10999 / 1000 =
     * 10), and the step ends when a tick sees less than 1000 ms, so about ten seconds of playback
     * is counted.
     */
    private val stageDurationMillis: Long = 11000
    private var focusListener: ScaleFocusListener? = null

    private val stageNames = mapOf(
            DetectionStage.PLAYING_STAGE_1 to "系统播放器1080P H264播放检测",
            DetectionStage.PLAYING_STAGE_2 to "自研播放器1080P H264播放检测",
            DetectionStage.PLAYING_STAGE_3 to "系统播放器1080P H265播放检测",
            DetectionStage.PLAYING_STAGE_4 to "自研播放器1080P H265播放检测"
    )

    /**
     * Stream URL for each step, looked up in advanceStage. Nothing in this class adds entries, and
     * a step with no entry gets a null url.
     */
    var stageUrls: LinkedHashMap<DetectionStage, String>? = LinkedHashMap()

    /**
     * Verdicts joined with " 、 ". After two steps it reads, for example, "<name1> : 正常 、 <name2> :
     * 异常". finishDetection uploads it.
     */
    private var resultLog = ""

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Before the first step or after the last one, back leaves at once, uploading only if
            // some step ran.
            if (stage == DetectionStage.START || stage == DetectionStage.END) {
                finishDetection()
                finish()
            } else {
                // Mid-test, back toggles the exit dialog. The player and countdown are paused or
                // resumed only when the verdict panel is hidden, because the countdown already
                // stopped itself when that panel appeared.
                if (binding?.melriViaExitLayout?.visibility == View.VISIBLE) {
                    if (binding?.melriViaNormalLayout?.visibility == View.GONE) {
                        binding?.playShDetectionVideoView?.start()
                        SohuLogger.info("resumeCountdown $remainingMillis")
                        startCountdown(remainingMillis)
                    }
                    binding?.melriViaExitLayout?.let { it.hide() }
                } else {
                    if (binding?.melriViaNormalLayout?.visibility != View.VISIBLE) {
                        binding?.playShDetectionVideoView?.pause()
                        pauseCountdown()
                    }
                    binding?.melriViaExitLayout?.let { it.show() }
                    binding?.melriViaExitContinueBtn?.requestFocus()
                }
            }
            // Consumes the back key so the default back handling does not run mid-test.
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Ticks every 500 ms. It holds the activity weakly so a pending tick does not keep a finished
     * activity alive, and each tick returns early if the activity is gone.
     */
    class MelriViaCountdown(millisInFuture: Long, private val activityRef: WeakReference<MelriViaActivity>)
        : CountDownTimer(millisInFuture, 500) {
        override fun onTick(millisUntilFinished: Long) {
            val activity = activityRef.get() ?: return
            activity.remainingMillis = millisUntilFinished
            val secondsRemaining = millisUntilFinished.toInt() / 1000
            activity.binding?.melriViaVideoCountDown?.text = "${secondsRemaining}s"
            SohuLogger.info("MelriVia current: ${activity.stageNames[activity.stage]} ${millisUntilFinished.toInt()} s")
            // The step ends here rather than in onFinish, which is empty. Once less than one
            // second remains, the timer is cancelled, playback is paused, the push session is
            // closed and the verdict panel is shown, with the label reset to 10s for the next
            // step.
            if (millisUntilFinished.toInt() < 1000) {
                activity.pauseCountdown()
                activity.binding?.playShDetectionVideoView?.pause()
                VvPushManger.getInstance().onClose()
                activity.binding?.melriViaNormalLayout?.let { it.show() }
                activity.binding?.melriViaNormalBtn?.requestFocus()
                activity.binding?.melriViaVideoCountDown?.text = "10s"
            }
        }

        override fun onFinish() {}
    }

    /**
     * Moves to the next step. Cancelling the timer first keeps an old countdown from ending the
     * new step. END wraps back to stage 1.
     */
    fun advanceStage() {
        countdownTimer?.cancel()
        countdownTimer = null
        stage = when (stage) {
            DetectionStage.START -> DetectionStage.PLAYING_STAGE_1
            DetectionStage.PLAYING_STAGE_1 -> DetectionStage.PLAYING_STAGE_2
            DetectionStage.PLAYING_STAGE_2 -> DetectionStage.PLAYING_STAGE_3
            DetectionStage.PLAYING_STAGE_3 -> DetectionStage.PLAYING_STAGE_4
            DetectionStage.PLAYING_STAGE_4 -> DetectionStage.END
            DetectionStage.END -> DetectionStage.PLAYING_STAGE_1
        }

        if (stage == DetectionStage.END) {
            binding?.melriViaVideoLayout?.let { it.hide() }
            binding?.melriViaEndLayout?.let { it.show() }
            binding?.melriViaEndExitBtn?.requestFocus()
        } else {
            when (stage) {
                DetectionStage.PLAYING_STAGE_1 -> binding?.melriViaNum?.setBackgroundResource(R.drawable.play_detection_num_1)
                DetectionStage.PLAYING_STAGE_2 -> binding?.melriViaNum?.setBackgroundResource(R.drawable.play_detection_num_2)
                DetectionStage.PLAYING_STAGE_3 -> binding?.melriViaNum?.setBackgroundResource(R.drawable.play_detection_num_3)
                DetectionStage.PLAYING_STAGE_4 -> binding?.melriViaNum?.setBackgroundResource(R.drawable.play_detection_num_4)
                else -> {}
            }
            // Each step restarts with the full duration.
            val stageDuration = stageDurationMillis
            remainingMillis = stageDuration
            binding?.melriViaVideoLayout?.let { it.show() }
            binding?.melriViaVideoTitle?.text = stageNames[stage]

            // Stages 1 and 3 use the system player, stages 2 and 4 the in-house player
            if (stage == DetectionStage.PLAYING_STAGE_1 || stage == DetectionStage.PLAYING_STAGE_3) {
                binding?.playShDetectionVideoView?.setFilmPlayerFactory(SystemPlayerFactory.create())
            } else {
                binding?.playShDetectionVideoView?.setFilmPlayerFactory(SofaPlayerFactory.create())
            }
            // Releases the previous step's playback before the new data source is set and
            // prepared.
            binding?.playShDetectionVideoView?.release(false, false)
            binding?.playShDetectionVideoView?.addFilmVideoControlComponent(FilmVideoStartPreparingComponent(this))

            // Removing before adding keeps this activity registered only once, since advanceStage
            // runs for every step on the same view.
            binding?.playShDetectionVideoView?.removeFilmOnStateChangeListener(this)
            binding?.playShDetectionVideoView?.addFilmOnStateChangeListener(this)
            val shDataSource = ShDataSource()
            shDataSource.adSkip = true
            shDataSource.url = stageUrls?.get(stage)

            binding?.playShDetectionVideoView?.setDataSource(shDataSource)
            VvPushManger.getInstance().onVVCreate(shDataSource)
            binding?.playShDetectionVideoView?.prepareAsync()
            startCountdown(stageDuration)
        }
    }

    /**
     * Cancels and drops the timer. remainingMillis keeps the last ticked value, so startCountdown
     * can resume from it.
     */
    fun pauseCountdown() {
        SohuLogger.info("pauseCountdown")

        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * Closes the push session and releases the player. The log is uploaded only if the test got
     * past START, so leaving from the start screen uploads nothing.
     */
    fun finishDetection() {
        SohuLogger.info("==================================播放检测结束${stage.label}==================================")
        VvPushManger.getInstance().onClose()
        binding?.playShDetectionVideoView?.release()
        if (stage != DetectionStage.START) {
            LoggerUpload.getInstance().callback = null
            LoggerUpload.getInstance().startUpload(System.currentTimeMillis(), 2, resultLog, this)
        }
    }

    /**
     * If a timer already exists, this call cancels it and starts nothing. advanceStage and the
     * pause paths clear the timer first, so their start goes through.
     */
    fun startCountdown(millisInFuture: Long) {
        SohuLogger.info("startCountdown : $millisInFuture countdownTimer : $countdownTimer remainingMillis : $remainingMillis")
        remainingMillis = millisInFuture
        if (countdownTimer == null) {
            countdownTimer = MelriViaCountdown(remainingMillis, WeakReference(this))
            countdownTimer!!.start()
        } else {
            pauseCountdown()
        }
    }

    override fun onClick(v: View?) {
        // Start hides the intro and runs the data request in lifecycleScope, so the request is
        // cancelled when the activity is destroyed.
        if (v == binding?.melriViaStartBtn) {
            StatisticsReporter.report(10330)
            SohuLogger.info("==================================播放检测开始${stage.label}==================================")
            binding?.melriViaStartLayout?.let { it.hide() }
            lifecycleScope.launch { MelriViaDataCoroutine(this@MelriViaActivity).requestData(this) }
        } else if (v == binding?.melriViaEndExitBtn || v == binding?.melriViaStartExitBtn || v == binding?.melriViaExitBtn) {
            SohuLogger.info("MelriVia content：\n $resultLog")
            when (v) {
                binding?.melriViaEndExitBtn -> StatisticsReporter.report(10332)
                binding?.melriViaStartExitBtn -> StatisticsReporter.report(10331)
                else -> StatisticsReporter.report(10335)
            }
            finishDetection()
            finish()
        } else if (v == binding?.melriViaNormalBtn) {
            StatisticsReporter.report(10334)
            pauseCountdown()
            binding?.melriViaNormalLayout?.let { it.hide() }
            resultLog = resultLog + if (resultLog.isEmpty()) "${stageNames[stage]} : 正常" else " 、 ${stageNames[stage]} : 正常"
            SohuLogger.info("MelriVia $resultLog")
            advanceStage()
        } else if (v == binding?.melriViaUnnormalBtn) {
            StatisticsReporter.report(10333)
            pauseCountdown()
            binding?.melriViaNormalLayout?.let { it.hide() }
            resultLog = resultLog + if (resultLog.isEmpty()) "${stageNames[stage]} : 异常" else " 、 ${stageNames[stage]} : 异常"
            SohuLogger.info("MelriVia $resultLog")
            advanceStage()
        } else if (v == binding?.melriViaExitContinueBtn) {
            StatisticsReporter.report(10336)
            binding?.melriViaExitLayout?.let { it.hide() }
            // Continue resumes playback only when the verdict panel is hidden, mirroring the
            // back-key path.
            if (binding?.melriViaNormalLayout?.visibility != View.VISIBLE) {
                binding?.playShDetectionVideoView?.start()
                SohuLogger.info("resumeCountdown $remainingMillis")
                startCountdown(remainingMillis)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Verbose player logging is turned on for the test and changed again in onDestroy.
        SofaPlayerConfig.toggleLog(Log.VERBOSE)

        binding = _binding

        focusListener = ScaleFocusListener()

        reportTime = System.currentTimeMillis()
        SohuLogger.info("MelriVia ReportTime : $reportTime")
        // The start time is stored under "report_time".
        MmkvUtils.putLong(reportTime, "report_time")

        binding?.melriViaStartBtn?.setOnClickListener(this)
        binding?.melriViaStartExitBtn?.setOnClickListener(this)
        binding?.melriViaEndExitBtn?.setOnClickListener(this)
        binding?.melriViaExitContinueBtn?.setOnClickListener(this)
        binding?.melriViaExitBtn?.setOnClickListener(this)
        binding?.melriViaNormalBtn?.setOnClickListener(this)
        binding?.melriViaUnnormalBtn?.setOnClickListener(this)

        binding?.melriViaStartBtn?.onFocusChangeListener = focusListener
        binding?.melriViaStartExitBtn?.onFocusChangeListener = focusListener
        binding?.melriViaEndExitBtn?.onFocusChangeListener = focusListener
        binding?.melriViaExitContinueBtn?.onFocusChangeListener = focusListener
        binding?.melriViaExitBtn?.onFocusChangeListener = focusListener

        binding?.melriViaNormalBtn?.onFocusChangeListener = focusListener
        binding?.melriViaUnnormalBtn?.onFocusChangeListener = focusListener

        binding?.melriViaStartBtn?.requestFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Changes the player log level set in onCreate and detaches this activity from
        // LoggerUpload before the timer and URLs are cleared.
        SofaPlayerConfig.toggleLog(5)
        LoggerUpload.getInstance().callback = null
        countdownTimer?.cancel()
        countdownTimer = null
        focusListener = null
        stageUrls?.clear()
        stageUrls = null
        // The video view is destroyed before binding is cleared, since binding is the only handle
        // to it here.
        binding?.playShDetectionVideoView?.destroy()
        binding = null
    }

    override fun onSuccess() {
        ToastUtil.show(applicationContext, "日志已上传，正在提交反馈")
    }

    override fun onError(errorCode: Int) {
        // Code -1 gets its own message. Every other code shows the generic upload-failure toast.
        if (errorCode == -1) {
            ToastUtil.show(applicationContext, "设备访问频繁")
        } else {
            ToastUtil.show(applicationContext, "日志上传失败")
        }
    }

    override fun onPlayerStateChanged(playerState: Int, extras: HashMap<String, Any>) {
        // Only state 3 is passed on, as onStart to VvPushManger. All other states are ignored.
        if (playerState == 3) {
            VvPushManger.getInstance().onStart()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
