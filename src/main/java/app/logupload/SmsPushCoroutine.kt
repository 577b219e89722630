/*
 * Sends the follow-up form request used when uploadMode is 2, with the user's content and the same
 * problemId as the feedback request, then reports success.
 */
package app.logupload

import app.account.ApiUrls
import app.account.Logger
import app.account2.AppParams
import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope
import okhttp3.Headers.Companion.toHeaders

object SmsPushCoroutine {
    suspend fun run(scope: CoroutineScope, item: LoggerUpload) {
        val owner = null
        scope.Post<String>("${ApiUrls.h5BaseUrl}/feedback/feedback.json", owner) {
            setHeaders(AppParams.buildParams().toHeaders())
            val gid = Logger.getGid()
            formBody.add("uploadType", "2")
            formBody.add("feedbackType", "1")
            val content = item.content
            if (content != null) formBody.add("content", content)
            formBody.add("problemId", StringBuilder().append(gid).append(item.timestamp).toString())
        }.await()
        // Success is reported once the request returns, whatever the response body holds.
        item.callback?.onSuccess()
    }
}
