/*
 * Collects the search-text flow and updates the search screen for each value. Empty text restores
 * the hot/history panel and hides the associate panel, results and delete popup. Non-empty text
 * updates the delete popup, then replaces any running associate search with one for the new text,
 * launched in the activity's lifecycle scope.
 */
package app.search.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.debug.VodLogger as AppLogger
import com.cybenia.tv.vod.search.SearchActivity
import com.cybenia.tv.vod.search.SearchAssociateCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SearchDataCollectorJob(
    private val scope: CoroutineScope,
    private val flow: Flow<String>,
    private val activity: SearchActivity
) {

    class SearchTextHandler(
        private val scope: CoroutineScope,
        private val activity: SearchActivity
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            if (value.isEmpty()) {
                activity.binding?.keyboardRoot?.autoFocus = true
                activity.binding?.searchHotHistoryRoot?.visibility = View.VISIBLE
                activity.binding?.searchAssociateRoot?.visibility = View.GONE
                activity.binding?.searchResultRight?.removeAllViews()
                activity.binding?.searchKeyboardDeletePop?.visibility = View.GONE
            } else {
                activity.binding?.keyboardRoot?.autoFocus = false
                // The popup stays only while the text is at most 3 characters and showDeletePop is
                // set. Once it is hidden here, the flag is cleared so it does not come back.
                if (value.length <= 3 && activity.showDeletePop) {
                    activity.binding?.searchKeyboardDeletePop?.visibility = View.VISIBLE
                } else if (activity.binding?.searchKeyboardDeletePop?.visibility == View.VISIBLE) {
                    activity.binding?.searchKeyboardDeletePop?.visibility =
                        View.GONE
                    activity.showDeletePop = false
                }
                AppLogger.info("当前搜索:${value}")
                val currentTimeMillis = System.currentTimeMillis()
                // Cancelling first keeps only the newest text's search running; typing "ab" then
                // "abc" quickly stops the "ab" search.
                activity.searchScope?.cancel()
                activity.searchScope = activity.lifecycleScope.launch {
                    with(SearchAssociateCoroutine(activity, value, currentTimeMillis)) { searchAssociate() }
                }
            }

        }
    }

    /**
     * Suspends until the flow completes, sending each value to a fresh handler.
     */
    suspend fun collectSearchText() {
        flow.collect(SearchTextHandler(scope, activity))
    }
}
