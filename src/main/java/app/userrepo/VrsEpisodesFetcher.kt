package app.userrepo

import app.account.Logger
import app.account.ToastUtil
import app.headers.HeaderProvider
import app.network.HostRegistry
import app.result.DataResult
import com.cybenia.tv.vod.lib.model.VrsEpisodeVideos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.Headers.Companion.toHeaders
import app.json.JsonResponseConverter

class VrsEpisodesFetcher(
    private val scope: CoroutineScope,
    private val albumId: Int?,
    private val sortOrder: Int,
    private val page: Int,
    private val pageSize: Int
) {
    fun fetch(): DataResult<VrsEpisodeVideos> {
        val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "album/videos.json"
        return DataResult(scope.async(Dispatchers.IO + ToastUtil.exceptionHandler) {
            url.httpGet {
                setHeaders(HeaderProvider.commonHeaders().toHeaders())
                setClient(VodClientSetup)
                converter = JsonResponseConverter()
                addQueryParam("albumId", albumId)
                addQueryParam("type", 0)
                addQueryParam("sortOrder", sortOrder)
                addQueryParam("partner", Logger.partner())
                addQueryParam("page", page)
                addQueryParam("pageSize", pageSize)
            }.convert<VrsEpisodeVideos>()
        })
    }
}
