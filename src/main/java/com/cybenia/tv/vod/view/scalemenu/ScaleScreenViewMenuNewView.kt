/*
 * Shows a two-part TV player menu: a row of top-level tabs ("选集", "清晰度", "倍速", "更多功能", "只看TA")
 * and, beside it, either a content list with the options of the chosen tab or, for the episode
 * tab, a separate episode layout. Selecting a tab clears the content list, rebuilds the tab list
 * and calls showContentForPosition, which fills the shared content adapter from the matching item
 * list and swaps which view is visible. Left/right key presses arm a one-shot impression report
 * and may clear the content early, which the selection listener then honours through the hasClear
 * and hasSelectPushImpEvent flags. Only-see data, supportedStreams and the only-see image should
 * be set before setInitSelected runs, since tab and clarity rows are built from them.
 */
package com.cybenia.tv.vod.view.scalemenu

import app.account.UserSession
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildSelectedListener
import app.styles.AppLog
import app.scalemenu.callback.ClarityItemDiffCallback
import app.scalemenu.callback.ClarityPageIdMapper
import app.scalemenu.callback.ContentItemDiffCallback
import app.scalemenu.callback.ImpressionPageIdMapper as EpisodePageIdMapper
import app.scalemenu.callback.MenuItemDiffCallback
import app.scalemenu.callback.MoreItemDiffCallback
import app.scalemenu.callback.MorePageIdMapper
import app.scalemenu.callback.DefaultPageIdMapper as OnlySeePageIdMapper
import app.scalemenu.callback.SpeedItemDiffCallback
import app.scalemenu.callback.SpeedPageIdMapper
import com.tordania.SohuDlnaManger
import com.lanbenor.viewBinding
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.LayoutScaleMenuNewViewBinding
import com.cybenia.tv.vod.view.FocusBorderView
import menu.ScaleContentClarityMenuItem
import menu.ScaleMenuItem
import menu.ScaleContentMoreMenuItem
import menu.ScaleContentOnlySeeMenuItem
import menu.ScaleContentSpeedMenuItem
import app.debug.VodLogger as SohuLogger
import app.compress.MmkvUtils
import app.close.StatisticsReporter
import scalemenu.ScaleMenuHolder
import app.setting2.ItemPresenterSelector
import app.setting2.clarity
import app.setting2.isAutoClarity
import app.setting2.isSkipEnabled
import app.setting2.playSpeed
import app.setting2.ratioType
import app.teenager.TeenagerMode
import app.view2.hide
import app.view2.show

/**
 * Holds the tab list, the content list and the item lists behind them; content is shown only while
 * the view is focusable, which setInitSelected controls.
 */
class ScaleScreenViewMenuNewView : ConstraintLayout {

    /**
     * Only the value 0 adds the picture-size rows in the "更多功能" content.
     */
    var videoOrientation = 0
    /**
     * Index of the last selected tab, or -1 when none is selected; refreshMenuItems reads it to
     * keep the same tab marked, and updateClarityItems reads it to decide whether to push clarity
     * rows to the content list.
     */
    var oldPosition = 0
    /**
     * Armed by left/right moves out of the tab list and by setInitSelected, and consumed by the
     * next report in showContentForPosition, so each arming yields at most one impression report.
     */
    var hasSelectPushImpEvent = false // 是否已上报过menucontent的进页面事件
    /**
     * When 0, the "蓝光1080P" row is marked VIP and always shows its image tip; any other value
     * shows the tip only to logged-out users.
     */
    var dataType = 0
    @JvmField
    var currentOnlySeeImg: List<String>? = null
    private var isUseOnlySeeModel = false // 只看TA 模式、正常模式
    /**
     * Set when the key handler has already cleared the content list for a left/right move, so the
     * selection listener skips a second clear; every left/right press resets it first.
     */
    private var hasClear = false

    /**
     * Binds against this view group, so it is usable only after the constructor has inflated the
     * layout into it.
     */
    private val mViewBinding: LayoutScaleMenuNewViewBinding by viewBinding { viewGroup: ViewGroup ->
        LayoutScaleMenuNewViewBinding.bind(viewGroup)
    }

