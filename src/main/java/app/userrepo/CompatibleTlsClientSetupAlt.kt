/*
 * Gives an OkHttp builder only the COMPATIBLE_TLS and CLEARTEXT specs; without CLEARTEXT, OkHttp
 * would reject plain http URLs.
 */
package app.userrepo

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

object CompatibleTlsClientSetupAlt : Function1<OkHttpClient.Builder, Unit> {
    override fun invoke(builder: OkHttpClient.Builder) {
        val connectionSpecs = listOf(
            ConnectionSpec.COMPATIBLE_TLS,
            ConnectionSpec.CLEARTEXT
        )
        builder.connectionSpecs(connectionSpecs)
    }
}
