/*
 * Runs the launcher screen: a splash ad video plays first, and while it is visible, keys are
 * routed to it; once it is gone, keys drive the top-view video and the exit dialog. Tab and
 * top-bar data come from loaders that onCreate launches on the view model's scope, and their
 * results are observed into handler objects. A tab-row selection posts a delayed message to the
 * LauncherHandler, while a pager page selection syncs the tab row, background, grayscale filter
 * and impression report. checkPermissionsAndStart is the shared way out of the splash: it either
 * opens the permission screen or starts the top view, and it always releases the splash player.
 */
package com.cybenia.tv.vod.activity.launcher

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.f_2
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.lanbenor.viewBinding
import com.sh.ott.video.ad.AdRequestFactory
import com.sh.ott.video.base.component.ShDataSource
import com.sh.ott.video.player.PlayerLogger
import com.sh.ott.video.player.base.OnStateChangeListener
import com.sh.ott.video.player.base.SystemPlayerFactory
import com.sh.ott.video.view.ShVideoView
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.ActivityMainBinding
import app.home2.HomeContentFragment
import com.cybenia.tv.vod.lib.model.launcher.HomeTab
import com.cybenia.tv.vod.videodetail.activity.control.AdStartImageControlView
import com.cybenia.tv.vod.widget.lb.TopViewBar
import app.account.AppConstants
import app.account.Logger
import app.account.UserSession
import app.ads.api.AdPlayerEvents
import app.fragment.TitleBridgeAdapter
import app.idle.StartupIdleHandler
import app.launcher.ChannelListLoader
import app.launcher.LauncherHandler
import app.launcher.LauncherPagerAdapter
import app.launcher.MainViewModel
import app.launcher.TabDiffCallback
import app.launcher.TabListResultHandler
import app.launcher.TopBarLoader
import app.launcher.TopInfoResultHandler
import permission.PermissionChecker
import permission.PermissionList
import com.cybenia.tv.vod.presenter.lb.TitlePresenter
import app.player.control.ControlEventListener
import com.alibaba.android.arouter.launcher.ARouter
import app.startup.StartupInitializer
import app.styles.AppLog
import report.ExitReportTask
import report.ExitReporter
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.tracking.TsParams
import app.debug.VodLogger as SohuLogger
import app.view.ExitAppDialog
import app.view2.hide
import app.view2.show
import java.util.HashMap

/**
 * Registered with ARouter under this path so other screens can open it by path. The callback
 * overrides below serve the three implemented listener interfaces.
 */
