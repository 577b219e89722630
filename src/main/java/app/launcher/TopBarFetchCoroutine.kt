/*
 * Builds the header-information request for the top bar, adding app parameter headers, the
 * passport and token, the shared TLS client setup and a JSON response converter.
 */
package app.launcher

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.cybenia.tv.vod.lib.model.TopInfo
import app.account2.AppParams
import app.json.JsonResponseConverter
import app.network.HostRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import okhttp3.Headers.Companion.toHeaders

class TopBarFetchCoroutine(private val passport: String, private val token: String) {

    /**
     * Returns the Deferred without awaiting it, so callers such as TopBarLoader await the result
     * and handle its failure themselves.
     */
    fun fetch(scope: CoroutineScope): Deferred<TopInfo> {
        return scope.Get<TopInfo>(
            HostRegistry.getInstance().hostConfig.getBaseUrl() + "vip/headerInformation.json?company=snm",
            null,
            TopBarParamsConfigurer(passport, token)
        )
    }

    private class TopBarParamsConfigurer(
        private val passportValue: String,
        private val tokenValue: String,
    ) : (UrlRequest) -> Unit {
        override fun invoke(request: UrlRequest) {
            request.setHeaders(AppParams.buildParams().toHeaders())
            // setQueryParameter replaces any existing value of the same name, so passport and
            // token are never sent twice.
            request.httpUrl.setQueryParameter("passport", passportValue)
            request.httpUrl.setQueryParameter("token", tokenValue)
            request.setClient(ClientTlsConfigurer)
            request.converter = JsonResponseConverter()
        }
    }
}
