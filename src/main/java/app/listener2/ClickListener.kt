/*
 * Handles clicks for several unrelated screens by switching on kind and casting target and arg to
 * the types that kind expects. Developer-menu rows start diagnostic activities, actor grid items
 * open an actor list and report a click, home tabs report and open a category grid, and any other
 * kind toggles a scale-menu filter. Each kind must come with matching target and arg objects, or
 * the first click throws ClassCastException.
 */
package app.listener2

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import app.account.ToastUtil
import app.account3.ActivityNavigator
import app.log.Logger
import app.presenter2.ActorPresenter
import app.presenter2.TitlePresenter
import com.selrotec.BizActionDetailVideoActivity
import com.selrotec.BizDeviceInfoActivity
import com.selrotec.BizLoggerConfigActivity
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.lib.model.launcher.HomeTab
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel
import com.cybenia.tv.vod.view.scalemenu.ScaleScreenViewMenuNewView
import menu.ScaleContentOnlySeeMenuItem

class ClickListener(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            KIND_DEVELOPER_ITEM -> {
                @Suppress("UNCHECKED_CAST")
                val presenter = arg as DeveloperMainItem
                val holder = target as DeveloperMainInfo
                val context = presenter.context
                // Rows are matched by their display text. A null id, or any text not listed here,
                // matches no branch, so the click does nothing.
                when (holder.id) {
                    "跳转到详情页" -> {
                        context.startActivity(
                            Intent(context, BizActionDetailVideoActivity::class.java)
                        )
                    }

                    "跳转到系统设置" -> {
                        // Only the settings launch is guarded, because the system settings action
                        // may have no handler. The failure is logged when it carries a message and
                        // is otherwise dropped.
                        try {
                            context.startActivity(Intent(Settings.ACTION_SETTINGS))
                        } catch (e: Throwable) {
                            e.localizedMessage?.let { message ->
                                Logger.debug("BizDevelopLogger", message)
                            }
                        }
                    }

                    "设备信息" -> {
                        context.startActivity(
                            Intent(context, BizDeviceInfoActivity::class.java)
                        )
                    }

                    "跳转到日志控制页" -> {
                        context.startActivity(
                            Intent(context, BizLoggerConfigActivity::class.java)
                        )
                    }
                }
            }

            KIND_GRID_ITEM -> {
                val presenter = target as ActorPresenter
                val content = arg as VideoDetailRecommendModel.DataBean.ContentsBean
                val context = presenter.context
                // The two calls differ only in the last flag, which is true exactly when starType
                // is 2.
                if (content.starType == 2) {
                    ActivityNavigator.openActorList(
                        context,
                        content.name,
                        content.id,
                        true
                    )
                } else {
                    ActivityNavigator.openActorList(
                        context,
                        content.name,
                        content.id,
                        false
                    )
                }
                // The click is reported after navigation starts. The page and column map goes in
                // the second argument, while the home-tab report below puts its map in the fourth.
                RequestManager.getInstance().reportEvent(
                    EventInfo(REPORT_ACTOR_ACTION, "clk"),
                    hashMapOf(
                        "pageId" to "1041",
                        "columnId" to "2002"
                    ),
                    null,
                    null
                )
            }

            KIND_HOME_TAB -> {
                val presenter = target as TitlePresenter
                val item = arg as HomeTab.TabItem
                // A dead context or a category id of 0 ends the click early, so neither the report
                // nor the navigation happens.
                if (!presenter.isContextAlive() || item.ottCategoryId == 0) {
                    return
                }
                RequestManager.getInstance().reportEvent(
                    EventInfo(REPORT_HOME_TAB_ACTION, "clk"),
                    null,
                    null,
                    hashMapOf(
                        "category" to item.ottCategoryId.toString()
                    )
                )
                // order is passed one-based, so the tab at order 0 opens with position 1. The -1L
                // and false arguments are the same for every tab.
                ActivityNavigator.openGridListWithReport(
                    presenter.context,
                    item.ottCategoryId,
                    item.cateCode.toInt(),
                    false,
                    item.dataType,
                    -1L,
                    item.order + 1
                )
            }

            else -> {
                // The clicked holder carries the menu item. An itemId of "0" switches the only-see
                // filter off, and any other id switches it on with that item's image.
                val wrapper = target as ItemBridgeAdapter.ViewHolder
                val menu = arg as ScaleScreenViewMenuNewView
                val item = wrapper.item as ScaleContentOnlySeeMenuItem
                if (item.itemId == "0") {
                    menu.setUseOnlySeeModel(false)
                    menu.currentOnlySeeImg = null
                    ToastUtil.showToast(menu.getContext(), item.itemName)
                } else {
                    menu.setUseOnlySeeModel(true)
                    menu.currentOnlySeeImg = item.imagesUrl
                    // When the filter turns on, the toast prefixes the item name with a fixed
                    // label; when it turns off, the bare name is shown.
                    ToastUtil.showToast(menu.getContext(), "只看" + item.itemName)
                }
                // This runs for both outcomes, so the menu redraws with the new filter state.
                menu.refreshMenuItems()
            }
        }
    }

    companion object {
        private const val KIND_DEVELOPER_ITEM = 0
        private const val KIND_GRID_ITEM = 1
        private const val KIND_HOME_TAB = 2
        private const val REPORT_ACTOR_ACTION = 10133
        private const val REPORT_HOME_TAB_ACTION = 10161
    }
}
