/*
 * Requests album/pgcVideoRelative.json for one video id and converts the reply into a
 * VideoDetailRecommendModel. invoke builds the URL from the registered host and runs
 * PgcRecommendAllFetcher.fetch in an async on the IO dispatcher, wrapped in a NetDeferred for the
 * caller to await. The PgcRecommendAllParams block is applied after fetch's base GET setup; it
 * supplies the app headers, the client setup without MODERN_TLS, the JSON converter and the
 * videoId query value. The reply is decoded by the converter stored on the request, and the
 * response is closed afterwards.
 */
package app.userrepo

import android.content.Context
import app.account2.AppParams
import app.network.HostRegistry
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel
import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import com.drake.net.internal.NetDeferred
import com.drake.net.request.converter
import okhttp3.Headers.Companion.toHeaders
import app.json.JsonResponseConverter
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PgcRecommendAllRequest : suspend (CoroutineScope) -> NetDeferred<VideoDetailRecommendModel> {
    private val videoId: Int?

    constructor(builderSeed: Int?) {
        videoId = builderSeed
    }

    override suspend fun invoke(scope: CoroutineScope): NetDeferred<VideoDetailRecommendModel> =
        coroutineScope {
            val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "album/pgcVideoRelative.json?"
            val params = PgcRecommendAllParams(videoId)
            val fetcher = PgcRecommendAllFetcher(url, null, params)
            // Because the SupervisorJob is the async's parent, a failed request shows up when the
            // NetDeferred is awaited and does not cancel the caller.
            NetDeferred(
                async(Dispatchers.IO + SupervisorJob()) {
                    fetcher.fetch(this)
                }
            )
        }

    private class PgcRecommendAllParams(
        val videoId: Int?
    ) : Function1<UrlRequest, Unit> {
        override fun invoke(params: UrlRequest) {
            // Headers are replaced wholesale here, before the client and converter are chosen.
            params.setHeaders(AppParams.buildParams().toHeaders())
            // This setup omits MODERN_TLS, so HTTPS connections negotiate from the compatible
            // spec.
            params.setClient(CompatibleTlsClientSetup)
            params.converter = JsonResponseConverter()
            // videoId goes through the request's param helper; for example, 42 adds videoId=42 to
            // the query.
            params.param("videoId", videoId)
        }
    }

    private class PgcRecommendAllFetcher(
        private val url: String,
        private val body: Any?,
        private val block: Function1<UrlRequest, Unit>?
    ) {
        @OptIn(ExperimentalStdlibApi::class)
        suspend fun fetch(scope: CoroutineScope): VideoDetailRecommendModel {
            val builder = UrlRequest()
            builder.setPath(url)
            // GET
            builder.method = Method.GET
            // The scope's CoroutineExceptionHandler is passed as the group, and it is null when
            // the async context has none.
            builder.setGroup(scope.coroutineContext[CoroutineExceptionHandler])
            builder.setTag(body)
            // The params block must run before buildRequest so its converter is present when the
            // response is decoded below.
            block?.invoke(builder)
            val context: Context = NetConfig.app
            builder.okHttpRequest.setKType(typeOf<VideoDetailRecommendModel>())
            val okCall = builder.okHttpClient.newCall(builder.buildRequest())
            // This is a blocking call made on the IO dispatcher; network errors propagate from
            // here unwrapped.
            val response = okCall.execute()
            try {
                // Any failure other than NetException, including a null result failing the cast,
                // is rethrown as ConvertException with the response attached.
                return response.request.converter().onConvert<VideoDetailRecommendModel>(typeOf<VideoDetailRecommendModel>().javaType, response) as VideoDetailRecommendModel
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            } finally {
                // The response is closed whether conversion returns or throws.
                response.close()
            }
        }
    }
}
