package app.userrepo

import android.content.Context
import app.account2.AppParams
import app.network.HostRegistry
import app.request.QueryParamBuilder
import app.request.tagConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.sh.ott.video.vv.ErrorLogger
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel
import config.AppContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import netcall.NetCall
import netext.converter
import okhttp3.Headers.Companion.toHeaders
import app.json.JsonResponseConverter
import kotlin.reflect.typeOf

class PgcRecommendAllRequest {
    private val videoId: Int?

    constructor(builderSeed: Int?) {
        videoId = builderSeed
    }

    suspend fun requestPgcDetailRecommendAll(): NetCall<VideoDetailRecommendModel> =
        coroutineScope {
            // The trailing "?" is part of the base string; query parameters are added later by the
            // params block.
            val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "album/pgcVideoRelative.json?"
            val params = PgcRecommendAllParams(videoId)
            val fetcher = PgcRecommendAllFetcher(url, null, params)
            NetCall(
                async(Dispatchers.IO + SupervisorJob()) {
                    fetcher.fetch(this)
                }
            )
        }

    /**
     * Configures headers, TLS client, converter and the videoId query parameter for the
     * recommendation request.
     */
    private class PgcRecommendAllParams(
        val videoId: Int?
    ) : Function1<QueryParamBuilder, Unit> {
        override fun invoke(params: QueryParamBuilder) {
            params.setHeaders(AppParams.buildParams().toHeaders())
            params.setClient(CompatibleTlsClientSetup)
            params.converter = JsonResponseConverter()
            params.addQueryParam("videoId", videoId)
        }
    }

    private class PgcRecommendAllFetcher(
        private val url: String,
        private val body: Any?,
        private val block: Function1<QueryParamBuilder, Unit>?
    ) {
        suspend fun fetch(scope: CoroutineScope): VideoDetailRecommendModel {
            val builder = ErrorLogger.newBuilder(scope)
            builder.setUrl(url)
            // GET
            builder.method = 1
            // Passes the scope's exception handler, which may be null when the scope has none.
            builder.setDispatcher(scope.coroutineContext[CoroutineExceptionHandler])
            builder.setParams(body)
            // The params block runs after URL, method and body are set, so it can add to or
            // override them.
            block?.invoke(builder)
            val context: Context = AppContext.context
            // Tags the request with the target class so the converter knows what to decode into.
            tagConverter(builder.requestBuilder, VideoDetailRecommendModel::class)
            val okCall = builder.client.newCall(builder.build())
            // Blocking execute is acceptable here because the caller runs this on Dispatchers.IO.
            val response = okCall.execute()
            try {
                return response.request.converter().convert(
                    typeOf<VideoDetailRecommendModel>(),
                    response
                ) as VideoDetailRecommendModel
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            }
        }
    }
}
