package app.userrepo

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

/**
 * OkHttp client setup for the education privilege request.
 * Uses the same connection specs as [PermissionClientConfig].
 */
object EducationClientConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        // Keep this list in step with PermissionClientConfig. CLEARTEXT is what allows plain http
        // URLs on this client.
        builder.connectionSpecs(
            listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT)
        )
    }
}
