/*
 * Holds a configurator that takes an OkHttpClient builder and sets its connection specs to modern
 * TLS, compatible TLS and cleartext, in that order.
 */
package app.config3

import app.account.ToastUtil
import app.functions.Function1
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

val ConnectionSpecConfigurator = Function1<OkHttpClient.Builder, Unit> { builder ->
    // 同时允许现代 TLS、兼容 TLS 与明文连接
    val connectionSpecs = ToastUtil.listOf(
        ConnectionSpec.MODERN_TLS,
        ConnectionSpec.COMPATIBLE_TLS,
        ConnectionSpec.CLEARTEXT
    )
    builder.connectionSpecs(connectionSpecs)
}