    private val menuItems = ArrayList<ScaleMenuItem>() // 倍速/清晰/选集/更多功能
    private val rateItems = ArrayList<ScaleContentSpeedMenuItem>()
    private val moreItems = ArrayList<ScaleContentMoreMenuItem>()
    private val clarityItems = ArrayList<ScaleContentClarityMenuItem>()
    private val onlySeeItems = ArrayList<ScaleContentOnlySeeMenuItem>()

    private val userManager = UserSession.getInstance()
    /**
     * Keyed by stream id; updateClarityItems only checks whether a key maps to a non-null value
     * and never reads the value itself.
     */
    val supportedStreams = LinkedHashMap<Int, Any>()
    private val currentDefinition = -1

    var selectItemName = "选集"  //默认焦点在 "选集"

    /**
     * Presenter for the tab rows, created in the constructor; setInitSelected writes its
     * initSelected flag.
     */
    private lateinit var mScaleMenuViewPresenter: ScaleMenuHolder

    private var menuAdapter: ArrayObjectAdapter? = null
    private var menuBridgeAdapter: ItemBridgeAdapter? = null

    /**
     * One adapter shared by every tab; each showContentForPosition branch replaces its items with
     * that tab's list and diff callback.
     */
    private var contentAdapter: ArrayObjectAdapter? = null
    private var contentBridgeAdapter: ItemBridgeAdapter? = null

    interface ScaleNewMenuViewClickListener

    fun setOnScaleNewMenuViewClickListener(listener: ScaleNewMenuViewClickListener) {
    }

    // build & init
    private fun createOnChildSelectedListener(): OnChildSelectedListener {
        // Runs on every tab selection: clears stale content unless the key handler already did,
        // hides the content list, records the index, rebuilds the tabs and shows the new tab's
        // content.
        return OnChildSelectedListener { _: ViewGroup?, _: View?, position: Int, _: Long ->
            if (!hasClear) {
                contentAdapter?.clear()
            }

            mViewBinding.leanbackScaleContentMenuView.hide()
            oldPosition = position
            // The rebuild is posted, so it runs after this callback returns; oldPosition is
            // already updated, so the rebuilt list marks the newly selected tab.
            mViewBinding.leanbackScaleMenuView.post {
                refreshMenuItems()
            }
            // Runs at once, before the posted rebuild, reading the tab at this index from the
            // current adapter contents.
            showContentForPosition(position)
        }
    }

    /**
     * Inflates the layout into this view, starts unfocusable and disabled, builds the tab list
     * before any adapter exists, then wires the tab and content adapters and their listeners.
     */
    @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(
        context, attrs, defStyleAttr
    ) {
        context.applicationContext
        LayoutInflater.from(context).inflate(R.layout.layout_scale_menu_new_view, this, true)
        // While not focusable, every branch of showContentForPosition returns early, so no content
        // appears until setInitSelected(true).
        isFocusable = false
        isEnabled = false

        // menuAdapter is still null here, so this call only fills menuItems; the list reaches the
        // screen through the setItems call below.
        refreshMenuItems()

        // 依附实体集———选集、倍速、清晰度、更多、只看ta
        mScaleMenuViewPresenter = ScaleMenuHolder(context)
        menuAdapter = ArrayObjectAdapter(mScaleMenuViewPresenter)
        menuBridgeAdapter = ItemBridgeAdapter(menuAdapter)
        mViewBinding.leanbackScaleMenuView.adapter = menuBridgeAdapter

        mViewBinding.leanbackScaleMenuView.setOnChildSelectedListener(createOnChildSelectedListener())
        menuAdapter?.setItems(
            menuItems, MenuItemDiffCallback()
        )

        // 依附实体集——
        contentAdapter = ArrayObjectAdapter(ItemPresenterSelector(context, 2))
        contentBridgeAdapter = ItemBridgeAdapter(contentAdapter)
        mViewBinding.leanbackScaleContentMenuView.setAdapter(contentBridgeAdapter)

        mViewBinding.leanbackScaleContentMenuView.setHorizontalSpacing(
            resources.getDimension(R.dimen.x18).toInt()
        )
        // Lets clicks and focus on content rows be handled with a reference back to this menu.
        contentBridgeAdapter?.setAdapterListener(ScaleContentAdapterListener(this))
        // 依附实体集——— end
    }

