/*
 * Asks the server whether the given account may play a given video. Calling the object starts a
 * request on an IO dispatcher in the caller's scope and returns a NetDeferred, which the caller
 * awaits to get the parsed PermissionCheck. Each request gets the shared app headers, one fixed
 * extra header and the PermissionClientSetup builder hook.
 */
package app.userrepo

import app.account.ToastUtil
import app.account2.AppParams
import app.network.HostRegistry
import com.drake.net.internal.NetDeferred
import com.drake.net.request.UrlRequest
import com.cybenia.tv.vod.lib.model.PermissionCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.Headers.Companion.toHeaders
import app.json.JsonResponseConverter
import kotlin.reflect.typeOf

class PermissionCheckFetcher(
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
) : suspend (CoroutineScope) -> NetDeferred<PermissionCheck> {
    override suspend fun invoke(scope: CoroutineScope): NetDeferred<PermissionCheck> {
        // The host is read on every call, so a changed base URL affects only later requests.
        val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "vip/film/checkpermission.json"
        // async starts at once by default, so the request is already running when this returns.
        return NetDeferred(scope.async(Dispatchers.IO + ToastUtil.exceptionHandler) {
            UrlRequest().apply {
                setPath(url)
                setHeaders(AppParams.buildParams().toHeaders())
                addHeader("curl_open", "true")
                setClient(PermissionClientSetup)
                converter = JsonResponseConverter()
                param("passport", passport)
                param("auth_token", authToken)
                param("aid", aid)
                param("vid", vid)
                param("gid", gid)
                param("sver", sver)
                param("ua", ua)
                param("uid", uid)
                param("api_key", apiKey)
                // The same sver value is sent a second time under the name appvs.
                param("appvs", sver)
                param("appid", appId)
                param("plat", plat)
                param("app_id", appIdValue)
            }.execute<PermissionCheck>(typeOf<PermissionCheck>())
        })
    }
}
