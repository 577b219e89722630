package appinit

import android.content.Context
import app.debug.VodLogger
import io.reactivex.observers.DisposableObserver

/** Logs the answer to the WebView user-agent upload of the deferred start; nothing is stored. */
class UserAgentUploadObserver(context: Context) : DisposableObserver<Any>() {
    override fun onNext(response: Any) {
        VodLogger.info("uploadUserAgent(): response = $response")
    }

    override fun onError(e: Throwable) {
        VodLogger.info("uploadUserAgent(): onError() = $e")
    }

    override fun onComplete() {
    }
}