    /**
     * Handles only ACTION_DOWN: back hides the menu, up is swallowed when nothing lies above, and
     * left/right reset and possibly re-arm the clear and report flags; every other key, and
     * left/right after their checks, goes to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    // Consumes back so the key does not reach the views underneath; the menu
                    // becomes GONE rather than INVISIBLE.
                    KeyEvent.KEYCODE_BACK -> {
                        setVisibility(GONE)
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // With no focusable view above the current focus, the key is consumed so
                        // focus stays inside the menu.
                        if (FocusFinder.getInstance().findNextFocus(
                                this,
                                findFocus(),
                                FOCUS_UP) == null) {
                            return true
                        }
                        // 滚动到当前选中的只看TA项
                        if (TextUtils.equals(
                                menuItems[mViewBinding.leanbackScaleMenuView.selectedPosition].name,
                                "只看TA")) {
                            // Starts at -1 and is raised before each check, so the first row gives
                            // 0; if the third only-see row is the current one, the list scrolls to
                            // 2.
                            var selectPosition = -1
                            for (onlySeeItem in onlySeeItems) {
                                selectPosition++
                                if (onlySeeItem.hasCurrentSelected) {
                                    mViewBinding.leanbackScaleContentMenuView.post {
                                        // Scrolling is posted and any exception it throws is only
                                        // logged, so the key handling goes on either way.
                                        try {
                                            mViewBinding.leanbackScaleContentMenuView.scrollToPosition(selectPosition)
                                        } catch (e: Exception) {
                                            SohuLogger.debug("leanbackScaleContentMenuView scrollToPosition  Exception :$e")
                                        }
                                    }
                                    break
                                }
                            }
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        hasSelectPushImpEvent = false
                        hasClear = false

                        val findContent =
                            if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) FOCUS_RIGHT else FOCUS_LEFT

                        // True only when moving right while the "更多功能" tab is marked selected; in
                        // that case the content is kept instead of being cleared.
                        var ok = false
                        if (findContent == FOCUS_RIGHT) {
                            for (menuItem in menuItems) {
                                if (menuItem.hasSelect && menuItem.name?.contains("更多功能") == true) {
                                    ok = true
                                }
                            }
                        }
                        // Fires when focus is in the tab list, not in the content list, and a
                        // focus target exists in the key's direction; the content is cleared
                        // before super moves focus, and both flags are set so the next selection
                        // reports once and skips its own clear.
                        if (mViewBinding.leanbackScaleMenuView.hasFocus()
                            && !mViewBinding.leanbackScaleContentMenuView.hasFocus()
                            && FocusFinder.getInstance().findNextFocus(this, findFocus(), findContent) != null
                            && !ok) {
                            hasSelectPushImpEvent = true
                            hasClear = true
                            contentAdapter?.clear()
                            SohuLogger.verbose(" dispatchKeyEvent fun mMenuContentArrayAdapter clear ")
                        }
                    }
                }
            }
        }
        // Back and a blocked up return above; everything else, including handled left/right and up
        // presses, still goes through normal focus dispatch.
        return super.dispatchKeyEvent(event)
    }

    private fun getOnlySeeItTabName() = " 只看TA"

    /**
     * Compares playSpeed exactly against five float values; for example 1.25f gives "1.25倍", while
     * any other value, such as 1.75f, logs an error and falls back to "1.0倍".
     */
    private val currentPlayRateToString: String
        get() {
            val currentPlayRate = playSpeed
            val rate: String
            rate = if (currentPlayRate == 0.8f) {
                "0.8倍"
            } else if (currentPlayRate == 1.0f) {
                "1.0倍"
            } else if (currentPlayRate == 1.25f) {
                "1.25倍"
            } else if (currentPlayRate == 1.5f) {
                "1.5倍"
            } else if (currentPlayRate == 2.0f) {
                "2.0倍"
            } else {
                AppLog.logVerbose("获取倍速出错！")
                "1.0倍"
            }
            return rate
        }

