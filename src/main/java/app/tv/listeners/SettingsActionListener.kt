/*
 * Adapts one target object to five callback interfaces, and each overridden method casts target to
 * the one type it expects: a banner controller for background commands, a SoRecyclerView for
 * drawing order, an OkHttp EventListener for the factory and a PlaySettingFragment for item
 * clicks. A method called on an instance whose target is of another type throws
 * ClassCastException, so each instance suits only the callbacks its target matches. The click
 * handler dispatches on the item's title, saves the chosen option through MmkvUtils or the setting
 * helpers, rebuilds the fragment's affected lists and most branches then send a click report.
 */
package app.tv.listeners

import android.text.TextUtils
import android.view.View
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import com.com.cybenia.tv.vod.base_component.recycler.SoRecyclerView
import com.tordania.SohuDlnaManger
import com.cybenia.tv.vod.activity.launcher.netflix.NetflixBannerController
import com.cybenia.tv.vod.activity.setting.play.PlaySettingFragment
import com.cybenia.tv.vod.search.CustomVerticalGridView
import app.styles.AppLog
import app.account3.ActivityNavigator
import okhttp3.Call
import okhttp3.EventListener
import app.videodetail.PlayInfoUtils
import app.setting2.ContentDiffCallback
import app.setting2.IdDiffCallback
import app.setting2.SettingItem
import app.setting2.ratioType
import app.setting2.setAutoClarity
import app.setting2.setClarity
import app.setting2.setRatioType
import app.setting2.setSkipEnabled
import app.netflix.preview.BackgroundCommandListener
import app.netflix.preview.LauncherBackgroundCommand
import app.close.StatisticsReporter
import app.compress.MmkvUtils

/**
 * Shared callback that forwards each interface call to the object it was created for.
 */
class SettingsActionListener(@JvmField val target: Any) : RecyclerView.ChildDrawingOrderCallback, BackgroundCommandListener, BaseOnItemViewClickedListener<Any>, CustomVerticalGridView.OnCustomVerticalGridViewFocusChangeListener, EventListener.Factory {

    /**
     * The command is forwarded to previewController only when that property is non-null; otherwise
     * it is dropped without effect.
     */
    override fun onCommand(command: LauncherBackgroundCommand) {
        val self = target as NetflixBannerController
        self.previewController?.onCommand(command)
    }

    /* Swaps the remembered focused child with the last one so that it is drawn on top. */
    override fun onGetChildDrawingOrder(childCount: Int, position: Int): Int {
        // Here position is the drawing step and the return value is the index of the child drawn
        // at that step; the default keeps the natural order.
        var adapterPosition = position
        val self = target as SoRecyclerView
        if (self.useFocusedChild) {
            val focusedChild = self.lastFocusedView
            // With no remembered view, or with useFocusedChild off, the order stays natural.
            if (focusedChild != null) {
                val focusedIndex = self.indexOfChild(focusedChild)
                val lastChild = childCount - 1
                // Swaps the focused child with the last one, keeping the mapping a permutation:
                // with childCount 5 and focusedIndex 1, step 4 draws child 1 and step 1 draws
                // child 4. If the view is no longer a child, indexOfChild gives -1, getChildAt(-1)
                // is null and no step equals -1, so nothing changes.
                if (adapterPosition == lastChild && self.getChildAt(focusedIndex) != null) {
                    adapterPosition = focusedIndex
                } else if (adapterPosition == focusedIndex) {
                    adapterPosition = lastChild
                }
            }
        }
        return adapterPosition
    }

    /* The listener serves every call (OkHttp's own factory for a single listener does the same). */
    override fun create(call: Call): EventListener {
        // The same target object is returned for every call, so events from all calls, including
        // concurrent ones, reach one listener instance.
        return target as EventListener
    }

