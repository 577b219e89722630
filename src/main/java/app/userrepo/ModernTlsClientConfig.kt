/*
 * Configures an OkHttp client builder with request logging and with connection specs that cover
 * modern TLS, compatible TLS and cleartext.
 */
package app.userrepo

import network.http.client.addLoggingInterceptor
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

object ModernTlsClientConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.addLoggingInterceptor()
        // The spec list is the same as in DefaultTlsClientConfig, including cleartext.
        builder.connectionSpecs(
            listOf(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS,
                ConnectionSpec.CLEARTEXT
            )
        )
    }
}
