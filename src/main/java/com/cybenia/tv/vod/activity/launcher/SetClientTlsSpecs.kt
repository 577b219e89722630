/*
 * OkHttp builder hook, passed to setClient, that allows modern TLS, compatible TLS and plain-text
 * HTTP connections.
 */
package com.cybenia.tv.vod.activity.launcher

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

object SetClientTlsSpecs : (OkHttpClient.Builder) -> Unit {
    override fun invoke(okHttpClient: OkHttpClient.Builder) {
        okHttpClient.connectionSpecs(
            listOf(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS,
                ConnectionSpec.CLEARTEXT
            )
        )
    }
}
