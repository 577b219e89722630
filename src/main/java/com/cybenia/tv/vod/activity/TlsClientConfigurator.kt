/*
 * Limits an OkHttp builder's connection specs to modern TLS, compatible TLS and cleartext, applied
 * by invoking this object on the builder.
 */
package com.cybenia.tv.vod.activity

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

internal object TlsClientConfigurator : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.connectionSpecs(
            listOf(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS,
                ConnectionSpec.CLEARTEXT,
            )
        )
    }
}
