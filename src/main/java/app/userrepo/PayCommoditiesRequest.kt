/*
 * Builds the pay-commodities URL for an album and a video, can add a category code and the user's
 * passport and token, and starts a GET in the caller's scope. The returned deferred yields the
 * JSON reply parsed into a commodities model, which may be null.
 */
package app.userrepo

import app.account.ApiUrls
import app.account2.AppParams
import app.json.JsonResponseConverter
import com.drake.net.Get
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import java.net.URLEncoder
import okhttp3.Headers.Companion.toHeaders

class PayCommoditiesRequest(private val aid: Int?, private val vid: Int?, private val cateCode: Int, private val withPassport: Boolean, private val passport: String?, private val token: String?) : suspend (CoroutineScope) -> Deferred<VideoDetailFilmCommodities?> {

    override suspend fun invoke(scope: CoroutineScope): Deferred<VideoDetailFilmCommodities?> {
        val url0 = ApiUrls.getCommoditiesUrl()

        // The URL template from ApiUrls is filled by position with aid first and vid second, so
        // its format specifiers must come in that order.
        var url = String.format(url0, aid, vid)
        // A cateCode of zero or below adds no category parameter.
        if (cateCode > 0) {
            url = url + "&cateCode=" + cateCode
        }
        if (withPassport) {
            // Passport and token are appended URL-encoded, and a null value becomes the text "null".
            url = url + "&passport=" + URLEncoder.encode(passport.toString(), "UTF-8") + "&token=" + URLEncoder.encode(token.toString(), "UTF-8")
        }
        return scope.Get<VideoDetailFilmCommodities?>(url) {
            setHeaders(AppParams.buildParams().toHeaders())
            addHeader("curl_open", "true")
            setClient(ModernTlsClientConfig)
            converter = JsonResponseConverter()
        }
    }
}
