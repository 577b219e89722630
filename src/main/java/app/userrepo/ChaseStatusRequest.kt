package app.userrepo

import android.content.Context
import app.account2.AppParams
import app.account2.LoginSession
import app.network.HostRegistry
import app.request.QueryParamBuilder
import app.request.tagConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.sh.ott.video.vv.ErrorLogger
import com.cybenia.tv.vod.lib.model.AlbumChaseStatus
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

class ChaseStatusRequest(private val albumId: Int) {

    /**
     * The returned NetCall wraps a deferred result on the IO dispatcher; coroutineScope returns
     * once it is started, not once it completes.
     */
    suspend fun request(): NetCall<AlbumChaseStatus> = coroutineScope {
        val url = "${HostRegistry.getInstance().hostConfig.getBaseUrl()}user/isChasePlay.json"
        val params = ChaseStatusParams(albumId)
        val fetcher = ChaseStatusFetcher(
            url = url,
            body = null,
            block = params
        )
        NetCall(
            async(Dispatchers.IO + SupervisorJob()) {
                fetcher.fetch(this)
            }
        )
    }

    /**
     * Adds the session passport and token around the album id, so the request carries the current
     * login state.
     */
    private class ChaseStatusParams(private val albumId: Int) : Function1<QueryParamBuilder, Unit> {
        override fun invoke(params: QueryParamBuilder) {
            params.setHeaders(AppParams.buildParams().toHeaders())
            params.setClient(ModernTlsClientSetup)
            params.converter = JsonResponseConverter()
            // Read from the current login session each time the request is built; if the user
            // changes, later requests change too.
            params.urlBuilder.addQueryParameter("passport", LoginSession.factory.instance.passport)
            params.addQueryParam("aid", albumId)
            params.urlBuilder.addQueryParameter("token", LoginSession.factory.instance.token)
        }
    }

    private class ChaseStatusFetcher(
        private val url: String,
        private val body: Any?,
        private val block: Function1<QueryParamBuilder, Unit>?
    ) {
        /**
         * Order matters: the params block must run before build() so the headers, client and query
         * parameters are included.
         */
        suspend fun fetch(scope: CoroutineScope): AlbumChaseStatus {
            val builder = ErrorLogger.newBuilder(scope)
            builder.setUrl(url)
            // GET
            builder.method = 1
            builder.setDispatcher(scope.coroutineContext[CoroutineExceptionHandler])
            builder.setParams(body)
            block?.invoke(builder)
            val context: Context = AppContext.context
            tagConverter(builder.requestBuilder, AlbumChaseStatus::class)
            val okCall = builder.client.newCall(builder.build())
            // Synchronous call; it blocks the IO thread until the response arrives.
            val response = okCall.execute()
            // Conversion failures other than NetException become ConvertException so callers see
            // one error type.
            try {
                return response.request.converter().convert(
                    typeOf<AlbumChaseStatus>(),
                    response
                ) as AlbumChaseStatus
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            }
        }
    }
}
