/*
 * Builds and drives one tab of a leanback TV home screen: the tab's position, code and type come
 * from the fragment arguments, and a vertical grid (vgContent) shows the rows held in mRowAdapter.
 * Loading starts in loadContent, which asks the fragment-scoped LauncherViewModel for a page. Once
 * the model's group data is set, bindContent calls setContent. setContent clears the rows and
 * rebuilds them column by column: each column's type picks a presenter, an item count and a
 * header, and every item is tagged with pageId, columnId and index for reporting.
 * setUserVisibleHint schedules FragmentHandler messages: a one-shot update 200 ms after the first
 * showing, and a refresh tick every 30 minutes that skips during inline playback and stops once
 * the tab is no longer current. The shared playListener records which row holder started inline
 * playback, so onPause can hide and release that player and onResume can restore its playing look.
 */
package app.home2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.Presenter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.sh.ott.video.player.time.DispatchObserver
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.launcher.LauncherActivity
import com.cybenia.tv.vod.activity.launcher.LauncherViewModel
import com.cybenia.tv.vod.activity.launcher.netflix.NetflixBannerController
import com.cybenia.tv.vod.activity.launcher.netflix.hovercarder.HoverCardPresenter
import com.cybenia.tv.vod.databinding.FragmentHomeContentBinding
import com.cybenia.tv.vod.databinding.ItemTypeZeroLayoutBinding
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory
import com.cybenia.tv.vod.lib.model.ContentGroup
import com.cybenia.tv.vod.lib.model.ContentGroup.DataBean
import com.cybenia.tv.vod.lib.model.ContentGroup.DataBean.ContentsBean
import com.cybenia.tv.vod.lib.model.ContentGroup.DataBean.ContentsBean.AlbumListBean
import com.cybenia.tv.vod.lib.model.ContentGroup.DataBean.ContentsBean.ProducersListBean
import com.cybenia.tv.vod.lib.model.ContentGroup.DataBean.ContentsBean.SubjectVideoListBean
import com.cybenia.tv.vod.lib.model.HomeRecommendBean.Data.Content.Parameter
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo
import com.cybenia.tv.vod.model.Footer
import com.cybenia.tv.vod.model.Header
import com.cybenia.tv.vod.model.VipBanner
import com.cybenia.tv.vod.model.VipUserState
import com.cybenia.tv.vod.widget.lb.VipBannerView
import app.account.ApiUrls
import app.account.UserSession
import com.cybenia.tv.vod.base.BasePresenterSelector
import app.base.LazyFragment
import app.debug.VodLogger as SohuLogger
import app.fragment.BootFragment
import app.launcher.ItemSection
import app.launcher.LauncherPlayerManager
import app.launcher.PianHuaTypeToken
import app.launcher.RecommendPage
import app.launcher.VideoItem
import app.styles.AppLog
import app.network.ApiClient
import com.cybenia.tv.vod.presenter.lb.TypeThreeContentPresenter
import com.cybenia.tv.vod.presenter.lb.TypeTwoContentPresenter
import app.presenter2.ComingPresenter
import app.presenter2.FourItemPresenter
import app.presenter2.ProducerContentPresenter
import app.presenter2.TypeNewFilmPresenter
import app.presenter2.TypeOneContentPresenter
import app.presenter2.TypeRecommendContentPresenterKt
import app.presenter2.TypeZeroContentPresenter
import com.cybenia.tv.vod.presenter.lb.VipBannerPresenter
import com.cybenia.tv.vod.presenter.lb.selector.TypeVipHeaderPresenterSelector
import com.cybenia.tv.vod.presenter.lb.selector.ContentPresenterSelector
import com.cybenia.tv.vod.presenter.lb.selector.TypeOnePresenterSelector
import app.close.StatisticsReporter
import app.task.DispatchTask
import trace.FocusAnimator
import app.compress.MmkvUtils
import app.compress.StringUtils
import org.json.JSONException
import java.lang.ref.WeakReference

/**
 * Passes itself as the banner controller's callback in onCreateView. The host must implement
 * OnUriRequestListener and also be a LauncherActivity, which onAttach enforces.
 */
class HomeContentFragment : LazyFragment(), NetflixBannerController.NetflixHomeCallback {

    /**
     * Implemented by the host activity; setTitleVisible sends it the literal URIs "uriShowTitle"
     * and "uriHideTitle" to ask for the title to be shown or hidden.
     */
    interface OnUriRequestListener {
        fun openUri(uri: Uri?)
    }

    /**
     * Assigned in onViewCreated from a ViewModelProvider keyed on this fragment, so each tab gets
     * its own model. The handler, the paging listener and loadContent dereference it with !!, so
     * they rely on the view having been created.
     */
    @JvmField
    var launcherModel: LauncherViewModel? = null
    /**
     * Holds the up-to-three albums most recently placed after the play-history item by a type "37"
     * content in buildSecondaryRows.
     */
    @JvmField
    var albumList: List<AlbumListBean>? = null
    /**
     * Holds the up-to-three contents most recently placed after the play-history item by a type
     * "13" column in setContent.
     */
    @JvmField
    var contentList: List<ContentsBean>? = null
    /**
     * Player manager handed over by whichever presenter last started inline playback. The refresh
     * tick reads its playerState, and onPause releases players through it.
     */
    @JvmField
    var playerSession: LauncherPlayerManager? = null
    /**
     * Presenter shared by every type "2"/"7" row; it is created in onCreateView on the first build
     * and linked to playListener there, as are newFilmPlayer (type "4") and recommendPlayer (types
     * "38"/"39").
     */
    @JvmField
    var typeZeroPlayer: TypeZeroContentPresenter? = null
    @JvmField
    var newFilmPlayer: TypeNewFilmPresenter? = null
    @JvmField
    var recommendPlayer: TypeRecommendContentPresenterKt? = null
    /**
     * Presenter for RecommendPage rows. onCreateView creates it with this fragment as callback and
     * a LauncherStateListener as preview controller.
     */
    @JvmField
    var netflixBanner: NetflixBannerController? = null
    /**
     * Presenter for ItemSection rows, which come from type "15" columns; onCreateView builds it
     * with the x120 dimension in pixels.
     */
    @JvmField
    var hoverCardPresenter: HoverCardPresenter? = null
    /**
     * Last holder of each inline-playing row kind, recorded by playListener. onPause hides the
     * player view of any such holder whose player view is visible.
     */
    @JvmField
    var typeZeroHolder: TypeZeroContentPresenter.TypeZeroViewHolder? = null
    @JvmField
    var newFilmHolder: TypeNewFilmPresenter.TypeNewFilmViewHolder? = null
    @JvmField
    var recommendHolder: TypeRecommendContentPresenterKt.TypeRecommendViewHolder? = null
    /**
     * Created lazily wherever it is first needed (onCreateView, setUserVisibleHint, onPause,
     * onResume, setContent). Tab type 103 code looks up the VipBanner presenter's current view
     * holder through it, so the type "10" rows and those lookups go through this one instance.
     */
    @JvmField
    var presenterSelector: TypeVipHeaderPresenterSelector? = null
    @JvmField
    var mBinding: FragmentHomeContentBinding? = null
    /**
     * Position, code and type of this tab, filled by parseArguments. The code is the "id" argument
     * narrowed from Long to Int, and it is compared with the activity's current tab code.
     */
    @JvmField
    var mTabPosition = 0
    @JvmField
    var mTabCode = 0
    @JvmField
    var mTabType = 0
    /**
     * Shared, mutable reporting map. The type "13" and "37" branches write pageId and columnId
     * into it, every PlayHistory item is built from it, and onResume rebuilds each history row's
     * first item from its current contents.
     */
    @JvmField
    val mPlayHistoryInfo: HashMap<String, String> = HashMap<String, String>()
    /**
     * Id for the subject request in onResume, parsed once from the stored string, which defaults
     * to "0". A value of 0 is only logged; the request still goes out.
     */
    @JvmField
    var mComingId = 0
    @JvmField
    var mRootView: ConstraintLayout? = null
    @JvmField
    var listener: OnUriRequestListener? = null
    @JvmField
    var userSession: UserSession? = null
    /**
     * Both flags are reset by loadContent before each load. mHistoryRowAdded is set when a type
     * "13" column has put a history row at index 1, and it stops a later type "37" content from
     * adding another. mHistoryRowAttached is set when a type "37" content inserted one, so a later
     * type "13" column replaces index 1 instead of inserting.
     */
    @JvmField
    var mHistoryRowAdded = false
    @JvmField
    var mHistoryRowAttached = false
    /**
     * While false, initPathInfo sets goodTrailerId to 0 on every album it tags.
     */
    @JvmField
    var m2022VipExperienceFlag = false
    /**
     * Top-level rows of vgContent: headers, ListRows, banner pages, sections and the footer. It is
     * cleared at the start of setContent and in onDestroy.
     */
    @JvmField
    var mRowAdapter: ArrayObjectAdapter? = null
    /**
     * Created in onCreateView or setUserVisibleHint, whichever runs first. onDestroy nulls it
     * after removing all of its messages.
     */
    @JvmField
    var mHandler: FragmentHandler? = null
    /**
     * Lets parseArguments do its reads only once; it is set only after a non-null arguments bundle
     * has been read.
     */
    @JvmField
    var mArgsParsed = false
    /**
     * False until the first visible setUserVisibleHint. That first showing either defers to the
     * activity or schedules message 1; later showings reload directly.
     */
    @JvmField
    var mEverVisible = false
    @JvmField
    var mRefreshPending = false
    /**
     * When true at a visible setUserVisibleHint after the first, that showing clears it and skips
     * the reload it would otherwise do.
     */
    @JvmField
    var mDispatchPending = false
    /**
     * This flag and mHomeReadyDispatched both block dispatchHomeReady. mHomeReadyDispatched limits
     * it to firing at most once per fragment instance, and it is set before the task is posted.
     */
    @JvmField
    var mHomeSuspended = false
    @JvmField
    var mHomeReadyDispatched = false
    /**
     * True while a deferred loadContent is posted and the activity UI is not yet initialized; it
     * keeps repeated calls from posting more retries.
     */
    @JvmField
    var mWaitingForNavigation = false
    /**
     * elapsedRealtime at the start of the last successful bind; it is the start point of the
     * bind-duration trace.
     */
    @JvmField
    var mLastBindTime = 0L
    @JvmField
    var trailerAllowed = false
    /**
     * Set in onAttach from the context. canDispatchHomeReady, setContent and the handler read
     * activity state through it.
     */
    @JvmField
    var mActivity: LauncherActivity? = null
    /**
     * Copied from the banner controller once, when the view is first built. While it is true, the
     * refresh tick skips reloading.
     */
    @JvmField
    var netflixBannerPreviewLocked = false

