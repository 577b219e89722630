/*
 * Sets an OkHttp client builder to COMPATIBLE_TLS plus CLEARTEXT, so plain http URLs remain
 * allowed alongside HTTPS.
 */
package app.userrepo

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

object CompatibleTlsClientSetup : Function1<OkHttpClient.Builder, Unit> {
    override fun invoke(builder: OkHttpClient.Builder) {
        val connectionSpecs = listOf(
            ConnectionSpec.COMPATIBLE_TLS,
            ConnectionSpec.CLEARTEXT
        )
        builder.connectionSpecs(connectionSpecs)
    }
}
