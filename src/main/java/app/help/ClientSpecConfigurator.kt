/*
 * Limits an OkHttp builder to compatible-TLS and cleartext connection specs when the object is
 * invoked.
 */
package app.help

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

object ClientSpecConfigurator : (OkHttpClient.Builder) -> Unit {
    override operator fun invoke(builder: OkHttpClient.Builder) {
        with(builder) {
            connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
        }
    }

}
