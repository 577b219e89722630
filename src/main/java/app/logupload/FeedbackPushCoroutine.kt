package app.logupload

import app.account.ApiUrls
import app.account.DeviceInfo
import app.account2.AppParams
import app.close.StatisticsReporter
import com.drake.net.Post
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.Headers.Companion.toHeaders

object FeedbackPushCoroutine {
    suspend fun run(scope: CoroutineScope, item: LoggerUpload, fileName: String, file: File?) {
        val result = scope.Post<String>("${ApiUrls.h5BaseUrl}/feedback/feedback.json", null) {
            f(AppParams.buildParams().toHeaders())
            val gid = DeviceInfo.getGid()
            // Built as gid followed by the timestamp given to push, e.g. "abc" and 1700 give
            // "abc1700"; the SMS request rebuilds the same id.
            val problemId = "$gid${item.timestamp}".toString()
            b("uploadType", 1)
            b("feedbackSource", item.uploadMode)
            a.addQueryParameter("problemId", problemId)
            a.addQueryParameter("gid", gid)
            a.addQueryParameter("passport", "")
            a.addQueryParameter("content", "")
            a.addQueryParameter("contact", "")
            b("playerType", StatisticsReporter.getPlayerType() + 1)
            val name = fileName.toString() ?: " 文件名为空"
            if (file != null) {
                g.addFormDataPart("file", name, w3.a_2(null, file))
            }
        }.await()
        val resp = result
        // Any response containing 50015 counts as rejection, reported as -1.
        if (resp.contains("50015")) {
            item.callback?.onError(-1)
        } else {
            // Mode 2 needs a second request; success is reported only after it completes.
            if (item.uploadMode == 2) {
                w3.g_2.a { SmsPushCoroutine.run(this, item) }
            } else {
                item.callback?.onSuccess()
            }
        }
    }
}
