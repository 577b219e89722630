package app.userrepo

import app.account.ToastUtil
import app.headers.HeaderProvider
import app.network.HostRegistry
import app.result.DataResult
import com.cybenia.tv.vod.lib.model.PgcEpisodeVideos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.Headers.Companion.toHeaders
import app.json.JsonResponseConverter

class PgcEpisodesFetcher(
    private val scope: CoroutineScope,
    private val playListId: Int,
    private val sortOrder: Int,
    private val page: Int,
    private val pageSize: Int
) {
    fun fetch(): DataResult<PgcEpisodeVideos> {
        val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "album/pgcVideoLists.json?videoId=&"
        return DataResult(scope.async(Dispatchers.IO + ToastUtil.exceptionHandler) {
            url.httpGet {
                setHeaders(HeaderProvider.commonHeaders().toHeaders())
                setClient(LegacyTlsClientConfig)
                converter = JsonResponseConverter()
                addQueryParam("playListId", playListId)
                addQueryParam("sortOrder", sortOrder)
                addQueryParam("page", page)
                addQueryParam("pageSize", pageSize)
            }.convert<PgcEpisodeVideos>()
        })
    }
}
