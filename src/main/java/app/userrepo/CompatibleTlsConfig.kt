/*
 * Sets an OkHttp client builder's connection specs to compatible TLS plus plain HTTP, replacing
 * the builder's defaults.
 */
package app.userrepo


/** OkHttp 连接规格：COMPATIBLE_TLS + CLEARTEXT */
object CompatibleTlsConfig : (okhttp3.OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: okhttp3.OkHttpClient.Builder) {
        builder.connectionSpecs(listOf(
            okhttp3.ConnectionSpec.COMPATIBLE_TLS,
            okhttp3.ConnectionSpec.CLEARTEXT
        ))
    }
}