    /**
     * Both setters below write the same flag; neither rebuilds the tabs, so the change shows only
     * on the next refreshMenuItems.
     */
    fun getIsUseOnlySeeModel(): Boolean = isUseOnlySeeModel

    fun setIsUseOnlySeeModel(isUseOnlySee: Boolean) {
        isUseOnlySeeModel = isUseOnlySee
    }

    fun setUseOnlySeeModel(isUseOnlySee: Boolean) {
        isUseOnlySeeModel = isUseOnlySee
    }

    // 布局
    val episodeSortOrder: Int
        get() = mViewBinding.episodeLayout.getSortOrder()

    /**
     * Returns 1 whenever the episode layout is not VISIBLE, so callers get a fixed value while
     * another tab is shown.
     */
    val episodeVideoOrder: Int
        get() = if (mViewBinding.episodeLayout.visibility == VISIBLE) mViewBinding.episodeLayout.getEpisodeVideoOrder() else 1

    val episodeType: Int
        get() = mViewBinding.episodeLayout.getEpisodeType()

    val pageSize: Int
        get() = mViewBinding.episodeLayout.getPageSize()

    val episodeTotalCount: Int
        get() = mViewBinding.episodeLayout.getTotalCount()

    /**
     * A null argument keeps the previous rows, while an empty list clears them; the "只看TA" tab
     * appears or disappears only on the next refreshMenuItems.
     */
    fun setOnlySee(onlySeeData: List<ScaleContentOnlySeeMenuItem>?) {
        if (onlySeeData != null) {
            onlySeeItems.clear()
            onlySeeItems.addAll(onlySeeData)
        }
        AppLog.logError("ScaleContentOnlySeeMenuItem data is $onlySeeItems")
    }

    fun setCurrentOnlySeeImg(currentImg: List<String>?) {
        currentOnlySeeImg = currentImg
    }

    fun setFocusBorderView(focusBorderView: FocusBorderView) {
        mViewBinding.episodeLayout.setFocusBorderView(focusBorderView)
    }

    /**
     * true makes the menu focusable and enabled, selects tab 0 and requests focus; false makes it
     * unfocusable and deselects. If tab 0 ends up selected, its content is shown with a report
     * armed; otherwise the tabs are rebuilt. The menu is made VISIBLE in both cases.
     */
    fun setInitSelected(initSelectedAdapter: Boolean) {
        isFocusable = initSelectedAdapter
        isEnabled = initSelectedAdapter
        mScaleMenuViewPresenter.initSelected = initSelectedAdapter

        if (initSelectedAdapter) {
            setSelectItem(0)
            mViewBinding.leanbackScaleMenuView.requestFocus()
        } else {
            setSelectItem(-1)
        }

        if (mViewBinding.leanbackScaleMenuView.selectedPosition == 0) {
            hasSelectPushImpEvent = true
            showContentForPosition(0)
        } else {
            refreshMenuItems()
        }
        setVisibility(VISIBLE)
    }

    /**
     * Records the index first, so a rebuild triggered by the selection keeps this tab marked.
     */
    fun setSelectItem(menuPosition: Int) {
        oldPosition = menuPosition
        mViewBinding.leanbackScaleMenuView.setSelectedPosition(menuPosition)
    }

    /**
     * Rebuilds the clarity rows only while auto clarity is on; with it off, this call does
     * nothing.
     */
    fun setAutoClarityChange(clarityType: Int) {
        if (isAutoClarity) {
            updateClarityItems()
        }
    }

