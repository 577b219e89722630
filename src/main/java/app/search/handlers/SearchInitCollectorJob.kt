/*
 * Collects suggestion keywords. For each one, it starts a search that also passes the edit field's
 * current text. It then reports an impression event on page 1066, choosing event id 10324 or 10320
 * by whether the no-result view is visible.
 */
package app.search.handlers

import android.view.View
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.search.SearchActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchInitCollectorJob(private val activity: SearchActivity, private val flow: Flow<String>) {
    class SuggestFlowCollector(private val activity: SearchActivity) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            println("处理事件: $value")
            activity.startSearch(value, true, 0, activity.binding?.searchEditText?.text.toString())
            // This visibility is read after startSearch returns, not before.
            if (activity.binding?.searchAssociateNoResult?.visibility == View.VISIBLE) {
                RequestManager.getInstance().reportEvent(
                    EventInfo(
                        10324,
                        "imp"
                    ),
                    hashMapOf(Pair("pageId", "1066")),
                    null,
                    hashMapOf(
                        Pair("suggest_keyword", value)
                    )
                )
            } else {
                RequestManager.getInstance().reportEvent(
                    EventInfo(
                        10320,
                        "imp"
                    ),
                    hashMapOf(Pair("pageId", "1066")),
                    null,
                    hashMapOf(
                        Pair("suggest_keyword", value)
                    )
                )
            }
        }
    }

    /**
     * Suspends until the suggestion flow completes.
     */
    suspend fun collectSuggestions() {
        flow.collect(SuggestFlowCollector(activity))
    }
}
