/*
 * Sends a statistics event when a row in the "more" or clarity section of the scale menu is
 * clicked. The constructor's type picks the branch: type 0 is a more-menu click, and any other
 * value is a clarity row. The page id for each report is 1045 by default and is replaced when
 * getIsDlna() returns true.
 */
package app.scalemenu.callback

import android.text.TextUtils
import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import app.close.StatisticsReporter
import com.tordania.SohuDlnaManger
import com.cybenia.tv.vod.view.scalemenu.DefaultScaleParams
import com.cybenia.tv.vod.view.scalemenu.FullScreenParams
import com.cybenia.tv.vod.view.scalemenu.NoSkipIntroParams
import com.cybenia.tv.vod.view.scalemenu.ScaleScreenViewMenuNewView
import com.cybenia.tv.vod.view.scalemenu.SkipIntroParams
import com.cybenia.tv.vod.view.scalemenu.StretchParams
import menu.ScaleContentClarityMenuItem
import menu.ScaleContentMoreMenuItem

class MoreMenuClickListener(
    private val item: ItemBridgeAdapter.ViewHolder, private val menuView: ScaleScreenViewMenuNewView,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        // The item cast must match type. A wrong pairing throws ClassCastException before anything
        // is reported.
        when(type) {
            0 -> {
                val moreItem = item.item as ScaleContentMoreMenuItem
                var params: HashMap<String, Any>? = null
                // Each fixed label selects its own parameter object. If content is null or matches
                // none of the five labels, params stays null and the event is sent with no value
                // map.
                moreItem.content?.let {
                    if (TextUtils.equals(it, "跳过")) {
                        params = StatisticsReporter.toParams(SkipIntroParams)
                    }
                    if (TextUtils.equals(it, "不跳过")) {
                        params = StatisticsReporter.toParams(NoSkipIntroParams)
                    }
                    if (TextUtils.equals(it, "拉伸")) {
                        params = StatisticsReporter.toParams(StretchParams)
                    }
                    if (TextUtils.equals(it, "满屏")) {
                        params = StatisticsReporter.toParams(FullScreenParams)
                    }
                    if (TextUtils.equals(it, "默认")) {
                        params = StatisticsReporter.toParams(DefaultScaleParams)
                    }
                }

                // The page id defaults to "1045" and becomes "1063" when getIsDlna() is true. It
                // reaches the report through MorePageIdMapper.
                var pageId = "1045"
                if (SohuDlnaManger.instance.getIsDlna()) {
                    pageId = "1063"
                }

                StatisticsReporter.reportEvent(
                    10300, "clk",
                    StatisticsReporter.toParams(MorePageIdMapper(pageId)),
                    null,
                    params,
                )
            }
            else -> {
                val clarityItem = item.item as ScaleContentClarityMenuItem
                // Only the row whose titleContent equals this exact label produces a report, and
                // it is an "imp" event (10295) rather than a click. Every other clarity row sends
                // nothing from this listener.
                if (clarityItem.titleContent == "了解炫彩HDR") {
                    var pageId = "1045"
                    if (SohuDlnaManger.instance.getIsDlna()) {
                        pageId = "1061"
                    }
                    StatisticsReporter.reportEvent(
                        10295, "imp",
                        StatisticsReporter.toParams(ImpressionPageIdMapper(pageId)), null, null,
                    )
                }
            }
        }
    }
}
