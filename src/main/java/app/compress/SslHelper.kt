/*
 * Sets up TLS pieces that defer to the platform defaults. createDefaultTrustManager takes the
 * single X509 trust manager from the default TrustManagerFactory. TrustAllX509Manager wraps it and
 * forwards its checks, and createSslSocketFactory installs that wrapper in a new SSLContext.
 * TrustAllHostnameVerifier forwards to HttpsURLConnection's default verifier. Despite the class
 * names, certificate and hostname decisions come from the system defaults.
 */
package app.compress

import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

public object SslHelper {
    public class TrustAllX509Manager : X509TrustManager{
        /**
         * The delegate is resolved once per instance at construction. It is null when the factory
         * lookup hits a GeneralSecurityException, and an IllegalStateException from that lookup
         * escapes the constructor.
         */
        private val delegate: X509TrustManager? = SslHelper.createDefaultTrustManager()

        /**
         * With no delegate, every client or server check fails with CertificateException rather
         * than passing.
         */
        private fun requireDelegate(): X509TrustManager =
            delegate ?: throw CertificateException("No default trust manager available")

        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate?>, authType: String) {
            // Null entries are dropped and the remaining certificates keep their order, so a chain
            // of only nulls reaches the delegate empty.
            requireDelegate().checkClientTrusted(chain.filterNotNull().toTypedArray(), authType)
        }
        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate?>, authType: String) {
            requireDelegate().checkServerTrusted(chain.filterNotNull().toTypedArray(), authType)
        }
        /**
         * Unlike the checks, this returns an empty array when there is no delegate instead of
         * throwing.
         */
        override fun getAcceptedIssuers(): Array<X509Certificate> = delegate?.acceptedIssuers ?: emptyArray<X509Certificate>()
    }
    /**
     * 获取SSLSocketFactory
     */
    @JvmStatic
    public fun createSslSocketFactory(): SSLSocketFactory? {
        var sSLSocketFactory: SSLSocketFactory? = null
        // Any exception in this block is swallowed and null is returned, including one thrown
        // while constructing TrustAllX509Manager, so callers must handle a null factory.
        try {
            val sSLContext = SSLContext.getInstance("SSL")
            sSLContext.init(null, arrayOf<TrustManager>(TrustAllX509Manager()), SecureRandom())
            sSLSocketFactory = sSLContext.getSocketFactory()
        } catch (e: java.lang.Exception) {
        }
        return sSLSocketFactory
    }
    public class TrustAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            // Returns whatever the platform default verifier decides, with the null hostname or
            // session passed through unchanged.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }
    @JvmStatic
    public fun createDefaultTrustManager(): X509TrustManager? {
        try {
            val instance: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the system's default trust anchors.
            instance.init(null as KeyStore?)
            val trustManagers: Array<TrustManager> = instance.getTrustManagers()
            // Only a result of exactly one X509TrustManager is accepted. Two managers, or one
            // manager of another kind, falls through to the throw.
            if (trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                return trustManagers[0] as X509TrustManager?
            }
            // IllegalStateException is not a GeneralSecurityException, so it leaves this method
            // instead of becoming a null result.
            throw java.lang.IllegalStateException("Unexpected default trust managers:" + trustManagers.contentToString())
        } catch (e: GeneralSecurityException) {
            return null
        }
    }
}