    /* Applies the clicked play setting option, refreshes its list and reports the click. */
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any?) {
        // The item must be a SettingItem or the cast throws; a null title skips all handling after
        // the debug log.
        val fragment = target as PlaySettingFragment
        val settingItem = item as SettingItem
        val title = settingItem.title
        AppLog.logDebug(title.toString())
        if (title != null) {
            // Row index later passed to selectClarityItem; only the clarity branch reads it, and 2
            // stays in use for clarity options that set no other index.
            var position = 2
            val content = settingItem.content
            // Titles are compared exactly; a title matching no branch changes no setting and sends
            // no report.
            when (title) {
                "\u500d\u901f\u64ad\u653e" -> {
                    // The report type stays 1 when content matches neither option, and no setting
                    // is stored in that case.
                    var type = 1
                    if (content == "\u5f00") {
                        type = 1
                        MmkvUtils.putBoolean("play_speed_open", true)
                    } else if (content == "\u5173") {
                        type = 2
                        MmkvUtils.putBoolean("play_speed_open", false)
                    }
                    fragment.refreshSpeedItems()
                    // Every report in this handler uses pageId 1053 and passes type as a string,
                    // with null as the fourth argument.
                    StatisticsReporter.report(
                        10305,
                        "clk",
                        StatisticsReporter.buildParams<String> { it["pageId"] = "1053" },
                        null,
                        StatisticsReporter.buildParams<String> { it["type"] = type.toString() }
                    )
                }

                "\u64ad\u653e\u8bbe\u7f6e" -> {
                    // The second option leaves type at 1, so its report matches the third
                    // option's.
                    var type = 1
                    when (content) {
                        "\u81ea\u7814\u64ad\u653e\u5668" -> {
                            type = 2
                            MmkvUtils.putBoolean("play_type_change", true)
                            // The non-null assertion throws if the fragment has no context at the
                            // time of the click.
                            val context = fragment.context!!
                            PlayInfoUtils.switchPlayerType(0, context)
                        }

                        "\u9ed8\u8ba4\u8bbe\u7f6e" -> {
                            MmkvUtils.putBoolean("play_type_change", false)
                            val context = fragment.context!!
                            // Switches to the stored default player type, or 0 when none is
                            // stored.
                            PlayInfoUtils.switchPlayerType(MmkvUtils.getInt("play_Default_type", 0), context)
                        }

                        "\u7cfb\u7edf\u64ad\u653e\u5668" -> {
                            type = 1
                            MmkvUtils.putBoolean("play_type_change", true)
                            val context = fragment.context!!
                            PlayInfoUtils.switchPlayerType(1, context)
                        }
                    }
                    // Four lists are rebuilt after a player change, not only the player list.
                    fragment.refreshPlayerItems()
                    fragment.refreshSkipItems()
                    fragment.refreshSpeedItems()
                    fragment.refreshEncodingItems()
                    StatisticsReporter.report(
                        10304,
                        "clk",
                        StatisticsReporter.buildParams<String> { it["pageId"] = "1053" },
                        null,
                        StatisticsReporter.buildParams<String> { it["type"] = type.toString() }
                    )
                }

                "\u7247\u5934\u7247\u5c3e" -> {
                    AppLog.logDebug("\u7247\u5934\u7247\u5c3e")
                    // As in the other branches, type stays 1 when content matches neither option.
                    var type = 1
                    if (content == "\u8df3\u8fc7") {
                        type = 1
                        setSkipEnabled(true)
                    } else if (content == "\u4e0d\u8df3\u8fc7") {
                        type = 2
                        setSkipEnabled(false)
                    }
                    fragment.refreshSkipItems()
                    StatisticsReporter.report(
                        10300,
                        "clk",
                        StatisticsReporter.buildParams<String> { it["pageId"] = "1053" },
                        null,
                        StatisticsReporter.buildParams<String> { it["type"] = type.toString() }
                    )
                }

                "\u753b\u9762\u5c3a\u5bf8" -> {
                    var type = 1
                    AppLog.logDebug("\u753b\u9762\u5c3a\u5bf8")
                    // Each option stores its own ratio value (0, 10 or 20) and its own report type
                    // (1, 2 or 3).
                    when (content) {
                        "\u9ed8\u8ba4" -> {
                            type = 1
                            setRatioType(0)
                        }

                        "\u6ee1\u5c4f" -> {
                            type = 2
                            setRatioType(10)
                        }

                        "\u62c9\u4f38" -> {
                            type = 3
                            setRatioType(20)
                        }
                    }
                    // Without an adapter the list is left as it was, but the report is still sent.
                    val adapter = fragment.ratioAdapter
                    if (adapter != null) {
                        val items = fragment.ratioItems
                        // The fragment's own list is cleared and refilled in place; each row's
                        // selected flag is read back from ratioType, so after setRatioType(10)
                        // only the second row is selected.
                        items.clear()
                        items.add(
                            SettingItem(
                                type = 1,
                                content = "\u9ed8\u8ba4",
                                selected = ratioType == 0,
                                title = "\u753b\u9762\u5c3a\u5bf8"
                            )
                        )
                        items.add(
                            SettingItem(
                                type = 1,
                                content = "\u6ee1\u5c4f",
                                selected = ratioType == 10,
                                title = "\u753b\u9762\u5c3a\u5bf8"
                            )
                        )
                        items.add(
                            SettingItem(
                                type = 1,
                                content = "\u62c9\u4f38",
                                selected = ratioType == 20,
                                title = "\u753b\u9762\u5c3a\u5bf8"
                            )
                        )
                        adapter.setItems(items, ContentDiffCallback())
                    }
                    StatisticsReporter.report(
                        10303,
                        "clk",
                        StatisticsReporter.buildParams<String> { it["pageId"] = "1053" },
                        null,
                        StatisticsReporter.buildParams<String> { it["type"] = type.toString() }
                    )
                }

                "\u7f16\u7801\u8bbe\u7f6e" -> {
                    // This branch stores the choice and refreshes its list but sends no report.
                    when (content) {
                        "\u9ed8\u8ba4\u8bbe\u7f6e" -> {
                            MmkvUtils.putBoolean("play_H265_change", false)
                            // Arguments go value first, key second, as on the other putInt calls
                            // here; the default option copies play_Default_h265, or 0 if absent,
                            // into play_h265.
                            MmkvUtils.putInt(MmkvUtils.getInt("play_Default_h265", 0), "play_h265")
                        }

                        "H265(\u7701\u5e26\u5bbd)" -> {
                            MmkvUtils.putBoolean("play_H265_change", true)
                            MmkvUtils.putInt(1, "play_h265")
                        }

                        "H264(\u517c\u5bb9\u597d)" -> {
                            MmkvUtils.putBoolean("play_H265_change", true)
                            MmkvUtils.putInt(0, "play_h265")
                        }
                    }
                    fragment.refreshEncodingItems()
                }

                "\u8bbe\u5907\u540d\u79f0" -> {
                    // Content is passed to renameDevice as it is, before the list is rebuilt.
                    SohuDlnaManger.instance.renameDevice(content)
                    val adapter = fragment.deviceNameAdapter
                    if (adapter != null) {
                        val items = fragment.deviceNameItems
                        items.clear()
                        // Each row's selected flag comes from the stored Device_current_name,
                        // which falls back to the first name, not from content; with no stored
                        // name the first row is selected.
                        val livingRoomSelected = TextUtils.equals(
                            "\u5ba2\u5385NovaBox",
                            MmkvUtils.getString("Device_current_name", "\u5ba2\u5385NovaBox")
                        )
                        items.add(
                            SettingItem(
                                type = 1,
                                content = "\u5ba2\u5385NovaBox",
                                selected = livingRoomSelected,
                                title = "\u8bbe\u5907\u540d\u79f0"
                            )
                        )
                        val bedroomSelected = TextUtils.equals(
                            "\u5367\u5ba4NovaBox",
                            MmkvUtils.getString("Device_current_name", "\u5ba2\u5385NovaBox")
                        )
                        items.add(
                            SettingItem(
                                type = 1,
                                content = "\u5367\u5ba4NovaBox",
                                selected = bedroomSelected,
                                title = "\u8bbe\u5907\u540d\u79f0"
                            )
                        )
                        val studySelected = TextUtils.equals(
                            "\u4e66\u623fNovaBox",
                            MmkvUtils.getString("Device_current_name", "\u5ba2\u5385NovaBox")
                        )
                        items.add(
                            SettingItem(
                                type = 1,
                                content = "\u4e66\u623fNovaBox",
                                selected = studySelected,
                                title = "\u8bbe\u5907\u540d\u79f0"
                            )
                        )
                        adapter.setItems(items, IdDiffCallback())
                    }
                    // This report always sends type "1" whichever name was picked.
                    StatisticsReporter.report(
                        10302,
                        "clk",
                        StatisticsReporter.buildParams<String> { it["pageId"] = "1053" },
                        null,
                        StatisticsReporter.buildParams<String> { it["type"] = "1" }
                    )
                }

                "\u9ed8\u8ba4\u753b\u8d28" -> {
                    // Row indexes set here are 5, 3, 4, 0 and 1; the 1080P option keeps the
                    // default 2.
                    when (content) {
                        "\u6807\u6e05" -> {
                            setAutoClarity(false)
                            setClarity(0)
                            position = 5
                        }

                        "\u8d85\u6e05" -> {
                            // pendingClarity is assigned before the check, so it holds the chosen
                            // value even when the method returns early.
                            fragment.pendingClarity = 2
                            // This clarity needs a signed-in user; open the login page and stop here.
                            if (fragment.vipManager != null && !UserSession.isLogin()) {
                                fragment.refreshOnShow = true
                                ActivityNavigator.openLogin(fragment.context)
                                // The early return selects row 3, the same row the success path
                                // selects, without saving the clarity or setting
                                // play_clarity_change.
                                PlaySettingFragment.selectClarityItem(3, fragment)
                                return
                            }
                            setAutoClarity(false)
                            setClarity(fragment.pendingClarity)
                            position = 3
                        }

                        "\u9ad8\u6e05" -> {
                            setAutoClarity(false)
                            setClarity(1)
                            position = 4
                        }

                        "\u84dd\u51491080P" -> {
                            fragment.pendingClarity = 3
                            // Without an active VIP the pay page opens, refreshOnResume is set and
                            // the method returns before any clarity is saved.
                            if (!fragment.isVipActive()) {
                                fragment.refreshOnResume = true
                                ActivityNavigator.openPay(fragment.context)
                                // Row 2 equals the default position used when this option
                                // succeeds, so the highlighted row is the same on both paths.
                                PlaySettingFragment.selectClarityItem(2, fragment)
                                return
                            }
                            setAutoClarity(false)
                            setClarity(fragment.pendingClarity)
                        }

                        "\u81ea\u52a8\u6e05\u6670\u5ea6" -> {
                            // Only the automatic flag changes; the stored clarity value is left as
                            // it was.
                            setAutoClarity(true)
                            // No row is automatic, so none is selected, as refreshClarityItems shows it.
                            position = 0
                        }

                        "\u70ab\u5f69HDR" -> {
                            fragment.pendingClarity = 4
                            if (!fragment.isVipActive()) {
                                fragment.refreshOnResume = true
                                ActivityNavigator.openPay(fragment.context)
                                // Row 1 matches the index this option selects on success.
                                PlaySettingFragment.selectClarityItem(1, fragment)
                                return
                            }
                            setAutoClarity(false)
                            setClarity(fragment.pendingClarity)
                            position = 1
                        }

                        else -> position = 1
                    }
                    // Rows are rebuilt before selection; play_clarity_change is written only on
                    // paths that reach this point, never on the early returns.
                    fragment.refreshClarityItems()
                    PlaySettingFragment.selectClarityItem(position, fragment)
                    MmkvUtils.putBoolean("play_clarity_change", true)
                }
            }
        }
    }
}
