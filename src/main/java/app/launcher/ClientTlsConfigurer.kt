/*
 * Lets an OkHttp client connect with modern TLS, compatible TLS or plain cleartext HTTP; both the
 * top-bar and channel-list requests apply it.
 */
package app.launcher

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

object ClientTlsConfigurer : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.connectionSpecs(
            listOf(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS,
                ConnectionSpec.CLEARTEXT
            )
        )
    }
}
