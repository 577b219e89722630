/*
 * Builds a leanback settings screen for playback options: player choice, video encoding, skipping
 * of intros and outros, and playback speed, plus a clarity row whose items can be rebuilt on
 * request. onViewCreated attaches a vertical grid to a main ArrayObjectAdapter. That adapter
 * holds, for each group, a header, a ListRow backed by the group's own ArrayObjectAdapter and, for
 * most groups, a tip item that cannot take focus. Each refresh method rebuilds its group's
 * SettingItem list from stored preferences and player state, then pushes it to the row adapter
 * through a DiffCallback. onResume applies a pending clarity level once the login or VIP state
 * allows it, and view teardown drops the adapters and the session.
 */
package com.cybenia.tv.vod.activity.setting.play

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import app.account.AppUtil
import app.account.UserSession
import com.lanbenor.viewBinding
import ui.base.BaseFragment
import app.close.StatisticsReporter
import app.compress.MmkvUtils
import app.setting2.ItemPresenterSelector
import app.setting2.ItemsAlwaysSameDiffCallback
import app.setting2.PAGE_ID_MAP_INIT
import app.setting2.PlaySettingParamsFiller
import app.setting2.PlaySettingRowListener
import app.setting2.SettingItem
import app.setting2.SettingItemPresenter

import app.setting2.getDefaultClarity
import app.setting2.isAutoClarity
import app.setting2.isSkipEnabled
import app.setting2.setClarity
import app.styles.AppLog
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.FragmentPlaySettingLayoutBinding

class PlaySettingFragment : BaseFragment(R.layout.fragment_play_setting_layout) {

    /**
     * The delegate owns the binding's lifetime. Its teardown callback empties the main item list
     * and nulls the binding, most row adapters and the session, so the refresh methods become
     * no-ops until onViewCreated assigns new ones.
     */
    val _binding by viewBinding(onViewDestroyed = {
        mainItems.clear()
        binding = null
        mainAdapter = null
        bridgeAdapter = null
        tipsAdapter = null
        clarityAdapter = null
        skipAdapter = null
        resumeAdapter = null
        playerAdapter = null
        speedAdapter = null
        vipManager = null
    }, vbFactory = { view: View -> FragmentPlaySettingLayoutBinding.bind(view) })
    /**
     * Copy of the delegate's binding, taken in onViewCreated; the grid setup reads this field
     * rather than the delegate.
     */
    var binding: FragmentPlaySettingLayoutBinding? = null
    /**
     * Top-level adapter for the grid, holding headers, ListRows and tip items in display order.
     */
    var mainAdapter: ArrayObjectAdapter? = null
    /**
     * Connects mainAdapter to the RecyclerView-based grid and carries the PlaySettingRowListener
     * built from this fragment.
     */
    var bridgeAdapter : ItemBridgeAdapter? = null
    /**
     * Per-group row adapters. Each refresh method does nothing while its adapter is null, and only
     * the player, encoding, skip and speed adapters are created in onViewCreated.
     */
    var tipsAdapter: ArrayObjectAdapter? = null
    var clarityAdapter : ArrayObjectAdapter? = null
    var skipAdapter : ArrayObjectAdapter? = null
    var resumeAdapter : ArrayObjectAdapter? = null
    var playerAdapter : ArrayObjectAdapter? = null
    var speedAdapter : ArrayObjectAdapter? = null
    var encodingAdapter : ArrayObjectAdapter? = null
    /** Rows of the picture-size and device-name groups; the settings click listener rebuilds them when present. */
    var ratioAdapter : ArrayObjectAdapter? = null
    var deviceNameAdapter : ArrayObjectAdapter? = null

