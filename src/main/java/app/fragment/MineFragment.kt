/*
 * Builds and runs the account ("mine") tab of the launcher home screen. It fills a reusable
 * FrameLayout container with the tab layout on first display, then shows login, VIP and ticket
 * state read from UserSession and an MMKV store. Clicks, focus changes and key presses from every
 * tile come back to this one instance, which tells the views apart by identity; clicks open other
 * screens and report statistics. The flag `state.enabled` is false until initViews has bound the
 * views, and every refresh path returns early until then. Event-bus events only post
 * UPDATE_USER_INFO to the handler, which redraws through refreshUserInfo.
 */
package app.fragment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.account.AppUtil
import app.account.Logger
import app.account.UserSession
import app.account2.LoginSession
import app.account3.ActivityNavigator
import app.account3.UpdateStarter
import com.cybenia.tv.vod.utils.FormatUtils
import app.compress.MmkvUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network.ApiClient
import com.alibaba.android.arouter.launcher.ARouter
import app.startup.AppInfoLogger
import app.styles.AppLog
import app.teenager.TeenagerMode
import app.ui.view.MoreDetailPopup
import app.ui2.ExitLoginDialog
import app.view.ScaleFocusListener
import app.view.ScaleFocusListener.FocusChangeCallback
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.account.user.UserApi
import com.cybenia.tv.vod.activity.PayInfoActivity
import com.cybenia.tv.vod.activity.RenewActivity
import com.cybenia.tv.vod.activity.TeenModeDescActivity
import com.cybenia.tv.vod.activity.detective.MelriViaActivity
import com.cybenia.tv.vod.activity.launcher.LauncherActivity
import com.cybenia.tv.vod.activity.setting.SettingActivity
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent
import com.cybenia.tv.vod.lib.push.event.LogoutEvent
import com.cybenia.tv.vod.lib.push.event.RefreshUserEvent
import com.cybenia.tv.vod.lib.push.event.RegisterEvent
import com.cybenia.tv.vod.lib.push.event.ScanSuccessEvent
import com.cybenia.tv.vod.lib.push.event.TicketEvent
import com.cybenia.tv.vod.lib.push.event.UserLikeRankingEvent
import com.cybenia.tv.vod.search.CustomScrollview
import com.cybenia.tv.vod.view.FocusBorderView
import com.cybenia.tv.vod.widget.GlideImageView
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

/**
 * One instance is the click, focus-callback and key listener for every tile, so each handler
 * checks which field the incoming view is (===) to choose its branch.
 */
open class MineFragment : BaseHomeFragment(), View.OnClickListener, FocusChangeCallback, View.OnKeyListener {
    /**
     * `state.enabled` is set to true only at the end of initViews. onVisible, refreshUserIfNeeded
     * and refreshUserInfo test it before touching any view field.
     */
    val state = SwitchState()
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment, and
     * UiHandler messages run on that thread.
     */
    val handler = UiHandler(this)
    /**
     * Assigned in onAttach. onCreate and the VIP drawing in refreshUserInfo dereference it with
     * !!, so they must not run before attachment.
     */
    @JvmField
    var context: Context? = null
    var mHelper: UserSession? = null
    /**
     * Created in onCreate with this fragment as its callback, then installed on the tiles in
     * initViews. onCreate must therefore run before initViews, or the tiles get a null focus
     * listener.
     */
    var mFocusHelper: ScaleFocusListener? = null
    var userLoginLayout: ViewGroup? = null
    var userInfoLayout: ViewGroup? = null
    var membershipView: View? = null
    var aboutLayout: View? = null
    var helperAndCrashView: View? = null
    var collectLayout: View? = null
    var settingLayout: View? = null
    var officialAccountView: View? = null
    var membershipRenewView: View? = null
    var playHistoryView: View? = null
    var subscribeHistoryView: View? = null
    var myAppointmentsLayout: View? = null
    var questionFeedbackView: View? = null
    var melriViaView: View? = null
    var pointShopView: View? = null
    var autoFeeManageView: View? = null
    var userTypeView: TextView? = null
    var myScoreView: View? = null
    var myOrderView: View? = null
    var paizhaoTextView: TextView? = null
    var huiyuanpianku: View? = null
    var teenEnterLayout: View? = null
    var payInfoView: View? = null
    var loginButton: Button? = null
    var accountManageButton: Button? = null
    var mInflater: LayoutInflater? = null
    /**
     * The avatar URL last sent to the image view. refreshUserInfo reloads the picture only when
     * the URL changes, and logout resets this to "" so the next login loads the avatar again.
     */
    var lastAvatarUrl: String? = ""
    /**
     * Reports an "imp" (impression) event for one tile id, tagged with the page parameters built
     * in onCreate.
     */
    fun exposureStatistic(eventId: Int) {
        AppLog.logDebug(TAG, "exposureStatistic eventId ? $eventId")
        val info = EventInfo(eventId, "imp")
        RequestManager.getInstance().reportEvent(info, statParams, null, null)
    }

