/*
 * Handles clicks on speed and clarity rows of the scale menu. The constructor's type chooses the
 * branch: 0 means speed and anything else means clarity. Each branch turns the row's label into a
 * numeric index, may show a toast or change the auto-clarity setting, and then sends a click event
 * whose page id becomes a different value when getIsDlna() returns true.
 */
package app.scalemenu.callback

import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import app.account.ToastUtil
import app.close.StatisticsReporter
import app.compress.MmkvUtils
import app.setting2.setAutoClarity
import com.tordania.SohuDlnaManger
import com.cybenia.tv.vod.view.scalemenu.ClarityValueParams
import com.cybenia.tv.vod.view.scalemenu.ScaleScreenViewMenuNewView
import com.cybenia.tv.vod.view.scalemenu.SpeedValueParams
import kotlin.jvm.internal.Ref
import menu.ScaleContentClarityMenuItem
import menu.ScaleContentSpeedMenuItem

class ScaleMenuClickListener(private val item: ItemBridgeAdapter.ViewHolder, private val menuView: ScaleScreenViewMenuNewView,
                             private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type){
            0 -> {
                val speedItem = item.item as ScaleContentSpeedMenuItem
                // The toast appears only when content is non-null. The label is inserted verbatim
                // into the message.
                speedItem.content?.let { ToastUtil.showToast(menuView.context ,"已切换${it}速播放") }

                // Speed index sent with the click report
                val speed = when {
                    // Labels are matched by substring in this order, and the first hit wins. For
                    // example, a label containing "1.5" gives 4, and a label matching none of the
                    // five gives 2, the same index as "1.0".
                    speedItem.content?.contains("0.8") == true -> 1
                    speedItem.content?.contains("1.0") == true -> 2
                    speedItem.content?.contains("1.25") == true -> 3
                    speedItem.content?.contains("1.5") == true -> 4
                    speedItem.content?.contains("2.0") == true -> 5
                    else -> 2
                }
                // Page ids are "1045" normally and "1062" under DLNA, passed on through
                // SpeedPageIdMapper.
                var pageId = "1045"
                if (SohuDlnaManger.instance.getIsDlna()) {
                    pageId = "1062"
                }
                StatisticsReporter.reportEvent(
                    10298, "clk",
                    StatisticsReporter.toParams(SpeedPageIdMapper(pageId)),
                    null,
                    StatisticsReporter.toParams(SpeedValueParams(speed)),
                )
            }
            else -> {
                // Clarity index sent with the click report
                val clarity = Ref.IntRef()
                // The index starts at 1 and stays 1 when the label matches no case in the when
                // block below, including auto labels.
                clarity.element = 1
                val clarityItem = item.item as ScaleContentClarityMenuItem
                // Auto clarity is switched off on every clarity click. Only an auto label, checked
                // below, turns it back on.
                setAutoClarity(false)
                // An exact label match sets the index: 2, 4, 5, 1 or 3 depending on the case.
                when(clarityItem.content){
                    "蓝光1080P" -> {
                        clarity.element = 2
                        if (menuView.supportedStreams.get(32) != null || menuView.supportedStreams.get(269) != null) {
                        } else if (menuView.supportedStreams.get(31) != null) {
                        }
                    }
                    "高清" -> {
                        clarity.element = 4
                        menuView.supportedStreams.get(1)
                    }
                    "标清" -> {
                        clarity.element = 5
                        menuView.supportedStreams.get(2)
                    }
                    "炫彩HDR" -> {
                        clarity.element = 1
                        menuView.supportedStreams.get(33)
                    }
                    "超清" -> {
                        clarity.element = 3
                        menuView.supportedStreams.get(21)
                    }
                }

                // This substring check runs after the switch above. A label containing the auto
                // text re-enables auto clarity, stores the "play_clarity_change" flag as true and
                // shows a toast.
                if (clarityItem.content?.contains("自动") == true) {
                    setAutoClarity(true)
                    MmkvUtils.putBoolean("play_clarity_change", true)

                    menuView.context?.let { ToastUtil.showToastMessage(it, "已经为您切换为自动清晰度") }
                }
                var pageId = "1045"
                if (SohuDlnaManger.instance.getIsDlna()) {
                    pageId = "1060"
                }
                // ClarityValueParams receives the menu view and the IntRef holder itself, not a
                // copy of the index.
                StatisticsReporter.reportEvent(
                    10294, "clk",
                    StatisticsReporter.toParams(ClarityPageIdMapper(pageId)),
                    null,
                    StatisticsReporter.toParams(ClarityValueParams(menuView, clarity)),
                )
            }
        }
    }
}
