/*
 * Sends a GET to the user isChasePlay endpoint for one album id, signed with the session passport
 * and token, and converts the reply into an AlbumChaseStatus. invoke builds the URL from the
 * registered host and starts ChaseStatusFetcher.fetch in an async on the IO dispatcher. fetch
 * first sets up a bare GET and only then runs the ChaseStatusParams block, so the headers, TLS
 * client setup and converter chosen by that block are the ones the call uses. The response is
 * decoded by the converter the block stored on the request, and it is closed whether decoding
 * succeeds or fails.
 */
package app.userrepo

import android.content.Context
import app.account2.AppParams
import app.account2.LoginSession
import app.network.HostRegistry
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.cybenia.tv.vod.lib.model.AlbumChaseStatus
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

class ChaseStatusRequest(private val albumId: Int) : suspend (CoroutineScope) -> NetDeferred<AlbumChaseStatus> {

    /**
     * The returned NetDeferred wraps a deferred result on the IO dispatcher; coroutineScope returns
     * once it is started, not once it completes.
     */
    override suspend fun invoke(scope: CoroutineScope): NetDeferred<AlbumChaseStatus> = coroutineScope {
        // The base URL is joined directly to a path with no leading slash, so the base has to end
        // with one.
        val url = "${HostRegistry.getInstance().hostConfig.getBaseUrl()}user/isChasePlay.json"
        val params = ChaseStatusParams(albumId)
        val fetcher = ChaseStatusFetcher(
            url = url,
            body = null,
            block = params
        )
        NetDeferred(
            async(Dispatchers.IO + SupervisorJob()) {
                fetcher.fetch(this)
            }
        )
    }

    private class ChaseStatusParams(private val albumId: Int) : Function1<UrlRequest, Unit> {
        override fun invoke(params: UrlRequest) {
            // setHeaders replaces the whole header set, so it belongs before any single header is
            // added.
            params.setHeaders(AppParams.buildParams().toHeaders())
            params.setClient(ModernTlsClientSetup)
            params.converter = JsonResponseConverter()
            params.httpUrl.addQueryParameter("passport", LoginSession.getPassport())
            params.param("aid", albumId)
            params.httpUrl.addQueryParameter("token", LoginSession.getToken())
        }
    }

    private class ChaseStatusFetcher(
        private val url: String,
        private val body: Any?,
        private val block: Function1<UrlRequest, Unit>?
    ) {
        @OptIn(ExperimentalStdlibApi::class)
        suspend fun fetch(scope: CoroutineScope): AlbumChaseStatus {
            val builder = UrlRequest()
            builder.setPath(url)
            // GET
            builder.method = Method.GET
            // Reading a key from the coroutine context gives null when the async context carries
            // no CoroutineExceptionHandler.
            builder.setGroup(scope.coroutineContext[CoroutineExceptionHandler])
            builder.setTag(body)
            block?.invoke(builder)
            val context: Context = NetConfig.app
            builder.okHttpRequest.setKType(typeOf<AlbumChaseStatus>())
            val okCall = builder.okHttpClient.newCall(builder.buildRequest())
            // execute blocks the thread until the server answers, which is why fetch runs on
            // Dispatchers.IO; an I/O failure here is thrown before the try and is not wrapped.
            val response = okCall.execute()
            try {
                // If conversion yields null, the non-null cast fails inside the try and the error
                // comes out as a ConvertException; a NetException passes through unchanged.
                return response.request.converter().onConvert<AlbumChaseStatus>(typeOf<AlbumChaseStatus>().javaType, response) as AlbumChaseStatus
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            } finally {
                response.close()
            }
        }
    }
}
