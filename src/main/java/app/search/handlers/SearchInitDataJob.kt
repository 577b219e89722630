/*
 * Fills the search screen's hot-search and history panels from the view model. start() asks for
 * the hot list, refreshes history, then starts two collectors in the given scope. Each collector
 * copies the emitted list into its adapter, sizes the RecyclerView to fit it and reports an
 * impression event with the entries joined by ";".
 */
package app.search.handlers

import android.view.View
import androidx.lifecycle.viewModelScope
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.search.SearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.sh.ott.video.vv.ErrorLogger
import kotlin.math.ceil

class SearchInitDataJob(private val scope: CoroutineScope, private val activity: SearchActivity) {
    fun start() {
        val viewModel = activity.viewModel
        // searchHotList gets the launched coroutine as its scope, so its work is tied to
        // viewModelScope rather than the caller's scope.
        viewModel.viewModelScope.launch { viewModel.searchHotList(this) }
        activity.viewModel.refreshHistory(activity)
        scope.launch {
            activity.viewModel.hotList.collect { dataList ->
                activity.hotListAdapter?.clear()
                activity.hotListAdapter?.addAll(0, dataList)
                val l = activity.binding?.searchHotList?.layoutParams
                // two items per row, plus the title area
                l?.height = ceil(dataList.size.toDouble() / 2.0).toInt() * 90 + 48
                // Changing layoutParams alone does not resize the view; requestLayout makes the
                // new height take effect.
                activity.binding?.searchHotList?.requestLayout()

                // An empty hot list still resizes the view, to 48, but reports no event.
                if (dataList.isNotEmpty()) {
                    // For example, names "a" and "b" become "a;b".
                    val keywords = dataList.joinToString(";") { it.name }
                    RequestManager.getInstance().reportEvent(
                        EventInfo(10317, "imp"),
                        ErrorLogger.mapOf("pageId", "1065"),
                        null,
                        hashMapOf("keywords" to keywords)
                    )
                }
            }
        }

        scope.launch {
            activity.viewModel.history.collect { historyList ->
                val haveHistory = historyList.isNotEmpty()
                // When the history is empty, the adapter keeps its old items; the list, title and
                // clear button are only hidden.
                if (haveHistory) {
                    activity.historyAdapter?.clear()
                    activity.historyAdapter?.addAll(0, historyList)
                    activity.binding?.historyList?.visibility = View.VISIBLE
                    activity.binding?.historyTitle?.visibility = View.VISIBLE
                    activity.binding?.historyClear?.visibility = View.VISIBLE

                    val l = activity.binding?.historyList?.layoutParams
                    // Same row formula as the hot list: 1 entry gives 1*90+48 = 138.
                    l?.height = ceil(historyList.size.toDouble() / 2.0).toInt() * 90 + 48
                    activity.binding?.historyList?.requestLayout()
                    val keywords = historyList.joinToString(";") { it.albumTitle }

                    RequestManager.getInstance().reportEvent(
                        EventInfo(10135, "imp"),
                        hashMapOf("pageId" to "1067"),
                        null,
                        hashMapOf("keywords" to keywords)
                    )
                } else {
                    activity.binding?.historyList?.visibility = View.GONE
                    activity.binding?.historyTitle?.visibility = View.GONE
                    activity.binding?.historyClear?.visibility = View.GONE
                }
            }
        }
    }
}
