/*
 * Shows a full-screen exit prompt with exit and continue buttons, a banner ad slot and a fallback
 * row of recommended content. onCreate runs on the first show(): it binds the views, starts the
 * recommendation request and registers the dialog as its own show and dismiss listener. onShow
 * then requests a banner ad and arms a two-second timeout, and onDismiss tears all of that down.
 * The dismissed flag, timeoutHandler and requests are shared by the ad callbacks, the timeout
 * handler and onDismiss to decide when the fallback row appears. Clicks and the show itself send
 * statistics and event reports through RequestManager.
 */
package app.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import app.ads2.TsParams
import app.account.Logger
import app.account.ToastUtil
import app.account.UserSession
import app.compress.MmkvUtils
import app.debug.VodLogger as DebugLogger
import app.network.ApiClient
import app.presenter2.RecommendContentPresenter
import app.styles.AppLog
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.sh.ott.video.ad.AdBannerCallBack
import com.sh.ott.video.ad.AdRequestFactory
import com.sh.ott.video.vv.ErrorLogger
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.ui.ExitPlayerRelativeLayout
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import request.StatRequest

/**
 * File: ExitAppDialog
 * 退出应用对话框
 */
class ExitAppDialog @JvmOverloads constructor(
    context: Context
) : Dialog(context, R.style.ExitAppDialog), View.OnClickListener,
    DialogInterface.OnDismissListener, DialogInterface.OnShowListener, AdBannerCallBack {

    /**
     * The lateinit views are assigned in onCreate; touching them before the first show() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: ExitPlayerRelativeLayout
    lateinit var exitButton: RelativeLayout
    lateinit var continueButton: RelativeLayout
    /**
     * Optional listener: onConfirm fires on the exit button, onDismiss on every dismissal.
     */
    var callback: ExitCallback? = null
    lateinit var settings: UserSession
    lateinit var adapter: ArrayObjectAdapter
    lateinit var recommendList: HorizontalGridView
    lateinit var recommendLayout: RelativeLayout
    /** 埋点 **/
    var pageId: Long = 0 // 页面ID
    /**
     * Holds the recommendation subscription so that onDismiss can dispose it.
     */
    val requests = CompositeDisposable()
    lateinit var adImage: ImageView

    /**
     * Set false in onShow and true in onDismiss; the error paths check it so they do not reveal
     * the fallback row after dismissal.
     */
    var dismissed: Boolean = false
    var timeoutHandler: TimeoutHandler? = null
    /**
     * Holds the dialog only weakly, so a pending delayed message does not keep a dismissed dialog
     * reachable.
     */
    class TimeoutHandler(dialog: ExitAppDialog) : Handler() {
        val dialogRef: WeakReference<ExitAppDialog> = WeakReference(dialog)

        /**
         * On the timeout message, swaps the ad image for the recommendation row, unless the dialog
         * has already been collected.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MESSAGE_TIME_OUT) {
                DebugLogger.info("MESSAGE_TIME_OUT")
                val dialog: ExitAppDialog = dialogRef.get() ?: return
                dialog.recommendLayout.visibility = View.VISIBLE
                dialog.adImage.visibility = View.GONE
            }
        }
    }

    interface ExitCallback {
        fun onConfirm()
        fun onDismiss()
    }
    @Override
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Log.d(TAG, "dispatchKeyEvent: ${event.toString()}")
        if ((event.action == KeyEvent.ACTION_DOWN) && (event.keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            val currentFocusView = currentFocus
            // Up from the cancel button is consumed so focus cannot leave the button row;
            // currentFocus may be null when no view inside the dialog holds focus.
            if (currentFocusView?.id == R.id.btn_cancel) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }
    /**
     * Runs after onCreate has bound exitButton, so initial focus lands on exit.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 焦点
        exitButton.requestFocus()
    }

    /**
     * Exit sends the 6_exit_app stat, reports stay duration and click 10191, and calls onConfirm,
     * all before dismiss(); callback.onDismiss therefore follows onConfirm. Continue dismisses
     * first, then reports click 10192 and the 6_exit_continue stat.
     */
    override fun onClick(v: View) {
        if (v.equals(exitButton)) {
            MmkvUtils.putInt(0, "DEFAULT_VERSION")
            RequestManager.getInstance()
            val request = StatRequest()
            request.kind = 1
            request.params = ErrorLogger.buildParams("type", "6_exit", "stype", "6_exit_app")
            RequestManager.send(request)
            callback?.let {
                val updateRunnable = {
                    RequestManager.reportStayDuration()
                    val maps = HashMap<String, String?>()
                    maps["pageId"] = pageId.toString()
                    RequestManager.getInstance().reportEvent(
                        EventInfo(10191, "clk"), maps, null, null)
                    it.onConfirm()
                }
                // The lambda is invoked at once on this thread, so nothing here is deferred.
                updateRunnable.invoke()
            }
            dismiss()
        } else if (v.equals(continueButton)) {
            dismiss()
            val maps = HashMap<String, String?>()
            maps["pageId"] = pageId.toString()
            RequestManager.getInstance().reportEvent(EventInfo(10192, "clk"), maps, null, null)
            RequestManager.getInstance()
            val request = StatRequest()
            request.kind = 1
            request.params = ErrorLogger.buildParams("type", "6_exit", "stype", "6_exit_continue")
            RequestManager.send(request)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_player_exit)
        // Stretches the dialog window to fill the screen in both directions.
        window!!.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        settings = UserSession.getInstance()

        root = findViewById<ExitPlayerRelativeLayout>(R.id.root)!!
        exitButton = root.findViewById<RelativeLayout>(R.id.exit_play)!!
        continueButton = root.findViewById<RelativeLayout>(R.id.continue_play)!!

        recommendList = findViewById<HorizontalGridView>(R.id.exit_recommend_list)!!
        recommendList.horizontalSpacing = 48
        adapter = ArrayObjectAdapter(RecommendContentPresenter())
        recommendList.adapter = ItemBridgeAdapter(adapter)
        recommendLayout = findViewById<RelativeLayout>(R.id.exit_recommend_layout)!!

        // Dialog keeps one dismiss listener, so a later setOnDismissListener from outside replaces
        // this one and onDismiss cleanup would no longer run.
        super.setOnDismissListener(this)
        setOnShowListener(this)

        // The observer is added to requests, so dismissal disposes the recommendation subscription
        // along with it.
        val observer = RecommendObserver(this)
        val gid = Logger.getGid()
        val owner = UserSession.getPassport()
        ApiClient.subscribeDefault(
            ApiClient.tertiaryApi.getPersonalRecommend(
                gid, 3, owner, MmkvUtils.getInt(
                    "recommend", 1)), observer)
        requests.add(observer)

        exitButton.setOnClickListener(this)
        continueButton.setOnClickListener(this)

        adImage = findViewById<ImageView>(R.id.exit_advert_simpleDraweeView)!!

        val maps = HashMap<String, String?>()
        // pageId is read here during the first show(), so it must be set before show() to appear
        // in the 10190 impression event.
        maps["pageId"] = pageId.toString()
        val mm = RequestManager.getInstance()
        mm.reportEvent(EventInfo(10190, "imp"), maps, null, null)
    }

    @Override
    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(onDismissListener)
    }

    @Override
    override fun show() {
        super.show()
        val exit = exitButton
        exit?.requestFocus()
        RequestManager.getInstance()
        val request = StatRequest()
        request.kind = 1
        request.params = ErrorLogger.buildParams("type", "6_exit", "stype", "100001")
        RequestManager.send(request)
    }

    @Override
    override fun onDismiss(dialog: DialogInterface) {
        dismissed = true
        AdRequestFactory.getInstants().destroyLoader()
        adImage.visibility = View.GONE
        if (timeoutHandler != null) {
            timeoutHandler?.removeCallbacksAndMessages(null)
            timeoutHandler = null
        }

        requests.dispose()
        callback?.let { it.onDismiss() }
    }

    /**
     * Hides the recommendation row and requests a banner for position 15576 with uid equal to gid.
     * If no image has loaded after 2000 ms, TimeoutHandler shows the row instead.
     */
    override fun onShow(dialog: DialogInterface) {
        dismissed = false
        recommendLayout.visibility = View.GONE
        val params = TsParams()
        params.gid = Logger.getGid()
        params.uid = params.gid
        params.adType = "1"
        params.positionId = "15576"
        AdRequestFactory.getInstants().requestBannerAd(context, params, this)
        /** 防止banner广告异常的情况 */
        timeoutHandler = TimeoutHandler(this)
        timeoutHandler?.sendEmptyMessageDelayed(MESSAGE_TIME_OUT, 2000L)
    }

    /**
     * An ad error shows the fallback row immediately instead of waiting for the timeout.
     */
    override fun onAdBannerError(err: String?) {
        AppLog.logInfo(TAG, "onAdsLoadedError :$err")
        // ExitAppDialog是否被隐藏或销毁
        if (!dismissed) {
            recommendLayout.visibility = View.VISIBLE
            adImage.visibility = View.GONE
        }
    }

    /**
     * The ad image is made visible right away while Glide loads the URL with the memory cache
     * skipped. A load failure reveals the recommendation row; success reports the ad, shows
     * ad_flag and cancels the timeout so the ad stays. Both listener methods return false, leaving
     * Glide's own target handling in place.
     */
    override fun onAdBannerImage(url: String?, extras: Map<String, Any>?) {
        url?.let { DebugLogger.info(it) }
        ToastUtil.with(context).load(url).skipMemoryCache(true)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>,
                    isFirstResource: Boolean): Boolean {
                    // ExitAppDialog是否被隐藏或销毁
                    if (!dismissed) {
                        recommendLayout.visibility = View.VISIBLE
                    }
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                    dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    AdRequestFactory.getInstants().reportBannerAd()
                    findViewById<View>(R.id.ad_flag)!!.visibility = View.VISIBLE
                    // Glide资源加载成功
                    if (timeoutHandler != null) {
                        timeoutHandler!!.removeCallbacksAndMessages(null)
                    }
                    return false
                }

            }).into(adImage)
        adImage.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Log tag used by this dialog's log calls.
         */
        const val TAG = "ExitAppDialog"
        /**
         * The what value the timeout handler posts and checks.
         */
        const val MESSAGE_TIME_OUT = 1024
    }
}
