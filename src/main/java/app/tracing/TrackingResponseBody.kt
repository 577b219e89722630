/*
 * Wraps an OkHttp response body so that reads report download progress. The source is built
 * lazily, once, as a buffered TrackingSource over the wrapped body's source, and the content
 * length is also read only once. TrackingSource uses both, together with progress, listeners and
 * onComplete, to report progress and signal the end.
 */
package app.tracing

import app.close.StatisticsReporter
import app.functions.NoArgFunction
import progress.Progress
import app.timer.TimedTask
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

/**
 * @property onComplete 下载结束（完成或出错）回调
 */
class TrackingResponseBody(
    val body: ResponseBody,
    val listeners: ConcurrentLinkedQueue<TimedTask>?,
    val onComplete: NoArgFunction<Unit>?
) : ResponseBody() {
    val progress = Progress()
    /**
     * Lazy, so every source() call returns the same tracked source; a new wrapper would restart
     * the byte count at zero.
     */
    val lazySource = StatisticsReporter.lazyOf(object : NoArgFunction<BufferedSource> {
        override fun invoke(): BufferedSource {
            return TrackingSource(
                this@TrackingResponseBody,
                body.source()
            ).buffer()
        }
    })
    val lazyLength = StatisticsReporter.lazyOf(object : NoArgFunction<Long> {
        override fun invoke(): Long {
            return body.contentLength()
        }
    })

    /**
     * The length is -1 when unknown; TrackingSource's equality check then never matches, and only
     * end of stream or an error marks the download finished.
     */
    fun getContentLength(): Long = lazyLength.value

    override fun contentLength(): Long = getContentLength()

    override fun contentType(): MediaType? = body.contentType()

    override fun source(): BufferedSource = lazySource.value
}
