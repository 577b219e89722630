/*
 * Renders the header of a TV video detail screen: the embedded player, the title, score, year and
 * genre labels, an actor-and-description blurb, and a row of Full screen, Pay, Members and
 * Collection buttons. The header switches between a tall docked form and a short floating form. A
 * VideoDetailIntroPresenter created in the constructor feeds the view methods such as
 * addAlbumData, addCommodityData, updateChaseStatus and getPermissionCheckInfo. These store
 * entitlement flags and then run updateButtonVisibility, which decides which buttons show and
 * where focus lands. The parent forwards remote-control keys through handleKeyEvent, which routes
 * an OK press on the focused control to full screen, collection, the detail page, or a payment or
 * ticket screen. The text of the remaining-time label also serves as shared state that several
 * methods read back.
 */
package com.cybenia.tv.vod.videodetail.header

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout


import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velravia.manager.RequestManager
import com.lanbenor.viewBinding
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.account.payment.EducationPrivilege
import com.cybenia.tv.vod.activity.VideoDetailMoreActivity
import com.cybenia.tv.vod.databinding.LayoutViedeoDetailHeaderViewBinding
import com.cybenia.tv.vod.lib.db.greendao.Collection
import com.cybenia.tv.vod.lib.model.AlbumInfo
import com.cybenia.tv.vod.lib.model.PermissionCheck
import com.cybenia.tv.vod.lib.model.TopInfo
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities
import com.cybenia.tv.vod.view.FocusBorderView
import com.cybenia.tv.vod.widget.UserRelatedHeaderView
import com.cybenia.tv.vod.videodetail.intro.VideoDetailIntroContract
import com.cybenia.tv.vod.videodetail.intro.VideoDetailIntroPresenter

import d9.ScaleSizeCallback


import com.cybenia.tv.vod.utils.ActivityLauncher

import com.bumptech.glide.Glide
import app.close.StatisticsReporter
import com.cybenia.tv.vod.data.HomeData
import com.cybenia.tv.vod.view.CollectionTipsDialog
import app.teenager.TeenagerMode
import androidx.core.content.ContextCompat
import app.network.ApiClient
import app.debug.VodLogger
import app.account2.LoginSession
import app.account.AppUtil
import app.account.ToastUtil
import app.view2.animateScale
import app.view2.setGoneIf
import app.view2.setVisibleIf
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 剧集详情头布局
 */
