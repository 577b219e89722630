/*
 * Requests album information for an album id. invoke builds a configuration lambda with app
 * headers, a curl_open header, compatible TLS settings and the album, partner, passport and device
 * query parameters, then wraps an IO-dispatched async job in a NetDeferred. The inner callable
 * assembles the GET request, runs the lambda, executes the call synchronously and converts the
 * JSON body to AlbumInfo, closing the response afterwards.
 */
package app.userrepo

import app.json.JsonResponseConverter
import android.content.Context
import app.account.Logger
import app.account2.AppParams
import app.network.HostRegistry
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.cybenia.tv.vod.lib.model.AlbumInfo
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

/** 请求专辑信息：GET album/info.json */
class VrsAlbumCoroutine(private val albumId: Int?, private val passport: String, private val deviceId: String) : suspend (CoroutineScope) -> NetDeferred<AlbumInfo> {

    override suspend fun invoke(scope: CoroutineScope): NetDeferred<AlbumInfo> {
        val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "album/info.json"
        val block: (UrlRequest) -> Unit = { net ->
            net.setHeaders(AppParams.buildParams().toHeaders())
            net.setHeader("curl_open", "true")
            net.setClient(CompatibleTlsConfig)
            net.converter = JsonResponseConverter()
            net.param("albumId", albumId)
            val partner = Logger.partner()
            net.httpUrl.addQueryParameter("partner", partner)
            net.httpUrl.addQueryParameter("passport", passport)
            net.httpUrl.addQueryParameter("deviceid", deviceId)
            net.param("getZYLastVideo", 1)
        }
        return NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            NetGetAlbumInfoCoroutine(this, url, null, block).invoke()
        })
    }

    private class NetGetAlbumInfoCoroutine(
        private val scope: CoroutineScope,
        private val url: String,
        private val tag: Any?,
        private val block: ((UrlRequest) -> Unit)?
    ) : () -> AlbumInfo {
        @OptIn(ExperimentalStdlibApi::class)
        override fun invoke(): AlbumInfo {
            val net = UrlRequest()
            net.setPath(url)
            net.method = Method.GET
            net.setGroup(scope.coroutineContext[CoroutineExceptionHandler])
            net.setTag(tag)
            block?.invoke(net)
            val context: Context = NetConfig.app
            // Tags the request with AlbumInfo's type before it is built, alongside the converter
            // the lambda set.
            net.okHttpRequest.setKType(typeOf<AlbumInfo>())
            val request: Request = net.buildRequest()
            val client = net.okHttpClient
            val response: Response = client.newCall(request).execute()
            try {
                val converter = response.request.converter()
                // The converter is read back from the request this response answers, which is
                // where the lambda stored its JsonResponseConverter.
                return converter.onConvert<AlbumInfo>(typeOf<AlbumInfo>().javaType, response) as AlbumInfo
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                // Any failure other than a network error, a failed cast included, surfaces as a
                // ConvertException holding the response.
                throw ConvertException(response, null, e)
            } finally {
                response.close()
            }
        }
    }
}
