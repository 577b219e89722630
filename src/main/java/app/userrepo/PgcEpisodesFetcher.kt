/*
 * Loads one page of a playlist's episode videos, in the requested sort order, as a
 * PgcEpisodeVideos. The request runs on an IO dispatcher inside the caller's scope. The returned
 * NetDeferred lets the caller await the parsed body.
 */
package app.userrepo

import app.account.ToastUtil
import app.account2.AppParams
import app.network.HostRegistry
import com.drake.net.internal.NetDeferred
import com.drake.net.request.UrlRequest
import com.cybenia.tv.vod.lib.model.PgcEpisodeVideos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.Headers.Companion.toHeaders
import app.json.JsonResponseConverter
import kotlin.reflect.typeOf

class PgcEpisodesFetcher(
    private val playListId: Int,
    private val sortOrder: Int,
    private val page: Int,
    private val pageSize: Int
) : suspend (CoroutineScope) -> NetDeferred<PgcEpisodeVideos> {
    override suspend fun invoke(scope: CoroutineScope): NetDeferred<PgcEpisodeVideos> {
        // The path already carries an empty videoId query field, and the param calls below append
        // the playlist and paging values.
        val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "album/pgcVideoLists.json?videoId=&"
        // The request starts eagerly, so the fetch runs before anyone awaits it.
        return NetDeferred(scope.async(Dispatchers.IO + ToastUtil.exceptionHandler) {
            UrlRequest().apply {
                setPath(url)
                setHeaders(AppParams.buildParams().toHeaders())
                setClient(LegacyTlsClientConfig)
                converter = JsonResponseConverter()
                param("playListId", playListId)
                param("sortOrder", sortOrder)
                param("page", page)
                param("pageSize", pageSize)
            }.execute<PgcEpisodeVideos>(typeOf<PgcEpisodeVideos>())
        })
    }
}