    /**
     * Backing lists for the row adapters. A refresh clears and refills its list before passing it
     * to setItems, so each list mirrors the last items pushed to its row.
     */
    val tipsItems = ArrayList<SettingItem>()
    val clarityItems = ArrayList<SettingItem>()
    val skipItems = ArrayList<SettingItem>()
    val resumeItems = ArrayList<SettingItem>()
    val playerItems = ArrayList<SettingItem>()
    val speedItems = ArrayList<SettingItem>()
    val encodingItems = ArrayList<SettingItem>()
    val ratioItems = ArrayList<SettingItem>()
    val deviceNameItems = ArrayList<SettingItem>()
    /**
     * Top-level rows, rebuilt from scratch on each onViewCreated and emptied at view teardown.
     */
    val mainItems = ArrayList<Any>()
    var vipManager: UserSession? = null
    /**
     * If either flag is true, onResume tries to apply pendingClarity.
     */
    var refreshOnShow = false
    var refreshOnResume = false
    /**
     * Clarity level, on the scale noted in refreshClarityItems, that onResume applies when its
     * check passes: 2 needs a login, 3 and 4 need an active VIP, and any other value is ignored.
     */
    var pendingClarity = 0
    /**
     * Takes the shared session as soon as the fragment is constructed, so isVipActive can be
     * called before the view exists.
     */
    init {
        getContext()?.applicationContext
        vipManager = UserSession.getInstance()
    }

    /**
     * The expire time is compared against epoch milliseconds, so a VIP with a past expiry counts
     * as inactive. The session must be non-null here; it is set in init and again when the view
     * is created, and cleared only at view teardown.
     */
    fun isVipActive(): Boolean =
        vipManager!!.isVip() && System.currentTimeMillis() < java.lang.Long.valueOf(vipManager!!.getVipExpireTime())

    fun refreshClarityItems() {
        // Read before any downgrade below, so while auto clarity is on, every item stays
        // unselected even after setClarity runs.
        val originalAuto = isAutoClarity
        var clarity = app.setting2.clarity

        // Clarity levels: 4 HDR, 3 1080P, 2 super HD, 1 HD, 0 SD
        if ((clarity == 4 || clarity == 3) && !isVipActive()) {
            clarity = getDefaultClarity()
            setClarity(clarity)
        }
        if (clarity == 2 && !vipManager!!.isLoggedIn()) {
            clarity = getDefaultClarity()
            setClarity(clarity)
        }
        // Items are listed from the highest level down, 4 to 0, which is the order that
        // selectClarityItem's 1-based position relies on.
        clarityAdapter?.let { adapter ->
            clarityItems.clear()
            // The two top levels always show the member badge, while level 2 shows the login badge
            // only when the user is logged out.
            clarityItems.add(
                SettingItem(
                    3,
                    content = "炫彩HDR",
                    selected = clarity == 4 && !originalAuto,
                    showImgTips = true,
                    tipsImgRes = R.mipmap.ic_members_tips,
                    tipsType = "默认画质"
                )
            )
            clarityItems.add(
                SettingItem(
                    3,
                    content = "蓝光1080P",
                    selected = clarity == 3 && !originalAuto,
                    showImgTips = true,
                    tipsImgRes = R.mipmap.ic_members_tips,
                    tipsType = "默认画质"
                )
            )
            clarityItems.add(
                SettingItem(
                    3,
                    content = "超清",
                    selected = clarity == 2 && !originalAuto,
                    showImgTips = !vipManager!!.isLoggedIn(),
                    tipsImgRes = R.mipmap.ic_login_tips,
                    tipsType = "默认画质"
                )
            )
            clarityItems.add(
                SettingItem(
                    3,
                    content = "高清",
                    selected = clarity == 1 && !originalAuto,
                    tipsType = "默认画质"
                )
            )
            clarityItems.add(
                SettingItem(
                    3,
                    content = "标清",
                    selected = clarity == 0 && !originalAuto,
                    tipsType = "默认画质"
                )
            )
            val partnerNo = AppUtil.getPartnerNo(context)
            // Item identity includes the badge flag, the selection and the text. A change to the
            // badge or the selection is therefore diffed as a removal plus an insertion, not an
            // in-place update.
            adapter.setItems(clarityItems, object : DiffCallback<Any>() {
                override fun areItemsTheSame(oldItem: Any, newItem: Any) : Boolean {
                    val old = oldItem as SettingItem
                    val new = newItem as SettingItem
                    return old.showImgTips == new.showImgTips &&
                            old.selected == new.selected &&
                            TextUtils.equals(old.content,new.content)
                }
                override fun areContentsTheSame(oldItem: Any, newItem: Any) : Boolean {
                    val old = oldItem as SettingItem
                    val new = newItem as SettingItem
                    return true
                }
            })
        }
    }

