package app.logupload

import app.account.ApiUrls
import app.account.DeviceInfo
import app.account2.AppParams
import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope
import okhttp3.Headers.Companion.toHeaders

/**
 * Sends the text content under the same problemId as the file upload, using uploadType 2.
 */
object SmsPushCoroutine {
    suspend fun run(scope: CoroutineScope, item: LoggerUpload) {
        val owner = null
        scope.Post<String>("${ApiUrls.h5BaseUrl}/feedback/feedback.json", owner) {
            f(AppParams.buildParams().toHeaders())
            val gid = DeviceInfo.getGid()
            h.add("uploadType", "2")
            h.add("feedbackType", "1")
            val content = item.content
            if (content != null) h.add("content", content)
            h.add("problemId", StringBuilder().append(gid).append(item.timestamp).toString())
        }.await()
        // Success is reported after the request completes; the response body is not checked.
        item.callback?.onSuccess()
    }
}
