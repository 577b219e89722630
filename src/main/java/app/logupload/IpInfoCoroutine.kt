package app.logupload

import app.log.Logger
import app.styles.AppLog
import com.drake.net.Get
import kotlinx.coroutines.CoroutineScope

object IpInfoCoroutine {
    /**
     * The response is only written to the log before flushing, so it ends up inside the uploaded
     * file.
     */
    suspend fun push(scope: CoroutineScope, item: LoggerUpload) {
        val url = "https://data.vod.example/ipinfo"
        val resp = ipInfoGet(scope, url)
        AppLog.logInfo("LoggerUploadIP-INFO", resp)
        Logger.sink.setCallback(item)
    }

    private suspend fun ipInfoGet(scope: CoroutineScope, url: String): String {
        return scope.Get<String>(url) {}.await()
    }
}
