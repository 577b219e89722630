package app.userrepo

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

/**
 * OkHttp client setup allowing only compatible TLS and cleartext connections.
 */
object LegacyTlsClientConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        // MODERN_TLS is left out, so TLS handshakes use only the compatible spec.
        builder.connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
    }
}
