/*
 * Applies a tab list result to the main activity. On success it stores the tabs, drops one type
 * 101 tab, and records the first-page and type 107 positions in AppConstants. It then hands the
 * list to both adapters, attaches the pager adapter and its page callback, and selects the
 * first-page tab. Error and other statuses are only logged.
 */
package app.launcher

import app.account.AppConstants
import app.debug.VodLogger as SohuLogger
import com.cybenia.tv.vod.activity.launcher.MainActivity
import com.cybenia.tv.vod.lib.model.launcher.HomeTab

class TabListResultHandler(val activity: MainActivity) : Function1<Resource<HomeTab?>, Unit> {

    override fun invoke(state: Resource<HomeTab?>) {
        when (state.status) {
            ResultStatus.SUCCESS -> {
                SohuLogger.info("频道列表: SUCCESS ${state.data?.getData()} }")
                val homeTabBean = state.data
                activity.tabs = homeTabBean?.getData()
                // only the first tab of type 101 is dropped
                val freeTab = activity.tabs?.firstOrNull { it?.getType() == 101 }
                if (freeTab != null) {
                    (activity.tabs as MutableList<HomeTab.TabItem?>?)?.remove(freeTab)
                }

                // If several tabs are flagged as first page, each one is marked selected and the
                // last one's index is kept. A position that no tab matches keeps its earlier
                // value.
                activity.tabs?.forEachIndexed { index, tab ->
                    if (tab?.isFirstPage() == 1) {
                        AppConstants.firstPagePosition = index
                        tab.setSelected(true)
                    } else if (tab?.getType() == 107) {
                        AppConstants.vipTabPosition = index
                    }
                }
                activity.fragmentAdapter!!.updateTabs(activity.tabs)
                if (activity.tabAdapter != null) {
                    activity.tabAdapter!!.addAll(0, activity.tabs)
                }
                // The adapter is set after updateTabs so that createFragment finds a list for
                // every position.
                activity.mViewBinding.viewpagerContent.setAdapter(activity.fragmentAdapter)
                if (activity.pageChangeListener != null) {
                    activity.mViewBinding.viewpagerContent.registerOnPageChangeCallback(activity.pageChangeListener!!)
                }
                val position = AppConstants.firstPagePosition
                // A stored position past the end of the list, such as 5 with 3 tabs, falls back to
                // smoothly selecting tab 0 when any tabs exist.
                if ((activity.tabs?.size ?: 0) > position) {
                    activity.mViewBinding.hgTitle.setSelectedPosition(position)
                    SohuLogger.warn("setUI setCurrentItemPosition : " + position + ", lastPos : " + position + " ")
                    activity.pagePosition = position
                    activity.mViewBinding.viewpagerContent.setCurrentItem(activity.pagePosition, false)
                    activity.tabs!!.get(position)!!.getType()
                    val contentId = activity.tabs!!.get(position)!!.getId()
                    // Grayscale turns on when delegates marks this tab's id as true; the Long id
                    // is truncated to Int for the lookup.
                    if (activity.delegates.get(contentId.toInt()) == true) {
                        activity.setGrayscale(true)
                    }
                } else {
                    if ((activity.tabs?.size ?: 0) > 0) {
                        activity.mViewBinding.hgTitle.setSelectedPositionSmooth(0)
                    }
                }
            }

            ResultStatus.ERROR -> SohuLogger.info("频道列表: ERROR }")
            else -> SohuLogger.info("频道列表: else }")
        }
    }
}
