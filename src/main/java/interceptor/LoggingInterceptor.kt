package interceptor

import app.debug.VodLogger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The request logger the HTTP clients share (one instance, so a client adds it once): logs each
 * request's method and URL with the response's code and the time it took, while the app's log
 * switch (SohuAppUtil.changeLogMode) is on.
 */
object LoggingInterceptor : Interceptor {
    @Volatile
    private var logEnabled = true

    @JvmStatic
    fun changeLogSwitch(enabled: Boolean) {
        logEnabled = enabled
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!logEnabled) return chain.proceed(request)
        val start = System.nanoTime()
        val response = chain.proceed(request)
        VodLogger.debug("${request.method} ${request.url} -> ${response.code} (${(System.nanoTime() - start) / 1_000_000} ms)")
        return response
    }
}
