/*
 * Builds one Retrofit per instance lazily, on first use, and getApiInterface creates service
 * proxies from it. The OkHttp client accepts modern TLS, compatible TLS and cleartext connections,
 * and it uses the socket factory and trust manager from SslHelper. Its interceptors run in the
 * order they are added, so the curl logger sees each request only after the signing interceptor
 * has changed it.
 */
package com.cybenia.tv.vod.account.common

import android.content.Context

import app.http.interceptor.CurlLogInterceptor
import app.http.interceptor.RequestSignInterceptor

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

import retrofit2.Retrofit

import app.compress.SslHelper

class AccountRetrofitInstance(private val context: Context) {
    private var retrofit: Retrofit? = null
    private val instance: Retrofit
        private get() {
            if (retrofit == null) {
                val builder = OkHttpClient.Builder().connectionSpecs(
                    listOf(
                        ConnectionSpec.MODERN_TLS,
                        ConnectionSpec.COMPATIBLE_TLS,
                        ConnectionSpec.CLEARTEXT
                    )
                )
                // The !! operators turn a null from either SslHelper call into a
                // NullPointerException, thrown when the client is first built.
                val client = builder.sslSocketFactory(
                    SslHelper.createSslSocketFactory()!!,
                    SslHelper.createDefaultTrustManager()!!
                )
                    .addInterceptor(RequestSignInterceptor(context))
                    .addInterceptor(CurlLogInterceptor())
                    .build()
                retrofit = Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .build()
            }
            return retrofit!!
        }

    fun <T : Any?> getApiInterface(apiInterfaceClass: Class<T>): T {
        return instance.create(apiInterfaceClass)
    }

    private val BASE_URL = "http://localhost/"
}
