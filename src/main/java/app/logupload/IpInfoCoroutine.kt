package app.logupload

import app.log.Logger
import app.styles.AppLog
import com.drake.net.Get
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

object IpInfoCoroutine {
    /**
     * The response is only written to the log before flushing, so it ends up inside the uploaded
     * file; a failed lookup is written in its place and the log is sent all the same.
     */
    suspend fun push(scope: CoroutineScope, item: LoggerUpload) {
        val url = "https://data.vod.example/ipinfo"
        val resp = try { ipInfoGet(scope, url) } catch (e: IOException) { e.toString() }
        AppLog.logInfo("LoggerUploadIP-INFO", resp)
        Logger.sink.setCallback(item)
    }

    private suspend fun ipInfoGet(scope: CoroutineScope, url: String): String {
        return scope.Get<String>(url) {}.await()
    }
}
