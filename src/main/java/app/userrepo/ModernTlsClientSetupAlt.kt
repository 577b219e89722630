/*
 * Lists MODERN_TLS before COMPATIBLE_TLS so OkHttp attempts the modern spec first, and includes
 * CLEARTEXT so plain http URLs still connect.
 */
package app.userrepo

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

object ModernTlsClientSetupAlt : Function1<OkHttpClient.Builder, Unit> {
    override fun invoke(builder: OkHttpClient.Builder) {
        val connectionSpecs = listOf(
            ConnectionSpec.MODERN_TLS,
            ConnectionSpec.COMPATIBLE_TLS,
            ConnectionSpec.CLEARTEXT
        )
        builder.connectionSpecs(connectionSpecs)
    }
}
