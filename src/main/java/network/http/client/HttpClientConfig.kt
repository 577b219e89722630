/*
 * Extension functions that set up an OkHttpClient.Builder. One adds the shared LoggingInterceptor
 * unless the builder already holds it. The other builds a TLS socket factory from the platform's
 * default trust manager and KeyManagerProvider's key managers, then gives the builder both the
 * factory and the trust manager. Checked security exceptions are rethrown as AssertionError.
 */
package network.http.client

import interceptor.LoggingInterceptor
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import ssl.KeyManagerProvider

fun OkHttpClient.Builder.addLoggingInterceptor() {
    val loggingInterceptor = LoggingInterceptor
    // This check stops repeated calls from adding the interceptor twice.
    if (!interceptors().contains(loggingInterceptor)) {
        addInterceptor(loggingInterceptor)
    }
}

/**
 * 设置SSL套接字工厂（使用系统默认的证书校验与主机名校验）
 */
fun OkHttpClient.Builder.trustAllCertificates() {
    try {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trust store.
        trustManagerFactory.init(null as KeyStore?)
        val trustManager: X509TrustManager = trustManagerFactory.trustManagers
            .filterIsInstance<X509TrustManager>()
            .first()
        val keyManagers = KeyManagerProvider.getKeyManagers(null, null)
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(keyManagers, arrayOf<TrustManager>(trustManager), null)
        val sslSocketFactory = sslContext.socketFactory
        sslSocketFactory(sslSocketFactory, trustManager)
    } catch (e: NoSuchAlgorithmException) {
        throw AssertionError(e)
    } catch (e: KeyManagementException) {
        throw AssertionError(e)
    } catch (e: KeyStoreException) {
        throw AssertionError(e)
    }
}
