package app.userrepo

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

/**
 * OkHttp client setup for the video permission check, allowing modern TLS,
 * compatible TLS and cleartext connections.
 */
object PermissionClientConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        // Keep this list in step with EducationClientConfig. CLEARTEXT is what allows plain http
        // URLs on this client.
        builder.connectionSpecs(
            listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT)
        )
    }
}
