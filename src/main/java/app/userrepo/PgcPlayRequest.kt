package app.userrepo

import android.content.Context
import app.account2.AppParams
import app.network.HostRegistry
import app.request.QueryParamBuilder
import app.request.tagConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.sh.ott.video.vv.ErrorLogger
import com.cybenia.tv.vod.lib.model.PgcPlayList
import config.AppContext
import com.tordania.device.DeviceInfo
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
import util.AppConfig
import kotlin.reflect.typeOf

class PgcPlayRequest {
    private val videoId: Int?

    constructor(builderSeed: Int?) {
        videoId = builderSeed
    }

    suspend fun requestPgcVideo(): NetCall<PgcPlayList> =
        coroutineScope {
            // Uses the play host rather than the API host used by the other requests.
            val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "v2/video/play.do"
            val params = PgcPlayParams(videoId)
            val fetcher = PgcPlayFetcher(url, null, params)
            NetCall(
                async(Dispatchers.IO + SupervisorJob()) {
                    fetcher.fetch(this)
                }
            )
        }

    private class PgcPlayParams(
        val videoId: Int?
    ) : Function1<QueryParamBuilder, Unit> {
        override fun invoke(params: QueryParamBuilder) {
            params.setHeaders(AppParams.buildParams().toHeaders())
            // Sent on every request; the header name and its value are the same literal string.
            params.addHeader("auth_token", "auth_token")
            params.addHeader("curl_open", "true")
            // Uses the compatible-only TLS list, with no modern profile offered first.
            params.setClient(CompatibleTlsClientSetupAlt)
            params.converter = JsonResponseConverter()
            // setQueryParameter replaces any existing value of the same name, so running the block
            // twice leaves no duplicates.
            params.urlBuilder.setQueryParameter("_src", "app")
            params.urlBuilder.setQueryParameter("_cn", "ott")
            params.urlBuilder.setQueryParameter("_cv", DeviceInfo.getAppVersionName())
            params.urlBuilder.setQueryParameter("_partner", AppConfig.getPartner())
            // Optional parameters are left out entirely when the device model or gid is null.
            DeviceInfo.getModel()?.let { mfov ->
                params.urlBuilder.setQueryParameter("_mfov", mfov)
            }
            params.urlBuilder.setQueryParameter("_cp", "AndroidTv")
            params.urlBuilder.setQueryParameter("_cpv", "1.0")
            AppConfig.getGid()?.let { gid ->
                params.urlBuilder.setQueryParameter("_gid", gid)
            }
            // A null videoId is sent as an empty id, e.g. id= with no value; it is not omitted.
            val idStr = videoId?.toString().orEmpty()
            params.urlBuilder.setQueryParameter("id", idStr)
            params.urlBuilder.setQueryParameter("isenc", "0")
            params.urlBuilder.setQueryParameter("plat", "15")
        }
    }

    /**
     * Same fetch flow as the other requests: configure, tag converter, execute on IO, and convert
     * to the target type.
     */
    private class PgcPlayFetcher(
        private val url: String,
        private val body: Any?,
        private val block: Function1<QueryParamBuilder, Unit>?
    ) {
        suspend fun fetch(scope: CoroutineScope): PgcPlayList {
            val builder = ErrorLogger.newBuilder(scope)
            builder.setUrl(url)
            // GET
            builder.method = 1
            builder.setDispatcher(scope.coroutineContext[CoroutineExceptionHandler])
            builder.setParams(body)
            block?.invoke(builder)
            val context: Context = AppContext.context
            // The tagged class must match both typeOf and the cast below, or conversion fails with
            // ConvertException.
            tagConverter(builder.requestBuilder, PgcPlayList::class)
            val okCall = builder.client.newCall(builder.build())
            val response = okCall.execute()
            try {
                return response.request.converter().convert(
                    typeOf<PgcPlayList>(),
                    response
                ) as PgcPlayList
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            }
        }
    }
}
