/*
 * Restricts an OkHttp client builder to the modern TLS, compatible TLS and cleartext connection
 * specs, in that order.
 */
package app.launcher

import app.account.ToastUtil
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

object TlsClientConfigurer : Function1<OkHttpClient.Builder, Unit> {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.connectionSpecs(
            ToastUtil.asList(
                arrayOf(
                    ConnectionSpec.MODERN_TLS,
                    ConnectionSpec.COMPATIBLE_TLS,
                    ConnectionSpec.CLEARTEXT
                )
            )
        )
    }
}