    /**
     * Always reports event 10164 with an extra "isVip" parameter. onVisible passes "1" for a
     * logged-in VIP and "0" otherwise. The argument is the flag value, not an event id.
     */
    fun exposureStatistic(eventName: String) {
        AppLog.logDebug(TAG, "exposureStatistic eventId ? 10164")
        val info = EventInfo(10164, "imp")
        val dyParams: HashMap<String, String> = HashMap<String, String>()
        dyParams.put("isVip", eventName)
        RequestManager.getInstance().reportEvent(info, statParams, null, dyParams)
    }

    /**
     * Same as the impression report, but with the "clk" type. onClick calls it after opening a
     * destination.
     */
    fun clickStatistic(eventId: Int) {
        AppLog.logDebug(TAG, "clickStatistic eventId ? $eventId")
        val info = EventInfo(eventId, "clk")
        RequestManager.getInstance().reportEvent(info, statParams, null, null)
    }

    /**
     * Builds the views lazily the first time the tab is shown, but only if the fragment is added
     * and has a context. initViewsFinished is true only when that inflation happened during this
     * call. In that case a server refresh is also requested when the fragment is already resumed.
     * Otherwise onResume handles refreshing.
     */
    final override fun onVisible() {
        var initViewsFinished = false
        if (!state.enabled) {
            val context: Context? = getContext()
            if (isAdded() && context != null) {
                initViews(LayoutInflater.from(context))
                initViewsFinished = state.enabled
            }
        }
        super.onVisible()
        // If inflation could not happen (not added, no context, or container not a ViewGroup), the
        // tab stays inert: no scroll reset and no impressions.
        if (!state.enabled) {
            return
        }
        AppLog.logDebug(TAG, "onVisible")
        if (initViewsFinished) {
            if (isResumed()) {
                refreshUserIfNeeded()
            }
        }
        // Each time the tab is shown, it starts scrolled to the top.
        if (scrollContainer != null) {
            scrollContainer!!.scrollTo(0, 0)
        }
        // One impression is sent per tile id on every visible call, so showing the tab twice
        // reports each id twice.
        exposureStatistic(10166)
        exposureStatistic(10168)
        exposureStatistic(10170)
        exposureStatistic(10172)
        exposureStatistic(10174)
        exposureStatistic(10176)
        exposureStatistic(10178)
        exposureStatistic(10162)
        exposureStatistic(10141)
        getContext()
        mHelper = UserSession.getInstance()
        // Both conditions must hold: a VIP flag on a logged-out session still reports "0".
        if (UserSession.isLogin() && UserSession.isVip()) {
            exposureStatistic("1")
        } else {
            exposureStatistic("0")
        }
    }

