/*
 * Gives an OkHttp builder modern TLS, compatible TLS and cleartext connection specs; without
 * CLEARTEXT the client would refuse plain http URLs.
 */
package app.userrepo


/**
 * OkHttp 连接规格：MODERN_TLS + COMPATIBLE_TLS + CLEARTEXT
 */
object ModernTlsConfig : (okhttp3.OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: okhttp3.OkHttpClient.Builder) {
        builder.connectionSpecs(
            listOf(
                okhttp3.ConnectionSpec.MODERN_TLS,
                okhttp3.ConnectionSpec.COMPATIBLE_TLS,
                okhttp3.ConnectionSpec.CLEARTEXT
            )
        )
    }
}
