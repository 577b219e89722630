/*
 * Queries whether an album is collected by the logged-in user. invoke prepares a configuration
 * lambda that adds app headers, the session passport and fixed query parameters, then launches an
 * async IO job. That job's inner callable builds and synchronously executes the GET request and
 * converts the reply into EduCollectionAndPlayHistoryResult. Conversion uses the converter the
 * lambda stored on the request, so the lambda has to run before buildRequest.
 */
package app.userrepo

import app.json.JsonResponseConverter
import android.content.Context
import app.account2.AppParams
import app.account2.LoginSession
import app.network.HostRegistry
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.cybenia.tv.vod.lib.model.EduCollectionAndPlayHistoryResult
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

/** 查询专辑收藏状态：GET user/isCollected.json */
class IsCollectedCoroutine(private val albumId: Int) : suspend (CoroutineScope) -> NetDeferred<EduCollectionAndPlayHistoryResult> {

    override suspend fun invoke(scope: CoroutineScope): NetDeferred<EduCollectionAndPlayHistoryResult> {
        // The base URL is joined with no separator, so the base must end in a slash for
        // user/isCollected.json to form its own path segment.
        val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "user/isCollected.json"
        val block: (UrlRequest) -> Unit = { net ->
            net.setHeaders(AppParams.buildParams().toHeaders())
            net.setClient(ModernTlsClientSetup)
            net.converter = JsonResponseConverter()
            LoginSession.factory.getInstance()
            val passport = LoginSession.getPassport()
            net.httpUrl.addQueryParameter("passport", passport)
            net.param("albumId", albumId)
            net.param("categoryId", 21)
        }
        // Dispatchers.IO keeps the blocking execute() off the caller's thread, and the separate
        // SupervisorJob detaches the job from scope's own job.
        return NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            NetGetCollectCoroutine(this, url, null, block).invoke()
        })
    }

    private class NetGetCollectCoroutine(
        private val scope: CoroutineScope,
        private val url: String,
        private val tag: Any?,
        private val block: ((UrlRequest) -> Unit)?
    ) : () -> EduCollectionAndPlayHistoryResult {
        @OptIn(ExperimentalStdlibApi::class)
        override fun invoke(): EduCollectionAndPlayHistoryResult {
            val net = UrlRequest()
            net.setPath(url)
            net.method = Method.GET
            net.setGroup(scope.coroutineContext[CoroutineExceptionHandler])
            net.setTag(tag)
            // The lambda is applied after path, method, group and tag are set, so it can add to or
            // replace them before the request is built.
            block?.invoke(net)
            val context: Context = NetConfig.app
            net.okHttpRequest.setKType(typeOf<EduCollectionAndPlayHistoryResult>())
            val request: Request = net.buildRequest()
            val client = net.okHttpClient
            val response: Response = client.newCall(request).execute()
            try {
                val converter = response.request.converter()
                return converter.onConvert<EduCollectionAndPlayHistoryResult>(
                    typeOf<EduCollectionAndPlayHistoryResult>().javaType, response
                ) as EduCollectionAndPlayHistoryResult
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, null, e)
            } finally {
                response.close()
            }
        }
    }
}
