package app.player.control

import android.text.TextUtils
import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import app.account.ToastUtil
import app.close.StatisticsReporter
import app.scalemenu.callback.ImpressionPageIdMapper
import com.cybenia.tv.vod.videodetail.activity.control.VideoPlayMenuConfigComponent
import com.tordania.SohuDlnaManger
import menu.ScaleContentClarityMenuItem
import menu.ScaleContentOnlySeeMenuItem

/**
 * Click handler of the play menu's clarity title (action 0: reports the impression of the clarity
 * tip, page 1045 or 1061 under DLNA) and of an only-see entry (action 1: switches the only-see mode
 * to the entry, id "0" being the whole episode, and hands the entry's start segment on).
 */
class MenuClickHandlerB(
    private val item: ItemBridgeAdapter.ViewHolder,
    private val component: VideoPlayMenuConfigComponent,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val clarityItem = item.item as ScaleContentClarityMenuItem
                if (!TextUtils.isEmpty(clarityItem.titleContent)) {
                    val pageId = if (SohuDlnaManger.instance.getIsDlna()) "1061" else "1045"
                    StatisticsReporter.reportEvent(
                        10295, "imp",
                        StatisticsReporter.toParams(ImpressionPageIdMapper(pageId)), null, null,
                    )
                }
            }
            else -> {
                val model = item.item as ScaleContentOnlySeeMenuItem
                if (model.itemId == "0") {
                    component.useOnlySeeModel = false
                    component.currentOnlySeeImg = null
                    component.currentOnlySeeModel = null
                    ToastUtil.showToast(component.context, model.itemName)
                } else {
                    component.useOnlySeeModel = true
                    component.currentOnlySeeImg = model.imagesUrl
                    component.currentOnlySeeModel = model
                    ToastUtil.showToast(component.context, "只看" + model.itemName)
                    // true: the position is past the entry's last segment, the next episode follows
                    val ended = component.checkOnlySeeSegment(model)
                    component.playMenuConfigListener?.onEpisodeSelected(model, component.onlySeeStartIndex, !ended)
                }
                component.refreshMenuItems()
            }
        }
    }
}
