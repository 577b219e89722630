/*
 * Holds shared state for the login page config: the storage key, a main-thread Handler, a
 * main-dispatcher scope and a Gson instance, which the refresh code also uses. The SupervisorJob
 * keeps one failed child from cancelling the scope's other children. loadCachedConfig reads the
 * stored JSON back into a LoginConfig.
 */
package app.login.config

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.compress.MmkvUtils
import app.styles.AppLog
import com.google.gson.Gson
import com.cybenia.tv.vod.model.login.LoginConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object LoginConfigCache {

    const val cacheKey = "login_page_config"
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    @JvmField
    val gson = Gson()

    @JvmStatic
    fun loadCachedConfig(context: Context): LoginConfig? {
        val cachedValue = MmkvUtils.getString(cacheKey, "")
        // Returns null for an empty stored value, for JSON that fails to parse, and for a config
        // whose tabs list is empty.
        if (cachedValue.isEmpty()) return null
        return runCatching {
            gson.fromJson(cachedValue, LoginConfig::class.java)
        }.onFailure {
            AppLog.logDebug("读取登录页缓存失败：${it.localizedMessage}")
        }.getOrNull()?.takeIf { it.tabs.isNotEmpty() }
    }

    interface ConfigCallback {
        fun onSuccess(config: LoginConfig, fromCache: Boolean)

        fun onFailure(throwable: Throwable?)
    }

}
