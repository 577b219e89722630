/*
 * Applies the same connection spec list as SetClientTlsSpecs to an OkHttpClient builder: modern
 * TLS, compatible TLS and cleartext.
 */
package com.cybenia.tv.vod.activity.launcher

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

object SetClientTlsSpecsAlt : (OkHttpClient.Builder) -> Unit {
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
