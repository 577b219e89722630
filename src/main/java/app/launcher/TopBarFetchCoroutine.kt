package app.launcher

import android.content.Context
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.sh.ott.video.vv.ErrorLogger
import com.cybenia.tv.vod.lib.model.TopInfo
import app.network.HostRegistry
import http.HttpRequestBuilder
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.Response
import sc.k0_2
import unnamed.DefaultCallback

/**
 * Fetches the top-bar header information for one signed-in user; passport and token are sent as
 * query parameters on every request.
 */
class TopBarFetchCoroutine(private val passport: String, private val token: String) {

    suspend fun fetch(scope: sc.a0_2): q3.a_2<TopInfo> {
        // The company=snm query is part of the fixed URL, and further query parameters are added
        // by TopBarParamsConfigurer.
        val fetcher = TopInfoFetcher(
            HostRegistry.getInstance().hostConfig.getBaseUrl() + "vip/headerInformation.json?company=snm",
            null,
            TopBarParamsConfigurer(passport, token)
        )
        return q3.a_2(
            sc.f_2.b(scope, k0_2.c + a9.g_2.b()) {
                fetcher.fetch(this)
            }
        )
    }

    // Builds and executes the GET request, then converts the response body to TopInfo.
    private class TopInfoFetcher(
        private val urlValue: String,
        private val paramsValue: Any?,
        private val configurer: ((s3.e_2) -> Unit)?,
    ) {
        suspend fun fetch(scope: sc.a0_2): TopInfo {
            val builder = ErrorLogger.createRequest(scope)
            builder.g(urlValue)
            // request method: GET
            builder.c = 1
            builder.e(scope.w()[sc.y_2.a_2])
            builder.h(paramsValue)
            configurer?.invoke(builder as s3.e_2)
            val context: Context = j3.a_2.a
            s3.d_2.a(builder.d, kotlin.jvm.internal.v_2.c(TopInfo::class.java))
            val request: Request = builder.c()
            // execute() is a blocking call, so this fetch relies on running inside the
            // dispatcher-switched block started in fetch().
            val response: Response = builder.e.newCall(request).execute()
            try {
                return u8.a_2.v(response.request)
                    .a<Any>(oc.q_2.d(kotlin.jvm.internal.v_2.c(TopInfo::class.java)), response) as TopInfo
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            }
        }
    }

    /**
     * Adds the base headers, then the passport and token query parameters, to every top-bar
     * request.
     */
    private class TopBarParamsConfigurer(
        private val passportValue: String,
        private val tokenValue: String,
    ) : (s3.e_2) -> Unit {
        override fun invoke(request: s3.e_2) {
            request.f(HttpRequestBuilder.buildBaseParams().toHeaders())
            // setQueryParameter replaces any existing value, so a repeated passport or token
            // appears only once in the URL.
            request.a.setQueryParameter("passport", passportValue)
            request.a.setQueryParameter("token", tokenValue)
            request.d(StatisticsReporter)
            request.b = DefaultCallback()
        }
    }
}
