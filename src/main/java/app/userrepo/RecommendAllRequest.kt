/*
 * Requests recommendations related to an album from the albumRelative endpoint on the registered
 * base host. It sends the app parameters as headers and the album id, a teen-mode flag and the
 * logged-in passport as query parameters. It returns the pending result parsed from JSON.
 */
package app.userrepo

import app.teenager.TeenagerMode
import app.account2.AppParams
import app.account2.LoginSession
import app.network.HostRegistry
import app.json.JsonResponseConverter
import com.drake.net.Get
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import okhttp3.Headers.Companion.toHeaders

class RecommendAllRequest(private val albumId: Int?) : suspend (CoroutineScope) -> Deferred<VideoDetailRecommendModel> {

    override suspend fun invoke(scope: CoroutineScope): Deferred<VideoDetailRecommendModel> {
        // The base string ends with a question mark, and the builder below adds the query
        // parameters.
        val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "album/albumRelative.json?"
        return scope.Get<VideoDetailRecommendModel>(url) {
            setHeaders(AppParams.buildParams().toHeaders())
            setClient(ModernTlsClientSetup)
            converter = JsonResponseConverter()
            param("albumId", albumId)
            // The value is 1 while teenager mode is on and 0 otherwise.
            param("isTeen", if (TeenagerMode.isTeenager()) 1 else 0)
            httpUrl.addQueryParameter("passport", LoginSession.getPassport())
        }
    }

}
