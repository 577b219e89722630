/*
 * A TV header row of five focusable entries (home, search, history, mine or login, VIP) that opens
 * screens on click and steers D-pad focus between them. initView inflates the layout. It makes
 * this view the click and focus-change listener of every entry and gives each entry its own
 * HeaderKeyListener. It then reports an impression event whose page id depends on the hosting
 * context's type. HeaderKeyListener moves focus left and right through the header's first child,
 * shakes the entry at either end of the row or on an up press, and passes down presses to the
 * HeaderFocusController set through setHeaderViewFocusController. onFocusChange forwards focus
 * gains to that controller and, when a focus-change listener is set, returns the video player to
 * normal screen.
 */
package com.cybenia.tv.vod.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.GridListActivityNew
import com.cybenia.tv.vod.activity.GridListTagActivityNew
import com.cybenia.tv.vod.activity.LabelGridListActivity
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity
import com.cybenia.tv.vod.activity.ListUserRelatedActivity
import com.cybenia.tv.vod.activity.launcher.LauncherActivity
import com.cybenia.tv.vod.lib.model.TopInfo
import com.cybenia.tv.vod.videodetail.activity.VideoActivity
import java.lang.ref.WeakReference
import java.util.HashMap
import app.account.AppConstants
import app.account.UserSession
import com.cybenia.tv.vod.lib.base.ActivityManagerUtil
import app.debug.VodLogger as DebugLogger
import focus.VideoHeaderFocusListener
import app.styles.AppLog
import app.account3.ActivityNavigator

