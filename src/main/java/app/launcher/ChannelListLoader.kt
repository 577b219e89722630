package app.launcher

import android.content.Context
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.sh.ott.video.vv.ErrorLogger
import com.cybenia.tv.vod.lib.model.launcher.HomeTab
import app.network.HostRegistry
import http.HttpRequestBuilder
import app.debug.VodLogger as AppLogger
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.Response
import sc.k0_2
import app.compress.MmkvUtils

class ChannelListLoader(
    private val startTime: Long,
    private val viewModel: MainViewModel,
) {
    suspend fun load(scope: sc.a0_2) {
        // Both log lines report milliseconds elapsed since startTime, not wall-clock times, so the
        // two values can be compared to time the request.
        AppLogger.info("频道列表请求开始时间: ${System.currentTimeMillis() - startTime}")
        // Any exception, whether from the network, the conversion or the cast, is posted as an
        // ERROR resource with code 2 instead of propagating, so observers always get exactly one
        // result.
        try {
            val fetcher = HomeTabFetcher(
                HostRegistry.getInstance().hostConfig.getBaseUrl() + "common/channelList.json",
                null,
                ChannelListParamsConfigurer
            )
            val result = q3.a_2(
                sc.f_2.b(scope, k0_2.c + a9.g_2.b()) {
                    fetcher.fetch(this)
                }
            )
            // The cast throws if the converted body is not a HomeTab, and that exception lands in
            // the ERROR branch below.
            val homeTab = result.o() as HomeTab
            viewModel.homeTabData.i(Resource(ResultStatus.SUCCESS, homeTab, null))
        } catch (e: Exception) {
            viewModel.homeTabData.i(
                Resource(
                    ResultStatus.ERROR,
                    null,
                    ResultMessage(e.localizedMessage, 2)
                )
            )
        }
        AppLogger.info("频道列表请求结束时间: ${System.currentTimeMillis() - startTime}")
    }

    // Builds and executes the GET request, then converts the response body to HomeTab.
    private class HomeTabFetcher(
        private val urlValue: String,
        private val paramsValue: Any?,
        private val configurer: ((s3.e_2) -> Unit)?,
    ) {
        suspend fun fetch(scope: sc.a0_2): HomeTab {
            val builder = ErrorLogger.createRequest(scope)
            builder.g(urlValue)
            // request method: GET
            builder.c = 1
            builder.e(scope.w()[sc.y_2.a_2])
            builder.h(paramsValue)
            configurer?.invoke(builder as s3.e_2)
            val context: Context = j3.a_2.a
            s3.d_2.a(builder.d, kotlin.jvm.internal.v_2.c(HomeTab::class.java))
            val request: Request = builder.c()
            val response: Response = builder.e.newCall(request).execute()
            try {
                return u8.a_2.v(response.request)
                    .a<Any>(oc.q_2.d(kotlin.jvm.internal.v_2.c(HomeTab::class.java)), response) as HomeTab
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                // Non-network failures are wrapped with the response so the body that failed to
                // convert stays available.
                throw ConvertException(response, cause = e)
            }
        }
    }

    private object ChannelListParamsConfigurer : (s3.e_2) -> Unit {
        override fun invoke(request: s3.e_2) {
            request.f(HttpRequestBuilder.buildBaseParams().toHeaders())
            // The dts value comes from MMKV key "dts_type" and falls back to 0 when it has never
            // been stored.
            request.i("dts", MmkvUtils.getInt("dts_type", 0))
            request.d(ClientTlsConfigurer)
        }
    }
}
