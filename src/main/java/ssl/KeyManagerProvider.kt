package ssl

import java.io.InputStream
import java.security.KeyStore
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory

/** Client certificates for TLS: the key managers of a PKCS12 key store; none without one. */
object KeyManagerProvider {
    @JvmStatic
    fun getKeyManagers(keyStore: InputStream?, password: String?): Array<KeyManager>? {
        if (keyStore == null) {
            return null
        }
        val store = KeyStore.getInstance("PKCS12")
        store.load(keyStore, password?.toCharArray())
        val factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        factory.init(store, password?.toCharArray())
        return factory.keyManagers
    }
}
