/*
 * Loads one page of an album's episode videos as a VrsEpisodeVideos. The request runs on an IO
 * dispatcher in the caller's scope and returns a NetDeferred for the caller to await. It uses the
 * app headers and the VodClientSetup connection rules.
 */
package app.userrepo

import app.account.Logger
import app.account.ToastUtil
import app.account2.AppParams
import app.network.HostRegistry
import com.drake.net.internal.NetDeferred
import com.drake.net.request.UrlRequest
import com.cybenia.tv.vod.lib.model.VrsEpisodeVideos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.Headers.Companion.toHeaders
import app.json.JsonResponseConverter
import kotlin.reflect.typeOf

class VrsEpisodesFetcher(
    private val albumId: Int?,
    private val sortOrder: Int,
    private val page: Int,
    private val pageSize: Int
) : suspend (CoroutineScope) -> NetDeferred<VrsEpisodeVideos> {
    override suspend fun invoke(scope: CoroutineScope): NetDeferred<VrsEpisodeVideos> {
        val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "album/videos.json"
        return NetDeferred(scope.async(Dispatchers.IO + ToastUtil.exceptionHandler) {
            UrlRequest().apply {
                setPath(url)
                setHeaders(AppParams.buildParams().toHeaders())
                setClient(VodClientSetup)
                converter = JsonResponseConverter()
                param("albumId", albumId)
                // type is always 0 for this request, so only album, sort order, partner and paging
                // change from call to call.
                param("type", 0)
                param("sortOrder", sortOrder)
                // The partner is looked up when the request block runs, not when the fetcher is
                // built.
                param("partner", Logger.partner())
                param("page", page)
                param("pageSize", pageSize)
            }.execute<VrsEpisodeVideos>(typeOf<VrsEpisodeVideos>())
        })
    }
}
