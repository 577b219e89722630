/*
 * Supplies an OkHttp builder hook that allows connections using modern TLS, compatible TLS or
 * plain cleartext specs.
 */
package app.login.config

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

internal object ClientSpecConfigurer {
    val instance: (OkHttpClient.Builder) -> Unit = {
        it.connectionSpecs(
            listOf(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS,
                ConnectionSpec.CLEARTEXT
            )
        )
    }
}
