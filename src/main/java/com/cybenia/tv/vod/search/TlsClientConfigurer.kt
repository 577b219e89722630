/*
 * Sets an OkHttp builder's connection specs so that clients accept modern and compatible TLS as
 * well as unencrypted cleartext connections.
 */
package com.cybenia.tv.vod.search

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

object TlsClientConfigurer : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.connectionSpecs(
            listOf(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS,
                ConnectionSpec.CLEARTEXT
            )
        )
    }
}
