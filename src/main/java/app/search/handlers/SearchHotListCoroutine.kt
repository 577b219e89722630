/*
 * Fetches hot search words from the configured host, sending the app's request parameters as
 * headers, and publishes at most twenty of them to the view model's hot list.
 */
package app.search.handlers

import app.account2.AppParams
import app.network.HostRegistry
import com.drake.net.Get
import com.cybenia.tv.vod.model.SearchHot
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders

suspend fun SearchViewModel.searchHotList(scope: CoroutineScope) = withContext(scope.coroutineContext) {
  val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "search/hotSearchWord.json"
  val bean = try {
    Get<SearchHot>(url) {
      setHeaders(AppParams.buildParams().toHeaders())
    }.await()
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    return@withContext
  }
  val list = bean.data
  _hotList.value = if (list.size > 20) list.subList(0, 20) else list
}
