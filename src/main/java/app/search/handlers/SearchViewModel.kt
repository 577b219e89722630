/*
 * Holds the search screen's state as StateFlows. The hot word list is written by the searchHotList
 * extension through the public _hotList. The history list is reloaded by refreshHistory, which
 * reads up to six entries ordered by click count and sends their album ids to the audit-deny
 * endpoint; AuditDenyAidsObserver receives the reply.
 */
package app.search.handlers

import androidx.lifecycle.ViewModel
import app.network.ApiClient
import io.reactivex.Observer
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory
import com.cybenia.tv.vod.lib.db.greendao.SearchHistoryDao
import com.cybenia.tv.vod.lib.model.AuditDenyAids
import com.cybenia.tv.vod.model.SearchHot
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SearchViewModel : ViewModel() {
    /**
     * Kept public so the searchHotList extension can assign it.
     */
    val _hotList = MutableStateFlow<List<SearchHot.Data>>(emptyList())
    val hotList: StateFlow<List<SearchHot.Data>> = _hotList

    private val _history = MutableStateFlow<List<SearchHistory>>(emptyList())
    val history: StateFlow<List<SearchHistory>> = _history

    val maxHistorySize = 6

    fun refreshHistory(searchHistoryDatabaseProvider: SearchHistoryDatabaseProvider) {
        val queryBuilder = searchHistoryDatabaseProvider.getDaoSession().searchHistoryDao.queryBuilder().orderDesc(
            SearchHistoryDao.Properties.ClickCount
        )
        _history.value = queryBuilder.limit(maxHistorySize).list()
        // Ids are joined with commas, e.g. albums 12 and 34 give "12,34", and an empty history
        // sends an empty string.
        val ids = _history.value.joinToString(",", transform = { history -> history.albumId.toString() })
        ApiClient.subscribeDefault(ApiClient.tertiaryApi.getAuditDenyAids(ids, ""), AuditDenyAidsObserver())
    }
}

class AuditDenyAidsObserver : Observer<AuditDenyAids> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(value: AuditDenyAids) {
        if (value != null && value.data != null && value.data.size > 0) {
            value.data
        }
    }

    override fun onError(e: Throwable) {}
}