    /**
     * Recovers the selected tab's name from the old list, falling back to index 0 when oldPosition
     * is -1 or out of range and to "选集" when the name is null, then rebuilds the tabs in a fixed
     * order and marks the one whose name matches.
     */
    fun refreshMenuItems() {
        selectItemName = "选集"
        if (menuItems.isNotEmpty()) {
            // Selection is carried by name, not index: if the old list was 选集, 清晰度, 倍速 with
            // oldPosition 2, "倍速" stays marked even when tabs are added or removed.
            selectItemName = menuItems[if (oldPosition == -1 || oldPosition >= menuItems.size) 0 else oldPosition].name ?: "选集"
        }

        menuItems.clear()
        menuItems.add(
            ScaleMenuItem("选集", null, TextUtils.equals("选集", selectItemName))
        )
        menuItems.add(
            ScaleMenuItem("清晰度", null, TextUtils.equals("清晰度", selectItemName))
        )

        // 倍速
        if (MmkvUtils.getBoolean("play_speed_open", true) && StatisticsReporter.getPlayerType() == 0) {
            menuItems.add(
                ScaleMenuItem("倍速", null, TextUtils.equals("倍速", selectItemName))
            )
        }
        if (StatisticsReporter.getPlayerType() == 0) {
            menuItems.add(
                ScaleMenuItem("更多功能", null, TextUtils.equals("更多功能", selectItemName))
            )
        }
        // The tab shows whenever only-see data was supplied; only-see mode adds its picture.
        if (onlySeeItems.isNotEmpty()) {
            menuItems.add(
                ScaleMenuItem("只看TA", if (isUseOnlySeeModel) currentOnlySeeImg else null,
                    TextUtils.equals("只看TA", selectItemName))
            )
        }

        // menuAdapter is null during the constructor's call, so that first run only fills
        // menuItems.
        menuAdapter?.setItems(
            menuItems, MenuItemDiffCallback()
        )
    }

    /**
     * Rebuilds the clarity rows from highest to lowest, adding each row when any of its stream
     * keys is present; for example, with only keys 1 and 21 the rows are "超清" then "高清". No row is
     * marked current while auto clarity is on.
     */
    fun updateClarityItems() {
        clarityItems.clear()
        val autoClarity = isAutoClarity
        val isTeenagerMode = TeenagerMode.isEnabled()

        // In teenager mode the two top rows are left out even when their streams exist.
        if (!isTeenagerMode) {
            if (supportedStreams[33] != null || supportedStreams[285] != null) {
                val clarityItem = ScaleContentClarityMenuItem()
                clarityItem.hasTitle = true
                clarityItem.content = "炫彩HDR"
                clarityItem.titleContent = "了解炫彩HDR"
                clarityItem.isVip = true
                clarityItem.isMustLogin = true
                clarityItem.isShowImgTips = true
                clarityItem.hasCurrentSelected =
                    (currentDefinition == 33 || currentDefinition == 285) && !autoClarity
                clarityItems.add(clarityItem)
            }

            if (supportedStreams[31] != null || supportedStreams[267] != null
                || supportedStreams[269] != null || supportedStreams[32] != null) {
                val clarityItem = ScaleContentClarityMenuItem()
                clarityItem.content = "蓝光1080P"
                clarityItem.isVip = dataType == 0
                clarityItem.isMustLogin = true
                if (dataType == 0) {
                    clarityItem.isShowImgTips = true
                } else {
                    clarityItem.isShowImgTips = !userManager.isLogin()
                }
                clarityItem.hasCurrentSelected =
                    (currentDefinition == 31 || currentDefinition == 267 || currentDefinition == 32 || currentDefinition == 269) && !autoClarity
                clarityItems.add(clarityItem)
            }
        }
        if (supportedStreams[21] != null || supportedStreams[265] != null) {
            val clarityItem = ScaleContentClarityMenuItem()
            clarityItem.content = "超清"
            clarityItem.isVip = false
            clarityItem.isMustLogin = true
            // Under DLNA this row never shows its image tip; otherwise the tip shows only to
            // logged-out users.
            if (SohuDlnaManger.instance.getIsDlna()) {
                clarityItem.isShowImgTips = false
            } else {
                clarityItem.isShowImgTips = !userManager.isLogin()
            }
            clarityItem.hasCurrentSelected =
                (currentDefinition == 21 || currentDefinition == 265) && !autoClarity
            clarityItems.add(clarityItem)
        }
        if (supportedStreams[1] != null || supportedStreams[261] != null) {
            val clarityItem = ScaleContentClarityMenuItem()
            clarityItem.content = "高清"
            clarityItem.hasCurrentSelected =
                (currentDefinition == 1 || currentDefinition == 261) && !autoClarity
            clarityItems.add(clarityItem)
        }
        if (supportedStreams[2] != null || supportedStreams[263] != null) {
            val clarityItem = ScaleContentClarityMenuItem()
            clarityItem.content = "标清"
            clarityItem.hasCurrentSelected =
                (currentDefinition == 2 || currentDefinition == 263) && !autoClarity
            clarityItems.add(clarityItem)
        }
        // The rebuilt rows are handed on to the content list while it shows the clarity row.
        if (menuItems.getOrNull(oldPosition)?.name == "清晰度") {
            contentAdapter?.setItems(clarityItems, ClarityItemDiffCallback())
        }
    }