class UserRelatedHeaderView : LinearLayout, View.OnClickListener,
    View.OnFocusChangeListener {


    /**
     * This is shared by every instance, so the latest header to set it wins.
     */
    companion object {
        /**
         * Only setHeaderViewFocusController writes this, using 2, 3 or 4 depending on the
         * controller type. At the value 1, a right press on the VIP entry is not shaken but
         * searched for a right neighbour like any other entry, so with no neighbour the key is
         * left unconsumed.
         */
        var headerFocusLevel: Int = 0
    }

    /** The controller of this header's own screen, so each header moves focus to its own content. */
    private var focusController: HeaderFocusController? = null

    /**
     * Implemented by the hosting screen. onDownKey decides whether a down press leaving the header
     * is consumed, and onGetFocus receives the entry that just gained focus.
     */
    interface HeaderFocusController {
        fun onDownKey(): Boolean
        fun onGetFocus(view: View?)
    }

    /**
     * One instance is attached to each entry. onKey returns true only when it has moved focus or
     * started a shake, so every other key falls through to the default focus search.
     */
    class HeaderKeyListener
    @JvmOverloads
    constructor(
        context: Context,
        parentView: UserRelatedHeaderView
    ) : View.OnKeyListener {
        // The header's first child must be a LinearLayout that holds the entries in left-to-right
        // order; otherwise the cast throws when the listener is built.
        val container: LinearLayout = WeakReference(parentView).get()!!.getChildAt(0) as LinearLayout
        val context = WeakReference(context).get()!!
        private val header = parentView
        override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
            var canHandleEvent = false
            val viewId = v.id
            var curFocus: View
            // Only ACTION_DOWN is handled, so key-up events for every key return false.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event!!.action == KeyEvent.ACTION_DOWN) {
                if (viewId == R.id.layout_header_home) {
                    //点击完HOME的左右键，焦点还在HOME上.
                    val shake = AnimationUtils.loadAnimation(context, R.anim.shake_x)
                    v.startAnimation(shake)
                    canHandleEvent = true
                } else {
                    var i = 0
                    var j: Int
                    val num: Int = container.childCount
                    if (num > 0) {
                        // The scan runs from the last child backwards. With num = 5, i takes the
                        // values 1..5 and j runs 4..0. On a match at j, focus moves to j - 1, and
                        // a match at j = 0 leaves the event unconsumed.
                        while (i++ < num) {
                            j = num - i
                            curFocus = container.getChildAt(j)
                            if (curFocus.id == viewId) {
                                if (j - 1 >= 0) {
                                    canHandleEvent = container.getChildAt(j - 1).requestFocus()
                                }
                                break
                            }
                        }
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event!!.action == KeyEvent.ACTION_DOWN) {
                // The VIP entry counts as the right end of the row and shakes instead of moving
                // focus.
                if (viewId == R.id.layout_header_vip && headerFocusLevel != 1) {
                    val shake = AnimationUtils.loadAnimation(context, R.anim.shake_x)
                    v.startAnimation(shake)
                    canHandleEvent = true
                } else {
                    //最后一个按右键，焦点不动
                    var i: Int
                    val num: Int = container.childCount
                    if (num > 0) {
                        i = 0
                        // The scan runs forwards, and a match at i moves focus to i + 1 only when
                        // i <= num - 2. For example, with 5 children the entry at index 4 has no
                        // right neighbour, so the event is not consumed.
                        while (i < num) {
                            if (container.getChildAt(i).id == viewId) {
                                if (i <= num - 2) {
                                    canHandleEvent = container.getChildAt(i + 1).requestFocus()
                                }
                                break
                            }
                            i++
                        }
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event!!.action == KeyEvent.ACTION_DOWN) {
                //控制焦点上下抖动
                val shake = AnimationUtils.loadAnimation(context, R.anim.shake_y)
                v.startAnimation(shake)
                canHandleEvent = true
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event!!.action == KeyEvent.ACTION_DOWN) {
                // Without a controller, a down press is not consumed and the system picks the next
                // focus.
                if (header.focusController != null) {
                    canHandleEvent = header.focusController!!.onDownKey()
                }
            }
            return canHandleEvent
        }
    }

    /**
     * A marker with no members. onFocusChange casts any listener set here to
     * VideoHeaderFocusListener, so an implementation of any other type fails there.
     */
    interface HeaderFocusChangeListener

    lateinit var homeLayout: LinearLayout
    lateinit var searchLayout: LinearLayout
    lateinit var historyLayout: LinearLayout
    lateinit var mineLayout: LinearLayout
    private lateinit var homeText: TextView
    lateinit var vipLayout: ConstraintLayout
    private lateinit var context: Context
    private lateinit var userManager: UserSession
    private var topInfo: TopInfo? = null
    @JvmField
    var hasFocus = false
    var focusChangeListener: HeaderFocusChangeListener? = null

    fun focusHomeLayout() {
        homeLayout.requestFocus()
    }

    fun hideHistoryLayout() {
        historyLayout.visibility = View.GONE
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // The type of this context decides the home label, the page id that is reported and
        // several click branches in onClick.
        this.context = WeakReference(context).get()!!
        val rootView = LayoutInflater.from(this.context)
            .inflate(R.layout.user_related_header_view_layout, this)
        homeLayout = rootView.findViewById<LinearLayout>(R.id.layout_header_home)!!
        searchLayout = rootView.findViewById<LinearLayout>(R.id.layout_header_search)!!
        historyLayout = rootView.findViewById<LinearLayout>(R.id.layout_header_history)!!
        mineLayout = rootView.findViewById<LinearLayout>(R.id.layout_header_mine)!!
        vipLayout = rootView.findViewById<ConstraintLayout>(R.id.layout_header_vip)!!
        homeText = rootView.findViewById<TextView>(R.id.header_home_tv)!!
        homeLayout.setOnClickListener(this)
        searchLayout.setOnClickListener(this)
        historyLayout.setOnClickListener(this)
        mineLayout.setOnClickListener(this)
        vipLayout.setOnClickListener(this)

        // Each entry gets its own listener instance, but all of them share this header and its
        // focusController.
        homeLayout.setOnKeyListener(HeaderKeyListener(this.context, this))
        searchLayout.setOnKeyListener(HeaderKeyListener(this.context, this))
        historyLayout.setOnKeyListener(HeaderKeyListener(this.context, this))
        mineLayout.setOnKeyListener(HeaderKeyListener(this.context, this))
        vipLayout.setOnKeyListener(HeaderKeyListener(this.context, this))

        homeLayout.onFocusChangeListener = this
        searchLayout.onFocusChangeListener = this
        historyLayout.onFocusChangeListener = this
        mineLayout.onFocusChangeListener = this
        vipLayout.onFocusChangeListener = this

        userManager = UserSession.getInstance()
        updateMineLabel()

        // In the video screen, a click on home can also finish that screen instead of starting the
        // launcher; see onClick.
        if (this.context is VideoActivity) {
            homeText.text = "返回首页"
        }

        // A page id is picked for each known hosting screen type. Any other screen takes the else
        // branch and is still reported.
        val pageId =
            when (this.context) {
                is ListUserRelatedActivity -> {
                    "10028"
                }
                is ListEduUserRelatedActivity -> {
                    "10029"
                }
                is GridListActivityNew -> {
                    "1019"
                }
                is VideoActivity -> {
                    "1041"
                }
                else -> {
                    ""
                }
            }
        val params =
            hashMapOf("pageId" to pageId)
        // Sent once for each header instance, at construction.
        RequestManager.getInstance().reportEvent(
            EventInfo(
                10153, "imp"
            ), params, null, null,
        )
    }

    /**
     * Runs from initView and from refresh. It reads the login state again each time, so a login
     * made elsewhere shows up once refresh is called.
     */
    fun updateMineLabel() {
        if (mineLayout != null) {
            val loginText = mineLayout.findViewById<TextView>(R.id.tv_header_login)
            if (UserSession.isLogin()) {
                loginText!!.setText(R.string.txt_user_related_header_view_mine)
            } else {
                loginText!!.setText(R.string.txt_user_related_header_view_login)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_header_home -> {
                // If the launcher is the top tracked activity and this header sits in the video
                // screen, finishing the video screen goes back to the launcher. In that case no
                // launcher intent is sent and no click event is reported.
                if (ActivityManagerUtil.getTopActivity() != null && ActivityManagerUtil.getTopActivity()
                        is LauncherActivity && this.context is VideoActivity
                ) {
                    (this.context as VideoActivity).finish()
                    return
                }
                // Otherwise the launcher is started with a select_tab extra. The click event is
                // then reported only for the three list screens; any other screen returns from the
                // else branch without reporting.
                val homeIntent = Intent(this.context, LauncherActivity::class.java)
                homeIntent.putExtra("select_tab", "go_home")
                this.context.startActivity(homeIntent)
                val pageId =
                    when (this.context) {
                        is ListUserRelatedActivity -> {
                            "10028"
                        }
                        is ListEduUserRelatedActivity -> {
                            "10029"
                        }
                        is GridListActivityNew -> {
                            "1019"
                        }
                        else -> {
                            return
                        }
                    }
                val map = HashMap<String, String>(1)
                map["pageId"] = pageId
                RequestManager.getInstance().reportEvent(
                    EventInfo(
                        10153, "clk"
                    ), map, null, null,
                )
            }
            R.id.layout_header_search -> {
                ActivityNavigator.openSearchActivity(this.context)
            }
            R.id.layout_header_history -> {
                ActivityNavigator.openUserRelatedList(2, this.context)
            }
            R.id.layout_header_mine -> {
                if (!UserSession.isLogin()) {
                    ActivityNavigator.openLoginFromLauncher(this.context, 0)
                } else {
                    // From these three screens, the activity stack is unwound instead of starting
                    // a new launcher, but only when some launcher is in the tracked activity list.
                    var canBack2LauncherActivity = false
                    if (this.context is VideoActivity || this.context is GridListActivityNew || this.context is ListUserRelatedActivity) {
                        for (i in ActivityManagerUtil.getActivityList().indices) {
                            if (ActivityManagerUtil.getActivityList()[i].get() is LauncherActivity) {
                                canBack2LauncherActivity = true
                                break
                            }
                        }
                        if (canBack2LauncherActivity) {
                            // Walks the tracked list from its end. Each launcher found is switched
                            // to AppConstants.specialTabIndex, and every other activity is
                            // finished. The list is read again on each step.
                            var i = ActivityManagerUtil.getActivityList().size
                            while (i > 0) {
                                val activity = ActivityManagerUtil.getActivityList()[--i].get() as Activity
                                DebugLogger.debug(
                                    "gotoMine for i activity package name is " + activity.componentName
                                )
                                if (activity is LauncherActivity) {
                                    DebugLogger.debug("backToMyPage")
                                    activity.selectTab(AppConstants.specialTabIndex)
                                } else {
                                    activity.finish()
                                }
                            }
                            return
                        }
                    }
                    // Reached when the user is logged in and either the screen is not one of the
                    // three or no launcher is tracked.
                    val mineIntent = Intent(this.context, LauncherActivity::class.java)
                    mineIntent.putExtra("select_tab", "go_to_mine")
                    this.context.startActivity(mineIntent)
                }
            }
            R.id.layout_header_vip -> {
                // The long value is passed unchanged to the pay screen as its source.
                ActivityNavigator.openPayForSource(this.context, 1100010018L)
            }
            else -> {

            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This clears only this header's controller; another header that is still attached keeps
        // its own.
        focusController = null
    }

    /**
     * For three known controller types this also sets the shared headerFocusLevel. Any other
     * controller, or null, keeps the previous level, which another header may have set.
     */
    fun setHeaderViewFocusController(controller: HeaderFocusController?) {
        focusController = controller
        when (controller) {
            is GridListActivityNew -> {
                headerFocusLevel = 2
            }
            is GridListTagActivityNew -> {
                headerFocusLevel = 3
            }
            is LabelGridListActivity -> {
                headerFocusLevel = 4
            }
        }
    }

    override fun onFocusChange(view: View, property: Boolean) {
        val listener = focusChangeListener
        if (listener != null) {
            // A non-null listener must be a VideoHeaderFocusListener whose activity is a
            // VideoActivity; otherwise these casts throw.
            val videoActivity = (listener as VideoHeaderFocusListener).activity as VideoActivity
            // Gaining focus while the video window type is not 10 hides the float window and
            // updates the player window.
            // The window type is the player's screen mode: 10 normal, 11 full screen, 12 the
            // floating (tiny) window.
            val windowType = videoActivity.binding.detailShVideo.getScreenMode()
            // Acts only when focus is gained, so losing focus never changes the screen mode.
            if (property && windowType != 10) {
                AppLog.logInfo(
                    videoActivity.logTag,
                    "setUserHeaderFocusChangeListener windowFloat:" + (windowType == 12) +
                            ", isNormal:" + (windowType == 10)
                )
                videoActivity.switchToNormalScreen()
            }
        }
        hasFocus = property
        // The controller hears only about gains, and it gets the entry that gained focus.
        if (property) {
            focusController?.onGetFocus(view)
        }
        // Each entry's selected state follows its focus state.
        view.isSelected = property
    }

    /** The screen came back: the login entry shows the current login state. */
    fun refresh() {
        updateMineLabel()
    }

    /**
     * Expects topInfo.data.vipCommodityText.data to be present. The VIP title and description come
     * from its otherText and discountsText.
     */
    fun setData(topInfo: TopInfo) {
        this.topInfo = topInfo
        vipLayout?.let {
            val vipTitleText = it.findViewById<TextView>(R.id.tv_header_vip_title)
            val vipDescText = it.findViewById<TextView>(R.id.tv_header_vip_desc)
            vipTitleText!!.text = this.topInfo!!.data.vipCommodityText.data.otherText
            vipDescText!!.text = this.topInfo!!.data.vipCommodityText.data.discountsText
        }
    }

    fun setUserHeaderFocusChangeListener(listener: HeaderFocusChangeListener?) {
        this.focusChangeListener = listener
    }

    /**
     * FOCUS_BLOCK_DESCENDANTS keeps all the entries from taking focus while the header stays
     * shown. FOCUS_BEFORE_DESCENDANTS lets them take focus again.
     */
    fun setEnableFocus(enable: Boolean) {
        descendantFocusability = if (enable) {
            ViewGroup.FOCUS_BEFORE_DESCENDANTS
        } else {
            ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }
}