    /**
     * Builds two mutually exclusive items from isSkipEnabled. Both items take focus only when
     * StatisticsReporter reports player type 0, which matches the tip row that onViewCreated
     * places under this group.
     */
    fun refreshSkipItems() {
        skipAdapter?.let { adapter ->
            skipItems.clear()
            skipItems.add(
                SettingItem(
                    1,
                    content = "跳过",
                    selected = isSkipEnabled,
                    tipsType = "片头片尾",
                    focusable = StatisticsReporter.getPlayerType() == 0
                )
            )
            skipItems.add(
                SettingItem(
                    1,
                    content = "不跳过",
                    selected = !isSkipEnabled,
                    tipsType = "片头片尾",
                    focusable = StatisticsReporter.getPlayerType() == 0
                )
            )
            // A changed selection or focus flag makes the diff treat the row as a new item; only
            // the label is compared as content.
            adapter.setItems(skipItems, object : DiffCallback<Any>(){
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    val old = oldItem as SettingItem
                    val new = newItem as SettingItem
                    return old.selected == new.selected && old.focusable == new.focusable
                }

                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                    val old = oldItem as SettingItem
                    val new = newItem as SettingItem
                    return TextUtils.equals(old.content,new.content)
                }
            })
        }
    }

    /**
     * Selection comes from two StatisticsReporter values. With H265 not set, the default item is
     * selected. With it set, isH265Supported() of 0 selects H264 and 1 selects H265, and any other
     * value leaves no item selected. Every item gets nextKeyDown only for player type 0.
     */
    fun refreshEncodingItems() {
        encodingAdapter?.let { adapter ->
            encodingItems.clear()

            encodingItems.add(
                SettingItem(
                    1,
                    content = "默认设置",
                    selected = !StatisticsReporter.isH265Set(),
                    tipsType = "编码设置",
                    nextKeyDown = StatisticsReporter.getPlayerType() == 0
                )
            )
            encodingItems.add(
                SettingItem(
                    1,
                    content = "H264(兼容好)",
                    selected = StatisticsReporter.isH265Set() && StatisticsReporter.isH265Supported() == 0,
                    tipsType = "编码设置",
                    nextKeyDown = StatisticsReporter.getPlayerType() == 0
                )
            )
            encodingItems.add(
                SettingItem(
                    1,
                    content = "H265(省带宽)",
                    selected = StatisticsReporter.isH265Set() && StatisticsReporter.isH265Supported() == 1,
                    tipsType = "编码设置",
                    nextKeyDown = StatisticsReporter.getPlayerType() == 0
                )
            )
            // Same identity rule as the skip row, with nextKeyDown in place of focusable.
            adapter.setItems(encodingItems, object : DiffCallback<Any>(){
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    val old = oldItem as SettingItem
                    val new = newItem as SettingItem
                    return old.selected == new.selected && old.nextKeyDown == new.nextKeyDown
                }

                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                    val old = oldItem as SettingItem
                    val new = newItem as SettingItem
                    return TextUtils.equals(old.content,new.content)
                }
            })
        }
    }

    /**
     * The stored play_type_change flag chooses between the default item and an explicit player.
     * When it is true, the player type picks the item: 1 selects the system player and 0 selects
     * the in-house one, so any other type leaves no item selected.
     */
    fun refreshPlayerItems() {
        playerAdapter?.let { adapter ->
            playerItems.clear()
            playerItems.add(
                SettingItem(
                    1,
                    content = "默认设置",
                    selected =  !MmkvUtils.getBoolean("play_type_change", false),
                    tipsType = "播放设置"
                )
            )
            playerItems.add(
                SettingItem(
                    1,
                    content = "系统播放器",
                    selected =  MmkvUtils.getBoolean("play_type_change", false) &&
                            StatisticsReporter.getPlayerType() == 1,
                    tipsType = "播放设置"
                )
            )
            playerItems.add(
                SettingItem(
                    1,
                    content = "自研播放器",
                    selected =  MmkvUtils.getBoolean("play_type_change", false) &&
                            StatisticsReporter.getPlayerType() == 0,
                    tipsType = "播放设置"
                )
            )
            adapter.setItems(playerItems, object : DiffCallback<Any>(){
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    val old = oldItem as SettingItem
                    val new = newItem as SettingItem
                    return TextUtils.equals(old.content,new.content) &&
                            old.selected == new.selected &&
                            new.nextKeyDown == old.nextKeyDown
                }

                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                    val old = oldItem as SettingItem
                    val new = newItem as SettingItem
                    return TextUtils.equals(old.content,new.content)
                }
            })
        }
    }

    /**
     * play_speed_open defaults to true, so with nothing stored the on item is selected; the two
     * items always take opposite selection states.
     */
    fun refreshSpeedItems() {
        speedAdapter?.let { adapter ->
            speedItems.clear()
            speedItems.add(
                SettingItem(
                    1,
                    content = "开",
                    selected =  MmkvUtils.getBoolean("play_speed_open", true),
                    tipsType = "倍速播放",
                    focusable = StatisticsReporter.getPlayerType() == 0,
                )
            )
            speedItems.add(
                SettingItem(
                    1,
                    content = "关",
                    selected =  !MmkvUtils.getBoolean("play_speed_open", true),
                    tipsType = "倍速播放",
                    focusable = StatisticsReporter.getPlayerType() == 0,
                )
            )
            adapter.setItems(speedItems, object : DiffCallback<Any>(){
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    val old = oldItem as SettingItem
                    val new = newItem as SettingItem
                    return old.selected == new.selected && old.focusable == new.focusable
                }

                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                    val old = oldItem as SettingItem
                    val new = newItem as SettingItem
                    return TextUtils.equals(old.content,new.content)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView()  {
        super.onDestroyView()
    }

    /**
     * On success, the level is stored, the clarity row is rebuilt and play_clarity_change is set
     * to true. If the login or VIP check fails, nothing changes and the previous clarity stays.
     */
    override fun onResume() {
        super.onResume()
        if (refreshOnShow || refreshOnResume) {
            when (pendingClarity) {
                2 -> {
                    // The ?. combined with == true treats a null session, as left by view
                    // teardown, as logged out.
                    if (vipManager?.isLoggedIn() == true) {
                        setClarity(2)
                        refreshClarityItems()
                        MmkvUtils.putBoolean("play_clarity_change", true)
                    }
                }
                4 -> {
                    if (isVipActive()) {
                        setClarity(4)
                        refreshClarityItems()
                        MmkvUtils.putBoolean("play_clarity_change", true)
                    }
                }
                3 -> {
                    if (isVipActive()) {
                        setClarity(3)
                        refreshClarityItems()
                        MmkvUtils.putBoolean("play_clarity_change", true)
                    }
                }
            }
        }
    }

    /**
     * Rows are appended group by group: a header, a ListRow whose adapter has already been filled
     * by its refresh call, and then a tip item for every group except the player one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = _binding
        vipManager = UserSession.getInstance()

        // The main adapter is built with ItemPresenterSelector, while each group row adapter is
        // built with SettingItemPresenter.
        mainAdapter = ArrayObjectAdapter(ItemPresenterSelector(requireContext(), 0))
        bridgeAdapter = ItemBridgeAdapter(mainAdapter!!)
        binding!!.playLeanback.adapter = bridgeAdapter
        bridgeAdapter?.setAdapterListener(PlaySettingRowListener(this))

        mainItems.clear()

        mainItems.add(SettingItem(0, title = "播放设置"))
        // A row adapter is created only when the field is null, so an existing one is reused. The
        // refresh call fills it before the ListRow wrapping it is created.
        if (null == playerAdapter)
            playerAdapter = ArrayObjectAdapter(SettingItemPresenter(requireContext()))
        refreshPlayerItems()
        mainItems.add(
            ListRow(
                playerAdapter
            )
        )

        mainItems.add(SettingItem(0, title = "编码设置"))
        if (null == encodingAdapter)
            encodingAdapter = ArrayObjectAdapter(SettingItemPresenter(requireContext()))
        refreshEncodingItems()
        mainItems.add(ListRow(encodingAdapter))
        // Tip items carry the same tipsType as the buttons above them and are built as
        // non-focusable.
        mainItems.add(
            SettingItem(
                type = 2,
                tips = "H264设备兼容好。H265省带宽，减少卡顿。",
                tipsType = "编码设置",
                focusable = false
            )
        )

        mainItems.add(SettingItem(0, title = "片头片尾"))
        if (null == skipAdapter)
            skipAdapter = ArrayObjectAdapter(SettingItemPresenter(requireContext()))
        refreshSkipItems()
        mainItems.add(ListRow(skipAdapter))
        mainItems.add(
            SettingItem(
                type = 2,
                tips = "跳过片头片尾需要“播放器设置”成为”自研播放器”",
                tipsType = "片头片尾",
                focusable = false
            )
        )

        mainItems.add(SettingItem(0, title = "倍速播放"))
        if (null == speedAdapter)
            speedAdapter = ArrayObjectAdapter(SettingItemPresenter(requireContext()))
        refreshSpeedItems()
        mainItems.add(ListRow(speedAdapter))
        mainItems.add(
            SettingItem(
                type = 2,
                tips = "倍速播放需要“播放器设置”成为“自研播放器”",
                tipsType = "倍速播放",
                focusable = false
            )
        )

        // Pushed once, after every group has been appended, with the complete list.
        mainAdapter?.setItems(mainItems, ItemsAlwaysSameDiffCallback())

        // The selection listener only logs the selected position and the currently focused view;
        // it changes no state.
        binding?.playLeanback?.setOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                AppLog.logError(
                    "PlaySettingFragment " + "onChildViewHolderSelected position:" + position + " " +
                            "view focus:${parent.findFocus()}"
                )
            }
            override fun onChildViewHolderSelectedAndPositioned(
                parent: RecyclerView,
                view: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                AppLog.logError(
                    "PlaySettingFragment "  + "onChildViewHolderSelectedAndPositioned position:" + position + " " +
                            "view focus:${parent.findFocus()}"
                )
            }
        })
    }

    companion object {
        /**
         * Marks the clarity option at [position] (counted from 1, HDR first) as the selected one,
         * as the click listener does after a choice or while the login or pay page is open.
         */
        @JvmStatic
        fun selectClarityItem(position: Int, fragment: PlaySettingFragment) {
            // Returns early when no clarity row adapter exists. Example: position 2 marks index 1,
            // the 1080P item, and clears the others; a position outside 1 to the item count
            // selects nothing.
            val adapter = fragment.clarityAdapter ?: return
            val items = fragment.clarityItems.mapIndexed { index, item -> item.copy(selected = index == position - 1) }
            fragment.clarityItems.clear()
            fragment.clarityItems.addAll(items)
            // With a null DiffCallback, the adapter replaces its contents in full instead of
            // diffing.
            adapter.setItems(items, null)
        }

        @JvmStatic
        fun reportItemClick(position: Int, fragment: PlaySettingFragment) {
            // Sends a click event with a fixed event id and the clk action. Page parameters come
            // from PAGE_ID_MAP_INIT, and item parameters are built by PlaySettingParamsFiller from
            // the clicked position and this fragment.
            StatisticsReporter.reportEvent(
                10294,
                "clk",
                StatisticsReporter.buildParams(PAGE_ID_MAP_INIT),
                null,
                StatisticsReporter.buildParams(PlaySettingParamsFiller(position, fragment))
            )
        }
    }
}
