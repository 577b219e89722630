package app.launcher

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.cybenia.tv.vod.lib.model.launcher.HomeTab
import app.account2.AppParams
import app.network.HostRegistry
import app.debug.VodLogger as AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import okhttp3.Headers.Companion.toHeaders
import app.compress.MmkvUtils

class ChannelListLoader(
    private val startTime: Long,
    private val viewModel: MainViewModel,
) {
    suspend fun load(scope: CoroutineScope) {
        // Both log lines report milliseconds elapsed since startTime, not wall-clock times, so the
        // two values can be compared to time the request.
        AppLogger.info("频道列表请求开始时间: ${System.currentTimeMillis() - startTime}")
        // Any exception other than cancellation, whether from the network, the conversion or the
        // cast, is posted as an ERROR resource with code 2 instead of propagating, so observers get
        // exactly one result unless the request is cancelled.
        try {
            val homeTab = scope.Get<HomeTab>(
                HostRegistry.getInstance().hostConfig.getBaseUrl() + "common/channelList.json",
                null,
                ChannelListParamsConfigurer
            ).await()
            viewModel.homeTabData.postValue(Resource(ResultStatus.SUCCESS, homeTab, null))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.homeTabData.postValue(
                Resource(
                    ResultStatus.ERROR,
                    null,
                    ResultMessage(e.localizedMessage, 2)
                )
            )
        }
        AppLogger.info("频道列表请求结束时间: ${System.currentTimeMillis() - startTime}")
    }

    private object ChannelListParamsConfigurer : (UrlRequest) -> Unit {
        override fun invoke(request: UrlRequest) {
            request.setHeaders(AppParams.buildParams().toHeaders())
            // The dts value comes from MMKV key "dts_type" and falls back to 0 when it has never
            // been stored.
            request.param("dts", MmkvUtils.getInt("dts_type", 0))
            request.setClient(ClientTlsConfigurer)
        }
    }
}
