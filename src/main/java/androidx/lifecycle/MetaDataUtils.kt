package androidx.lifecycle

import android.content.Context
import android.content.pm.PackageManager

/**
 * Values of the app's manifest meta-data (API_KEY, PRODUCT_ID, APP_ID ...), read from its
 * application info; an absent key gives the empty string or 0.
 */
object MetaDataUtils {
    private fun metaData(context: Context, key: String): Any? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)

    @JvmStatic
    fun metaDataString(context: Context, key: String): String = metaData(context, key)?.toString() ?: ""

    @JvmStatic
    fun metaDataInt(context: Context, key: String): Int = when (val value = metaData(context, key)) {
        is Int -> value
        null -> 0
        else -> value.toString().toIntOrNull() ?: 0
    }
}
