package app.launcher

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

object ClientTlsConfigurer : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        r3.a_2.b(builder)
        builder.connectionSpecs(
            a9.g_2.T(
                arrayOf(
                    ConnectionSpec.MODERN_TLS,
                    ConnectionSpec.COMPATIBLE_TLS,
                    ConnectionSpec.CLEARTEXT
                )
            )
        )
    }
}