@Route(path = "/home/main/activity")
class MainActivity : AppCompatActivity(), TopViewBar.OnTopViewBarInteractionListener,
    ControlEventListener, HomeContentFragment.OnUriRequestListener {
    /**
     * Every view access in this class goes through this binding; onCreate calls setContentView
     * before its first use.
     */
    val mViewBinding by viewBinding(ActivityMainBinding::bind)
    val viewModelLazy: MainViewModel by viewModels()
    lateinit var mUser: UserSession
    /**
     * Positions in this list match positions in the tab row (hgTitle) and the pager; most code
     * dereferences its entries with !!, so it must be filled before any selection or page callback
     * runs.
     */
    var tabs: List<HomeTab.TabItem?>? = null
    var pageChangeListener: PageChangeListener? = null
    val crossFadeFactory: DrawableCrossFadeFactory =
        DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
    /**
     * -1 means no page has been reported yet, which makes the first impression report send
     * lastPage "-1" and stayTime "0".
     */
    var lastPageIndex: Int = -1
    var lastPageTime: Long = 0
    /**
     * currentPos and lastPos track tab-row focus, while pagePosition is the page used for the exit
     * dialog and for fragment lookup.
     */
    var currentPos = 0
    var lastPos = 0
    var pagePosition = 0
    var adStartView: AdStartImageControlView? = null
    /**
     * Keyed by tab type, not by position; a missing type makes onPageSelected fall back to a
     * drawable background.
     */
    val pageBgUrls: HashMap<Int, String> = HashMap<Int, String>()
    /**
     * Keyed by tab id as an Int; only a stored TRUE turns the window grayscale.
     */
    val delegates: HashMap<Int, Boolean> = HashMap<Int, Boolean>()
    var bgAnimator: ValueAnimator? = null
    var handler: LauncherHandler? = null
    var topVideoView: ShVideoView? = null
    var topVideoPath: String? = null
    var tabAdapter: ArrayObjectAdapter? = null
    var titleAdapter: TitleBridgeAdapter? = null
    var fragmentAdapter: LauncherPagerAdapter? = null

    /**
     * Handles tab-row focus changes: it updates the selected flags and index numbers on every tab,
     * then debounces the page switch through the handler.
     */
    val tabSelectListener: OnChildViewHolderSelectedListener =
        object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                Log.i(
                    "MainActivity",
                    "onChildViewHolderSelected mCurrentPosition :" + currentPos + " mLastPostion : " + lastPos
                )
                // A repeated selection of the current tab and the -1 "no selection" position both
                // leave the state untouched.
                if (position == currentPos) {
                    return
                }
                if (position == -1) {
                    return
                }
                val list = tabs ?: return
                // The old position is saved before currentPos changes so that onPageSelected can
                // compare the landing page against it.
                lastPos = currentPos
                currentPos = position
                // Exactly one tab ends up selected; for example, with four tabs and position 2,
                // indexes 0, 1 and 3 are cleared and index 2 is set.
                for (i in list.indices) {
                    if (i != currentPos) {
                        tabs!![i]!!.selected = false
                    } else {
                        tabs!![position]!!.selected = true
                    }
                }
                // Each tab's index is rewritten to its list position so the two stay consistent
                // for any code reading index.
                for (i in tabs!!.indices) {
                    tabs!![i]!!.index = i
                }
                // Removing the pending what=1 message first means that rapid focus moves, such as
                // crossing three tabs within 500 ms, deliver a single message whose arg1 is the
                // last position.
                handler?.removeMessages(1)
                val msg = Message.obtain()
                msg.what = 1
                msg.arg1 = currentPos
                handler?.sendMessageDelayed(msg, 500)
                tabs?.let {
                    it[position]!!.type
                    it[position]!!.id
                }
            }
        }

    /**
     * Only onPageSelected does any work; the scroll callbacks are empty.
     */
    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            Log.i("MainActivity", "onPageSelected position: " + position + ", lastPos : "
                        + lastPos + " , currentPos : " + currentPos)

            // When the pager lands on the tab that was focused before the last move, the tab items
            // are reset through a diff callback so the row redraws the selection flags.
            if (position == lastPos)  {
                tabAdapter!!.setItems(tabs, TabDiffCallback(this@MainActivity))
            }
            // The tab row is moved only when the page differs from pagePosition; openUri sets
            // pagePosition before it switches pages, so this skips a redundant reselect.
            if (position != pagePosition) {
                mViewBinding.hgTitle.setSelectedPosition(position)
            }
            // Without a background URL for this tab type, a drawable is used (type 103 gets
            // launcher_vip_bg), and the image layer is hidden and its fade stopped.
            if (pageBgUrls[tabs!![position]!!.type] == null) {
                if (tabs!![position]!!.type == 103) {
                    mViewBinding.root.rootView?.setBackgroundResource(R.drawable.launcher_vip_bg)
                } else {
                    mViewBinding.root.rootView?.setBackgroundResource(R.drawable.launcher_bg)
                }
                bgAnimator!!.cancel()
                mViewBinding.launcherBg.visibility = View.GONE
            } else if (pageBgUrls[tabs!![position]!!.type] != null) {
                // Glide cross-fades the new image over 300 ms while bgAnimator raises the image
                // alpha from 0 to 255 over 700 ms.
                Glide.with(this@MainActivity).load(pageBgUrls[tabs!![position]!!.type])
                    .transition(DrawableTransitionOptions.with(crossFadeFactory))
                    .into(mViewBinding.launcherBg)
                mViewBinding.launcherBg.visibility = (View.VISIBLE)
                // The duration and update listener are set once in onCreate.
                bgAnimator!!.start()
            }
            // Comparing against Boolean.TRUE treats a missing id, whose lookup returns null, the
            // same as false.
            if (java.lang.Boolean.TRUE == delegates[tabs!![position]!!.id.toInt()]) {
                setGrayscale(true)
            } else {
                setGrayscale(false)
            }
            // The first page shown has no previous page, so fixed placeholder values are sent
            // instead of a lookup into tabs.
            if (lastPageIndex == -1) {
                RequestManager.getInstance().reportEvent(
                    EventInfo(10135, "imp"),
                    hashMapOf("pageId" to tabs!![position]!!.id.toString()),
                    hashMapOf(
                        "type" to "page",
                        "id" to tabs!![position]!!.id.toString()
                    ),
                    hashMapOf(
                        "lastPage" to "-1",
                        "stayTime" to "0"
                    )
                )
            } else {
                // stayTime is the time since the previous selection; for example, a page selected
                // at 10000 ms and left at 13500 ms reports "3500", with lastPage set to that
                // earlier tab's id.
                RequestManager.getInstance().reportEvent(
                    EventInfo(10135, "imp"),
                    hashMapOf("pageId" to tabs!![position]!!.id.toString()),
                    hashMapOf(
                        "type" to "page",
                        "id" to tabs!![position]!!.id.toString()
                    ),
                    hashMapOf(
                        "lastPage" to tabs!![lastPageIndex]!!.id.toString(),
                        "stayTime" to (System.currentTimeMillis() - lastPageTime).toString()
                    )
                )
            }
            // These are updated after the report so the next report measures from this selection.
            lastPageTime = System.currentTimeMillis()
            lastPageIndex = position
        }
    }

    /**
     * The splash view's visibility picks one of two key-handling modes; any key not consumed below
     * goes to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val visible = mViewBinding.splashVideoView.visibility
        // Once the splash view is gone, a visible top video is closed by a key-down event, and
        // the key is consumed before the back handling below.
        if (visible == View.GONE) {
            // With the top video showing, any key-down closes it and reports CLOSE, and the key
            // goes no further.
            if (event?.action == KeyEvent.ACTION_DOWN && mViewBinding.cardTopVideoView.visibility == View.VISIBLE) {
                removeTopVideo()
                AdRequestFactory.getInstants().reportStartPageAdFinish(AdPlayerEvents.PageAdState.CLOSE)
                return true
            }
            if (event?.action == KeyEvent.ACTION_DOWN) {
                // Back on key-down builds an ExitAppDialog; pageId is attached only when
                // pagePosition is inside the tab list, so an empty or short list leaves it unset.
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    val dialog = ExitAppDialog(this).apply {
                        tabs?.let { list ->
                            if (list.size > pagePosition) {
                                pageId = list[pagePosition]!!.id
                            }
                        }

                        callback = object : ExitAppDialog.ExitCallback {
                            override fun onConfirm() {
                                // The exit report is launched on ExitReporter's scope before the
                                // processes are stopped.
                                ExitReporter.scope.launch(block = ExitReportTask(null))
                                StartupInitializer.stopAndKillProcesses(this@MainActivity)
                            }

                            override fun onDismiss() {
                            }
                        }
                    }

                    if (!dialog.isShowing) {
                        dialog.show()
                    } else {
                        dialog.dismiss()
                    }

                    return true
                }
            }
        } else {
            // In splash mode, Center or Enter logs the pay-ad flag and then leaves the splash.
            // These checks do not look at the key action.
            if (event!!.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                adStartView?.let {
                    AppLog.logInfo("startPayOrVideoDetailActivity isPayAd ? " + it.enablePayAd)
                }
                checkPermissionsAndStart()
                return true
            }

            // Back reports SKIP only when the ad control allows a top view, and in every case it
            // then leaves the splash.
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (adStartView != null && adStartView!!.enableTopView) {
                    AdRequestFactory.getInstants().reportStartPageAdFinish(AdPlayerEvents.PageAdState.SKIP)
                }
                checkPermissionsAndStart()
                return true
            }

            // Right leaves the splash only when getFalg() returns 0; otherwise it falls through to
            // the default dispatch.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (adStartView != null && adStartView!!.getFalg() == 0) {
                    checkPermissionsAndStart()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The path is only stored here; initTopView reads it later. The enableTopView argument is not
     * used here.
     */
    override fun onTextChange(text: String?, enableTopView: Boolean) {
        topVideoPath = text
    }

    /**
     * Saturation 0 removes all color, and the hardware layer paint applies that filter to the
     * whole decor view. The false case clears the paint but keeps the hardware layer type.
     */
    fun setGrayscale(state: Boolean) {
        val paint = Paint()
        val cm = ColorMatrix()
        if (state) {
            cm.setSaturation(0f)
            paint.setColorFilter(ColorMatrixColorFilter(cm))
            window.getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        } else {
            window.getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
    }

    /**
     * Acts only on the literal "uriClickMy" and only when AppConstants.PENDING_TAB is not -1.
     */
    override fun openUri(uri: Uri?) {
        if (uri.toString() == "uriClickMy") {
            if (AppConstants.PENDING_TAB != -1) {
                val i1: Int = AppConstants.PENDING_TAB
                mViewBinding.hgTitle.setSelectedPositionSmooth(i1)
                // 主动让tab条获取焦点
                mViewBinding.hgTitle.requestFocus()
                tabAdapter!!.setItems(tabs, TabDiffCallback(this@MainActivity))
                // pagePosition is set before setCurrentItem so that onPageSelected sees position
                // == pagePosition and does not move the tab row a second time.
                pagePosition = i1
                // 手动切换viewpager到目标位置（无动画）
                val pager = mViewBinding.viewpagerContent
                pager.setCurrentItem(i1, false)
            }
        }
    }

    override fun onFragmentInteraction(uri: Uri?) {
    }

    /**
     * Both onReset and onFinish end the splash the same way as the key handling does.
     */
    override fun onReset() {
        checkPermissionsAndStart()
    }

    override fun onConfirm() {
    }

    override fun onProgress(
        playPost: Int,
        pauseProgress: Int,
        isPay: Boolean,
        isCommon: Boolean
    ) {
    }

    override fun onFinish() {
        checkPermissionsAndStart()
    }

    /**
     * resultCode 1 starts the top view; the request code is not checked. This is the return path
     * from the permission screen that checkPermissionsAndStart opens with request code 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1) {
            initTopView()
        }
    }

    /**
     * Order matters: setContentView comes before any binding access, and the animator, handler and
     * ad control exist before the splash and tab callbacks can fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mUser = UserSession.getHelper()
        // There is one animator for every page: onPageSelected only starts or cancels it, and the
        // listener reads launcherBg each frame.
        bgAnimator = ValueAnimator.ofInt(0, 255)
        bgAnimator!!.duration = 700
        // The one update listener reads mViewBinding when it runs, so it serves every page.
        bgAnimator!!.addUpdateListener { mViewBinding.launcherBg.imageAlpha = it.animatedValue as Int }
        pageChangeListener = PageChangeListener()
        handler = LauncherHandler(this)
        adStartView = AdStartImageControlView(this)
        mViewBinding.splashVideoView.setDataSource(ShDataSource().apply {
            gid = Logger.getGid() ?: ""
            adType = 0
        })
        // The callback is set and the control is attached before prepareAsync, so splash events
        // reach this activity from the start.
        adStartView?.setAdStartCallBack(this)
        mViewBinding.splashVideoView.addAdVideoControlComponent(adStartView!!)
        mViewBinding.splashVideoView.prepareAsync()
        tabAdapter = ArrayObjectAdapter(TitlePresenter())
        titleAdapter = TitleBridgeAdapter(tabAdapter!!)
        mViewBinding.hgTitle.setAdapter(titleAdapter)
        fragmentAdapter = LauncherPagerAdapter(this)
        val hgTitle = mViewBinding.hgTitle
        hgTitle.setOnChildViewHolderSelectedListener(tabSelectListener)

        // The loaders run on viewModelScope, and their results arrive through LiveData observed
        // with this activity as lifecycle owner, so handlers run only while the activity is
        // active.
        viewModelLazy.viewModelScope.launch {
            TopBarLoader(viewModelLazy, mUser.getPassport(), mUser.getToken()).load()
        }

        val topInfoHandler = TopInfoResultHandler(this)
        viewModelLazy.topBar.observe(this) { topInfoHandler(it) }
        // The start time is taken before the channel-list load is launched and is passed into its
        // loader.
        val startTime = System.currentTimeMillis()
        viewModelLazy.viewModelScope.launch { ChannelListLoader(startTime, viewModelLazy).load(this) }
        val tabListHandler = TabListResultHandler(this)
        viewModelLazy.homeTabData.observe(this) { tabListHandler(it) }

        SohuLogger.debug("tracer startImageInfoUpload")
        // The idle handler runs once the main message queue goes idle; a failure to register it is
        // printed and does not stop onCreate.
        val idleHandler = StartupIdleHandler(this)
        try {
            Looper.myQueue().addIdleHandler(idleHandler)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception in this block is printed, and startup continues without it.
        try {
            f_2.q()
            val loader = f_2.k(this)
            loader.fetchTs(TsParams().apply {
                gid = Logger.getGid()
                type = "1"
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Reverses initTopView: it hides the card, releases the player, clears the card and slides the
     * pager back up from the y688 offset over 1000 ms. fillAfter keeps the pager at its final
     * position.
     */
    fun removeTopVideo() {
        mViewBinding.cardTopVideoView.hide()
        // topVideoView keeps its reference here, so initTopView's non-null check returns early on
        // any later call in this activity.
        topVideoView?.release()

        mViewBinding.cardTopVideoView.removeAllViews()
        val topViewAnimation = TranslateAnimation(
            0F,
            0F,
            resources.getDimensionPixelSize(R.dimen.y688).toFloat(),
            0F
        )
        topViewAnimation.duration = 1000
        topViewAnimation.fillAfter = true
        mViewBinding.viewpagerContent.startAnimation(topViewAnimation)
        // The current page is rebound only when its fragment is a HomeContentFragment.
        if (tabs != null && fragmentAdapter!!.getFragment(pagePosition) != null && fragmentAdapter!!.getFragment(pagePosition) is HomeContentFragment) {
            val f6 = fragmentAdapter!!.getFragment(pagePosition)
            val contentFragment = f6 as HomeContentFragment
            contentFragment.bindContent()
        }
    }

    /**
     * Three guards apply: no path, an existing player, or a control that disallows a top view. A
     * null adStartView passes the third guard.
     */
    fun initTopView() {
        if (topVideoPath.isNullOrEmpty()) {
            PlayerLogger.i("initTopView mTopVideoView video path  is null")
            return
        }
        if (topVideoView != null) {
            PlayerLogger.i("initTopView mTopVideoView not is  null")
            return
        }
        if (adStartView != null && !adStartView!!.enableTopView) {
            PlayerLogger.i("initTopView mTopVideoView  is top view false")
            return
        }

        // The pager slides down by the y688 dimension to make room for the card, and fillAfter
        // holds it there until removeTopVideo slides it back.
        val topViewAnimation = TranslateAnimation(
            0F,
            0F,
            0F,
            resources.getDimensionPixelSize(R.dimen.y688).toFloat()
        )
        topViewAnimation.duration = 1000
        topViewAnimation.fillAfter = true
        mViewBinding.viewpagerContent.startAnimation(topViewAnimation)
        mViewBinding.cardTopVideoView.show()
        topVideoView = ShVideoView(this)
        topVideoView!!.setFilmPlayerFactory(SystemPlayerFactory.create())

        topVideoView?.let {
            it.setFilmScreenAspectRatioType(20)
        }
        topVideoView?.let {
            it.setDataSource(ShDataSource().apply { url = topVideoPath })
        }
        mViewBinding.cardTopVideoView.addView(topVideoView)
        topVideoView?.addOnStateChangeListener(object : OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int, extras: HashMap<String, Any>) {
                // States -1 and 5 report PLAY_END and tear the video down, state 2 reports
                // PLAY_START, and every other state is ignored.
                when (playerState) {
                    -1, 5 -> {
                        AdRequestFactory.getInstants().reportStartPageTopViewAd(
                            AdPlayerEvents.TopViewState.PLAY_END
                        )
                        removeTopVideo()
                    }

                    2 -> {
                        AdRequestFactory.getInstants().reportStartPageTopViewAd(
                            AdPlayerEvents.TopViewState.PLAY_START
                        )
                    }
                }
            }
        })
        topVideoView?.prepareAsync()
    }


    /**
     * On API 23 and up, missing required permissions open the permission screen with request code
     * 1, and the top view waits for onActivityResult; otherwise the top view starts at once.
     */
    fun checkPermissionsAndStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionChecker.isGranted(this, PermissionList.Group.REQUIRED.toList())) {
                ARouter.getInstance().build("/permissions/Storage/activity").navigation(this, 1)
            } else {
                initTopView()
            }
        } else {
            initTopView()
        }

        // The splash is hidden and released on every path, including when the permission screen is
        // opened.
        mViewBinding.splashVideoView.hide()
        mViewBinding.splashVideoView.release()
    }

}
