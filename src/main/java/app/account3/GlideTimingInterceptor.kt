/*
 * Times each OkHttp call and, for responses that went to the network and carry an ImageTag request
 * header, logs the timing and queues an ImageInfo onto ImageStatsReporter's shared imgQue. Once
 * that queue holds 50 or more entries it calls ImageStatsReporter.report().
 */
package app.account3

import app.debug.VodLogger as DebugLogger
import app.image.ImageInfo
import app.imagestats.ImageStatsReporter

import okhttp3.Interceptor
import okhttp3.Response

import java.util.concurrent.TimeUnit

internal class GlideTimingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val t1 = System.nanoTime()
        val response = chain.proceed(request)
        val t2 = System.nanoTime()
        // networkResponse is null when the response came only from cache, so cache hits are
        // neither logged nor queued.
        response.networkResponse?.let {
            val url = request.url.toString()
            val durationMs = TimeUnit.NANOSECONDS.toMillis(t2 - t1)
            val contentLength = response.body?.contentLength() ?: 0L
            // A missing header gives null, whose toString() is the text "null", so the check below
            // skips untagged requests.
            val tag = request.header("ImageTag").toString()
            if (tag != "null") {
                DebugLogger.info("Glide url=$url, duration=$durationMs, size=$contentLength, tag=$tag, start=$t1, end=$t2")
                val imageInfo = ImageInfo(0, url, durationMs, contentLength, tag)
                ImageStatsReporter.imgQue.add(imageInfo)
                // 队列攒满 50 条后异步上报
                if (ImageStatsReporter.imgQue.size >= 50) {
                    ImageStatsReporter.report()
                }
            }
        }
        return response
    }
}
