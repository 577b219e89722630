package app.userrepo

import app.account.ToastUtil
import app.headers.HeaderProvider
import app.network.HostRegistry
import app.result.DataResult
import com.cybenia.tv.vod.lib.model.PermissionCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.Headers.Companion.toHeaders
import app.json.JsonResponseConverter

class PermissionCheckFetcher(
    private val scope: CoroutineScope,
    private val passport: String,
    private val authToken: String,
    private val aid: Int,
    private val vid: Int,
    private val gid: String,
    private val sver: String,
    private val ua: String,
    private val uid: String,
    private val apiKey: String,
    private val appId: String,
    private val plat: String,
    private val appIdValue: String
) {
    fun fetch(): DataResult<PermissionCheck> {
        val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "vip/film/checkpermission.json"
        return DataResult(scope.async(Dispatchers.IO + ToastUtil.exceptionHandler) {
            url.httpGet {
                setHeaders(HeaderProvider.commonHeaders().toHeaders())
                addHeader("curl_open", "true")
                setClient(PermissionClientSetup)
                converter = JsonResponseConverter()
                addQueryParam("passport", passport)
                addQueryParam("auth_token", authToken)
                addQueryParam("aid", aid)
                addQueryParam("vid", vid)
                addQueryParam("gid", gid)
                addQueryParam("sver", sver)
                addQueryParam("ua", ua)
                addQueryParam("uid", uid)
                addQueryParam("api_key", apiKey)
                addQueryParam("appvs", sver)
                addQueryParam("appid", appId)
                addQueryParam("plat", plat)
                addQueryParam("app_id", appIdValue)
            }.convert<PermissionCheck>()
        })
    }
}