    /**
     * Fills and shows the content of the tab at this index; every branch returns early unless the
     * view is focusable, and each sends its impression report only when hasSelectPushImpEvent is
     * armed, then disarms it.
     */
    fun showContentForPosition(menuPosition: Int) {
        val menuItem = menuAdapter?.get(menuPosition) as ScaleMenuItem

        SohuLogger.verbose("ScaleMenu hasClear is:${hasClear}    isFocusable is :${this@ScaleScreenViewMenuNewView.isFocusable}" + "   mMenuItemData data is $menuItems")

        when (menuItem.name) {
            "选集" -> {
                if (!this@ScaleScreenViewMenuNewView.isFocusable) {
                    return
                }

                // The episode tab hides the shared content list and brings the separate episode
                // layout to the front.
                mViewBinding.leanbackScaleContentMenuView.hide()
                mViewBinding.episodeLayout.show()
                mViewBinding.episodeLayout.bringToFront()
                // 每次获取焦点上报
                if (!hasSelectPushImpEvent) {
                    return
                }
                // Each tab uses its own page id under DLNA, while all tabs share the same id
                // otherwise.
                val impId: String = if (SohuDlnaManger.instance.getIsDlna()) {
                    "1059"
                } else {
                    "1045"
                }

                StatisticsReporter.report(10293,
                    "imp",
                    StatisticsReporter.buildPageInfo(EpisodePageIdMapper(impId)),
                    null,
                    null)
                hasSelectPushImpEvent = false
            }

            "倍速" -> {
                if (!this@ScaleScreenViewMenuNewView.isFocusable) {
                    return
                }
                // Rebuilt on every visit; since the label is always one of the five, exactly one
                // row is marked, for example playSpeed 1.5f marks "1.5倍".
                rateItems.clear()

                // 对应当前的倍速
                val selectItemRate = currentPlayRateToString
                AppLog.logVerbose("获取设置的倍速:$selectItemRate")

                val item1 = ScaleContentSpeedMenuItem()
                item1.content = "0.8倍"
                item1.hasCurrentSelected = TextUtils.equals(selectItemRate, "0.8倍")
                rateItems.add(item1)
                val item2 = ScaleContentSpeedMenuItem()
                item2.content = "1.0倍"
                item2.hasCurrentSelected = TextUtils.equals(selectItemRate, "1.0倍")
                rateItems.add(item2)
                val item3 = ScaleContentSpeedMenuItem()
                item3.content = "1.25倍"
                item3.hasCurrentSelected = TextUtils.equals(selectItemRate, "1.25倍")
                rateItems.add(item3)
                val item4 = ScaleContentSpeedMenuItem()
                item4.content = "1.5倍"
                item4.hasCurrentSelected = TextUtils.equals(selectItemRate, "1.5倍")
                rateItems.add(item4)
                val item5 = ScaleContentSpeedMenuItem()
                item5.content = "2.0倍"
                item5.hasCurrentSelected = TextUtils.equals(selectItemRate, "2.0倍")
                rateItems.add(item5)

                contentAdapter?.setItems(
                    rateItems,
                    SpeedItemDiffCallback())

                mViewBinding.episodeLayout.hide()
                mViewBinding.leanbackScaleContentMenuView.show()

                // 每次获取焦点上报
                if (!hasSelectPushImpEvent) {
                    return
                }
                val impId: String = if (SohuDlnaManger.instance.getIsDlna()) {
                    "1062"
                } else {
                    "1045"
                }

                StatisticsReporter.report(10297,
                    "imp",
                    StatisticsReporter.buildPageInfo(SpeedPageIdMapper(impId)),
                    null,
                    null)
                hasSelectPushImpEvent = false

            }

            "清晰度" -> {
                if (!this@ScaleScreenViewMenuNewView.isFocusable) {
                    return
                }

                // Also pushes the rows itself when the remembered tab is "清晰度"; the setItems call
                // below covers the case where oldPosition does not point there.
                updateClarityItems()

                AppLog.logVerbose("PlaySettingHelper.getPlayClarity" + clarity)

                contentAdapter?.setItems(
                    clarityItems,
                    ClarityItemDiffCallback())

                mViewBinding.episodeLayout.hide()
                mViewBinding.leanbackScaleContentMenuView.show()
                // 每次获取焦点上报
                if (!hasSelectPushImpEvent) {
                    return
                }
                val impId: String = if (SohuDlnaManger.instance.getIsDlna()) {
                    "1060"
                } else {
                    "1045"
                }

                StatisticsReporter.report(10308,
                    "imp",
                    StatisticsReporter.buildPageInfo(ClarityPageIdMapper(impId)),
                    null,
                    null)
                hasSelectPushImpEvent = false

            }

            "更多功能" -> {
                if (!this@ScaleScreenViewMenuNewView.isFocusable) {
                    return
                }
                moreItems.clear()

                // The picture-size rows appear only for orientation 0, and ratioType 0, 10 and 20
                // mark "默认", "满屏" and "拉伸"; any other ratioType marks none of them.
                if (videoOrientation == 0) {
                    val item8 = ScaleContentMoreMenuItem()
                    item8.hasTitle = true
                    item8.titleContent = "画面尺寸"
                    item8.content = "默认"
                    item8.hasCurrentSelected = ratioType == 0
                    moreItems.add(item8)
                    val item6 = ScaleContentMoreMenuItem()
                    item6.content = "满屏"
                    item6.hasCurrentSelected = ratioType == 10
                    moreItems.add(item6)
                    val item7 = ScaleContentMoreMenuItem()
                    item7.content = "拉伸"
                    item7.hasCurrentSelected = ratioType == 20
                    moreItems.add(item7)
                }

                // 片头片尾
                val item2 = ScaleContentMoreMenuItem()
                item2.hasTitle = true
                item2.titleContent = "片头片尾"
                item2.content = "跳过"
                item2.hasCurrentSelected = isSkipEnabled
                moreItems.add(item2)
                val item4 = ScaleContentMoreMenuItem()
                item4.content = "不跳过"
                item4.hasCurrentSelected = !isSkipEnabled
                moreItems.add(item4)

                contentAdapter?.setItems(
                    moreItems, MoreItemDiffCallback())

                mViewBinding.episodeLayout.hide()
                mViewBinding.leanbackScaleContentMenuView.show()
                // 每次获取焦点上报
                if (!hasSelectPushImpEvent) {
                    return
                }
                val impId: String = if (SohuDlnaManger.instance.getIsDlna()) {
                    "1063"
                } else {
                    "1045"
                }


                StatisticsReporter.report(10299,
                    "imp",
                    StatisticsReporter.buildPageInfo(MorePageIdMapper(impId)),
                    null,
                    null)
                hasSelectPushImpEvent = false
            }

            "只看TA" -> {
                if (!this@ScaleScreenViewMenuNewView.isFocusable) {
                    return
                }
                // A failure while setting only-see rows is only logged; the content list is still
                // shown and the report still sent.
                try {
                    contentAdapter?.setItems(
                        onlySeeItems, ContentItemDiffCallback())
                } catch (e: Exception) {
                    SohuLogger.debug("updateOnlySee Exception " + e.localizedMessage)
                }

                mViewBinding.episodeLayout.hide()
                mViewBinding.leanbackScaleContentMenuView.show()

                // 每次获取焦点上报
                if (!hasSelectPushImpEvent) {
                    return
                }

                // 上报  只看TA
                StatisticsReporter.report(10327,
                    "imp",
                    StatisticsReporter.buildPageInfo(OnlySeePageIdMapper),
                    null,
                    null)

                hasSelectPushImpEvent = false
            }
        }
    }
}