    /**
     * Runs only once. `this.container` must already be a ViewGroup (onCreateView creates it);
     * otherwise nothing is bound and `state.enabled` stays false. It replaces the container's
     * children with the tab layout, looks up every view, wires the focus, click and key listeners,
     * sets the flag, and then draws user data if an activity is attached.
     */
    fun initViews(inflater: LayoutInflater) {
        if (state.enabled) {
            return
        }
        val rootView: View? = this.container
        if (rootView is ViewGroup) {
            // Clears anything already in the container so the inflated layout is its only content.
            rootView.removeAllViews()
            inflater.inflate(R.layout.fragment_my, rootView, true)
            mInflater = inflater
            loadingView = rootView.findViewById(R.id.detail_loading_view)
            errorView = rootView.findViewById(R.id.error_tv)
            scrollContainer = rootView.findViewById(R.id.scroll_container)
            userLoginLayout = rootView.findViewById(R.id.user_login_layout)
            userInfoLayout = rootView.findViewById(R.id.user_info_layout)
            membershipView = rootView.findViewById(R.id.membership_view)
            autoFeeManageView = rootView.findViewById(R.id.auto_fee_manage)
            membershipRenewView = rootView.findViewById(R.id.membership_xufei_view)
            pointShopView = rootView.findViewById(R.id.point_shop_view)
            helperAndCrashView = rootView.findViewById(R.id.helper_and_crash)
            huiyuanpianku = rootView.findViewById(R.id.huiyuanpianku_view)
            playHistoryView = rootView.findViewById(R.id.play_history)
            collectLayout = rootView.findViewById(R.id.collect_layout)
            subscribeHistoryView = rootView.findViewById(R.id.my_reserve)
            myScoreView = rootView.findViewById(R.id.my_score)
            myOrderView = rootView.findViewById(R.id.my_order)
            myAppointmentsLayout = rootView.findViewById(R.id.my_class)
            questionFeedbackView = rootView.findViewById(R.id.question_feedback)
            aboutLayout = rootView.findViewById(R.id.about_layout)
            teenEnterLayout = rootView.findViewById(R.id.teen_enter_layout)
            settingLayout = rootView.findViewById(R.id.setting_layout)
            officialAccountView = rootView.findViewById(R.id.weixingongzhonghao)
            payInfoView = rootView.findViewById(R.id.my_pay_info)
            melriViaView = rootView.findViewById(R.id.play_detection_layout)
            loginButton = rootView.findViewById(R.id.login_in)
            accountManageButton = rootView.findViewById(R.id.account_manage_button)
            val focusBorderView: FocusBorderView = rootView.findViewById(R.id.fragment_item_focus)!!
            paizhaoTextView = rootView.findViewById(R.id.paizhaohao)

            //设置聚焦监听
            membershipView!!.setOnFocusChangeListener(mFocusHelper)
            // These tiles share one ScaleFocusListener. It was given this fragment as its callback
            // in onCreate, which is how focus on them can reach the fragment's onFocusChange.
            autoFeeManageView!!.setOnFocusChangeListener(mFocusHelper)
            membershipRenewView!!.setOnFocusChangeListener(mFocusHelper)
            pointShopView!!.setOnFocusChangeListener(mFocusHelper)
            huiyuanpianku!!.setOnFocusChangeListener(mFocusHelper)
            playHistoryView!!.setOnFocusChangeListener(mFocusHelper)
            collectLayout!!.setOnFocusChangeListener(mFocusHelper)
            subscribeHistoryView!!.setOnFocusChangeListener(mFocusHelper)
            myScoreView!!.setOnFocusChangeListener(mFocusHelper)
            myOrderView!!.setOnFocusChangeListener(mFocusHelper)
            myAppointmentsLayout!!.setOnFocusChangeListener(mFocusHelper)
            questionFeedbackView!!.setOnFocusChangeListener(mFocusHelper)
            aboutLayout!!.setOnFocusChangeListener(mFocusHelper)
            teenEnterLayout!!.setOnFocusChangeListener(mFocusHelper)
            settingLayout!!.setOnFocusChangeListener(mFocusHelper)
            officialAccountView!!.setOnFocusChangeListener(mFocusHelper)
            payInfoView!!.setOnFocusChangeListener(mFocusHelper)
            helperAndCrashView!!.setOnFocusChangeListener(mFocusHelper)
            melriViaView!!.setOnFocusChangeListener(mFocusHelper)

            //设置聚焦监听
            loginButton!!.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                // The two account buttons get their own listeners instead of the shared one.
                // Gaining focus on either scrolls to the top and brings back the launcher title
                // bar.
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (hasFocus) {
                        showNavigationBar()
                    }
                }
            })
            accountManageButton!!.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (hasFocus) {
                        showNavigationBar()
                    }
                }
            })

            // 设置监听器
            membershipView!!.setOnClickListener(this)
            // Every click goes to onClick, which matches the clicked view against these fields.
            helperAndCrashView!!.setOnClickListener(this)
            autoFeeManageView!!.setOnClickListener(this)
            membershipRenewView!!.setOnClickListener(this)
            pointShopView!!.setOnClickListener(this)
            huiyuanpianku!!.setOnClickListener(this)
            playHistoryView!!.setOnClickListener(this)
            subscribeHistoryView!!.setOnClickListener(this)
            collectLayout!!.setOnClickListener(this)
            myScoreView!!.setOnClickListener(this)
            myOrderView!!.setOnClickListener(this)
            myAppointmentsLayout!!.setOnClickListener(this)
            questionFeedbackView!!.setOnClickListener(this)
            aboutLayout!!.setOnClickListener(this)
            teenEnterLayout!!.setOnClickListener(this)
            settingLayout!!.setOnClickListener(this)
            officialAccountView!!.setOnClickListener(this)
            payInfoView!!.setOnClickListener(this)
            melriViaView!!.setOnClickListener(this)
            loginButton!!.setOnClickListener(this)
            loginButton!!.setOnClickListener(this)
            accountManageButton!!.setOnClickListener(this)

            // 设置键盘事件监听器
            membershipView!!.setOnKeyListener(this)
            // Every key event from these views goes to onKey, which consumes only BACK presses.
            helperAndCrashView!!.setOnKeyListener(this)
            autoFeeManageView!!.setOnKeyListener(this)
            membershipRenewView!!.setOnKeyListener(this)
            pointShopView!!.setOnKeyListener(this)
            huiyuanpianku!!.setOnKeyListener(this)
            playHistoryView!!.setOnKeyListener(this)
            subscribeHistoryView!!.setOnKeyListener(this)
            collectLayout!!.setOnKeyListener(this)
            myScoreView!!.setOnKeyListener(this)
            myOrderView!!.setOnKeyListener(this)
            myAppointmentsLayout!!.setOnKeyListener(this)
            questionFeedbackView!!.setOnKeyListener(this)
            aboutLayout!!.setOnKeyListener(this)
            teenEnterLayout!!.setOnKeyListener(this)
            settingLayout!!.setOnKeyListener(this)
            officialAccountView!!.setOnKeyListener(this)
            payInfoView!!.setOnKeyListener(this)
            melriViaView!!.setOnKeyListener(this)
            loginButton!!.setOnKeyListener(this)
            loginButton!!.setOnKeyListener(this)
            accountManageButton!!.setOnKeyListener(this)
            // Must be set before refreshUserInfo below, which returns immediately while the flag
            // is false.
            state.enabled = true

            // Without an attached activity, the license text and user data stay empty until the
            // next refresh through onVisible, onResume or an event.
            if (getActivity() != null) {
                val accountSn: String = "牌照账号：SNM_" + Logger.getSerialNo()
                paizhaoTextView!!.setText(accountSn)
                //初始化数据
                refreshUserInfo()
            }
        }
    }

    /**
     * For a logged-in user not marked "isSinglePurchase" in the "login_user_information" store, it
     * asks the server through UserApi.refreshUser with a RefreshUserObserver. In every other case
     * it redraws straight from the local session. A missing store or key counts as false, so that
     * user goes to the server.
     */
    fun refreshUserIfNeeded() {
        if (!state.enabled) {
            return
        }
        if (UserSession.isLogin()) {
            LoginSession.getInstance()
            val preference: MMKV? = MmkvUtils.getMmkv("login_user_information")
            val isSinglePurchase: Boolean = preference?.getBoolean("isSinglePurchase", false) ?: false
            if (isSinglePurchase) {
                refreshUserInfo()
            } else {
                if (!state.enabled) {
                    return
                }
                AppLog.logDebug(TAG, "refreshUser")
                UserApi.refreshUser(getActivity(), RefreshUserObserver(this))
            }
        } else {
            refreshUserInfo()
        }
    }

    /**
     * Redraws the tab from UserSession. Logged out shows the login layout and the plain membership
     * tile. Logged in shows the info layout, with the renew tile for a VIP and the membership tile
     * otherwise.
     */
    fun refreshUserInfo() {
        if (!state.enabled) {
            return
        }

        AppLog.logDebug(TAG, "initUser()")
        if (UserSession.isLogin()) {
            userLoginLayout!!.setVisibility(View.GONE)
            userInfoLayout!!.setVisibility(View.VISIBLE)
            if (UserSession.isVip()) {
                membershipRenewView!!.setVisibility(View.VISIBLE)
                membershipView!!.setVisibility(View.GONE)
            } else {
                membershipRenewView!!.setVisibility(View.GONE)
                membershipView!!.setVisibility(View.VISIBLE)
            }
            AppLog.logDebug(TAG, "mHelper.getUtype() ? " + UserSession.getUserType())
            val nickNameTextView: TextView = userInfoLayout!!.findViewById(R.id.nick_name)!!
            val nickName: String = UserSession.getNickName()
            val headPhotoUrl: String = UserSession.getAvatar()
            val headPhotoView: GlideImageView = userInfoLayout!!.findViewById(R.id.head_photo)!!
            // A URL that is blank after trimming (the lambda strips spaces and control characters)
            // keeps whatever picture was shown. For example, calling twice with the same non-blank
            // URL loads it once; the second call finds it equal to lastAvatarUrl and skips.
            if (headPhotoUrl.trim { it <= ' ' } != "") {
                if (lastAvatarUrl == null || !TextUtils.equals(lastAvatarUrl, headPhotoUrl)) {
                    headPhotoView.loadImage(headPhotoUrl,
                            getResources().getDrawable(R.drawable.default_avatar),
                            getResources().getDrawable(R.drawable.default_avatar))
                    lastAvatarUrl = headPhotoUrl
                }
            }
            val loginTypeView: GlideImageView = userInfoLayout!!.findViewById(R.id.login_type_photo)!!
            val utypeStr: String = UserSession.getUserType()
            // Only these login-type codes set an icon, and 3 and 6 share the same drawable. Any
            // other value leaves the background as it was.
            val utypeInt: Int = AppUtil.getThirdPartyLoginType(utypeStr)
            AppLog.logDebug(TAG, "utypeInt ? $utypeInt")
            when (utypeInt) {
                1 -> loginTypeView.setBackgroundResource(R.drawable.login_type_wechat)
                2 -> loginTypeView.setBackgroundResource(R.drawable.login_type_qq)
                3 -> loginTypeView.setBackgroundResource(R.drawable.login_type_sohu)
                4 -> loginTypeView.setBackgroundResource(R.drawable.login_type_weibo)
                6 -> loginTypeView.setBackgroundResource(R.drawable.login_type_sohu)
            }
            // A blank nickname leaves the previous text in place.
            if (nickName.trim { it <= ' ' } != "") {
                nickNameTextView.setText(nickName)
            }
            val vipTimeLayout: ViewGroup = userInfoLayout!!.findViewById(R.id.vip_time_layout)!!
            val ticketNumberLayout: ViewGroup = userInfoLayout!!.findViewById(R.id.ticket_number_layout)!!
            userTypeView = userInfoLayout!!.findViewById(R.id.user_type)
            val ticketLabelTextView: TextView = ticketNumberLayout.findViewById(R.id.tiket_number_label)!!
            val ticketNumberTextView: TextView = ticketNumberLayout.findViewById(R.id.ticket_number_textview)!!
            // The VIP end time is compared as epoch milliseconds with the current clock. For
            // example, with an end time of 1000 and any current time after that, the expired crown
            // and "membership expired" text are shown. Anything thrown while parsing or drawing is
            // only logged, and this block's views stay as they were.
            if (UserSession.isVip()) {
                AppLog.logDebug(TAG, "initUserData mHelper.getVipTime() ? " + UserSession.getVipTime())
                AppLog.logDebug(TAG, "System.currentTimeMillis() ? " + System.currentTimeMillis())
                try {
                    val currentTimeMillis: Long = System.currentTimeMillis()
                    if (currentTimeMillis > java.lang.Long.valueOf(UserSession.getVipTime())!!) {
                        val vipIcon: Drawable = context!!.getResources().getDrawable(R.drawable.my_member_queen_expire)
                        vipIcon.setBounds(0, 0, vipIcon.getMinimumWidth(),
                                vipIcon.getMinimumHeight())
                        nickNameTextView.setCompoundDrawables(null, null, vipIcon, null)
                        vipTimeLayout.setVisibility(View.GONE)
                        userTypeView!!.setVisibility(View.VISIBLE)
                        userTypeView!!.setText(R.string.your_membership_expired)
                        ticketLabelTextView.setText(R.string.film_ticket_frezee_lable)
                    } else {
                        val vipIcon: Drawable = context!!.getResources().getDrawable(R.drawable.my_member_queen)
                        vipIcon.setBounds(0, 0, vipIcon.getMinimumWidth(),
                                vipIcon.getMinimumHeight())
                        nickNameTextView.setCompoundDrawables(null, null, vipIcon, null)
                        userTypeView!!.setVisibility(View.GONE)
                        vipTimeLayout.setVisibility(View.VISIBLE)
                        val vipTimeText: TextView = vipTimeLayout.findViewById(R.id.vip_time_textview)!!
                        // The same stored time is formatted as the displayed expiry date, so it
                        // has to parse in both places.
                        vipTimeText.setText(FormatUtils.formatDate(java.lang.Long.valueOf(UserSession.getVipTime())))
                        ticketLabelTextView.setText(R.string.film_ticket_lable)
                    }
                } catch (e: Exception) {
                    AppLog.logDebug(TAG, "initUserData e ? $e")
                }
                // This runs after the try block, so a VIP sees the ticket row even if the expiry
                // drawing failed.
                ticketNumberLayout.setVisibility(View.VISIBLE)
                ticketNumberTextView.setText(UserSession.getTicketNumber())
            } else {
                // A non-VIP can still be shown as an expired member when the "isExpiredVip" flag
                // is set in the same MMKV store. Otherwise the ticket row goes INVISIBLE, keeping
                // its space, and the crown is removed.
                LoginSession.getInstance()
                val preference: MMKV? = MmkvUtils.getMmkv("login_user_information")
                val isExpired: Boolean = preference?.getBoolean("isExpiredVip", false) ?: false
                if (isExpired) {
                    val vipIcon: Drawable = context!!.getResources().getDrawable(R.drawable.my_member_queen_expire)
                    vipIcon.setBounds(0, 0, vipIcon.getMinimumWidth(),
                            vipIcon.getMinimumHeight())
                    nickNameTextView.setCompoundDrawables(null, null, vipIcon, null)
                    vipTimeLayout.setVisibility(View.GONE)
                    userTypeView!!.setVisibility(View.VISIBLE)
                    userTypeView!!.setText(R.string.your_membership_expired)
                    ticketLabelTextView.setText(R.string.film_ticket_frezee_lable)
                } else {
                    vipTimeLayout.setVisibility(View.GONE)
                    userTypeView!!.setVisibility(View.VISIBLE)
                    userTypeView!!.setText(R.string.normal_user)
                    ticketNumberLayout.setVisibility(View.INVISIBLE)
                    nickNameTextView.setCompoundDrawables(null, null, null, null)
                }
            }
        } else {
            // On logout the cached URL is cleared, so logging back in reloads the avatar even if
            // it is identical.
            lastAvatarUrl = ""
            userLoginLayout!!.setVisibility(View.VISIBLE)
            userInfoLayout!!.setVisibility(View.GONE)
            membershipRenewView!!.setVisibility(View.GONE)
            membershipView!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Holds the fragment weakly so queued messages don't keep it alive. A message is dropped when
     * the fragment has been collected or has no activity. Only UPDATE_USER_INFO has a case; other
     * `what` values do nothing.
     */
    class UiHandler(fragment: MineFragment) : Handler() {
        val mFragment: WeakReference<MineFragment>

        override fun handleMessage(msg: Message) {
            val fragment: MineFragment = mFragment.get() ?: return
            val what: Int = msg.what
            if (fragment.getActivity() == null) return
            when (what) {
                UPDATE_USER_INFO -> {
                    fragment.refreshUserInfo()
                }
            }
        }

        init {
            mFragment = WeakReference<MineFragment>(fragment)
        }
    }

    /**
     * A delayed repeat of the scroll to top. It holds the fragment weakly so a pending post
     * doesn't keep it alive.
     */
    class ScrollToTopTask(fragment: MineFragment) : Runnable {
        val mFragment: WeakReference<MineFragment>
        override fun run() {
            val fragment: MineFragment = mFragment.get() ?: return
            if (fragment.scrollContainer != null) {
                fragment.scrollContainer!!.scrollTo(0, 0)
            }
        }

        init {
            mFragment = WeakReference<MineFragment>(fragment)
        }
    }

    /**
     * Scrolls to the top at once, makes the LauncherActivity title bar visible if it is hidden,
     * and then scrolls to the top again 300 ms later through ScrollToTopTask. The title-bar step
     * is skipped for any other host activity.
     */
    fun showNavigationBar() {
        AppLog.logDebug(TAG, "showNavigationBar()")
        if (scrollContainer != null) {
            scrollContainer!!.scrollTo(0, 0)
        }
        if (getActivity() != null && getActivity() is LauncherActivity) {
            if ((getActivity() as LauncherActivity).homeBinding.hgTitle.getVisibility() != View.VISIBLE) {
                (getActivity() as LauncherActivity).homeBinding.hgTitle.setVisibility(View.VISIBLE)
            }
        }
        handler.postDelayed(ScrollToTopTask(this), 300)
    }

    /**
     * Null until initViews finds it. Each use is null-checked, except onKey, which can only fire
     * after initViews.
     */
    var scrollContainer: CustomScrollview? = null

    /**
     * 微信公众号部分布局组件
     */
    var weixinhaoPopup: MoreDetailPopup? = null

    /**
     * 微信公众号二维码组件
     */
    var qrImageView: GlideImageView? = null

    /**
     * 统计参数
     */
    var statParams: HashMap<String, String>? = null

    /**
     * Keeps the context for onCreate and refreshUserInfo. The Fragment lifecycle calls onAttach
     * before onCreate.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * Each branch opens one destination and, in most branches, reports a click id. Both membership
     * tiles open the same pay screen with the same flags argument. The user-related screens differ
     * only in the integer passed to openUserRelatedSafe.
     */
    final override fun onClick(v: View) {
        if (v === membershipView) {
            ActivityNavigator.openPayWithFlags(getActivity(), 1100010006L)
            clickStatistic(10139)
        } else if (v === membershipRenewView) {
            ActivityNavigator.openPayWithFlags(getActivity(), 1100010006L)
            clickStatistic(10151)
        } else if (v === pointShopView) {
            ActivityNavigator.openWelfareActivity(getContext())
            clickStatistic(10167)
        } else if (v === huiyuanpianku) {
            ActivityNavigator.openGridListWithReport(context, 31, 0, false, 0, 75L, 2)
            clickStatistic(10185)
        } else if (v === playHistoryView) {
            ActivityNavigator.openUserRelatedSafe(2, getActivity())
            clickStatistic(10138)
        } else if (v === collectLayout) {
            ActivityNavigator.openUserRelatedSafe(3, getActivity())
            clickStatistic(10169)
        } else if (v === subscribeHistoryView) {
            ActivityNavigator.openUserRelatedSafe(4, getActivity())
            clickStatistic(10171)
        } else if (v === myScoreView) {
            ActivityNavigator.openUserRelatedSafe(6, getActivity())
            clickStatistic(10173)
        } else if (v === myOrderView) {
            ActivityNavigator.openUserRelatedSafe(7, getActivity())
            clickStatistic(10175)
        } else if (v === myAppointmentsLayout) {
            ActivityNavigator.openEduUserListSafe(getContext(), 4, "0")
            clickStatistic(10177)
        } else if (v === questionFeedbackView) {
            AppInfoLogger.logAppInfo()
            ARouter.getInstance().build("/setting/issues/feedback/activity").navigation()
            clickStatistic(10179)
        } else if (v === aboutLayout) {
            ActivityNavigator.openAboutActivity(getActivity())
            clickStatistic(10180)
        } else if (v === teenEnterLayout) {
            val mode: TeenagerMode = TeenagerMode.getInstance()
            mode.statistic(10204)
            val intent: Intent = Intent(getActivity(), TeenModeDescActivity::class.java)
            intent.putExtra("ac_type", 1)
            clickStatistic(10204)
            startActivity(intent)
        } else if (v === settingLayout) {
            AppLog.logDebug(TAG, "settiinglayout click")
            startActivity(Intent(getContext(), SettingActivity::class.java))
            clickStatistic(10243)
        } else if (v === officialAccountView) {
            AppLog.logDebug(TAG, "showWeixinhaoWindow")
            // The popup is inflated on the first click with mInflater from initViews and reused
            // after that. Each click still issues a new QR-code request for this device's serial
            // number with type 3.
            if (weixinhaoPopup == null) {
                AppLog.logDebug(TAG, "mWeixinhaoWindow == null")
                val view: View = mInflater!!.inflate(R.layout.weinxinhao_popup_window, null)
                weixinhaoPopup = MoreDetailPopup(view)
                qrImageView = weixinhaoPopup!!.getContentView().findViewById(R.id.qrcode_iv)
            }
            weixinhaoPopup!!.showAtLocation(getView(), Gravity.CENTER, 0, 0) // x y为
                    // popupwindow在x轴和y轴的偏移量
            AppLog.logDebug(TAG, "getQrcode")
            ApiClient.subscribeDefault(ApiClient.secondaryApi.getWechatQrcodeByType(Logger.getSerialNo(),
                    3), WechatQrObserver(this))
            RequestManager.reportSearchVoice()
            clickStatistic(10183)
        } else if (v === loginButton) {
            if (UserSession.isLogin()) {
                ActivityNavigator.openUserRelatedSafe(1, getActivity())
            } else {
                ActivityNavigator.openLoginFromLauncher(getActivity(), channelId.toInt())
            }
        } else if (v === loginButton) {
            if (UserSession.isLogin()) {
                ActivityNavigator.openUserRelatedSafe(1, getActivity())
            } else {
                ActivityNavigator.openLoginFromLauncher(getActivity(), channelId.toInt())
            }
            clickStatistic(10136)
        } else if (v === helperAndCrashView) {
            ARouter.getInstance().build("/my/HelpAndCrash/activity").navigation()
        } else if (v === accountManageButton) {
            // The account button offers logout when logged in and login otherwise. Its click is
            // counted in both cases.
            if (UserSession.isLogin()) {
                ExitLoginDialog(getActivity(), LogoutConfirmListener(this)).show()
            } else {
                ActivityNavigator.openLoginFromLauncher(getActivity(), channelId.toInt())
            }
            clickStatistic(10163)
        } else if (v === autoFeeManageView) {
            val intent: Intent = Intent(getActivity(), RenewActivity::class.java)
            intent.putExtra("ac_type", 1)
            clickStatistic(10205)
            startActivity(intent)
        } else if (v === payInfoView) {
            startActivity(Intent(getActivity(), PayInfoActivity::class.java))
        } else if (v === melriViaView) {
            startActivity(Intent(getActivity(), MelriViaActivity::class.java))
            clickStatistic(10329)
        }
    }

    /**
     * Example: with channelId 5, pageId becomes "6_home_5" and statParams becomes {"pageId": "5"}.
     * Every exposure and click report uses that map.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // channelId is read from the arguments by the base onCreate; it is used in both the page id and the
        // statistics parameters.
        pageId = "6_home_$channelId"
        statParams = hashMapOf("pageId" to "$channelId")
        context!!.getApplicationContext()
        mHelper = UserSession.getInstance()
        mFocusHelper = ScaleFocusListener()
        mFocusHelper!!.listener = this
    }

    /**
     * The container is created once and returned again whenever the view is recreated. Inflation
     * happens here only when the tab is already marked visible; otherwise it waits for onVisible.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View? {
        if (this.container == null) {
            val fragmentView: FrameLayout = FrameLayout(inflater.getContext())
            fragmentView.setLayoutParams(ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
            this.container = fragmentView
        }
        val need: Boolean = userVisibleHint && !state.enabled
        if (need) {
            initViews(inflater)
        }
        return this.container
    }

    final override fun onDestroy() {
        AppLog.logDebug(TAG, "onDestroy")
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: ScanSuccessEvent?) {
    }

    /**
     * When focus enters the list tiles (history, favourites, reservations, score, orders,
     * appointments, pay info), the launcher title bar is hidden. The account buttons and the
     * top-row tiles bring it back and scroll to the top. Other tiles leave the bar as it is.
     */
    final override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (v === playHistoryView
                    || v === collectLayout
                    || v === subscribeHistoryView
                    || v === myScoreView
                    || v === myOrderView
                    || v === myAppointmentsLayout
                    || v === payInfoView
            ) {
                AppLog.logDebug(TAG, "hideNavigationBar()")

                if (getActivity() != null && getActivity() is LauncherActivity) {
                    if ((getActivity() as LauncherActivity).homeBinding.hgTitle.getVisibility() != View.GONE) {
                        (getActivity() as LauncherActivity).homeBinding.hgTitle
                                .setVisibility(View.GONE)
                    }
                }
            } else if (v === loginButton || v === accountManageButton) {
                showNavigationBar()
            } else if (v === membershipView || v === membershipRenewView || v === pointShopView || v === huiyuanpianku) {
                showNavigationBar()
            }
        }
    }

    /**
     * On BACK key-down, it restores the launcher title bar and fragment container, moves focus to
     * the title bar, and scrolls to the top. The press is consumed (true) even when the host isn't
     * a LauncherActivity. Key-up and all other keys return false, so normal handling continues for
     * them.
     */
    final override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (getActivity() != null && getActivity() is LauncherActivity) {
                    val navigationBar: View? = (getActivity() as LauncherActivity
                            ).homeBinding.hgTitle
                    val fragmentContainer: View? = (getActivity() as LauncherActivity
                            ).binding.fragmentContainer
                    if (navigationBar != null) {
                        if (navigationBar.getVisibility() != View.VISIBLE) {
                            navigationBar.setVisibility(View.VISIBLE)
                        }
                        if (fragmentContainer != null && fragmentContainer.getVisibility() != View.VISIBLE) {
                            fragmentContainer.setVisibility(View.VISIBLE)
                        }
                        navigationBar.requestFocus()
                    }
                    scrollContainer!!.scrollTo(0, 0)
                }
                return true
            }
        }
        return false
    }

    /**
     * Once the views exist, the user is refreshed on every resume while the tab is the visible
     * one. This covers returning from the pay and login screens opened in onClick.
     */
    final override fun onResume() {
        super.onResume()
        AppLog.logDebug(TAG, "onResume")
        if (state.enabled && userVisibleHint) {
            refreshUserIfNeeded()
        }
    }

    /**
     * The event handlers don't redraw directly. They post to the handler, which checks that the
     * fragment and its activity are still present first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: LoginSuccessEvent?) {
        if (event == null) {
            return
        }
        AppLog.logDebug(TAG, "LoginSuccessEvent")
        handler.sendEmptyMessage(UPDATE_USER_INFO)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: RefreshUserEvent?) {
        if (event == null) {
            return
        }
        AppLog.logDebug(TAG, "RefreshUserEvent")
        handler.sendEmptyMessage(UPDATE_USER_INFO)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: UserLikeRankingEvent?) {
        if (event == null) {
            return
        }
        // Posts a message code that UiHandler has no case for.
        handler.sendEmptyMessage(UPDATE_CHASE_DRAMA)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: TicketEvent?) {
        if (event == null) {
            return
        }
        handler.sendEmptyMessage(UPDATE_TICKET)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: LogoutEvent?) {
        if (event == null) {
            return
        }
        AppLog.logDebug(TAG, "LogoutEvent")
        handler.sendEmptyMessage(UPDATE_USER_INFO)
        // Needs an attached activity: getActivity() is dereferenced with !! to get the application
        // context.
        UpdateStarter.start(getActivity()!!.getApplicationContext())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: RegisterEvent?) {
        if (event == null) {
            return
        }
        AppLog.logDebug(TAG, "RegisterEvent")
        handler.sendEmptyMessage(UPDATE_USER_INFO)
    }

    /**
     * Message codes for UiHandler; only UPDATE_USER_INFO is acted on.
     */
    companion object {
        private val TAG: String = MineFragment::class.java.getSimpleName()
        const val DEFAULT_INDEX: Int = 0
        private const val UPDATE_USER_INFO: Int = 1
        private const val UPDATE_CHASE_DRAMA: Int = 2
        private const val UPDATE_TICKET: Int = 3
    }
}
