/*
 * Applies the same connection specs as CompatibleTlsConfig: compatible TLS plus cleartext, so
 * plain http URLs are allowed.
 */
package app.userrepo


/**
 * OkHttp 连接规格：COMPATIBLE_TLS + CLEARTEXT
 */
object LegacyTlsConfig : (okhttp3.OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: okhttp3.OkHttpClient.Builder) {
        builder.connectionSpecs(
            listOf(okhttp3.ConnectionSpec.COMPATIBLE_TLS, okhttp3.ConnectionSpec.CLEARTEXT)
        )
    }
}
