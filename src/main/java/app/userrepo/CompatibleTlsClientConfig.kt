/*
 * Configures an OkHttp client builder to log requests and to connect only over compatible TLS or
 * plain cleartext.
 */
package app.userrepo

import network.http.client.addLoggingInterceptor
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

object CompatibleTlsClientConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.addLoggingInterceptor()
        builder.connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
    }
}
