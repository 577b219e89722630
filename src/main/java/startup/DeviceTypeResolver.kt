package startup

import android.content.ContentResolver
import android.provider.Settings

/**
 * The device's client type (a vendor model code such as "TCL-CN-MS838P-A260") that the player
 * uses for model-specific decoding tweaks; null when the system settings hold none.
 */
object DeviceTypeResolver {
    private const val KEY_CLIENT_TYPE = "client_type"

    @JvmStatic
    fun getClientType(resolver: ContentResolver): String? =
        runCatching { Settings.System.getString(resolver, KEY_CLIENT_TYPE) }.getOrNull()
}
