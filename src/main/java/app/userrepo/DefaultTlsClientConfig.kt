/*
 * Configures an OkHttp client builder with request logging and with connection specs listed from
 * modern TLS, through compatible TLS, to cleartext.
 */
package app.userrepo

import network.http.client.addLoggingInterceptor
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

object DefaultTlsClientConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.addLoggingInterceptor()
        // Cleartext is in the list, so plain http URLs are still allowed.
        builder.connectionSpecs(
            listOf(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS,
                ConnectionSpec.CLEARTEXT
            )
        )
    }
}
