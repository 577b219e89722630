/*
 * Logs an outgoing request as a curl-style command, then passes the request on unchanged. The
 * command is built only when a curl_open header equals true.
 */
package app.http.interceptor

import app.config.CTX
import app.log.Logger
import okhttp3.Interceptor
import okhttp3.Response

class CurlLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val builder = StringBuilder()
            builder.append("curl -X ").append(request.method).append(" ")
            // All headers are copied as -H flags, so the curl_open header itself shows up in the
            // logged command.
            if (request.headers["curl_open"] == "true") {
                val headerKeys = request.headers
                for (i in 0 until headerKeys.size) {
                    val key = headerKeys.name(i)
                    val value = headerKeys.value(i)
                    builder.append("-H '")
                    builder.append(key).append(": ")
                    builder.append(value).append("' ")
                }
                builder.append("'").append(request.url).append("'")
                Logger.info(CTX.TAG, "Curl : $builder")
            }
        } catch (e: Throwable) {
            // Any failure while formatting is swallowed, so the request still proceeds.
            Logger.debug(CTX.TAG, "CurlLoggingInterceptor e:" + e.message)
        }
        return chain.proceed(request)
    }
}
