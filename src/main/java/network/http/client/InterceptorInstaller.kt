package network.http.client

import interceptor.LoggingInterceptor
import okhttp3.OkHttpClient

/**
 * Returns a client that has the shared LoggingInterceptor, building a new one only when the given
 * client lacks it.
 */
fun withLoggingInterceptor(client: OkHttpClient): OkHttpClient {
    val loggingInterceptor = LoggingInterceptor
    return if (!client.interceptors.contains(loggingInterceptor)) {
        client.newBuilder().addInterceptor(loggingInterceptor).build()
    } else client
}
