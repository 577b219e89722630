package app.userrepo

import app.account2.AppParams
import app.account2.LoginSession
import app.json.JsonResponseConverter
import app.network.HostRegistry
import com.drake.net.Get
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import okhttp3.Headers.Companion.toHeaders

/** 请求 PGC 专辑信息：GET video/pgcVideoInfo.json */
class PgcAlbumCoroutine(private val videoId: Int?) : suspend (CoroutineScope) -> Deferred<PgcAlbumInfo> {
    override suspend fun invoke(scope: CoroutineScope): Deferred<PgcAlbumInfo> {
        val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "video/pgcVideoInfo.json"
        return scope.Get<PgcAlbumInfo>(url) {
            setHeaders(AppParams.buildParams().toHeaders())
            setClient(CompatibleTlsConfig)
            converter = JsonResponseConverter()
            param("videoId", videoId)
            param("passport", LoginSession.getPassport())
        }
    }
}
