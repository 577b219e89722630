/*
 * Sends one multipart feedback POST carrying the log archive or the raw log, then reports the
 * outcome through the upload's callback. The request fields come from the LoggerUpload (timestamp,
 * uploadMode). In mode 2 a second, form-encoded request follows before success is reported.
 */
package app.logupload

import app.account.ApiUrls
import app.account.Logger
import app.account2.AppParams
import app.close.StatisticsReporter
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.Headers.Companion.toHeaders
import okhttp3.RequestBody.Companion.asRequestBody

object FeedbackPushCoroutine {
    suspend fun run(scope: CoroutineScope, item: LoggerUpload, fileName: String, file: File?) {
        val result = scope.Post<String>("${ApiUrls.h5BaseUrl}/feedback/feedback.json", null) {
            setHeaders(AppParams.buildParams().toHeaders())
            val gid = Logger.getGid()
            // problemId is gid followed by the timestamp, e.g. gid g7 and timestamp 1700 give
            // g71700; SmsPushCoroutine builds the same value the same way.
            val problemId = "$gid${item.timestamp}".toString()
            param("uploadType", 1)
            param("feedbackSource", item.uploadMode)
            httpUrl.addQueryParameter("problemId", problemId)
            httpUrl.addQueryParameter("gid", gid)
            httpUrl.addQueryParameter("passport", "")
            httpUrl.addQueryParameter("content", "")
            httpUrl.addQueryParameter("contact", "")
            param("playerType", StatisticsReporter.getPlayerType() + 1)
            val name = fileName.toString() ?: " 文件名为空"
            if (file != null) {
                partBody.addFormDataPart("file", name, file.asRequestBody(null))
            }
        }.await()
        val resp = result
        // Only a body containing 50015 is reported as failure, with code -1; any other body leads
        // to success or to the mode 2 follow-up request.
        if (resp.contains("50015")) {
            item.callback?.onError(-1)
        } else {
            if (item.uploadMode == 2) {
                scopeNet { SmsPushCoroutine.run(this, item) }
            } else {
                item.callback?.onSuccess()
            }
        }
    }
}