    /**
     * Triggers paging when focus nears the end of the rows. With 20 rows and a preloadThreshold of
     * 5, selecting position 15 or later calls loadMore for this tab, and each further selection in
     * that range calls it again. Position 0 and below return early. This listener is added only on
     * the first view build and is not removed in this class.
     */
    @JvmField
    val mLoadMoreListener: OnChildViewHolderSelectedListener =
        object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView?,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                if (position <= 0) return
                SohuLogger.info(
                    "Launcher Child view holder at position " + position + " has been selected Total size = " +
                            mRowAdapter!!.size() + " flag = " + (position >= mRowAdapter!!.size() - launcherModel!!.preloadThreshold)
                )
                if (position >= mRowAdapter!!.size() - launcherModel!!.preloadThreshold) {
                    SohuLogger.info("Launcher loadMore")
                    launcherModel!!.loadMore(mTabCode)
                }
            }
        }

    /**
     * Shared by the three inline-play presenters. It always records the player manager and stores
     * the holder in the field matching its class; a holder of any other class only updates
     * playerSession. onDestroyView sets it to null, and onCreateView links it with !! only on the
     * first build.
     */
    @JvmField
    var playListener: TypeZeroContentPresenter.PlayCallback? =
        object : TypeZeroContentPresenter.PlayCallback {
            override fun onStartPlay(viewHolder: Presenter.ViewHolder?, playerManager: LauncherPlayerManager?) {
                playerSession = playerManager
                if (viewHolder is TypeZeroContentPresenter.TypeZeroViewHolder) {
                    SohuLogger.info("homePlay onTypeZeroStartPlay: TypeZeroViewHolder")
                    typeZeroHolder = viewHolder
                } else if (viewHolder is TypeNewFilmPresenter.TypeNewFilmViewHolder) {
                    SohuLogger.info("homePlay onTypeZeroStartPlay: TypeNewFilmViewHolder")
                    newFilmHolder = viewHolder
                } else if (viewHolder is TypeRecommendContentPresenterKt.TypeRecommendViewHolder) {
                    SohuLogger.info("homePlay onTypeZeroStartPlay: TypeRecommendContentPresenterKt")
                    recommendHolder = viewHolder
                }
            }
        }

    /**
     * The no-argument Handler constructor binds it to the looper of the creating thread. It keeps
     * only a weak reference, so pending delayed messages do not keep a destroyed fragment
     * reachable, and messages arriving after the fragment is collected do nothing.
     */
    class FragmentHandler(fragment: HomeContentFragment) : Handler() {
        @JvmField
        val fragmentRef: WeakReference<HomeContentFragment> =
            WeakReference<HomeContentFragment>(fragment)

        override fun handleMessage(msg: Message) {
            SohuLogger.info("handleMessage, msg.what = " + msg.what)
            val fragment = fragmentRef.get()
            if (fragment != null) {
                // 1: scheduled content update, 3: periodic refresh tick
                when (msg.what) {
                    1 -> {
                        SohuLogger.info("handleMessage: UPDATE")
                        fragment.logEvent(
                            "home_content_update_dispatch",
                            "delay=200ms everVisible=" + fragment.mEverVisible
                        )
                        // Forcing page 1 makes loadContent reload the tab from its first page
                        // rather than continue paging.
                        fragment.launcherModel!!.pageNo = 1
                        fragment.loadContent()
                    }

                    // Refresh tick, rescheduled every 1800000 ms (30 minutes) for as long as this
                    // tab stays the activity's current tab.
                    3 -> {
                        val playerIsNull = fragment.playerSession == null
                        // playerIsPlaying is true only for a non-null session whose playerState
                        // equals 3.
                        val playerIsPlaying = !playerIsNull &&
                                fragment.playerSession!!.playerState == 3
                        val previewLocked = fragment.netflixBannerPreviewLocked
                        val fragTabCode = fragment.mTabCode
                        // currentTabCode is a Long; narrowing it to Int matches how mTabCode was
                        // stored from the "id" argument.
                        val launcherTabCode = fragment.mActivity!!.currentTabCode.toInt()
                        SohuLogger.info(
                            "REFRESH tick: fragTabCode=" + fragTabCode +
                                    " launcherTabCode=" + launcherTabCode +
                                    " playerNull=" + playerIsNull +
                                    " playerPlaying=" + playerIsPlaying +
                                    " netflixBannerPreviewLocked=" + previewLocked
                        )

                        // Returning without rescheduling ends the tick chain for this fragment;
                        // the next visible setUserVisibleHint starts a new one.
                        if (fragTabCode != launcherTabCode) {
                            SohuLogger.info("REFRESH skipped: tab mismatch (not current tab), polling stopped for this fragment")
                            fragment.mHandler?.removeMessages(3)
                            return
                        }

                        // A tick that arrives during playback or while the preview lock holds only
                        // reschedules, so the reload waits at least another 30 minutes.
                        if (playerIsPlaying || previewLocked) {
                            SohuLogger.info("REFRESH skipped: reason=" + (if (previewLocked) "netflixBannerPreviewLocked" else "playerPlaying") + " (avoid disrupting playback)")
                        } else {
                            SohuLogger.info("REFRESH executed: reason=" + (if (playerIsNull) "playerNull" else "playerNotPlaying") + ", calling loadData()")
                            fragment.launcherModel!!.pageNo = 1
                            fragment.loadContent()
                        }
                        // Reached on both the skipped and the executed path. If onDestroy has
                        // already nulled mHandler, no new tick is sent and the chain ends.
                        val next = Message.obtain()
                        next.what = 3
                        val handler = fragment.mHandler
                        if (handler != null) {
                            handler.sendMessageDelayed(next, 1800000L)
                            SohuLogger.info("REFRESH rescheduled: nextTickInMs=1800000")
                        }
                    }
                }
            }
        }
    }

    override fun lazyLoad() {
    }

    /**
     * Reads tab position, code and type from the arguments once and caches them. It returns false
     * only when there is no arguments bundle, and the fields then keep their defaults of 0.
     * setUserVisibleHint and buildLogContext call it as well as onCreate, because
     * setUserVisibleHint may run before onCreate. Integer.parseInt throws NumberFormatException if
     * the stored coming id is not a decimal integer.
     */
    fun parseArguments(): Boolean {
        if (mArgsParsed) {
            return true
        }
        val args = getArguments() ?: return false
        mTabPosition = args.getInt("position")
        mTabCode = args.getLong("id").toInt()
        mTabType = args.getInt("type")
        mComingId = Integer.parseInt(MmkvUtils.getStringFromStore("config", "coming_id", "0"))
        mArgsParsed = true
        return true
    }

    /**
     * Prefixes every traced event with the tab identity. For example, code 5, position 2 and extra
     * "delay=200ms" give "channelId=5 tabPos=2 delay=200ms"; a null or empty extra yields only the
     * prefix.
     */
    fun buildLogContext(extra: String?): String {
        parseArguments()
        val base = "channelId=" + mTabCode + " tabPos=" + mTabPosition
        return if (extra == null || extra.isEmpty()) base else base + " " + extra
    }

    fun logEvent(eventName: String, context: String?) {
        FocusAnimator.trace(eventName, buildLogContext(context))
    }

    /**
     * Always hides the spinner. The error text and hiding the grid happen only while the fragment
     * is added, since getString throws when the fragment is not attached.
     */
    fun showLoadError() {
        mBinding!!.pbLoading.hide()
        if (isAdded()) {
            mBinding!!.tvError.setText(getString(R.string.home_loading_error))
            mBinding!!.tvError.setVisibility(View.VISIBLE)
            mBinding!!.vgContent.visibility = View.GONE
        }
    }

    /**
     * Signals once that this tab is ready to be shown. Any failed check leaves
     * mHomeReadyDispatched false, so a later caller (a visible hint or a finished bind) tries
     * again. Posting the DispatchTask to vgContent runs it on a later main-loop turn rather than
     * inside the caller.
     */
    fun dispatchHomeReady(reason: String) {
        if (mHomeSuspended || mHomeReadyDispatched || mActivity == null || mBinding == null) {
            return
        }
        if (!canDispatchHomeReady()) {
            return
        }
        mHomeReadyDispatched = true
        mBinding!!.vgContent.post(DispatchTask(8, this, reason))
    }

    /**
     * Returns true only when all of these hold: the view and activity exist, the hint says
     * visible, the grid is visible and actually shown, and this tab's code equals the activity's
     * current tab. In addition, no BootFragment may occupy fragment_container and the activity's
     * videoRoot must not be visible. refreshTabSelection runs before the last checks, after which
     * the tab code is compared again, along with the activity root being shown and vpContent being
     * visible.
     */
    fun canDispatchHomeReady(): Boolean {
        if (mBinding == null || mActivity == null) {
            AppLog.logInfo("========canDispatchHomeReady null 1")
            return false
        }
        if (!getUserVisibleHint()) {
            AppLog.logInfo("========canDispatchHomeReady Visible 2")
            return false
        }
        if (mBinding!!.vgContent.visibility != View.VISIBLE || !mBinding!!.vgContent.isShown) {
            AppLog.logInfo("========canDispatchHomeReady Visible 3")
            return false
        }

        val channelId = mTabCode.toLong()
        val activity = mActivity!!
        if (channelId != activity.currentTabCode) {
            AppLog.logInfo("========canDispatchHomeReady Visible 3")
            return false
        }
        activity.refreshTabSelection()
        if (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is BootFragment) {
            return false
        }
        if (activity.homeBinding.videoRoot.visibility == View.VISIBLE) {
            return false
        }
        return channelId == activity.currentTabCode && activity.binding.root.isShown &&
                activity.homeBinding.vpContent.visibility == View.VISIBLE
    }

    /**
     * A context that is not an OnUriRequestListener throws a RuntimeException. One that is must
     * also be a LauncherActivity, or the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        SohuLogger.info("onAttach")
        if (context is OnUriRequestListener) {
            listener = context
            mActivity = context as LauncherActivity
        } else {
            throw RuntimeException(
                context.toString() + "must implement OnFragmentInteractionListener"
            )
        }
    }

    /**
     * Returns early when no arguments were supplied; the tab fields then stay 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SohuLogger.info("onCreate")
        if (!parseArguments()) {
            return
        }
        AppLog.logDebug(
            " pos:" + mTabPosition,
            " tabCode: " + mTabCode + " tabType: " + mTabType
        )
    }

    /**
     * Builds the view only once. mRootView survives onDestroyView, so a later call returns the
     * same tree and only re-adds the scroll and selection listeners that onDestroyView removed.
     * The first build configures the grid, creates the banner controller, the hover-card
     * presenter, the row adapter and the three inline-play presenters, and links those presenters
     * to playListener.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SohuLogger.info("onCreateView")

        if (mRootView == null) {
            var autoScrollPaused = false
            mBinding =
                FragmentHomeContentBinding.inflate(inflater, container, false)
            mRootView = mBinding!!.root
            mHandler = FragmentHandler(this)

            mBinding!!.vgContent.setTabView(mActivity!!.homeBinding.hgTitle)
            mBinding!!.vgContent.setTopViewBar(mActivity!!.homeBinding.topBar)
            // Tab type 109 uses x26 spacing, aligns to the low window edge and caches four extra
            // item views; all other tabs use 48 px spacing.
            if (mTabType == 109) {
                mBinding!!.vgContent.setVerticalSpacing(
                    getResources().getDimensionPixelSize(R.dimen.x26)
                )
                mBinding!!.vgContent.setWindowAlignment(BaseGridView.WINDOW_ALIGN_LOW_EDGE)
                mBinding!!.vgContent.setItemViewCacheSize(4)
            } else {
                mBinding!!.vgContent.setVerticalSpacing(48)
            }
            // With no item animator, the row inserts and replacements done by setContent and
            // onResume appear without animation.
            mBinding!!.vgContent.setItemAnimator(null)
            mBinding!!.vgContent.setHasFixedSize(true)

            val selector: BasePresenterSelector = ContentPresenterSelector()
            netflixBanner = NetflixBannerController()
            netflixBanner!!.callback = this
            netflixBannerPreviewLocked = netflixBanner!!.previewLocked
            SohuLogger.info("NetflixBannerPreviewLocked locked=" + netflixBannerPreviewLocked)
            netflixBanner!!.previewController = LauncherStateListener(this)
            val activity = mActivity
            // Auto scroll starts paused while the boot screen or a top view ad is in front
            if (activity != null && !((activity.needHideBoot ||
                        activity.supportFragmentManager.findFragmentById(R.id.fragment_container) !is BootFragment) &&
                        !activity.topViewEnabled && !activity.topViewStarted)
            ) {
                // For example, with a BootFragment in the container, needHideBoot false and no top
                // view, the inner test is false and the banner starts paused. With needHideBoot
                // true and no top view, it starts running.
                autoScrollPaused = true
            }
            SohuLogger.info("NetflixBannerAutoScroll init paused=" + autoScrollPaused + " source=HomeContentFragment.initContentList")
            netflixBanner!!.setAutoScrollPaused("HomeContentFragment.initContentList", autoScrollPaused)
            hoverCardPresenter = HoverCardPresenter(getResources().getDimensionPixelSize(R.dimen.x120))
            // RecommendPage items go to the banner controller and ItemSection items to the
            // hover-card presenter; the rows adapter resolves every item through this selector.
            selector.addPresenter(RecommendPage::class.java, netflixBanner!!)
            selector.addPresenter(ItemSection::class.java, hoverCardPresenter!!)
            mRowAdapter = ArrayObjectAdapter(selector)
            // ItemBridgeAdapter lets the leanback grid display the ArrayObjectAdapter through the
            // presenters its selector returns.
            val bridge = ItemBridgeAdapter(mRowAdapter)
            mBinding!!.vgContent.setAdapter(bridge)

            getContext()
            userSession = UserSession.getInstance()

            // Each presenter receives the fragment lifecycle and a coroutine scope obtained from
            // StatisticsReporter for the view lifecycle.
            typeZeroPlayer = TypeZeroContentPresenter(lifecycle, StatisticsReporter.getCoroutineScope(getViewLifecycleOwner().lifecycle))
            newFilmPlayer = TypeNewFilmPresenter(lifecycle, StatisticsReporter.getCoroutineScope(getViewLifecycleOwner().lifecycle))
            recommendPlayer = TypeRecommendContentPresenterKt(lifecycle, StatisticsReporter.getCoroutineScope(getViewLifecycleOwner().lifecycle))

            if (presenterSelector == null) {
                presenterSelector = TypeVipHeaderPresenterSelector()
            }

            // onDestroyView removes these same listener objects, and a later onCreateView adds
            // them back.
            mBinding!!.vgContent.addOnScrollListener(scrollStateListener)
            mBinding!!.vgContent.addOnChildViewHolderSelectedListener(childSelectedListener)
            typeZeroPlayer!!.playCallback = playListener!!
            newFilmPlayer!!.callback = playListener!!
            recommendPlayer!!.listener = playListener!!

            mBinding!!.vgContent.addOnChildViewHolderSelectedListener(mLoadMoreListener)
        } else if (mBinding != null) {
            mBinding!!.vgContent.addOnScrollListener(scrollStateListener)
            mBinding!!.vgContent.addOnChildViewHolderSelectedListener(childSelectedListener)
        }
        return mRootView
    }

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so tabs do not share paging
     * state. Both observers are bound to the view lifecycle: the group data goes to a
     * DispatchObserver tagged 2, and the contents data to a HomeDataObserver holding this
     * fragment. The activity is then told the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launcherModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())
        ).get(LauncherViewModel::class.java)
        launcherModel!!.groupLiveData.observe(
            getViewLifecycleOwner(),
            DispatchObserver(this, 2)
        )
        launcherModel!!.contentsLiveData.observe(
            getViewLifecycleOwner(),
            HomeDataObserver(this)
        )
        if (mActivity != null) {
            mActivity!!.notifyHomeContentEvent("fragment_view_created")
        }
    }

    /**
     * Drives loading and the refresh tick from visibility. Because it may run before onCreate or
     * onCreateView, it parses the arguments and creates the handler itself. Becoming visible tries
     * dispatchHomeReady, queues a tick 30 minutes out, and then handles the first showing,
     * consumes mDispatchPending, or reloads page 1. Becoming hidden scrolls back to the top,
     * restores the title, and cancels pending update and tick messages.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        parseArguments()
        if (mHandler == null) {
            mHandler = FragmentHandler(this)
        }

        SohuLogger.info("setUserVisibleHint: " + isVisibleToUser + ", TabCode : " + mTabCode + ", CurrentPosition : " + mTabPosition)
        SohuLogger.info("HomeContentFragment object:" + this)
        // A hidden tab of type 103 stops the banner player on the VipBanner presenter's current
        // holder. The selector is created first if needed, and nothing happens when the presenter
        // has no holder yet.
        if (mTabType == 103 && !isVisibleToUser) {
            if (mTabType == 103) {
                if (presenterSelector == null) {
                    presenterSelector = TypeVipHeaderPresenterSelector()
                }
                val holder =
                    (presenterSelector!!.getPresenter(VipBanner::class.java) as VipBannerPresenter).viewHolder
                if (holder != null) {
                    (holder.view as VipBannerView).releasePlayer()
                }
            }
        }
        if (isVisibleToUser) {
            logEvent("home_content_visible", "everVisible=" + mEverVisible)
            dispatchHomeReady("fragment_visible")
            val m = Message.obtain()
            m.what = 3
            SohuLogger.info("setUserVisibleHint true: mHandler.sendMessageDelayed code = " + mTabCode)
            // Each visible call queues another tick; the hidden branch removes all of them at
            // once.
            mHandler!!.sendMessageDelayed(m, 1800000L)

            if (!mEverVisible) {
                mEverVisible = true
                // For the tab whose position equals the activity's initialTabIndex, loading is
                // left to the activity after it is notified. Any other tab schedules message 1,
                // which reloads page 1 after 200 ms unless the tab is hidden first.
                if (mActivity != null && mActivity!!.initialTabIndex == mTabPosition) {
                    logEvent("home_content_initial_wait_launcher", "")
                    mActivity!!.notifyHomeContentEvent("fragment_visible")
                } else {
                    val merge = Message.obtain()
                    merge.what = 1
                    logEvent(
                        "home_content_update_scheduled",
                        "delay=200ms"
                    )
                    mHandler!!.sendMessageDelayed(merge, 200L)
                }
            } else if (mDispatchPending) {
                mDispatchPending = false
                logEvent("home_content_initial_visible_after_dispatch", "")
            } else {
                logEvent("home_content_reload_visible", "")
                // Every showing after the first reloads from page 1, so returning to a tab
                // refreshes its rows.
                launcherModel!!.pageNo = 1
                loadContent()
            }
        } else {
            logEvent("home_content_hidden", "")
            SohuLogger.info("setUserVisibleHint false: mHandler.removeMessages code : " + mTabCode)
            if (mBinding != null) {
                // Scrolling back to row 0 and forcing the title visible means the tab reopens at
                // its top with the title shown.
                mBinding!!.vgContent.scrollToPosition(0)
            }
            if (mActivity != null && mActivity!!.homeBinding.hgTitle != null && mActivity!!.homeBinding.hgTitle
                    .getVisibility() != View.VISIBLE
            ) {
                mActivity!!.homeBinding.hgTitle.visibility = View.VISIBLE
            }
            // Removing both codes cancels a pending first update and ends this tab's refresh chain
            // while it is hidden.
            mHandler!!.removeMessages(1)
            mHandler!!.removeMessages(3)
        }
    }

    /**
     * Pauses Glide image requests while the grid is being dragged or is settling, and resumes them
     * once it is idle. The isAdded and isDestroyed checks keep Glide.with away from a detached
     * fragment or a destroyed activity, which Glide rejects with an exception.
     */
    @JvmField
    val scrollStateListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (isAdded() && !requireActivity().isDestroyed()) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(requireActivity()).pauseRequests()
                } else {
                    Glide.with(requireActivity()).resumeRequests()
                }
            }
        }
    }

    /**
     * Moves the title with focus: pressing up onto row 0 shows it and pressing down onto row 1
     * hides it; any other move leaves it unchanged. isPressUp and isPressDown are read from the
     * grid view itself.
     */
    @JvmField
    val childSelectedListener: OnChildViewHolderSelectedListener =
        object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView?,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                AppLog.logInfo("onChildViewHolderSelected: " + subposition)
                if (mBinding == null) return
                AppLog.logInfo(
                    "onChildViewHolderSelected: " +
                            "\u3000" +
                            "isPressUp" +
                            ":" +
                            mBinding!!.vgContent.isPressUp +
                            " " +
                            "isPressDown" +
                            ":" +
                            mBinding!!.vgContent.isPressDown
                )
                val vgContent = mBinding!!.vgContent
                if (vgContent.isPressUp && position == 0) {
                    setTitleVisible(true)
                } else if (vgContent.isPressDown && position == 1) {
                    setTitleVisible(false) // 隐藏 表头
                }
            }
        }

    /**
     * Nulls playListener and detaches the scroll and selection listeners. mBinding and mRootView
     * are kept, so onCreateView can reuse them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.logInfo("HomeContentFragment onDestroyView")
        playListener = null
        if (mBinding == null) return
        val vgContent = mBinding!!.vgContent
        vgContent.removeOnScrollListener(scrollStateListener)
        vgContent.removeOnChildViewHolderSelectedListener(childSelectedListener)
    }

    /**
     * Clears all rows, drops every pending handler message (first updates and refresh ticks alike)
     * and nulls the handler, so no queued tick reloads a destroyed tab. The listener removals
     * repeat those done in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLog.logInfo("HomeContentFragment onDestroy")
        if (mRowAdapter != null) mRowAdapter!!.clear()
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
            mHandler = null
        }

        if (mBinding == null) return
        val vgContent = mBinding!!.vgContent
        vgContent.removeOnScrollListener(scrollStateListener)
        vgContent.removeOnChildViewHolderSelectedListener(childSelectedListener)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Stops inline playback before the fragment pauses. A type-zero holder is collapsed: its focus
     * view and player root are hidden and both layout heights are set to 346 px. Each holder with
     * a visible player view has its player released through playerSession.
     */
    override fun onPause() {
        super.onPause()
        if (typeZeroHolder != null && typeZeroHolder!!.binding.rootPlayer.visibility == View.VISIBLE) {
            val binding: ItemTypeZeroLayoutBinding = typeZeroHolder!!.binding
            if (binding.rootPlayer.visibility == View.VISIBLE) {
                binding.typeZeroFocus.visibility = View.GONE
                binding.typeZeroFocus.layoutParams.height = 346
                binding.rootPlayer.layoutParams.height = 346
                binding.rootPlayer.visibility = View.GONE
                playerSession!!.releasePlayer()
            }
        }
        if (newFilmHolder != null && newFilmHolder!!.binding.rootPlayer.visibility == View.VISIBLE) {
            newFilmHolder!!.binding.rootPlayer.visibility = View.GONE
            playerSession!!.releasePlayer()
        }
        if (recommendHolder != null && recommendHolder!!.binding.rootPlayer.visibility == View.VISIBLE) {
            recommendHolder!!.binding.rootPlayer.visibility = View.GONE
            recommendHolder!!.binding.groupPlayComplete.visibility = View.GONE
            playerSession!!.releasePlayer()
        }
        // Tab type 103 also releases the banner player held by the VipBanner presenter's current
        // holder, if one exists.
        if (mTabType == 103) {
            if (presenterSelector == null) {
                presenterSelector = TypeVipHeaderPresenterSelector()
            }
            val holder =
                (presenterSelector!!.getPresenter(VipBanner::class.java) as VipBannerPresenter).viewHolder
            if (holder != null) {
                (holder.view as VipBannerView).releasePlayer()
            }
        }
    }

    /**
     * Rebinds rows whose first item may show stale state. For every ListRow with a non-empty inner
     * adapter: a leading PlayHistory is replaced by a new one built from mPlayHistoryInfo, so its
     * presenter binds again. On tab type 100 while logged out, a row starting with a
     * SubjectVideoListBean is rebound in full. On tab type 103, a leading VipUserState is rebound.
     */
    override fun onResume() {
        super.onResume()
        val vipStatus = UserSession.isLogin()
        // onCreateView runs before onResume, so mRowAdapter is set here; an empty adapter skips
        // the loop.
        for (i in 0..<mRowAdapter!!.size()) {
            if (mRowAdapter!!.get(i) is ListRow) {
                val listRow = mRowAdapter!!.get(i)
                if (listRow is ListRow) {
                    val innerRowAdapter: ArrayObjectAdapter =
                        listRow.adapter as ArrayObjectAdapter
                    if (innerRowAdapter.size() > 0) {
                        if (innerRowAdapter.get(0) is PlayHistory) {
                            val playHistory: PlayHistory = PlayHistory(mPlayHistoryInfo)
                            innerRowAdapter.replace(0, playHistory)
                        }
                        if (!vipStatus && innerRowAdapter.get(0) is SubjectVideoListBean && mTabType == 100) {
                            innerRowAdapter.notifyArrayItemRangeChanged(0, innerRowAdapter.size())
                        }
                        if (innerRowAdapter.get(0) is VipUserState && mTabType == 103) {
                            innerRowAdapter.notifyArrayItemRangeChanged(0, 1)
                        }
                    }
                }
            }
        }

        // When logged in on tab type 100, requests subject info for mComingId with the user's
        // passport and token; HomeResumeCallback receives the result.
        if (UserSession.isLogin() && mTabType == 100) {
            if (mComingId == 0) {
                SohuLogger.info("未在CMS后台设置即将上线ID")
            }
            val url = ApiUrls.buildSubjectInfoUrl(
                mComingId,
                UserSession.getPassport(),
                UserSession.getToken()
            )
            val callback = HomeResumeCallback(this)
            ApiClient.subscribeDefault(ApiClient.mainApi.getComingSoonByUrl(url), callback)
        }
        AppLog.logInfo("onResume: mCurrentTabType : " + mTabType)

        // Tab type 103 restarts the banner rotation on the VipBanner presenter's current holder,
        // if any.
        if (mTabType == 103) {
            if (presenterSelector == null) {
                presenterSelector = TypeVipHeaderPresenterSelector()
            }
            val holder =
                (presenterSelector!!.getPresenter(VipBanner::class.java) as VipBannerPresenter).viewHolder
            if (holder != null) {
                (holder.view as VipBannerView).scheduleNextBanner()
            }
        }
        // If a recommend holder is showing, its playing icon is shown and animated. Its focus
        // listener is then called as if the holder had just gained focus, which brings back the
        // focused look.
        if (recommendHolder != null && recommendHolder!!.binding.root.visibility == View.VISIBLE) {
            recommendHolder!!.binding.playingIcon.visibility = View.VISIBLE
            recommendHolder!!.binding.playingIcon.scheduleWaves()
            recommendHolder!!.binding.root.onFocusChangeListener?.onFocusChange(recommendHolder!!.binding.root, true)
        }
    }

    /**
     * Starts a fresh load of this tab, or defers it until the activity UI is initialized. The
     * request itself is launcherModel.loadMore with the model's current pageNo, which callers set
     * to 1 for a full reload. The grid stays invisible until bindContent shows it.
     */
    fun loadContent() {
        val navigationReady = mActivity != null && mActivity!!.uiInitialized
        logEvent("home_content_load_attempt", "navigationReady=" + navigationReady)

        // Only one retry is posted. If the retry still finds the UI uninitialized,
        // mWaitingForNavigation is already true, so it returns without posting again; the next
        // call made once the UI is ready proceeds and clears the flag.
        if (mActivity != null && !mActivity!!.uiInitialized) {
            mBinding!!.pbLoading.visibility = View.INVISIBLE
            mBinding!!.vgContent.visibility = View.INVISIBLE
            if (!mWaitingForNavigation) {
                mWaitingForNavigation = true
                logEvent("home_content_wait_navigation", "")
                mBinding!!.root.post { loadContent() }
            }
            return
        }
        if (mWaitingForNavigation) {
            logEvent("home_content_wait_navigation_resume", "")
        }
        mWaitingForNavigation = false

        // Clearing isEnd and both history flags lets the reload page again and lets setContent
        // place the history row afresh.
        launcherModel!!.isEnd = false
        mHistoryRowAdded = false
        mHistoryRowAttached = false

        mBinding!!.tvError.setVisibility(View.GONE)
        // A tab code of 0, which is also the value left when arguments were missing, requests
        // nothing; only the spinner is hidden.
        if (mTabCode == 0) {
            mBinding!!.pbLoading.visibility = View.GONE
            return
        }
        mBinding!!.pbLoading.visibility = View.VISIBLE
        mBinding!!.vgContent.visibility = View.INVISIBLE

        val channelId = mTabCode
        val refreshKind = "network_only"
        FocusAnimator.trace("home_content_refresh", "channelId=" + channelId + " reason=" + refreshKind)
        launcherModel!!.loadMore(channelId)
    }

    /**
     * Does nothing once onDetach has cleared the listener.
     */
    fun setTitleVisible(isVisible: Boolean) {
        if (listener == null) return
        if (isVisible) {
            listener!!.openUri(Uri.parse("uriShowTitle"))
        } else {
            listener!!.openUri(Uri.parse("uriHideTitle"))
        }
    }

    /**
     * Applies the group data currently held by launcherModel. Missing data shows the load error
     * and the title. Otherwise the rows are rebuilt and the rebuild time traced; the grid then
     * replaces the spinner, readiness is dispatched and the title is shown.
     */
    fun bindContent() {
        val contentGroup = launcherModel!!.groupLiveData.value
        if (contentGroup == null || contentGroup.data == null) {
            logEvent("home_content_refresh_bind_empty", "")
            showLoadError()
            setTitleVisible(true)
            return
        }
        mLastBindTime = SystemClock.elapsedRealtime()
        logEvent("home_content_refresh_bind_start", "groups=" + contentGroup.data.size)
        setContent(contentGroup)
        FocusAnimator.traceSince(
            mLastBindTime,
            "home_content_refresh_bind_end",
            buildLogContext("rows=" + mRowAdapter!!.size())
        )
        mBinding!!.pbLoading.visibility = View.GONE
        mBinding!!.vgContent.visibility = View.VISIBLE
        dispatchHomeReady("refresh_content_bound")
        setTitleVisible(true)
    }

    /**
     * Adds a row to the top-level adapter unless the grid is computing a layout, because
     * RecyclerView throws when its adapter changes mid-layout. In that case the item is dropped
     * silently, and any other exception is printed and swallowed.
     */
    fun addItemSafely(item: Any) {
        try {
            if (!mBinding!!.vgContent.isComputingLayout()) {
                mRowAdapter!!.add(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a ListRow of the given albums. As a side effect, a non-empty header adds a Header
     * row to mRowAdapter right away, so the header lands just before the row once the caller adds
     * the returned ListRow. An empty header adds nothing.
     */
    fun buildAlbumRowWithHeader(
        list: List<AlbumListBean>,
        presenter: Presenter,
        header: String
    ): ListRow {
        val rowAdapter = ArrayObjectAdapter(presenter)
        rowAdapter.addAll(0, list)
        if (!header.isEmpty()) {
            addItemSafely(Header(header, mTabType))
        }
        return ListRow(rowAdapter)
    }

    /**
     * Works like buildAlbumRowWithHeader, but takes a list of any item type and uses a
     * TypeOneContentPresenter; buildSecondaryRows uses it for PGC videos.
     */
    fun buildPosterRowWithHeader(
        list: List<*>,
        presenter: TypeOneContentPresenter,
        header: String
    ): ListRow {
        val rowAdapter = ArrayObjectAdapter(presenter)
        rowAdapter.addAll(0, list)
        if (!header.isEmpty()) {
            addItemSafely(Header(header, mTabType))
        }
        return ListRow(rowAdapter)
    }

    /**
     * Rebuilds every top-level row from the content group. For each column it does three things in
     * order: it adds secondary rows from contents that carry album, subject, PGC or producer
     * lists; it tags each content with pathInfo, plus memoInfo and objectInfo where the column
     * type calls for them; and it adds the column's own row. That row's presenter, minimum size
     * and cap come from the column type. A column below its minimum, or of an unlisted type, adds
     * no row of its own, and a Footer ends the list.
     */
    fun setContent(contentGroup: ContentGroup?) {
        mRowAdapter!!.clear()
        if (contentGroup == null || contentGroup.data == null) {
            return
        }
        AppLog.logInfo("========HomeFragment setContent start========")
        AppLog.logInfo("id: " + mTabCode)

        val groups =
            contentGroup.data!!

        // Netflix style home: a skin column ("12") with a picture is present
        val netflixHome = mTabType == 109 &&
                groups.any { dataBean ->
                    dataBean?.type == "12" && dataBean.contents?.firstOrNull()?.let { !StringUtils.isEmpty(it.picUrl) } == true
                }
        for (i in groups.indices) {
            val dataBean: DataBean = groups[i]
            if (dataBean.contents == null) {
                continue
            }

            // Contents with none of the four lists are skipped. After a content of type "38" or
            // "39" the loop stops, so later contents of the same column add no secondary rows.
            for (j in 0 until dataBean!!.contents!!.size) {
                val contentsBean = dataBean.contents!![j]
                if (contentsBean.albumList == null && contentsBean.subjectVideoList == null && contentsBean.pgcVideoList == null && contentsBean.producersList == null) {
                    continue
                }
                buildSecondaryRows(contentsBean)
                AppLog.logInfo("OtherScreenContent-> type: " + contentsBean!!.type)
                if (contentsBean.type == "38") {
                    break
                }
                if (contentsBean.type == "39") {
                    break
                }
            }

            SohuLogger.info("topViewUiActive=" + mActivity!!.topViewStarted + " hasTopViewConfig=" + mActivity!!.topViewEnabled)
            val dataBeanType = dataBean.type
            val contentsBeans: List<ContentsBean?>? = dataBean.contents
            // Tags contents in order and stops at the first null entry. pathInfo indexes are
            // 1-based: the third content of column 77 on tab 5 gets pageId "5", columnId "77" and
            // index "3". Gson returns null for a null parameter, which skips objectInfo; malformed
            // JSON throws out of setContent.
            if (contentsBeans != null && contentsBeans.size > 0) {
                var i1 = 0
                while (i1 < dataBean!!.contents!!.size) {
                    if (dataBean.contents!![i1] == null) {
                        break
                    }
                    val contentsBean = dataBean.contents!![i1]
                    AppLog.logVerbose("HomeContentFragment First Page InitPathLog: mCurrentTabCode ->" + this@HomeContentFragment.mTabCode + ", contentsBean.id -> " + dataBean.id + ",i -> " + i1)
                    val parameter: Parameter? = Gson().fromJson<Parameter?>(
                        contentsBean.parameter, Parameter::class.java
                    )
                    val pathInfo = HashMap<String, String>()
                    pathInfo.put("pageId", java.lang.String.valueOf(this@HomeContentFragment.mTabCode))
                    pathInfo.put("columnId", java.lang.String.valueOf(dataBean.id))
                    pathInfo.put("index", java.lang.String.valueOf(i1 + 1))

                    contentsBean!!.pathInfo = pathInfo

                    if (dataBeanType == "6" || dataBeanType == "9") {
                        if (contentsBean.ottCategoryId != null) {
                            val memoInfo = HashMap<String, String?>()
                            memoInfo.put("collectionId", contentsBean.ottCategoryId)
                            contentsBean.memoInfo = memoInfo
                        }
                    } else if (dataBeanType == "2") {
                        // Type "2" records ctype "1" when the content has pianhua parameter data,
                        // and "0" when that data is null or empty.
                        val contentsBeansArray = contentsBean.parameterPianhua
                        val objectInfo =
                            hashMapOf(
                                "ctype" to
                                        if (contentsBeansArray.isNullOrEmpty()) "0" else "1"
                            )
                        contentsBean.memoInfo = objectInfo
                    }
                    // objectInfo records the parsed tvVerId as vid and albumId as playlistid,
                    // along with the type literal; the type "14" and "15" branches read these keys
                    // back.
                    if (parameter != null) {
                        val objectInfo = hashMapOf<String, String?>("type" to "视频")
                        objectInfo.put("vid", parameter.tvVerId)
                        objectInfo["playlistid"] = parameter.albumId
                        contentsBean.objectInfo = objectInfo
                        contentsBean.channelType = this@HomeContentFragment.mTabType
                    }
                    ++i1
                }
            }
            var contentsBeanArrayOrigin = dataBean.contents
            // Each column type keeps a fixed number of contents. For example, a type "3" column
            // with 5 contents shows the first 4, while one with only 3 shows nothing.
            when (dataBean.type) {
                "2", "7" -> {
                    if (contentsBeanArrayOrigin != null && contentsBeanArrayOrigin.size >= 2) {
                        if (contentsBeanArrayOrigin.size > 2) {
                            contentsBeanArrayOrigin = contentsBeanArrayOrigin.subList(0, 2)
                        }
                        addItemSafely(buildRow(contentsBeanArrayOrigin, typeZeroPlayer!!))
                    }
                }

                "3", "5", "8" -> {
                    if (contentsBeanArrayOrigin != null && contentsBeanArrayOrigin.size >= 4) {
                        if (contentsBeanArrayOrigin.size > 4) {
                            contentsBeanArrayOrigin = contentsBeanArrayOrigin.subList(0, 4)
                        }
                        addItemSafely(buildRow(contentsBeanArrayOrigin, TypeOneContentPresenter()))
                    }
                }

                "4" -> {
                    if (contentsBeanArrayOrigin != null && contentsBeanArrayOrigin.size >= 1) {
                        // Type "4" shows only the first content. When that content's picUrl3 is
                        // set, it also becomes this tab's background.
                        val trimmed = if (contentsBeanArrayOrigin.size > 1) contentsBeanArrayOrigin.subList(0, 1) else contentsBeanArrayOrigin
                        addItemSafely(buildRow(trimmed, newFilmPlayer!!))
                        if (contentsBeanArrayOrigin.isNotEmpty() && !StringUtils.isEmpty(contentsBeanArrayOrigin.get(0).picUrl3) && getActivity() != null) {
                            (getActivity() as LauncherActivity).setTabBackground(mTabCode, contentsBeanArrayOrigin.get(0).picUrl3)
                        }
                    }
                }

                "6", "9" -> {
                    // Types "6" and "9" need at least six contents and show exactly six.
                    if (contentsBeanArrayOrigin != null && contentsBeanArrayOrigin.size >= 6) {
                        if (contentsBeanArrayOrigin.size > 6) {
                            contentsBeanArrayOrigin = contentsBeanArrayOrigin.subList(0, 6)
                        }
                        addItemSafely(buildRow(contentsBeanArrayOrigin, FourItemPresenter()))
                    }
                }

                "10" -> {
                    if (contentsBeanArrayOrigin != null && contentsBeanArrayOrigin.isNotEmpty()) {
                        if (contentsBeanArrayOrigin.size > 4) {
                            contentsBeanArrayOrigin = contentsBeanArrayOrigin.subList(0, 4)
                        }
                        // Using the lazily created shared selector lets onPause, onResume and
                        // setUserVisibleHint find this row's VipBanner presenter holder.
                        if (presenterSelector == null) {
                            presenterSelector = TypeVipHeaderPresenterSelector()
                        }
                        val arrayObjectAdapter =
                            ArrayObjectAdapter(presenterSelector)

                        // An empty type "10" column is skipped above, so get(0) always has an
                        // item.
                        val pathInfoObjecy = contentsBeanArrayOrigin.get(0).pathInfo
                        // The first content's pathInfo, built as a HashMap in the tagging loop
                        // above, becomes the VipUserState reporting map; the VipBanner receives up
                        // to four contents.
                        arrayObjectAdapter.add(VipUserState(pathInfoObjecy as HashMap<String, String>))
                        // vip banner
                        arrayObjectAdapter.add(VipBanner(contentsBeanArrayOrigin))
                        addItemSafely(ListRow(arrayObjectAdapter))
                    }
                }

                "12" -> {
                    // Type "12" adds no row. A non-empty picUrl on its first content is only
                    // applied as this tab's background.
                    if (contentsBeanArrayOrigin != null && !contentsBeanArrayOrigin.isEmpty() && getActivity() != null
                        && !contentsBeanArrayOrigin.get(0).picUrl.isEmpty()
                    ) {
                        SohuLogger.info(contentsBeanArrayOrigin.get(0).picUrl + " = 皮肤url")
                        (getActivity() as LauncherActivity).setTabBackground(mTabCode, contentsBeanArrayOrigin.get(0).picUrl)
                    }
                }

                "13" -> {
                    // Type "13" builds a history row: a PlayHistory item from mPlayHistoryInfo,
                    // followed by the first three contents.
                    if (contentsBeanArrayOrigin != null && contentsBeanArrayOrigin.size >= 3) {
                        if (contentsBeanArrayOrigin.size > 3) {
                            contentsBeanArrayOrigin = contentsBeanArrayOrigin.subList(0, 3)
                        }
                        val presenter4History = TypeOnePresenterSelector()
                        val rowAdapter = ArrayObjectAdapter(presenter4History)
                        this.contentList = contentsBeanArrayOrigin
                        mPlayHistoryInfo["pageId"] = java.lang.String.valueOf(this.mTabCode)
                        mPlayHistoryInfo["columnId"] = java.lang.String.valueOf(dataBean.id)
                        rowAdapter.add(PlayHistory(mPlayHistoryInfo))
                        rowAdapter.addAll(1, contentsBeanArrayOrigin)
                        val listRow = ListRow(rowAdapter)
                        try {
                            // The row goes to index 1, replacing a type "37" history row placed
                            // there earlier in this pass, or is inserted otherwise. With an empty
                            // adapter, add(1) throws IndexOutOfBoundsException, which is caught
                            // and printed, and mHistoryRowAdded stays false.
                            if (!mBinding!!.vgContent.isComputingLayout()) {
                                if (mHistoryRowAttached) {
                                    mRowAdapter!!.replace(1, listRow)
                                } else {
                                    mRowAdapter!!.add(1, listRow)
                                }
                                mHistoryRowAdded = true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                "14" -> {
                    // Type "14" turns every content into a VideoItem and shows them all in one
                    // RecommendPage banner row.
                    if (contentsBeanArrayOrigin != null && contentsBeanArrayOrigin.size >= 1) {
                        val pageId = this@HomeContentFragment.mTabCode
                        val videoItems: MutableList<VideoItem> = ArrayList<VideoItem>()
                        for (bean in contentsBeanArrayOrigin) {
                            val videoItem = VideoItem()
                            try {
                                // JsonParseException is the parent of Gson's syntax errors, so
                                // malformed parameter or pianhua JSON skips only this content.
                                videoItem.parameter = Gson().fromJson<Parameter?>(
                                    bean.parameter, Parameter::class.java
                                )
                                videoItem.pianHuaItems =
                                    Gson().fromJson(bean.parameterPianhua, PianHuaTypeToken().type)
                            } catch (e: JsonParseException) {
                                continue
                            }
                            // Each id falls back in order. index comes from "indexId", then
                            // "index". vid comes from objectInfo, then parameter tvVerId, then
                            // parameter videoId. playlistId comes from "playlistId", then
                            // "playlistid", then parameter albumId, then playListId.
                            videoItem.columnId = bean.pathInfo?.get("columnId")?.toString()
                            videoItem.index =
                                (bean.pathInfo?.get("indexId") ?: bean.pathInfo?.get("index"))?.toString()
                            videoItem.vid =
                                (bean.objectInfo?.get("vid") ?: videoItem.parameter?.tvVerId
                                ?: videoItem.parameter?.videoId)?.toString()
                            videoItem.playlistId =
                                (bean.objectInfo?.get("playlistId") ?: bean.objectInfo?.get("playlistid")
                                ?: videoItem.parameter?.albumId ?: videoItem.parameter?.playListId)?.toString()
                            videoItem.picUrl = bean.picUrl
                            videoItem.picUrl2 = bean.picUrl2
                            videoItem.picUrl3 = bean.picUrl3
                            videoItem.picUrlColor = bean.picUrlColor
                            videoItem.needLabel = bean.needLabel
                            videoItem.ottCategoryId = bean.ottCategoryId
                            videoItem.playUrl = videoItem.parameter?.desc ?: ""
                            videoItem.albumId = bean.albumId
                            videoItem.categoryId = bean.albumId
                            // A missing videoId parses as 0, and a non-numeric one throws
                            // NumberFormatException; the value is replaced further down.
                            videoItem.videoId = (videoItem.parameter?.videoId ?: "0").toInt()
                            videoItem.type = bean.dataType
                            // A missing tvIsFee or cornerType defaults to "0" before being parsed
                            // to Int; the other album flags default to 0.
                            videoItem.tvIsFee =
                                (if (bean.albumParam?.tvIsFee != null) bean.albumParam?.tvIsFee else "0")!!.toInt()
                            videoItem.tvIsEarly = bean.albumParam?.tvIsEarly ?: 0
                            videoItem.useTicket = bean.albumParam?.useTicket ?: 0
                            videoItem.cornerType =
                                (if (bean.albumParam?.cornerType != null) bean.albumParam?.cornerType else "0")!!.toInt()
                            videoItem.paySeparate = bean.albumParam?.paySeparate ?: 0
                            // Splitting genres: a name containing ";" splits on ";"; otherwise one
                            // containing "," splits on ","; otherwise the trimmed single name is
                            // used. For example, "A;B,C" gives "A" and "B,C". Split pieces are not
                            // trimmed, and an empty or missing name gives no genres.
                            var genreNames: Array<String?>? = arrayOfNulls<String>(0)
                            val genreName = bean.albumParam?.genreName
                            if (genreName != null && !genreName.isEmpty()) {
                                if (genreName.contains(";")) {
                                    genreNames =
                                        Regex(";").split(genreName)
                                            .toTypedArray<String?>()
                                } else if (!genreName.contains(",")) {
                                    val trimmed = genreName.trim { it <= ' ' }
                                    if (trimmed.length > 0) {
                                        genreNames = arrayOf<String?>(trimmed)
                                    }
                                } else {
                                    genreNames =
                                        Regex(",").split(genreName)
                                            .toTypedArray<String?>()
                                }
                            }
                            val str = StringBuilder()
                            val tvYear = bean.albumParam?.tvYear
                            // A year other than empty or "0" becomes the tag's first field. It is
                            // followed by the separator: two non-breaking spaces, a bar, and two
                            // more.
                            var tagStr = if (tvYear == null || tvYear.isEmpty()
                            ) ""
                            else (if (!TextUtils.equals(
                                    tvYear,
                                    "0"
                                )
                            ) tvYear + "\u00A0\u00A0|\u00A0\u00A0" else str.toString())
                            // Genres are joined with the same separator, with none after the last.
                            // Year "Y" with genres A and B gives "Y | A | B", and year "0" gives
                            // "A | B".
                            for (i1 in genreNames!!.indices) {
                                if (i1 == genreNames.size - 1) {
                                    tagStr += genreNames[i1]
                                } else {
                                    tagStr += genreNames[i1] + "\u00A0\u00A0|\u00A0\u00A0"
                                }
                            }
                            // the banner (TypeNetflixBannerComponent) shows description as the title and score as the poster
                            videoItem.description = bean.name
                            videoItem.score = videoItem.picUrl
                            // This second assignment wins: videoId ends as the content's type
                            // parsed to Int, or -1 when type is null.
                            videoItem.videoId = (if (bean.type != null) bean.type else "-1")!!.toInt()
                            videoItem.imageUrl = tagStr
                            // isVip is true when either tvIsFee or tvIsEarly is above 0.
                            if (videoItem.tvIsFee > 0 || videoItem.tvIsEarly > 0) {
                                videoItem.isVip = true
                            } else {
                                videoItem.isVip = false
                            }
                            videoItems.add(videoItem)
                        }
                        // The banner row receives the home-layout flag computed before the loop,
                        // along with this tab's code.
                        addItemSafely(RecommendPage(videoItems, netflixHome, pageId))
                    }
                }

                "15" -> {
                    // Type "15" maps contents exactly as type "14" does, with these differences:
                    // categoryId is left unset, tag and wideCoverUrl take picUrl and picUrl2, and
                    // the items go into one ItemSection named after the column.
                    if (contentsBeanArrayOrigin != null && contentsBeanArrayOrigin.size >= 1) {
                        val itemSection = ItemSection()
                        val videoItems: MutableList<VideoItem> = ArrayList<VideoItem>()
                        for (bean in contentsBeanArrayOrigin) {
                            val videoItem = VideoItem()
                            try {
                                videoItem.parameter = Gson().fromJson<Parameter?>(
                                    bean.parameter, Parameter::class.java
                                )
                                videoItem.pianHuaItems =
                                    Gson().fromJson(bean.parameterPianhua, PianHuaTypeToken().type)
                            } catch (e: JsonParseException) {
                                continue
                            }
                            videoItem.columnId = bean.pathInfo?.get("columnId")?.toString()
                            videoItem.index =
                                (bean.pathInfo?.get("indexId") ?: bean.pathInfo?.get("index"))?.toString()
                            videoItem.vid =
                                (bean.objectInfo?.get("vid") ?: videoItem.parameter?.tvVerId
                                ?: videoItem.parameter?.videoId)?.toString()
                            videoItem.playlistId =
                                (bean.objectInfo?.get("playlistId") ?: bean.objectInfo?.get("playlistid")
                                ?: videoItem.parameter?.albumId ?: videoItem.parameter?.playListId)?.toString()
                            videoItem.picUrl = bean.picUrl
                            videoItem.picUrl2 = bean.picUrl2
                            videoItem.picUrl3 = bean.picUrl3
                            videoItem.picUrlColor = bean.picUrlColor
                            videoItem.needLabel = bean.needLabel
                            videoItem.ottCategoryId = bean.ottCategoryId
                            videoItem.playUrl = videoItem.parameter?.desc ?: ""
                            videoItem.albumId = bean.albumId
                            videoItem.videoId = (videoItem.parameter?.videoId ?: "0").toInt()
                            videoItem.type = bean.dataType
                            videoItem.tvIsFee =
                                (if (bean.albumParam?.tvIsFee != null) bean.albumParam?.tvIsFee else "0")!!.toInt()
                            videoItem.tvIsEarly = bean.albumParam?.tvIsEarly ?: 0
                            videoItem.useTicket = bean.albumParam?.useTicket ?: 0
                            videoItem.cornerType =
                                (if (bean.albumParam?.cornerType != null) bean.albumParam?.cornerType else "0")!!.toInt()
                            videoItem.paySeparate = bean.albumParam?.paySeparate ?: 0
                            var genreNames: Array<String?>? = arrayOfNulls<String>(0)
                            val genreName = bean.albumParam?.genreName
                            if (genreName != null && !genreName.isEmpty()) {
                                if (genreName.contains(";")) {
                                    genreNames =
                                        Regex(";").split(genreName)
                                            .toTypedArray<String?>()
                                } else if (!genreName.contains(",")) {
                                    val trimmed = genreName.trim { it <= ' ' }
                                    if (trimmed.length > 0) {
                                        genreNames = arrayOf<String?>(trimmed)
                                    }
                                } else {
                                    genreNames =
                                        Regex(",").split(genreName)
                                            .toTypedArray<String?>()
                                }
                            }
                            val str = StringBuilder()
                            val tvYear = bean.albumParam?.tvYear
                            var tagStr = if (tvYear == null || tvYear.isEmpty()
                            ) ""
                            else (if (!TextUtils.equals(
                                    tvYear,
                                    "0"
                                )
                            ) tvYear + "\u00A0\u00A0|\u00A0\u00A0" else str.toString())
                            for (i1 in genreNames!!.indices) {
                                if (i1 == genreNames.size - 1) {
                                    tagStr += genreNames[i1]
                                } else {
                                    tagStr += genreNames[i1] + "\u00A0\u00A0|\u00A0\u00A0"
                                }
                            }
                            // the hover cards (HoverCardPresenter) show description as the name and tag as the poster
                            videoItem.description = bean.name
                            videoItem.tag = videoItem.picUrl
                            videoItem.wideCoverUrl = videoItem.picUrl2
                            videoItem.videoId = (if (bean.type != null) bean.type else "-1")!!.toInt()
                            videoItem.imageUrl = tagStr
                            if (videoItem.tvIsFee > 0 || videoItem.tvIsEarly > 0) {
                                videoItem.isVip = true
                            } else {
                                videoItem.isVip = false
                            }
                            videoItems.add(videoItem)
                        }
                        itemSection.items = videoItems
                        itemSection.name = dataBean.name
                        addItemSafely(itemSection)
                    }
                }
            }

            // Once the activity's top view has started, only the first column is processed; the
            // footer is still appended after the loop.
            if (mActivity!!.topViewStarted) {
                SohuLogger.info("是topview广告且不是第一次进入launcher，先不展示任何数据")
                break
            }
            AppLog.logInfo("FirstScreenContent-> type: " + dataBean.type)
        }
        // The footer carries this tab's code as pageId and is marked when the tab type is 109.
        val footerExtra = Footer(hashMapOf(
            "pageId" to mTabCode.toString()
        ), mTabType).apply {
            isNetflixHome = mTabType == 109
        }
        addItemSafely(footerExtra)

        AppLog.logInfo("========HomeFragment setContent end========")
    }

    /**
     * Adds rows for a content that carries its own list, after initPathInfo tags that list. Each
     * type has a minimum list size below which it adds nothing, and a fixed split into rows. Only
     * the first row gets the content name as a header, and only when the name is non-empty.
     */
    fun buildSecondaryRows(contentsBean: ContentsBean) {
        initPathInfo(contentsBean)
        val albumList: List<AlbumListBean>? = contentsBean.albumList
        when (contentsBean.type) {
            "30", "31", "34", "36" -> if (albumList == null || albumList.size < 9) {
                return
            } else {
                addItemSafely(
                    buildAlbumRowWithHeader(
                        if (albumList.size > 3) albumList.subList(0, 3) else albumList,
                        TypeTwoContentPresenter(), contentsBean.name
                    )
                )
                addItemSafely(
                    buildAlbumRowWithHeader(
                        if (albumList.size > 9) albumList.subList(3, 9) else albumList.subList(3, albumList.size),
                        TypeThreeContentPresenter(),
                        ""
                    )
                )
                return
            }

            "32" -> {
                // At least six subject videos are required. The list on the bean itself is cut to
                // six, so any later reader of this content sees only six.
                if (contentsBean.subjectVideoList == null || contentsBean.subjectVideoList.size < 6) {
                    return
                }
                if (contentsBean.subjectVideoList.size > 6) {
                    contentsBean.subjectVideoList = contentsBean.subjectVideoList.subList(0, 6)
                }
                val rowAdapter = ArrayObjectAdapter(ComingPresenter())
                rowAdapter.addAll(0, contentsBean.subjectVideoList)
                if (!contentsBean.name.isEmpty()) {
                    addItemSafely(Header(contentsBean.name, mTabType))
                }
                addItemSafely(ListRow(rowAdapter))
            }

            "33", "35" -> if (albumList == null || albumList.size < 4) {
                return
            } else {
                addItemSafely(
                    buildAlbumRowWithHeader(
                        if (albumList.size > 4) albumList.subList(0, 4) else albumList,
                        TypeOneContentPresenter(),
                        contentsBean.name
                    )
                )
                if (albumList.size > 7) {
                    addItemSafely(
                        buildAlbumRowWithHeader(
                            albumList.subList(4, 8),
                            TypeOneContentPresenter(),
                            ""
                        )
                    )
                }
                return
            }

            "37" -> {
                // Builds a history row: a PlayHistory from mPlayHistoryInfo plus up to three
                // albums, inserted at index 1 unless a type "13" column already placed one. Only
                // mHistoryRowAttached is set, so a later type "13" column replaces this row.
                if (albumList == null || this.mHistoryRowAdded) {
                    return
                }
                var albumList1 = albumList
                if (albumList1.size > 3) {
                    albumList1 = albumList.subList(0, 3)
                }
                val rowAdapter = ArrayObjectAdapter(TypeOnePresenterSelector())
                this.albumList = albumList1
                mPlayHistoryInfo["pageId"] = java.lang.String.valueOf(this.mTabCode)
                mPlayHistoryInfo["columnId"] = java.lang.String.valueOf(contentsBean.id)
                rowAdapter.add(PlayHistory(mPlayHistoryInfo))
                rowAdapter.addAll(1, albumList1)
                val listRow = ListRow(rowAdapter)
                try {
                    if (!mBinding!!.vgContent.isComputingLayout()) {
                        // add(1) needs at least one row already present. Otherwise the
                        // IndexOutOfBoundsException is caught and printed, and mHistoryRowAttached
                        // stays false.
                        mRowAdapter!!.add(1, listRow)
                        mHistoryRowAttached = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            "38", "39" -> for (i in 0..<contentsBean.albumList.size / 2) {
                var headerName = ""
                if (i == 0) {
                    headerName = contentsBean.name
                }
                addItemSafely(
                    buildAlbumRowWithHeader(
                        albumList!!.subList(i * 2, i * 2 + 2),
                        recommendPlayer!!,
                        headerName
                    )
                )
            }

            "40" -> {
                // At least six producers are required. All of them go into one row, after a header
                // when the name is non-empty.
                if (contentsBean.producersList == null || contentsBean.producersList.size < 6) {
                    return
                }
                val rowAdapter = ArrayObjectAdapter(ProducerContentPresenter())
                rowAdapter.addAll(0, contentsBean.producersList)
                if (!contentsBean.name.isEmpty()) {
                    addItemSafely(Header(contentsBean.name, mTabType))
                }
                addItemSafely(ListRow(rowAdapter))
            }

            "41" -> {
                // Four to seven PGC videos give one header row of the first four. Eight or more
                // give that row plus a second row holding all the rest, uncapped, so eleven videos
                // give rows of 4 and 7.
                if (contentsBean.pgcVideoList == null || contentsBean.pgcVideoList.size < 4) {
                    return
                }
                if (contentsBean.pgcVideoList.size >= 4 && contentsBean.pgcVideoList.size < 8) {
                    addItemSafely(
                        buildPosterRowWithHeader(
                            contentsBean.pgcVideoList.subList(0, 4),
                            TypeOneContentPresenter(), contentsBean.name
                        )
                    )
                } else if (contentsBean.pgcVideoList.size >= 8) {
                    addItemSafely(
                        buildPosterRowWithHeader(
                            contentsBean.pgcVideoList.subList(0, 4),
                            TypeOneContentPresenter(), contentsBean.name
                        )
                    )
                    addItemSafely(
                        buildPosterRowWithHeader(
                            contentsBean.pgcVideoList.subList(4, contentsBean.pgcVideoList.size),
                            TypeOneContentPresenter(),
                            ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Tags only the first non-null list of the content, checked in the order albums, producers,
     * subject videos, PGC videos. Every item gets pageId, columnId and a 1-based index. A null
     * item returns from the whole method, leaving later items untagged.
     */
    fun initPathInfo(contentsBean: ContentsBean) {
        if (contentsBean.albumList != null) {
            for (i in 0..<contentsBean.albumList.size) {
                if (contentsBean.albumList[i] == null) {
                    return
                }
                val albumListBean: AlbumListBean? = contentsBean.albumList[i]
                // goodTrailerId is zeroed on each album while m2022VipExperienceFlag is false.
                if (!this@HomeContentFragment.m2022VipExperienceFlag) {
                    albumListBean!!.goodTrailerId = 0
                }
                AppLog.logVerbose("HomeContentFragment initPathLog: mCurrentTabCode ->" + this@HomeContentFragment.mTabCode + ", contentsBean.id -> " + contentsBean.id + ",i -> " + i)
                val pathInfo = HashMap<String, String?>()
                pathInfo.put("pageId", this@HomeContentFragment.mTabCode.toString())
                pathInfo.put("columnId", contentsBean.id.toString())
                pathInfo.put("index", java.lang.String.valueOf((i + 1)))

                albumListBean!!.pathInfo = pathInfo
                // Albums report vid and playlistid (lower case). A pdna memoInfo is set only when
                // the album has a pdna, and channelType records the tab type.
                val objectInfo = hashMapOf<String, String?>("type" to "视频")
                objectInfo.put("vid", albumListBean.tvVerId.toString())
                objectInfo.put("playlistid", albumListBean.id.toString())
                albumListBean.objectInfo = objectInfo
                if (!StringUtils.isEmpty(albumListBean.pdna)) {
                    val memoInfo = HashMap<String, String?>()
                    memoInfo.put("pdna", albumListBean.pdna)
                    albumListBean.memoInfo = memoInfo
                }
                albumListBean.channelType = this@HomeContentFragment.mTabType
            }
        } else if (contentsBean.producersList != null) {
            for (i in 0..<contentsBean.producersList.size) {
                if (contentsBean.producersList[i] == null) {
                    return
                }
                val producersBean: ProducersListBean? = contentsBean.producersList[i]
                val pathInfo = HashMap<String, String?>()
                pathInfo.put("pageId", this@HomeContentFragment.mTabCode.toString())
                pathInfo.put("columnId", contentsBean.id.toString())
                pathInfo.put("index", java.lang.String.valueOf((i + 1)))
                producersBean!!.pathInfo = pathInfo
                // Producers are reported with the literal type "user" and their uid as id.
                val objectInfo = hashMapOf<String, String?>("type" to "user")
                objectInfo.put("id", producersBean.uid.toString())
                producersBean.objectInfo = objectInfo
            }
        } else if (contentsBean.subjectVideoList != null) {
            for (i in 0..<contentsBean.subjectVideoList.size) {
                if (contentsBean.subjectVideoList[i] == null) {
                    return
                }
                val subjectVideoListBean: SubjectVideoListBean? =
                    contentsBean.subjectVideoList[i]
                val pathInfo = HashMap<String, String?>()
                pathInfo.put("pageId", this@HomeContentFragment.mTabCode.toString())
                pathInfo.put("columnId", contentsBean.id.toString())
                pathInfo.put("index", java.lang.String.valueOf((i + 1)))
                subjectVideoListBean!!.pathInfo = pathInfo

                // The subject's parameter JSON is parsed as an AlbumListBean only to copy albumId,
                // tvVerId and cateCode into memoInfo.
                val videoId = Gson().fromJson<AlbumListBean>(
                    subjectVideoListBean.parameter,
                    AlbumListBean::class.java
                )
                val memoInfo = HashMap<String, String?>()
                memoInfo.put("playlistId", videoId.albumId.toString())
                memoInfo.put("vid", videoId.tvVerId.toString())
                memoInfo.put("catecode", videoId.cateCode.toString())
                subjectVideoListBean.memoInfo = memoInfo
            }
        } else if (contentsBean.pgcVideoList != null) {
            for (i in 0..<contentsBean.pgcVideoList.size) {
                if (contentsBean.pgcVideoList[i] == null) {
                    return
                }
                val pgcBean: PgcAlbumInfo.DataEntity? = contentsBean.pgcVideoList[i]
                val pathInfo = HashMap<String, String?>()
                pathInfo.put("pageId", this@HomeContentFragment.mTabCode.toString())
                pathInfo.put("columnId", contentsBean.id.toString())
                pathInfo.put("index", java.lang.String.valueOf((i + 1)))
                pgcBean!!.pathInfo = pathInfo
                // PGC videos report playlistId in camel case, unlike the albums' playlistid.
                val objectInfo = HashMap<String, String?>()
                objectInfo.put("playlistId", pgcBean.playListId.toString())
                objectInfo.put("vid", pgcBean.videoId.toString())
                objectInfo.put("type", "视频")
                pgcBean.objectInfo = objectInfo
            }
        }
    }

    companion object {
        /**
         * Wraps a list in a ListRow backed by the given presenter. Unlike the header builders, it
         * adds nothing to mRowAdapter, so the caller adds the row.
         */
        @JvmStatic
        fun buildRow(list: List<*>, presenter: Presenter): ListRow {
            val rowAdapter = ArrayObjectAdapter(presenter)
            rowAdapter.addAll(0, list)
            return ListRow(rowAdapter)
        }
    }
}
