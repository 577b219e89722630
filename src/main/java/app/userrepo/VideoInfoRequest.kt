/*
 * Fetches video info for an album id and a version id inside its own coroutine scope. The headers
 * carry the app parameters, the session token and curl_open. The query carries the partner, player
 * type fields, H.265 support and versions, the passport and a dts flag. The returned deferred
 * yields the parsed VideoInfo.
 */
package app.userrepo

import app.account.Logger
import app.account2.AppParams
import app.account2.LoginSession
import app.close.StatisticsReporter
import app.compress.MmkvUtils
import app.network.HostRegistry
import app.json.JsonResponseConverter
import com.drake.net.Get
import com.cybenia.tv.vod.lib.model.VideoInfo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import okhttp3.Headers.Companion.toHeaders

suspend fun fetchVideoInfo(aid: Int?, tvVerId: Int?, passport: String?, withDts: Boolean?): Deferred<VideoInfo> = coroutineScope {
    val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "video/videoInfo.json"
    Get<VideoInfo>(url) {
        setHeaders(AppParams.buildParams().toHeaders())
        // A null session token is sent as an empty header value.
        addHeader("auth_token", LoginSession.getToken().orEmpty())
        addHeader("curl_open", "true")
        setClient(CompatibleTlsClientConfig)
        converter = JsonResponseConverter()
        param("aid", aid)
        param("tvVerId", tvVerId)
        httpUrl.addQueryParameter("partner", Logger.getPartner())
        // Player type 1 sends ptype 1 with ency 0, and any other type sends ptype 2 with player
        // 2.0.
        if (StatisticsReporter.getPlayerType() == 1) {
            param("ptype", 1)
            param("ency", 0)
        } else {
            param("ptype", 2)
            httpUrl.addQueryParameter("player", "2.0")
        }
        param("h265", StatisticsReporter.isH265Supported())
        // the stored h265 versions are only sent when h265 has not been set
        val h265Vers = if (StatisticsReporter.isH265Set()) "" else MmkvUtils.getString("play_h265_Vers", "")
        httpUrl.addQueryParameter("h265Vers", h265Vers)
        httpUrl.addQueryParameter("passport", passport)
        // A withDts of null or false sends 0.
        httpUrl.addQueryParameter("dts", if (withDts == true) "1" else "0")
    }
}
