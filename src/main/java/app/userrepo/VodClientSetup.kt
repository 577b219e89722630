/*
 * Lets the episode-list client connect over COMPATIBLE_TLS or plain cleartext.
 */
package app.userrepo

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

val VodClientSetup: OkHttpClient.Builder.() -> Unit = {
    connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
}
