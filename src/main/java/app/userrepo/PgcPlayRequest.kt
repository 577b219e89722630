/*
 * Requests v2/video/play.do for one video id and converts the reply into a PgcPlayList. invoke
 * joins the path to the registered base URL and starts PgcPlayFetcher.fetch in an async on the IO
 * dispatcher under a fresh SupervisorJob. fetch prepares a bare GET, then lets PgcPlayParams add
 * the app headers, the CompatibleTlsClientSetupAlt client setup, the JSON converter and a fixed
 * set of query values that describe the app, the device and the video. Conversion errors other
 * than NetException come back as ConvertException, and the response is closed after conversion on
 * both success and failure.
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
import com.cybenia.tv.vod.lib.model.PgcPlayList
import com.drake.net.NetConfig
import android.os.Build
import app.account.Logger
import com.cybenia.tv.vod.lib.utils.Util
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

class PgcPlayRequest : suspend (CoroutineScope) -> NetDeferred<PgcPlayList> {
    private val videoId: Int?

    constructor(builderSeed: Int?) {
        videoId = builderSeed
    }

    override suspend fun invoke(scope: CoroutineScope): NetDeferred<PgcPlayList> =
        coroutineScope {
            val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "v2/video/play.do"
            val params = PgcPlayParams(videoId)
            val fetcher = PgcPlayFetcher(url, null, params)
            NetDeferred(
                async(Dispatchers.IO + SupervisorJob()) {
                    fetcher.fetch(this)
                }
            )
        }

    private class PgcPlayParams(
        val videoId: Int?
    ) : Function1<UrlRequest, Unit> {
        override fun invoke(params: UrlRequest) {
            // setHeaders swaps in the whole app header set, so it must come before the two
            // addHeader calls or it would drop them.
            params.setHeaders(AppParams.buildParams().toHeaders())
            params.addHeader("auth_token", "auth_token")
            params.addHeader("curl_open", "true")
            params.setClient(CompatibleTlsClientSetupAlt)
            params.converter = JsonResponseConverter()
            // setQueryParameter first removes any earlier value with the same name, so each key is
            // sent exactly once.
            params.httpUrl.setQueryParameter("_src", "app")
            params.httpUrl.setQueryParameter("_cn", "ott")
            params.httpUrl.setQueryParameter("_cv", Util.getVersionName(NetConfig.app))
            params.httpUrl.setQueryParameter("_partner", Logger.partner())
            // The device model is sent only when Build.MODEL is non-null; otherwise the _mfov key
            // is left out entirely.
            Build.MODEL?.let { mfov ->
                params.httpUrl.setQueryParameter("_mfov", mfov)
            }
            params.httpUrl.setQueryParameter("_cp", "AndroidTv")
            params.httpUrl.setQueryParameter("_cpv", "1.0")
            // When Logger returns no gid, the _gid key is not sent at all.
            Logger.getGid()?.let { gid ->
                params.httpUrl.setQueryParameter("_gid", gid)
            }
            // A null videoId is sent as an empty value rather than being omitted: 42 gives id=42,
            // and null gives a bare id=.
            val idStr = videoId?.toString().orEmpty()
            params.httpUrl.setQueryParameter("id", idStr)
            params.httpUrl.setQueryParameter("isenc", "0")
            params.httpUrl.setQueryParameter("plat", "15")
        }
    }

    private class PgcPlayFetcher(
        private val url: String,
        private val body: Any?,
        private val block: Function1<UrlRequest, Unit>?
    ) {
        @OptIn(ExperimentalStdlibApi::class)
        suspend fun fetch(scope: CoroutineScope): PgcPlayList {
            val builder = UrlRequest()
            builder.setPath(url)
            // GET
            builder.method = Method.GET
            // The lookup yields null when the async context has no CoroutineExceptionHandler.
            builder.setGroup(scope.coroutineContext[CoroutineExceptionHandler])
            builder.setTag(body)
            // The block runs after the base setup, so the client, headers and converter it sets
            // are what the built request uses.
            block?.invoke(builder)
            val context: Context = NetConfig.app
            builder.okHttpRequest.setKType(typeOf<PgcPlayList>())
            val okCall = builder.okHttpClient.newCall(builder.buildRequest())
            // execute blocks until the server answers, hence the IO dispatcher; an I/O error here
            // escapes before the try, so it is neither wrapped nor followed by close.
            val response = okCall.execute()
            try {
                // converter() returns the converter the params block stored on the request; a null
                // result fails the non-null cast inside the try and so surfaces as a
                // ConvertException.
                return response.request.converter().onConvert<PgcPlayList>(typeOf<PgcPlayList>().javaType, response) as PgcPlayList
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            } finally {
                // This close also runs after a successful conversion, so the converter must have
                // finished reading the body before it returns.
                response.close()
            }
        }
    }
}
