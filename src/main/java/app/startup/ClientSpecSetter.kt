package app.startup

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

/**
 * Function object that limits an OkHttp builder to modern TLS, compatible TLS or cleartext
 * connection specs, in that order.
 */
object ClientSpecSetter : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.connectionSpecs(
            listOf(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS,
                ConnectionSpec.CLEARTEXT,
            ),
        )
    }
}
