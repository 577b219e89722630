/*
 * Lets the client negotiate modern or compatible TLS, and also allows plain unencrypted
 * connections.
 */
package app.startup

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

val TlsClientConfigurer: (OkHttpClient.Builder.() -> Unit) = {
    connectionSpecs(
        listOf(
            ConnectionSpec.MODERN_TLS,
            ConnectionSpec.COMPATIBLE_TLS,
            ConnectionSpec.CLEARTEXT,
        ),
    )
}
