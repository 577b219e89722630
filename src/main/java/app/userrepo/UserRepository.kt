/*
 * Builds account-related GET requests for the top bar, the education privilege and the video
 * permission. Each method joins the base URL from HostRegistry with an endpoint path, attaches the
 * shared AppParams headers, picks an OkHttp client setup object and decodes the JSON reply with
 * JsonResponseConverter. Only fetchTopBarData takes credentials from its caller; the other two
 * read them from LoginSession when the request is built.
 */
package app.userrepo

import app.account2.AppParams
import app.account2.LoginSession
import app.json.JsonResponseConverter
import app.network.HostRegistry
import com.drake.net.Get
import com.cybenia.tv.vod.account.payment.EducationPrivilege
import com.cybenia.tv.vod.lib.model.PermissionCheck
import com.cybenia.tv.vod.lib.model.TopInfo
import kotlinx.coroutines.coroutineScope
import okhttp3.Headers.Companion.toHeaders

class UserRepository {

    /**
     * Requests the header information shown in the top bar for the given account.
     */
    suspend fun fetchTopBarData(passport: String, token: String) = coroutineScope {
        val url = "${HostRegistry.getInstance().hostConfig.getBaseUrl()}vip/headerInformation.json?company=snm"

        Get<TopInfo>(url) {
            setHeaders(AppParams.buildParams().toHeaders())
            param("passport", passport)
            param("token", token)
            setClient(DefaultTlsClientConfig)
            converter = JsonResponseConverter()
        }
    }

    /**
     * Requests the education privilege of the logged-in user. `aid` and `vid`
     * are only sent when present.
     */
    suspend fun loadEducationPrivilegeInfo(aid: Int?, vid: Int?) = coroutineScope {
        val url = "${HostRegistry.getInstance().hostConfig.getBaseUrl()}/api/v1/pay/education/privilege.json?"

        Get<EducationPrivilege>(url) {
            setHeaders(AppParams.buildParams().toHeaders())
            addHeader("curl_open", "true")
            setClient(EducationClientConfig)
            converter = JsonResponseConverter()
            // Passport and token are read from LoginSession while this request block runs, so they
            // reflect the current login rather than values passed in by the caller.
            param("passport", LoginSession.getPassport())
            param("token", LoginSession.getToken())
            // A null id adds no parameter at all; for example aid = 5 and vid = null sends only
            // aid=5.
            aid?.let { param("aid", it.toString()) }
            vid?.let { param("vid", it.toString()) }
        }
    }

    /**
     * Checks whether the logged-in user may play the given album and video.
     */
    suspend fun userVideoPermission(aid: Int, vid: Int) = coroutineScope {
        val url = "${HostRegistry.getInstance().hostConfig.getBaseUrl()}api/security/film/checkpermission.json"

        Get<PermissionCheck>(url) {
            setHeaders(AppParams.buildParams().toHeaders())
            addHeader("curl_open", "true")
            setClient(PermissionClientConfig)
            converter = JsonResponseConverter()
            param("passport", LoginSession.getPassport())
            // The token is sent here under auth_token, whereas the other two endpoints name it
            // token.
            param("auth_token", LoginSession.getToken())
            param("aid", aid)
            param("vid", vid)
        }
    }
}
