/*
 * Fetches DRM play info for a video as a deferred result. invoke prepares a configuration lambda
 * and starts an IO-dispatched async job, and that job's inner callable builds a UrlRequest,
 * applies the lambda, executes the call synchronously and converts the JSON body into
 * DrmPlayInfoData. The lambda must run before the request is built, because the converter it
 * stores is read back from the request during conversion.
 */
package app.userrepo

import app.json.JsonResponseConverter
import app.network.HostRegistry

import android.content.Context
import app.account2.AppParams
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.cybenia.tv.vod.videodetail.activity.model.DrmPlayInfoData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.Response
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** 请求 DRM 播放信息 */
class DrmPlayInfoCoroutine(
    private val vid: Int?,
    private val type: Int,
    private val mkey: String?
) : suspend (CoroutineScope) -> NetDeferred<DrmPlayInfoData> {
    /**
     * Uses a fixed absolute URL (through HostRegistry.resolve), not the HostRegistry base URL used
     * elsewhere, and ModernTlsConfig for connection specs.
     */
    override suspend fun invoke(scope: CoroutineScope): NetDeferred<DrmPlayInfoData> {
        val url = HostRegistry.resolve("https://drm.example/v2/video/drm/play.action?")
        // Runs inside the inner callable after the path and method are set. A null mkey is still
        // sent, as an empty query value.
        val block: (UrlRequest) -> Unit = { net ->
            net.setHeaders(AppParams.buildParams().toHeaders())
            net.setHeader("curl_open", "true")
            net.setClient(ModernTlsConfig)
            net.converter = JsonResponseConverter()
            net.httpUrl.addQueryParameter("prod", "ott")
            net.param("vid", vid)
            net.param("type", type)
            net.httpUrl.addQueryParameter("mkey", mkey ?: "")
        }
        // The explicit SupervisorJob becomes the parent of the async job. The request is therefore
        // not a child of scope's job, and its failure does not cancel that scope.
        return NetDeferred(
            scope.async(Dispatchers.IO + SupervisorJob()) {
                NetGetDrmPlayInfoCoroutine(this, url, null, block).invoke()
            }
        )
    }

    private class NetGetDrmPlayInfoCoroutine(
        private val scope: CoroutineScope,
        private val url: String,
        private val tag: Any?,
        private val block: ((UrlRequest) -> Unit)?
    ) : () -> DrmPlayInfoData {
        @OptIn(ExperimentalStdlibApi::class)
        override fun invoke(): DrmPlayInfoData {
            val net = UrlRequest()
            net.setPath(url)
            net.method = Method.GET
            net.setGroup(scope.coroutineContext[CoroutineExceptionHandler])
            net.setTag(tag)
            block?.invoke(net)
            val context: Context = NetConfig.app
            net.okHttpRequest.setKType(typeOf<DrmPlayInfoData>())
            val request: Request = net.buildRequest()
            val client = net.okHttpClient
            // execute() blocks until the response arrives, which is why the caller runs this on
            // Dispatchers.IO.
            val response: Response = client.newCall(request).execute()
            try {
                val converter = response.request.converter()
                return converter.onConvert<DrmPlayInfoData>(typeOf<DrmPlayInfoData>().javaType, response) as DrmPlayInfoData
            } catch (e: NetException) {
                // Network errors pass through unchanged; any other failure, a failed cast
                // included, is wrapped in ConvertException carrying the response.
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, null, e)
            } finally {
                // Closing in finally releases the response on every path, whether it succeeds or
                // fails.
                response.close()
            }
        }
    }
}