class VideoDetailHeaderView : ConstraintLayout, View.OnFocusChangeListener, UserRelatedHeaderView.HeaderFocusController,
    VideoDetailIntroContract.View, VideoDetailIntroContract.UserRight {
    /**
     * 是否有观影券按钮
     */
    private var isTicket = false
    /**
     * Set true by addCommodityData when a "video" or "album" button arrives. It is read by
     * updateButtonVisibility, by the Pay routing in handleKeyEvent and by the playlist_type click
     * report.
     */
    private var isVideoPaid = false
    /**
     * True when the commodity buttons include a "member" entry. Like the other flags, it keeps its
     * old value when a response carries no button list.
     */
    private var isMember = false
    /**
     * Set only by getPermissionCheckInfo when a positive expire time arrives, and never cleared in
     * this class. For cateCode 119 it stops the Pay press from opening the course payment screen.
     */
    private var hasPermission = false
    /**
     * Copied from the "ticket" button's data. A ticket button without data leaves the previous
     * count in place. A count above 0 sends Pay to the ticket-use screen instead of the pay
     * screen.
     */
    private var ticketCount = 0
    /**
     * Written by addCommodityData and by setFeeVid, so whichever runs last wins. It is used only
     * for the cateCode 119 course payment launch.
     */
    private var courseFeeVid = 0

    /**
     * The last commodity response. Only the Pay branch of handleKeyEvent reads it, to check for
     * buttons and for cateCode 119.
     */
    private var commodities: VideoDetailFilmCommodities? = null
    /**
     * 当前是否显示过期时间
     */
    private var isExpireShown = false

    /**
     * At most one timer runs at a time, because addCommodityData cancels the old one before
     * creating a new one.
     */
    private var countDownTimer: ExpireCountDownTimer? = null
    /**
     * Sent to VideoDetailMoreActivity as the "album_info" extra when the description is opened.
     */
    private var albumInfo: AlbumInfo? = null
    /**
     * Records the control that last handled OK, or the Full button when a key found nothing
     * focused. It is only written in this class.
     */
    private var focusedView: View? = null

    /**
     * Ticks every 30 000 ms, and each tick rewrites the label through showRemainingTime. The label
     * shows whole minutes, so consecutive ticks can produce the same text. onFinish does nothing,
     * so the label keeps its last value when the countdown ends. The class is inner so it can call
     * the enclosing view's method.
     */
    inner class ExpireCountDownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 30 * 1000) {

        override fun onTick(millisUntilFinished: Long) {
            showRemainingTime(millisUntilFinished)
        }

        override fun onFinish() {

        }
    }

    /**
     * 详情特有的数据
     */
    private var dataEntity: AlbumInfo.DataEntity? = null

    /**
     * Holds the observer of the description text view, taken during the last
     * bindBriefIntroduction. The listener removes itself through the text view's current observer,
     * not through this field.
     */
    private var viewTreeObserver: ViewTreeObserver? = null//简介TextView监听器

    /**
     * 当前简介是否是悬浮状态
     */
    @Volatile
    var currentIsFloating = false

    /**
     * 是否可以转化为可悬浮状态
     */
    @get:JvmName("getIsCanFloatingWindow")
    val isCanFloatingWindow = true

    /**
     * 视图绑定
     */
    private val mViewBinding: LayoutViedeoDetailHeaderViewBinding by viewBinding(LayoutViedeoDetailHeaderViewBinding::bind)

    /**
     * -1 until updateChaseStatus runs. 1 means collected, and a state of 3 is stored as 1. Any
     * other value shows the not-collected icon and the "收藏" label.
     */
    private var collectionState = -1

    /**
     * 配置信息（会员按钮图片）
     */
    val configInfo = HomeData.getLocationConfigInfo(null)
    /**
     * Holds the value returned by inflate with attachToRoot true, which is this view itself.
     * fillParentHeight reads its layout params.
     */
    private lateinit var view: View

    /**
     * 首次设置悬浮状态时不与当前状态比较
     */
    private var isFirstFloatingPending: Boolean

    //presenter
    private val presenter: VideoDetailIntroPresenter

    /**
     * Delegates to the three-argument constructor with no attributes and style 0.
     */
    constructor(context: Context) : this(context, null, 0) {

    }

    /**
     * Delegates to the three-argument constructor with default style 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    /**
     * Inflates the layout, creates the presenter, wires focus and click handling, then sets up
     * either the teen-mode header or the ranking header.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val res = context.resources
        res.getDimension(R.dimen.x10)
        // This must run before any mViewBinding access, because the binding looks up the child
        // views that this inflate adds.
        view =
            LayoutInflater.from(context).inflate(R.layout.layout_viedeo_detail_header_view, this, true)
        // Makes the first setFloating call apply its styling even when the argument equals the
        // default false.
        isFirstFloatingPending = true
        // The presenter receives this view twice, once as the intro View and once as the UserRight
        // callback.
        presenter = VideoDetailIntroPresenter(this, this)

        // The description, the four buttons and the player all share onFocusChange, which branches
        // on the view that changed.
        mViewBinding.clScaleBriefIntroduction.onFocusChangeListener = this
        mViewBinding.btnVideoDetailHeaderFull.onFocusChangeListener = this
        mViewBinding.btnVideoDetailHeaderPay.onFocusChangeListener = this
        mViewBinding.btnVideoDetailHeaderMembers.onFocusChangeListener = this
        mViewBinding.btnVideoDetailHeaderCollection.onFocusChangeListener = this
        // a touch collects as the remote's OK does in handleKeyEvent
        mViewBinding.btnVideoDetailHeaderCollection.setOnClickListener { toggleChase() }
        mViewBinding.playerView.onFocusChangeListener = this
        // Configures the player's focus border colour, corner radius and rounding. onFocusChange
        // then attaches the border to the player or detaches it.
        mViewBinding.playerFocusView.setRadiusColor(R.color.tv_color_e8e8ff)
        mViewBinding.playerFocusView.setRadiusDimensionPixelSize(R.dimen.x3)
        mViewBinding.playerFocusView.setRoundCorner(true)

        mViewBinding.playerView.setScaleViewSizeChangeCallBack(ScaleSizeCallback(this))

        // The accountInfo initializer has already run by the time this body executes, so the field
        // is null here. It is filled once with the login session instance.
        if (null == accountInfo) {
            accountInfo = LoginSession.getInstance()
        }
        // In teen mode the header panel is INVISIBLE, so it keeps its space, while the score and
        // Members button are GONE. No ranking request is sent.
        if (isTeenager) {
            mViewBinding.headerView.visibility = INVISIBLE
            mViewBinding.tvFloatingScoring.visibility = GONE
            mViewBinding.btnVideoDetailHeaderMembers.visibility = GONE
        } else {
            mViewBinding.headerView.setHeaderViewFocusController(this)
            // Reading this property sends the ranking request. Its value is only Unit.
            topData
        }

    }

    /**
     * 获取榜单数据
     */
    private val topData: Unit
        get() {
            // Every read of this getter sends a new request. It disposes the previous observer
            // first, so an older in-flight response cannot overwrite the header after a newer
            // request has started.
            topObserver?.dispose()
            val h1: io.reactivex.observers.DisposableObserver<TopInfo> =
                object : io.reactivex.observers.DisposableObserver<TopInfo>() {
                    // Errors are dropped, and the header keeps whatever it showed before.
                    override fun onError(e: Throwable) {}
                    override fun onNext(topInfo: TopInfo) {
                        VodLogger.debug("onNext: $topInfo")
                        // Only onNext touches the header. It passes the whole TopInfo to
                        // headerView.setData.
                        if (mViewBinding.headerView != null) {
                            mViewBinding.headerView.setData(
                                topInfo
                            )
                        }
                    }

                    override fun onComplete() {}
                }
            topObserver = h1
            // Subscribes h1 to the VIP header request for the current passport and token. h1 is
            // kept in topObserver so that detaching or the next read can dispose it.
            ApiClient.subscribeDefault(
                ApiClient.mainApi.getVipHeaderInfo(LoginSession.getPassport(), LoginSession.getToken()),
                h1
            )
        }

    private var accountInfo: LoginSession? = null

    private var topObserver: io.reactivex.observers.DisposableObserver<TopInfo>? = null

    override fun onDetachedFromWindow() {
        // Disposing before detach stops a late ranking response from reaching the header after the
        // view has left the window.
        topObserver?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * 让根布局高度铺满父布局
     */
    private fun fillParentHeight() {
        // Takes this view's own layout params, sets their height to MATCH_PARENT and assigns that
        // same params object to videoDetailHeaderRoot.
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        mViewBinding.videoDetailHeaderRoot.layoutParams = layoutParams
    }

    /**
     * 设置简介背景
     *
     * @param isFloating 是否显示为悬浮
     */
    private fun setBriefIntroductionBackground(isFloating: Boolean) {
        // The floating form drops the blurb background; the docked form uses the gradient
        // drawable.
        val backgroundDrawable = if (isFloating) null else getDrawableById(
            R.drawable.bg_gradual_change_start_2b2b42_end_4b4a5c_radius_10_angle_0
        )
        mViewBinding.clScaleBriefIntroduction.background = backgroundDrawable
        // The floating form lets the blurb container shrink to minimum height 0.
        mViewBinding.clScaleBriefIntroduction.minHeight =
            if (isFloating) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        // Bold is applied on every call, whichever form is chosen.
        mViewBinding.tvFloatingBriefIntroductionTip.paint.isFakeBoldText = true
        // The tip text and arrow are hidden in floating form. The layout listener in
        // bindBriefIntroduction sets them again from the line count.
        mViewBinding.tvFloatingBriefIntroductionTip.setGoneIf(isFloating)
        mViewBinding.ivFloatingBriefIntroductionTip.setGoneIf(isFloating)
        // Padding is removed in floating form. The docked form gets x24 on the start side and x20
        // on the other three sides.
        mViewBinding.tvFloatingBriefIntroduction.setPadding(
            if (isFloating) 0 else resources.getDimension(R.dimen.x24).toInt(),
            if (isFloating) 0 else resources.getDimension(R.dimen.x20).toInt(),
            if (isFloating) 0 else resources.getDimension(R.dimen.x20).toInt(),
            if (isFloating) 0 else resources.getDimension(R.dimen.x20).toInt()
        )
    }

    /**
     * 设置RootView背景色
     *
     * @param isFloating 是否显示为悬浮
     */
    private fun setRootWindowBackground(isFloating: Boolean) {
        // Floating uses its own background drawable. Docked switches to a transparent colour so
        // whatever lies behind the header shows through.
        if (isFloating) {
            background = getDrawableById(
                R.drawable.bg_video_detail_header_floating_view
            )
        } else {
            // 透明背景
            setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
    }

    /**
     * Fills the title, labels, blurb and buttons from album data. addAlbumData also reaches this
     * method.
     */
    fun setAlbumInfo(albumInfo: AlbumInfo) {
        this.albumInfo = albumInfo
        dataEntity = albumInfo.data
        //加载剧集详情中会员按钮图片
        val bean = configInfo
        if (bean != null) {
            loadVipButtonImage(bean.vipBtn.blur)
        }

        // Without data nothing else is updated, and labels and buttons keep their previous
        // content.
        if (dataEntity == null) {
            return
        }
        // Only dataType 0 loads the collection state and sets the title here.
        // updateButtonVisibility also hides the Collection button for other types.
        if (presenter.dataType == 0) {
            //加载收藏信息
            loadCollectionState(false)
            setFloatingName(dataEntity!!.tvName)
        }

        //信息标签
        val isShowMember = dataEntity!!.tvIsFee > 0 || dataEntity!!.tvIsEarly > 0

        //判断是否显示会员标签
        mViewBinding.tvFloatingMembers.setVisibleIf(isShowMember)
        //分数标签
        val scoreLayoutParams =
            mViewBinding.tvFloatingScoring.layoutParams as LinearLayout.LayoutParams
        // The score label gets an x20 start margin only when the member tag sits before it, so no
        // gap remains when the tag is hidden.
        if (isShowMember) {
            scoreLayoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.x20)
        } else {
            scoreLayoutParams.marginStart = 0
        }
        mViewBinding.tvFloatingScoring.layoutParams = scoreLayoutParams

        // In teen mode the score label stays GONE, as the constructor left it.
        if (!isTeenager) {
            var score: String? = null
            // A scoreSource of exactly "1" selects score. Anything else, including empty, selects
            // doubanScore. The label is hidden when the chosen value is empty.
            if (!TextUtils.isEmpty(dataEntity!!.scoreSource) && dataEntity!!.scoreSource == "1") {
                score = dataEntity!!.score
            } else {
                score = dataEntity!!.doubanScore
            }
            mViewBinding.tvFloatingScoring.text = score + "分"
            mViewBinding.tvFloatingScoring.setVisibleIf(!(TextUtils.isEmpty(score)))
        }

        //剧集类型
        val genreName = dataEntity!!.genreName
        var tvLabels: Array<String> = arrayOf()
        // ';' is checked before ','. Split pieces are not trimmed, while a single value is trimmed
        // and dropped if blank. For example, "Drama;Comedy" gives two labels and " Drama " gives
        // one label, "Drama".
        if (!(TextUtils.isEmpty(genreName))) {
            if (genreName.contains(";")) {
                tvLabels = genreName.split(";".toRegex()).toTypedArray()
            } else if (genreName.contains(",")) {
                tvLabels = genreName.split(",".toRegex()).toTypedArray()
            } else {
                if (!(genreName.trim { it <= ' ' }.isEmpty())) {
                    tvLabels = arrayOf(genreName.trim { it <= ' ' })
                }
            }
        }
        //播出年份
        val tvYear = dataEntity!!.tvYear
        // An empty year or the string "0" is left out of the label.
        val isShowTvYear = !TextUtils.isEmpty(tvYear) && !TextUtils.equals(tvYear, "0")
        var designateYear = ""
        if (isShowTvYear) {
            designateYear += "$tvYear | "
        }
        // Joins the labels with " | " after the year. For example, year "2020" with Drama and
        // Comedy gives "2020 | Drama | Comedy", and no year with Drama gives "Drama".
        for (i in tvLabels.indices) {
            if (i == tvLabels.size - 1) {
                designateYear += tvLabels[i]
            } else {
                designateYear += tvLabels[i] + " | "
            }
        }
        // Hidden only when neither a year nor any genre produced text.
        mViewBinding.tvFloatingYear.setGoneIf(TextUtils.isEmpty(designateYear))
        mViewBinding.tvFloatingYear.text = designateYear
        // The whole label row disappears only when the year, score and member labels are all GONE.
        mViewBinding.videoDetailHeaderLabel.setGoneIf(
            mViewBinding.tvFloatingYear.visibility == GONE
                    && mViewBinding.tvFloatingScoring.visibility == GONE
                    && mViewBinding.tvFloatingMembers.visibility == GONE
        )
        // The blurb is bound before the buttons. updateButtonVisibility uses the entitlement flags
        // from any earlier addCommodityData, or their defaults.
        bindBriefIntroduction(dataEntity)
        updateButtonVisibility()
    }

    /** Follows the album, or unfollows it when followed (chaseStatus 1 = collected: a second press removes it). */
    private fun toggleChase() {
        // The choice depends on presenter.chaseStatus, not on the collectionState field kept in
        // this view.
        if (presenter.chaseStatus == 1) presenter.postVideoDetailCancleChase() else presenter.postVideoDetailChase()
    }

    /**
     * 父布局丢往子布局的按键事件
     *
     * @param event 按键
     */
    fun handleKeyEvent(event: KeyEvent?): Boolean {
        // Returns true when the header consumed the key. Key-up events, and a null event, go
        // straight to default dispatch, so only key-down presses are acted on.
        VodLogger.debug("KeyEvent:$event")
        if (event == null) {
            return dispatchKeyEvent(event)
        }
        if (event.action == KeyEvent.ACTION_UP) {
            return dispatchKeyEvent(event)
        }
        //get focus view
        val focusedView = findFocus()
        // With nothing focused inside the header, any key-down only puts focus on the Full button
        // and is consumed.
        if (focusedView == null) {
            VodLogger.debug("findFocus view is null  full requestFocus")
            mViewBinding.btnVideoDetailHeaderFull.requestFocus()
            this.focusedView = mViewBinding.btnVideoDetailHeaderFull
            return true
        }
        VodLogger.debug("findFocus view is :$focusedView")
        when (event.keyCode) {
            // Right and down keys are not handled here; they reach the default dispatch at the
            // end.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {}
            // Left on the player asks for player focus again and consumes the key, so left never
            // moves focus off the player. Left anywhere else falls through to default dispatch.
            KeyEvent.KEYCODE_DPAD_LEFT -> if (focusedView == mViewBinding.playerView) {
                mViewBinding.playerView.requestFocus()
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {}
            // For OK and Enter, each recognised control records itself in focusedView and returns
            // true. Controls that match no branch fall through to default dispatch.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (focusedView == mViewBinding.playerView || focusedView == mViewBinding.btnVideoDetailHeaderFull) {
                    this.focusedView = focusedView
                    // The switch to full screen is posted to run 500 ms later instead of
                    // immediately.
                    postDelayed(
                        {
                            mViewBinding.playerView.setFullScreen(true)
                            VodLogger.info("setWindowFull")
                        },
                        500
                    )
                    StatisticsReporter.report(
                        10278,
                        "clk",
                        StatisticsReporter.toParams<Any> { it.put("pageId", "1042") },
                        null,
                        null
                    )
                    return true
                } else if (focusedView == mViewBinding.btnVideoDetailHeaderCollection) {
                    this.focusedView = focusedView
                    toggleChase()
                    VodLogger.info("收藏")
                    StatisticsReporter.report(
                        10281,
                        "clk",
                        StatisticsReporter.toParams<Any> { it.put("pageId", "1042") },
                        null,
                        null
                    )
                    return true
                } else if (focusedView == mViewBinding.clScaleBriefIntroduction) {
                    this.focusedView = focusedView
                    // isClickable is set by the layout listener in bindBriefIntroduction only when
                    // the docked blurb has two or more lines. Otherwise the press is consumed and
                    // nothing happens.
                    if (mViewBinding.clScaleBriefIntroduction.isClickable) {
                        // The player is passed jumpToPayParams before another screen opens; the
                        // Members and Pay branches make the same call.
                        mViewBinding.playerView.onPlaybackStateChanged(
                            mViewBinding.playerView.jumpToPayParams
                        )
                        val intent = Intent(context, VideoDetailMoreActivity::class.java)
                        intent.putExtra("album_info", albumInfo)
                        // The null is cast to Serializable so that this putExtra call resolves to
                        // a single overload.
                        intent.putExtra("PARAM_RECOMMEND_DATABEAN", null as java.io.Serializable?)
                        context.startActivity(intent)
                        VodLogger.info("简介")
                        StatisticsReporter.report(
                            10276,
                            "clk",
                            StatisticsReporter.toParams<Any> { it.put("pageId", "1042") },
                            null,
                            null
                        )
                        return true
                    } else {
                        return true
                    }
                } else if (focusedView == mViewBinding.btnVideoDetailHeaderMembers) {
                    this.focusedView = focusedView
                    // The Members press does not depend on any entitlement flag. It marks the
                    // player's isAdShowing, reports the click and opens the pay screen.
                    mViewBinding.playerView.isAdShowing = true
                    StatisticsReporter.report(
                        10280,
                        "clk",
                        StatisticsReporter.toParams<Any> { it.put("pageId", "1042") },
                        null,
                        null
                    )
                    mViewBinding.playerView.onPlaybackStateChanged(
                        mViewBinding.playerView.jumpToPayParams
                    )
                    ActivityLauncher.startPayActivity(context, false, 1100010003L)
                    return true
                } else if (focusedView == mViewBinding.btnVideoDetailHeaderPay) {
                    this.focusedView = focusedView
                    StatisticsReporter.report(
                        10279,
                        "clk",
                        StatisticsReporter.toParams<Any> { it.put("pageId", "1042") },
                        null,
                        StatisticsReporter.toParams<Any> {
                            // playlist_type is 2 for a member plus a purchase (video, album or
                            // ticket), 1 for a purchase only and 0 for a member only. The key is
                            // omitted when none applies.
                            val hasPurchase = isVideoPaid || isTicket
                            if (isMember && hasPurchase) {
                                it.put("playlist_type", 2)
                            } else if (hasPurchase) {
                                it.put("playlist_type", 1)
                            } else if (isMember) {
                                it.put("playlist_type", 0)
                            }
                            it.put("is_login", if (presenter.isLogin) 1 else 0)
                            it.put("is_vip", if (presenter.isVip) 1 else 0)
                        }
                    )
                    VodLogger.info("购买")
                    // id and ver are the album's tvName and tvVerPic. Both are empty strings when
                    // the presenter holds no album data.
                    val albumData = presenter.albumInfo?.data
                    val id = if (albumData != null) albumData.tvName else ""
                    val ver = if (albumData != null) albumData.tvVerPic else ""
                    mViewBinding.playerView.onPlaybackStateChanged(
                        mViewBinding.playerView.jumpToPayParams
                    )
                    // The course branch needs commodities, its data and its buttons all non-null,
                    // plus cateCode 119.
                    val hasCommodity =
                        commodities != null && commodities!!.data != null && commodities!!.data.buttons != null
                    if (hasCommodity && commodities!!.cateCode == 119) {
                        // With permission already granted, this branch launches nothing. The press
                        // is still marked as pay-back and consumed.
                        if (!hasPermission) {
                            RequestManager.reportCustomEvent(
                                "6_info",
                                "6_info_btn_buy",
                                presenter.vid.toString(),
                                null,
                                null,
                                null
                            )
                            // Unlike the other album payments, the course payment passes
                            // courseFeeVid instead of presenter.vid, with 21 as the last argument.
                            ActivityLauncher.startPayActivity(
                                context,
                                presenter.albumId, courseFeeVid, id, ver, 1, 1100010003L,
                                21
                            )
                        }
                    } else {
                        // For a logged-in VIP, a ticket without membership goes to the ticket-use
                        // screen when ticketCount is above 0, and otherwise to the plain pay
                        // screen. A video or album purchase alone opens the per-video pay screen
                        // with argument 1. Every other mix opens the plain pay screen.
                        if (presenter.isLogin) {
                            if (presenter.isVip) {
                                if (isTicket && !isMember && !isVideoPaid) {
                                    if (ticketCount > 0) {
                                        RequestManager.reportCustomEvent(
                                            "6_info",
                                            "6_info_btn_buy",
                                            presenter.vid.toString(),
                                            "use_ticket",
                                            null,
                                            null
                                        )
                                        ActivityLauncher.startTicketUseActivity(
                                            context,
                                            id,
                                            ver,
                                            presenter.albumId.toLong(),
                                            presenter.vid.toLong()
                                        )
                                    } else {
                                        RequestManager.reportCustomEvent(
                                            "6_info",
                                            "6_info_btn_buy",
                                            presenter.vid.toString(),
                                            null,
                                            null,
                                            null
                                        )
                                        ActivityLauncher.startPayActivity(context, false, 1100010003L)
                                    }
                                } else if (isTicket && isVideoPaid && !isMember) {
                                    // Same ticket handling as the branch above, applied when a
                                    // video or album purchase is offered alongside the ticket.
                                    if (ticketCount > 0) {
                                        RequestManager.reportCustomEvent(
                                            "6_info",
                                            "6_info_btn_buy",
                                            presenter.vid.toString(),
                                            "use_ticket",
                                            null,
                                            null
                                        )
                                        ActivityLauncher.startTicketUseActivity(
                                            context,
                                            id,
                                            ver,
                                            presenter.albumId.toLong(),
                                            presenter.vid.toLong()
                                        )
                                    } else {
                                        RequestManager.reportCustomEvent(
                                            "6_info",
                                            "6_info_btn_buy",
                                            presenter.vid.toString(),
                                            null,
                                            null,
                                            null
                                        )
                                        ActivityLauncher.startPayActivity(context, false, 1100010003L)
                                    }
                                } else if (isVideoPaid && !isTicket && !isMember) {
                                    RequestManager.reportCustomEvent(
                                        "6_info",
                                        "6_info_btn_buy",
                                        presenter.vid.toString(),
                                        null,
                                        null,
                                        null
                                    )
                                    ActivityLauncher.startPayActivity(
                                        context,
                                        presenter.albumId, presenter.vid, id, ver, 1, 1100010003L,
                                        0
                                    )
                                } else {
                                    // This fallback reports albumId where every other branch
                                    // reports vid.
                                    RequestManager.reportCustomEvent(
                                        "6_info",
                                        "6_info_btn_buy",
                                        presenter.albumId.toString(),
                                        null,
                                        null,
                                        null
                                    )
                                    ActivityLauncher.startPayActivity(context, false, 1100010003L)
                                }
                            } else {
                                // For a logged-in non-VIP, ticket plus video uses argument 2,
                                // video alone uses 1, and member plus video uses 2. Member alone,
                                // ticket alone and every other mix open the plain pay screen.
                                if (isTicket && isVideoPaid && !isMember) {
                                    RequestManager.reportCustomEvent(
                                        "6_info",
                                        "6_info_btn_buy",
                                        presenter.vid.toString(),
                                        null,
                                        null,
                                        null
                                    )
                                    ActivityLauncher.startPayActivity(
                                        context,
                                        presenter.albumId, presenter.vid, id, ver, 2, 1100010003L,
                                        0
                                    )
                                } else if (isVideoPaid && !isMember && !isTicket) {
                                    RequestManager.reportCustomEvent(
                                        "6_info",
                                        "6_info_btn_buy",
                                        presenter.vid.toString(),
                                        null,
                                        null,
                                        null
                                    )
                                    ActivityLauncher.startPayActivity(
                                        context,
                                        presenter.albumId, presenter.vid, id, ver, 1, 1100010003L,
                                        0
                                    )
                                } else if (isMember && isVideoPaid && !isTicket) {
                                    RequestManager.reportCustomEvent(
                                        "6_info",
                                        "6_info_btn_buy",
                                        presenter.vid.toString(),
                                        null,
                                        null,
                                        null
                                    )
                                    ActivityLauncher.startPayActivity(
                                        context,
                                        presenter.albumId, presenter.vid, id, ver, 2, 1100010003L,
                                        0
                                    )
                                } else if (isMember && !isVideoPaid && !isTicket) {
                                    RequestManager.reportCustomEvent(
                                        "6_info",
                                        "6_info_btn_buy",
                                        presenter.vid.toString(),
                                        null,
                                        null,
                                        null
                                    )
                                    ActivityLauncher.startPayActivity(context, false, 1100010003L)
                                } else {
                                    RequestManager.reportCustomEvent(
                                        "6_info",
                                        "6_info_btn_buy",
                                        presenter.vid.toString(),
                                        null,
                                        null,
                                        null
                                    )
                                    ActivityLauncher.startPayActivity(context, false, 1100010003L)
                                }
                            }
                        } else {
                            // Without login the ticket-use screen is never offered. Ticket alone
                            // opens the plain pay screen, video alone uses argument 1, and ticket
                            // plus video or member plus video use 2. Member alone and the rest
                            // open the plain pay screen.
                            if (isTicket && !isVideoPaid && !isMember) {
                                RequestManager.reportCustomEvent(
                                    "6_info",
                                    "6_info_btn_buy",
                                    presenter.vid.toString(),
                                    null,
                                    null,
                                    null
                                )
                                ActivityLauncher.startPayActivity(context, false, 1100010003L)
                            } else if (isVideoPaid && !isTicket && !isMember) {
                                RequestManager.reportCustomEvent(
                                    "6_info",
                                    "6_info_btn_buy",
                                    presenter.vid.toString(),
                                    null,
                                    null,
                                    null
                                )
                                ActivityLauncher.startPayActivity(
                                    context,
                                    presenter.albumId, presenter.vid, id, ver, 1, 1100010003L,
                                    0
                                )
                            } else if (isTicket && isVideoPaid && !isMember) {
                                RequestManager.reportCustomEvent(
                                    "6_info",
                                    "6_info_btn_buy",
                                    presenter.vid.toString(),
                                    null,
                                    null,
                                    null
                                )
                                ActivityLauncher.startPayActivity(
                                    context,
                                    presenter.albumId, presenter.vid, id, ver, 2, 1100010003L,
                                    0
                                )
                            } else if (isMember && isVideoPaid && !isTicket) {
                                RequestManager.reportCustomEvent(
                                    "6_info",
                                    "6_info_btn_buy",
                                    presenter.vid.toString(),
                                    null,
                                    null,
                                    null
                                )
                                ActivityLauncher.startPayActivity(
                                    context,
                                    presenter.albumId, presenter.vid, id, ver, 2, 1100010003L,
                                    0
                                )
                            } else if (isMember && !isVideoPaid && !isTicket) {
                                RequestManager.reportCustomEvent(
                                    "6_info",
                                    "6_info_btn_buy",
                                    presenter.vid.toString(),
                                    null,
                                    null,
                                    null
                                )
                                ActivityLauncher.startPayActivity(context, false, 1100010003L)
                            } else {
                                RequestManager.reportCustomEvent(
                                    "6_info",
                                    "6_info_btn_buy",
                                    presenter.vid.toString(),
                                    null,
                                    null,
                                    null
                                )
                                ActivityLauncher.startPayActivity(context, false, 1100010003L)
                            }
                        }
                    }
                    // Every Pay press ends here, including the course case that launches nothing,
                    // so the player is always told a payment flow began.
                    mViewBinding.playerView.setIsPayBack(true)
                    return true
                }
            }
        }
        // Keys not consumed above, including other OK targets, take the normal view dispatch path.
        return dispatchKeyEvent(event)
    }

    fun requestFullFocus() {
        mViewBinding.btnVideoDetailHeaderFull.requestFocus()
    }

    /**
     * 获取图片
     *
     * @param id 图片资源id
     */
    fun getDrawableById(id: Int): Drawable? {
        // ContextCompat.getDrawable returns a nullable Drawable. Callers assign it directly as a
        // background or image.
        return ContextCompat.getDrawable(context, id)
    }

    /**
     * 刷新当前获焦按钮的样式
     *
     * @return 头布局中是否已有获焦的控件
     */
    fun focusNextButton(): Boolean {
        // Checks Pay, Members, Full, the description and the ranking header, in that order. The
        // first one holding focus is restyled as focused, and the method returns true.
        // Ranking-header focus returns true without restyling. Focus on Collection or the player
        // returns false, so callers move focus themselves.
        if (mViewBinding.btnVideoDetailHeaderPay.hasFocus()) {
            updatePayButtonFocus(mViewBinding.btnVideoDetailHeaderPay, true)
            return true
        } else if (mViewBinding.btnVideoDetailHeaderMembers.hasFocus()) {
            updateMembersButtonFocus(mViewBinding.btnVideoDetailHeaderMembers, true)
            return true
        } else if (mViewBinding.btnVideoDetailHeaderFull.hasFocus()) {
            updateFullButtonFocus(mViewBinding.btnVideoDetailHeaderFull, true)
            return true
        } else if (mViewBinding.clScaleBriefIntroduction.hasFocus()) {
            // Applies the same stroked background that onFocusChange sets when the description
            // gains focus.
            mViewBinding.clScaleBriefIntroduction
                .setBackground(getDrawableById(R.drawable.bg_gradual_change_start_2b2b42_end_4b4a5c_radius_10_stroke_3_color_fffff))
            return true
        } else if (mViewBinding.headerView.hasFocus()) {
            return true
        }
        return false
    }

    /**
     * Read fresh from TeenagerMode on every access. The constructor's teen-mode setup is not
     * redone when the mode changes.
     */
    val isTeenager: Boolean
        /**
         * 是否处于青少年模式
         *
         * @return true 开启， false 未开启
         */
        get() = TeenagerMode.isTeenager()

    fun loadVipButtonImage(url: String?) {
        // The current drawable serves as the placeholder, so the previous image stays visible
        // while a new URL loads. A failed load shows ic_members_error, and corners are rounded by
        // x10.
        Glide.with(context).load(url)
            .error(R.mipmap.ic_members_error)
            .placeholder(mViewBinding.ivVideoDetailHeaderMembers.drawable).fitCenter()
            .transform(RoundedCorners(resources.getDimensionPixelOffset(R.dimen.x10)))
            .into(mViewBinding.ivVideoDetailHeaderMembers)
    }

    /**
     * 加载收藏信息
     *
     * @param isResetCollectionState 为true时只重新订阅收藏数据
     */
    fun loadCollectionState(isResetCollectionState: Boolean) {
        // Passes the flag to the presenter unchanged.
        presenter.loadUserRelativeData(isResetCollectionState)
    }

    /**
     * 设置当前简介状态
     *
     * @param isFloating 当前简介是否是浮动状态
     */
    @Synchronized
    fun setFloating(isFloating: Boolean, mVideViewFragment: FrameLayout) {
        // Returns early when the state is unchanged, except on the first call. It also returns
        // while the player is full screen, leaving both flags untouched, so the next call after
        // leaving full screen applies normally.
        if (!this.isFirstFloatingPending && this.currentIsFloating == isFloating) {
            return
        }
        if (mViewBinding.playerView.isFullScreen) {
            return
        }
        // The flag must be updated before styling, because bindBriefIntroduction and
        // isFloatingHeight read currentIsFloating. For example, going docked to floating shows
        // only the actor list and uses height y372.
        isFirstFloatingPending = false
        this.currentIsFloating = isFloating
        if (this.currentIsFloating) {
            // The impression is reported only on entering floating form, never on returning to
            // docked.
            StatisticsReporter.report(
                10135,
                "imp",
                StatisticsReporter.toParams<Any> { it.put("pageId", "1042") },
                null,
                null
            )
        }
        mViewBinding.playerView.setIsFloatingWindow(isFloating)
        setBriefIntroductionBackground(isFloating)
        setRootWindowBackground(isFloating)
        // The bottom button row is GONE while floating and shown when docked.
        mViewBinding.llVideoDetailHeaderBottomButton.setGoneIf(isFloating)
        bindBriefIntroduction(dataEntity)
        updateRemainingTimeVisibility(isFloating)
        // Takes the container's layout params, sets the height from isFloatingHeight (y372
        // floating, y664 docked) and assigns that params object to the header root.
        val layoutParams = mVideViewFragment.layoutParams
        layoutParams.height = isFloatingHeight
        mViewBinding.videoDetailHeaderRoot.layoutParams = layoutParams
        // While floating, the header and the player cannot take focus, so the D-pad cannot land on
        // them.
        setFocusable(!isFloating)
        mViewBinding.playerView.isFocusable = !isFloating
    }

    /**
     * 刷新详情数据
     */
    fun refreshData() {
        // Refreshes the ranking header and reads topData to send a new ranking request. Unlike the
        // constructor, this does not check teen mode.
        mViewBinding.headerView.refresh()
        topData
    }

    /**
     * 悬浮与非悬浮状态下的高度
     */
    @get:JvmName("getIsFloatingHeight")
    val isFloatingHeight: Int
        get() = (if (currentIsFloating) resources.getDimension(R.dimen.y372) else resources.getDimension(
            R.dimen.y664
        )).toInt()

    /**
     * A single listener serves every wired control and dispatches on identity.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (view == mViewBinding.btnVideoDetailHeaderFull) {
            updateFullButtonFocus(view, hasFocus)
        } else if (view == mViewBinding.btnVideoDetailHeaderPay) {
            updatePayButtonFocus(view, hasFocus)
        } else if (view == mViewBinding.btnVideoDetailHeaderMembers) {
            updateMembersButtonFocus(view, hasFocus)
        } else if (view == mViewBinding.btnVideoDetailHeaderCollection) {
            // Collection gets the accent background at scale 1.1 on focus, and the gradient at 1.0
            // otherwise. The icon is chosen again because it depends on both focus and
            // collectionState.
            if (hasFocus) {
                view.background =
                    getDrawableById(R.drawable.bg_select_focus_e4705c_radius_11)
                view.animateScale(1.1f)
            } else {
                view.background =
                    getDrawableById(R.drawable.bg_gradual_change_start_2b2b42_end_4b4a5c_radius_10_angle_0)
                view.animateScale(1.0f)
            }
            updateCollectionIcon()
        } else if (view == mViewBinding.clScaleBriefIntroduction) {
            if (hasFocus) {
                view.background =
                    getDrawableById(R.drawable.bg_gradual_change_start_2b2b42_end_4b4a5c_radius_10_stroke_3_color_fffff)
            } else {
                view.background =
                    getDrawableById(R.drawable.bg_gradual_change_start_2b2b42_end_4b4a5c_radius_10_angle_0)
            }
        } else if (view == mViewBinding.playerView) {
            // The border appears only for focus outside full screen. Losing focus, or any focus
            // change in full screen, removes it.
            if (!mViewBinding.playerView.isFullScreen && hasFocus) {
                mViewBinding.playerFocusView.setFocusView(mViewBinding.playerView)
            } else {
                mViewBinding.playerFocusView.setUnFocusView(mViewBinding.playerView)
            }
            VodLogger.debug("playerView  focus")
        }
    }

    /**
     * Focus notifications from the ranking header need no action here.
     */
    override fun onGetFocus(view: View?) {}

    /**
     * Returning false leaves the down key for the ranking header's own handling.
     */
    override fun onDownKey(): Boolean {
        return false
    }

    override fun updateChaseStatus(state: Int) {
        collectionState = state
        // State 3 is stored as 1, so it renders as collected. The tips dialog appears only in full
        // screen, placed from the top-left at x1088, y566.
        if (collectionState == 3) {
            collectionState = 1
            if (mViewBinding.playerView.isFullScreen) {//全屏时弹出收藏弹窗
                val dialog = CollectionTipsDialog(
                    context
                )
                val window =
                    dialog.window!!
                val attributes = window.attributes
                window.setGravity(Gravity.TOP or Gravity.LEFT)
                attributes.x = resources.getDimensionPixelSize(R.dimen.x1088)
                attributes.y = resources.getDimensionPixelSize(R.dimen.y566)
                window.attributes = attributes
                dialog.show()
            }
        }
        // The icon and label follow collectionState. For example, state 0 gives the not-collected
        // icon and "收藏", and state 3 gives "已收藏".
        updateCollectionIcon()
        mViewBinding.tvVideoDetailHeaderCollection.text =
            if (collectionState == 1) "已收藏" else "收藏"
    }

    /**
     * Stores the response, rebuilds the entitlement flags, sets the Pay label, handles the expiry
     * countdown, then recomputes the buttons.
     */
    override fun addCommodityData(response: VideoDetailFilmCommodities) {
        commodities = response
        courseFeeVid = response.data.course_fee_vid
        // The presenter's checkUserStatus is captured before processing and checked near the end.
        val oldNeedCheckUserStatusFlag = presenter.checkUserStatus
        mViewBinding.playerView.setPayInfo(
            response.data.play_require,
            response.data.tips,
            response.data.buttons
        )
        val buttonsEntities = response.data?.buttons
        // The flags are reset only when a button list is present. For example, buttons [member,
        // album] give isMember and isVideoPaid true and isTicket false. A null list keeps the
        // earlier flags.
        if (buttonsEntities != null) {
            isVideoPaid = false
            isTicket = false
            isMember = false
            for (i in buttonsEntities.indices) {
                val type = buttonsEntities[i].type
                if (buttonsEntities[i].type == "ticket") {
                    isTicket = true
                    if (buttonsEntities[i].data != null) {
                        ticketCount = buttonsEntities[i].data.count
                    }
                } else if (type == "video") {
                    isVideoPaid = true
                } else if (type == "member") {
                    isMember = true
                } else if (type == "album") {
                    isVideoPaid = true
                }
            }
        }
        val playRequire = response.data.play_require
        // A play_require containing "ticket" marks a ticket even without a ticket button.
        if (!isTicket && playRequire != null) {
            if (playRequire.contains("ticket")) {
                isTicket = true
            }
        }

        // The Pay label changes only when some flag is set; otherwise it keeps its earlier text.
        // "用券看" is used for a logged-in VIP with a ticket or membership, and "购买" for everyone
        // else.
        if (isVideoPaid || isTicket || isMember) {
            if (presenter.isLogin) {
                if (presenter.isVip && (isTicket || isMember)) {
                    mViewBinding.tvVideoDetailHeaderPay.text = "用券看"
                } else {
                    mViewBinding.tvVideoDetailHeaderPay.text = "购买"
                }
            } else {
                mViewBinding.tvVideoDetailHeaderPay.text = "购买"
            }
        }
        val user_info = response.data.user_info
        var remainingTime: Long = 0
        // Expiry is shown only when user_info exists, expire_in is nonzero, buy_status is 1 and
        // buy_type is not 3. Otherwise a try video that is not paid gets its hint, unless the hint
        // is already visible.
        if (user_info == null || user_info.expire_in == 0L || user_info.buy_status != 1 || user_info.buy_type == 3) {
            isExpireShown = false
            val playerView = mViewBinding.playerView
            if (!playerView.isPaidVideo && playerView.isTryVideo
                && playerView.tryVideoHintView.visibility != View.VISIBLE
            ) {
                mViewBinding.playerView.showTryVideoHint()
            }
        } else {
            // expire_in is used as the milliseconds left. It is shown at once, then counted down
            // by a fresh timer. Focus moves to Full before Pay is hidden, so it is not left on a
            // gone button.
            remainingTime = user_info.expire_in
            showRemainingTime(remainingTime)
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            countDownTimer = ExpireCountDownTimer(remainingTime)
            countDownTimer!!.start()
            isExpireShown = true
            if (mViewBinding.btnVideoDetailHeaderPay.hasFocus()) {
                mViewBinding.btnVideoDetailHeaderFull.requestFocus()
            }
            mViewBinding.btnVideoDetailHeaderPay.visibility = GONE
            if (mViewBinding.playerView.isTryVideo) {
                mViewBinding.playerView.showTryVideoHint()
            }
        }
        // The label becomes visible only when docked with an active countdown.
        updateRemainingTimeVisibility(currentIsFloating)

        mViewBinding.playerView
            .setPayInfo(
                response.data.play_require,
                response.data.tips,
                response.data.buttons
            )
        if (oldNeedCheckUserStatusFlag == null || oldNeedCheckUserStatusFlag != 0) {
            VodLogger.debug("addCommodityData replay")
            if (oldNeedCheckUserStatusFlag != null && oldNeedCheckUserStatusFlag == 2) {
                val buttons = response.data.buttons
                if (buttons == null || buttons.size == 0) {
                    if (TextUtils.equals(
                            mViewBinding.tvVideoDetailHeaderRemainingTime.text,
                            "版权到期，无法购买"
                        )
                    ) {
                        return
                    }
                    mViewBinding.playerView.showTryVideoHint()
                } else {
                    VodLogger.debug("addCommodityData reset needCheckUserStatus = 0")
                }
            } else {
                VodLogger.debug("addCommodityData reset needCheckUserStatus = 0")
            }
        }

        // Recomputes the buttons with the flags built above.
        updateButtonVisibility()
    }

    /**
     * 更新收藏图标
     */
    fun updateCollectionIcon() {
        // Picks one of four icons from collected or not, and focused or not.
        if (collectionState == 1) {
            if (mViewBinding.btnVideoDetailHeaderCollection.hasFocus()) {
                mViewBinding.ivVideoDetailHeaderCollection.setImageDrawable(
                    getDrawableById(R.mipmap.ic_already_collection_selected)
                )
            } else {
                mViewBinding.ivVideoDetailHeaderCollection.setImageDrawable(
                    getDrawableById(R.mipmap.ic_already_collection_not_selected)
                )
            }
        } else {
            if (mViewBinding.btnVideoDetailHeaderCollection.hasFocus()) {
                mViewBinding.ivVideoDetailHeaderCollection.setImageDrawable(
                    getDrawableById(R.mipmap.ic_collection_selected)
                )
            } else {
                mViewBinding.ivVideoDetailHeaderCollection.setImageDrawable(
                    getDrawableById(R.mipmap.ic_collection_not_selected)
                )
            }
        }
    }

    /**
     * 更新按钮可见状态
     */
    fun updateButtonVisibility() {
        // Shows or hides the Pay, Collection and Members buttons and settles focus. Entitlement
        // flags and the remaining-time text decide the result.
        val isLogin = presenter.isLogin
        val isVip = presenter.isVip

        // Teen mode hides all three action buttons and puts focus on Full.
        if (isTeenager) {
            mViewBinding.btnVideoDetailHeaderPay.visibility = GONE
            mViewBinding.btnVideoDetailHeaderCollection.visibility = GONE
            mViewBinding.btnVideoDetailHeaderMembers.visibility = GONE
            mViewBinding.btnVideoDetailHeaderFull.requestFocus()

            return
        } else {
            // Collection shows only for dataType 0. Members is always visible outside teen mode.
            if (presenter.dataType != 0) {
                mViewBinding.btnVideoDetailHeaderCollection.visibility = GONE
            } else {
                mViewBinding.btnVideoDetailHeaderCollection.visibility = VISIBLE
            }
            mViewBinding.btnVideoDetailHeaderMembers.visibility = VISIBLE
            if (TextUtils.equals(
                    mViewBinding.tvVideoDetailHeaderRemainingTime.text,
                    "版权到期，无法购买"
                )
            ) {
                mViewBinding.btnVideoDetailHeaderPay.visibility = GONE
                return
            }
            if (isLogin) {
                if (isVip) {
                    // Logged-in VIP: member plus video hides Pay, any ticket shows it, member
                    // alone hides it, video alone shows it, and none hides it. For example,
                    // [ticket, member] reaches the ticket branch and shows Pay.
                    if (isMember && isVideoPaid) {
                        mViewBinding.btnVideoDetailHeaderPay.visibility = GONE
                        if (focusNextButton()) {
                            return
                        }
                        mViewBinding.btnVideoDetailHeaderFull.requestFocus()
                        return
                    }

                    //有观影券时显示按钮
                    if (isTicket) {
                        // With an active expiry countdown the visibility line is skipped, so Pay
                        // stays as addCommodityData left it, and focus is still attempted.
                        if (!isExpireShown) {
                            mViewBinding.btnVideoDetailHeaderPay.visibility = VISIBLE
                            // Each call that shows Pay reports the impression again, so repeated
                            // recomputes report repeatedly.
                            reportExpireImpression()
                        }
                        // If a header control already holds focus, it keeps focus and is restyled.
                        // Only otherwise does focus move to Pay.
                        if (focusNextButton()) {
                            return
                        }
                        mViewBinding.btnVideoDetailHeaderPay.requestFocus()
                        return
                    }

                    if (isMember) {
                        mViewBinding.btnVideoDetailHeaderPay.visibility = GONE
                        if (focusNextButton()) {
                            return
                        }
                        mViewBinding.btnVideoDetailHeaderFull.requestFocus()
                        return
                    }

                    if (isVideoPaid) {
                        if (!isExpireShown) {
                            mViewBinding.btnVideoDetailHeaderPay.visibility = VISIBLE
                            reportExpireImpression()
                        }

                        if (focusNextButton()) {
                            return
                        }
                        mViewBinding.btnVideoDetailHeaderPay.requestFocus()
                        return
                    }

                    mViewBinding.btnVideoDetailHeaderPay.visibility = GONE
                    if (focusNextButton()) {
                        return
                    }
                    mViewBinding.btnVideoDetailHeaderFull.requestFocus()
                } else {
                    // Logged-in non-VIP: membership or a video purchase shows Pay, and a ticket
                    // alone hides it. The member-plus-video branch has the same effect as the next
                    // branch.
                    if (isMember && isVideoPaid) {
                        if (!isExpireShown) {
                            mViewBinding.btnVideoDetailHeaderPay.visibility = VISIBLE
                            reportExpireImpression()
                        }
                        if (focusNextButton()) {
                            return
                        }
                        mViewBinding.btnVideoDetailHeaderPay.requestFocus()
                        return
                    }

                    if (isMember || isVideoPaid) {
                        if (!isExpireShown) {
                            mViewBinding.btnVideoDetailHeaderPay.visibility = VISIBLE
                            reportExpireImpression()
                        }
                        if (focusNextButton()) {
                            return
                        }
                        mViewBinding.btnVideoDetailHeaderPay.requestFocus()
                        return
                    }

                    mViewBinding.btnVideoDetailHeaderPay.visibility = GONE
                    if (focusNextButton()) {
                        return
                    }
                    mViewBinding.btnVideoDetailHeaderFull.requestFocus()
                }
            } else {
                // Without login, any of the three flags shows Pay; with none, it is hidden and
                // focus falls back to Full.
                if (isMember && isVideoPaid) {
                    if (!isExpireShown) {
                        mViewBinding.btnVideoDetailHeaderPay.visibility = VISIBLE
                        reportExpireImpression()
                    }
                    if (focusNextButton()) {
                        return
                    }
                    mViewBinding.btnVideoDetailHeaderPay.requestFocus()
                    return
                }
                if (isMember || isVideoPaid || isTicket) {
                    if (!isExpireShown) {
                        mViewBinding.btnVideoDetailHeaderPay.visibility = VISIBLE
                        reportExpireImpression()
                    }
                    if (focusNextButton()) {
                        return
                    }
                    mViewBinding.btnVideoDetailHeaderPay.requestFocus()
                    return
                }

                mViewBinding.btnVideoDetailHeaderPay.visibility = GONE
                if (focusNextButton()) {
                    return
                }
                mViewBinding.btnVideoDetailHeaderFull.requestFocus()
            }
        }
    }

    /**
     * 绑定简介
     *
     * @param dataEntity AlbumInfo.DataEntity
     */
    fun bindBriefIntroduction(dataEntity: AlbumInfo.DataEntity?) {
        // The docked blurb allows 2 lines for dataType 0 and 3 for other types, and the truncation
        // below uses the same count.
        if (dataEntity == null) return
        val line = if (presenter.dataType == 0) 2 else 3
        mViewBinding.tvFloatingBriefIntroduction.setMaxLines(line)
        // Both line counts use the same x20 spacing with multiplier 1.
        if (line == 3) {
            mViewBinding.tvFloatingBriefIntroduction.setLineSpacing(
                resources.getDimension(
                    R.dimen.x20
                ), 1f
            )
        } else {
            mViewBinding.tvFloatingBriefIntroduction.setLineSpacing(
                resources.getDimension(
                    R.dimen.x20
                ), 1f
            )
        }
        // Each actor name is followed by two spaces. For example, actors A and B give "A  B  ", of
        // length 6.
        var mat = ""
        if (dataEntity.actors != null) {
            for (ar in dataEntity.actors) {
                mat += ar.name + "  "
            }
        }
        val builder = SpannableStringBuilder()
        if (!currentIsFloating) {
            // The docked text is the actors, then "| ", then the description. The colour span
            // starts at mat.length - 1. For example, "A  B  | Plot" is coloured from index 5 to
            // 12. With no actors, all of the text is coloured.
            val introduction = (if (mat.isNotEmpty()) mat + "| " else "") + dataEntity.tvDesc
            builder.append(introduction)
            val colorSpan =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.tv_color_99e8e8ff))
            builder.setSpan(
                colorSpan,
                if (mat.isNotEmpty()) mat.length - 1 else 0,
                introduction.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mViewBinding.tvFloatingBriefIntroduction.text = builder
            // The container hides when the combined text is blank.
            mViewBinding.clScaleBriefIntroduction.setVisibleIf(
                introduction.trim().isNotEmpty()
            )
        } else {
            // The floating form shows only the actor list, uncoloured, and hides the container
            // when no actors exist.
            mViewBinding.tvFloatingBriefIntroduction.text = mat
            mViewBinding.clScaleBriefIntroduction.setVisibleIf(
                mat.trim().isNotEmpty()
            )
        }
        viewTreeObserver = mViewBinding.tvFloatingBriefIntroduction.viewTreeObserver
        // Each call adds a one-shot listener. It removes itself first, so the text it sets
        // afterwards does not trigger it again.
        viewTreeObserver!!.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mViewBinding.tvFloatingBriefIntroduction.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val std1 =
                    resources.getDimensionPixelSize(R.dimen.x80)
                // Two or more lines in docked form show the "more" tip and make the container
                // clickable. That enables the OK press in handleKeyEvent that opens
                // VideoDetailMoreActivity.
                if (mViewBinding.tvFloatingBriefIntroduction.lineCount
                    >= 2 && !currentIsFloating
                ) {
                    mViewBinding.tvFloatingBriefIntroductionTip
                        .visibility = VISIBLE
                    mViewBinding.ivFloatingBriefIntroductionTip
                        .visibility = VISIBLE
                    mViewBinding.clScaleBriefIntroduction.isClickable =
                        true
                } else {
                    mViewBinding.tvFloatingBriefIntroductionTip
                        .visibility = GONE
                    mViewBinding.ivFloatingBriefIntroductionTip
                        .visibility = GONE
                    mViewBinding.clScaleBriefIntroduction.isClickable =
                        false
                }
                // Truncation runs only when the layout reports more lines than the limit. start is
                // the end of the first line, end is the end of the last allowed line, and index
                // defaults to end - 6.
                if (mViewBinding.tvFloatingBriefIntroduction.lineCount
                    > line
                ) {
                    val start =
                        mViewBinding.tvFloatingBriefIntroduction
                            .layout.getLineEnd(0)
                    val end =
                        mViewBinding.tvFloatingBriefIntroduction
                            .layout.getLineEnd(line - 1)
                    var index = end - 6
                    val text =
                        mViewBinding.tvFloatingBriefIntroduction
                            .text.toString()
                    // 从末行末尾往前找，直到截掉的文字宽度足够放下省略号和预留宽度
                    for (i in end - 3 downTo 0) {
                        val substring = text.substring(i, end)
                        val text_width =
                            AppUtil.measureTextWidth(mViewBinding.tvFloatingBriefIntroduction.paint, substring)
                        val point =
                            AppUtil.measureTextWidth(mViewBinding.tvFloatingBriefIntroduction.paint, "...")
                        val size = std1 + point
                        if (text_width != -1 && std1 != -1 && text_width >= size) {
                            index = i
                            break
                        }
                    }
                    val builder = SpannableStringBuilder()
                    // The cut is at index when that lies at or after the end of the first line,
                    // and at end - 1 otherwise. For example, end 60, start 30 and index 48 keep 48
                    // characters and then add "...".
                    val substring = if (index >= start) index else end - 1
                    var s = mViewBinding.tvFloatingBriefIntroduction.text
                        .subSequence(0, substring).toString()
                    s += "..."
                    builder.append(s)
                    val colorSpan = ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.tv_color_99e8e8ff)
                    )
                    // The colour is reapplied from the same start, but only when that start still
                    // falls inside the shortened text.
                    if (mat.length - 1 < s.length) {
                        builder.setSpan(
                            colorSpan,
                            if (mat.isNotEmpty()) mat.length - 1 else 0,
                            s.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Replacing the text does not rerun this code, because the listener has
                    // already removed itself.
                    mViewBinding.tvFloatingBriefIntroduction.text = builder
                }
            }
        })
    }

    /**
     * 更新全屏按钮的获焦状态
     *
     * @param view        View
     * @param isGetFocus  是否获得焦点
     */
    fun updateFullButtonFocus(view: View, isGetFocus: Boolean) {
        // On focus: scale 1.1, white text, the selected icon and the accent background. Off focus,
        // all four revert: scale 1.0, dimmed text, the plain icon and the gradient.
        if (isGetFocus) {
            view.animateScale(1.1f)
            mViewBinding.tvVideoDetailHeaderFull.setTextColor(
                ContextCompat.getColor(context, R.color.tv_color_ffffff)
            )
            mViewBinding.ivVideoDetailHeaderFull.setImageDrawable(
                getDrawableById(R.mipmap.is_full_selected)
            )
            mViewBinding.btnVideoDetailHeaderFull.background =
                getDrawableById(R.drawable.bg_select_focus_e4705c_radius_11)
        } else {
            view.animateScale(1.0f)
            mViewBinding.tvVideoDetailHeaderFull.setTextColor(
                ContextCompat.getColor(context, R.color.tv_color_b3e8e8ff)
            )
            mViewBinding.ivVideoDetailHeaderFull.setImageDrawable(
                getDrawableById(R.mipmap.ic_full_not_selected)
            )
            mViewBinding.btnVideoDetailHeaderFull.background = getDrawableById(
                R.drawable.bg_gradual_change_start_2b2b42_end_4b4a5c_radius_10_angle_0
            )
        }
    }

    /**
     * 更新开通会员按钮的获焦状态
     *
     * @param view        View
     * @param isGetFocus  是否获得焦点
     */
    fun updateMembersButtonFocus(view: View, isGetFocus: Boolean) {
        val bean = configInfo
        if (isGetFocus) {
            // Switches between the configured focus and blur image URLs, passing "" when no config
            // is present, and scales the button to match.
            loadVipButtonImage(bean?.vipBtn?.focus ?: "")
            view.animateScale(1.1f)
        } else {
            loadVipButtonImage(bean?.vipBtn?.blur ?: "")
            view.animateScale(1.0f)
        }
    }

    /**
     * 更新支付按钮的获焦状态
     *
     * @param view        View
     * @param isGetFocus  是否获取焦点
     */
    fun updatePayButtonFocus(view: View, isGetFocus: Boolean) {
        // On focus: scale 1.1, dark text, the selected icon and the gradient background. Off
        // focus, these revert to the unfocused icon, the light text colour and the plain gradient.
        if (isGetFocus) {
            view.animateScale(1.1f)
            mViewBinding.tvVideoDetailHeaderPay.setTextColor(
                ContextCompat.getColor(context, R.color.tv_color_692910)
            )
            mViewBinding.ivVideoDetailHeaderPay.setImageDrawable(
                getDrawableById(R.mipmap.ic_pay_selected)
            )
            view.background =
                getDrawableById(R.drawable.bg_video_detail_header_floating_members_gradual_change)
        } else {
            view.animateScale(1.0f)
            mViewBinding.ivVideoDetailHeaderPay.setImageDrawable(
                getDrawableById(R.mipmap.ic_pay_no_selected)
            )
            mViewBinding.tvVideoDetailHeaderPay.setTextColor(
                ContextCompat.getColor(context, R.color.tv_color_e7b99D)
            )
            view.background = getDrawableById(
                R.drawable.bg_gradual_change_start_2b2b42_end_4b4a5c_radius_10_angle_0
            )
        }
    }

    /**
     * 更新剩余时间的显示与隐藏
     *
     * @param isFloating 是否悬浮
     */
    fun updateRemainingTimeVisibility(isFloating: Boolean) {
        // Floating form uses INVISIBLE so the label keeps its space. Docked form shows it only
        // while isExpireShown is true. A label made visible by addEducationPrivilege or
        // getPermissionCheckInfo therefore turns invisible here when no countdown is active.
        if (isFloating) {
            if (mViewBinding.tvVideoDetailHeaderRemainingTime.visibility == INVISIBLE) {
                return
            }
            mViewBinding.tvVideoDetailHeaderRemainingTime.visibility = INVISIBLE
        } else {
            if (mViewBinding.tvVideoDetailHeaderRemainingTime.visibility == if (isExpireShown) VISIBLE else INVISIBLE) {
                return
            }
            mViewBinding.tvVideoDetailHeaderRemainingTime.visibility =
                if (isExpireShown) VISIBLE else INVISIBLE
        }
    }

    /**
     * 显示到期剩余时间
     *
     * @param millisUntilFinished 距离到期毫秒数
     *
     */
    fun showRemainingTime(millisUntilFinished: Long) {

        //只显示距离到期多少小时多少分钟
        val hour = millisUntilFinished / (1000 * 60 * 60)
        // The minutes are what remains after whole hours, with seconds dropped. For example, 5 430
        // 000 ms gives hour 1 and minute 30, shown as "01小时30分". Hours above 99 print in full.
        val minute = millisUntilFinished % (1000 * 60 * 60) / (1000 * 60)
        mViewBinding.tvVideoDetailHeaderRemainingTime.text =
            (resources.getString(R.string.video_detail_expire_time) + "：" + //
                    String.format("%02d", hour) + "小时" + //
                    String.format("%02d", minute) + "分")
    }

    /**
     * 设置悬浮状态下的名字
     *
     * @param name 名字
     */
    fun setFloatingName(name: String?) {
        // The title's width is capped at x836, with one line for dataType 0 and two for other
        // types.
        mViewBinding.tvFloatingName.maxWidth =
            resources.getDimensionPixelSize(R.dimen.x836)
        if (presenter.dataType == 0) {
            mViewBinding.tvFloatingName.maxLines = 1
        } else {
            mViewBinding.tvFloatingName.maxLines = 2
        }
        mViewBinding.tvFloatingName.text = name
    }

    fun setPlayerViewFocusView(focusBorderView: FocusBorderView) {
    }

    /**
     * Both toast overloads show the text with ToastUtil in this view's context.
     */
    override fun showToast(contents: String?) {
        ToastUtil.showToast(context, contents)
    }

    override fun showToast(resId: Int) {
        ToastUtil.showToast(context, resources.getString(resId))
    }

    /**
     * The argument is ignored; the presenter created in the constructor stays in use.
     */
    override fun setPresenter(presenter: VideoDetailIntroContract.Presenter?) {}

    /**
     * The presenter's album result goes straight into setAlbumInfo.
     */
    override fun addAlbumData(albumInfo: AlbumInfo) {
        setAlbumInfo(albumInfo)
    }

    override fun updateLikeStatus(isLike: Boolean) {}

    override fun onPermissionCheckError() {}

    /**
     * This overwrites any courseFeeVid taken from commodity data.
     */
    override fun setFeeVid(vid: Int) {
        courseFeeVid = vid
    }

    /**
     * Clears the player's pay info with empty strings and no buttons, then recomputes the buttons
     * from the flags kept from earlier responses.
     */
    override fun onCommodityError() {
        mViewBinding.playerView.setPayInfo("", "", null)
        updateButtonVisibility()
    }

    override fun addEducationPrivilege(response: EducationPrivilege) {
        mViewBinding.tvVideoDetailHeaderRemainingTime.visibility = VISIBLE
        mViewBinding.tvVideoDetailHeaderRemainingTime.text = "版权到期，无法购买"
        mViewBinding.btnVideoDetailHeaderPay.isClickable = false
        updateButtonVisibility()
    }

    override fun getPermissionCheckInfo(response: PermissionCheck) {
        val data = response.data
        // Only a positive expire_time has an effect; any other value leaves the label and
        // hasPermission as they were. The date is formatted as "yyyy年MM月dd日" using the device's
        // default locale and time zone.
        if (data != null && data.expire_time!! > 0L) {
            hasPermission = true
            val expireTime: Long = data.expire_time!!
            val date = Date(expireTime)
            val simpleDateFormat =
                SimpleDateFormat("yyyy" + "年" + "MM" + "月" + "dd" + "日")
            val completeTimeCn = simpleDateFormat.format(date)
            mViewBinding.tvVideoDetailHeaderRemainingTime.text =
                (" " + resources.getString(R.string.video_detail_end_time) + "："
                        + completeTimeCn)
            if (mViewBinding.playerView.isTryVideo) {
                mViewBinding.playerView.showTryVideoHint()
            }
            mViewBinding.tvVideoDetailHeaderRemainingTime.visibility = VISIBLE
            // Recomputes the buttons, so the new hasPermission state applies.
            updateButtonVisibility()
        }
    }

    /**
     * Holds the Pay-button impression report, which needs no view state.
     */
    companion object {
        //上报购买按钮曝光
        fun reportExpireImpression() {
            // Called by updateButtonVisibility each time it makes the Pay button visible.
            StatisticsReporter.report(
                10309,
                "imp",
                StatisticsReporter.toParams<Any> { it.put("pageId", "1042") },
                null,
                null
            )
        }

    }
}
