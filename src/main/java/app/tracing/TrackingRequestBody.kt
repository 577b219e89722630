/*
 * Wraps an OkHttp request body so that uploads report progress. writeTo sends real network writes
 * through a TrackingSink, which counts bytes and notifies the timed tasks in listeners. The
 * content length is computed once through the lazy supplier and shared with the sink.
 */
package app.tracing

import app.close.StatisticsReporter
import progress.Progress
import app.tag.RequestProgressTag
import app.timer.TimedTask
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.buffer

class TrackingRequestBody(
    val body: RequestBody,
    progressTag: RequestProgressTag
) : RequestBody() {
    /**
     * The progress tag serves as the queue of timed tasks; a null queue turns off progress
     * callbacks in the sink.
     */
    val listeners: ConcurrentLinkedQueue<TimedTask>? = progressTag
    val progress = Progress()
    val lazyContentLength = StatisticsReporter.lazyOf(ContentLengthSupplier(this))

    override fun contentLength(): Long = lazyContentLength.value

    override fun contentType(): MediaType? = body.contentType()

    override fun writeTo(sink: BufferedSink) {
        // 写入内存 Buffer 或 Android Studio 网络分析器时不统计进度
        if (sink is Buffer || sink.toString().contains("com.android.tools.profiler.support.network.HttpTracker\$OutputStreamTracker")) {
            body.writeTo(sink)
            return
        }
        val trackingSink = TrackingSink(sink, this)
        val bufferedSink = trackingSink.buffer()
        body.writeTo(bufferedSink)
        // Closing flushes the okio buffer, so the last bytes reach the tracking sink and count
        // toward the final progress.
        bufferedSink.close()
    }
}
