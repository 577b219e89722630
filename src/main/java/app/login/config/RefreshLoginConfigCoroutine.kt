/*
 * Fetches the login page config over HTTP, stores a usable result in the cache, and reports it on
 * the main thread. The request carries AppParams headers, the shared connection specs and a JSON
 * converter, and any exception is logged and becomes a null result. Only a config with at least
 * one tab is written under LoginConfigCache.cacheKey.
 */
package app.login.config

import android.content.Context
import app.account2.AppParams
import app.compress.MmkvUtils
import app.network.HostRegistry
import app.json.JsonResponseConverter
import app.styles.AppLog
import app.task.DispatchTask
import com.drake.net.Get
import com.cybenia.tv.vod.model.login.LoginPageConfigInfo
import kotlinx.coroutines.CoroutineScope
import okhttp3.Headers.Companion.toHeaders

internal suspend fun refreshLoginConfig(
    scope: CoroutineScope,
    appContext: Context,
    callback: LoginConfigCache.ConfigCallback,
) {
    val url = "${HostRegistry.getInstance().hostConfig.getBaseUrl()}${"common/getConfigInfo.json?key=login_page_config"}"
    val result = runCatching {
        val data = scope.Get<LoginPageConfigInfo?>(url) {
            setHeaders(AppParams.buildParams().toHeaders())
            setClient(ClientSpecConfigurer.instance)
            converter = JsonResponseConverter()
        }.await()
        data?.data
    }.onFailure {
        AppLog.logDebug("刷新登录页配置失败：${it.localizedMessage}")
    }.getOrNull()
    // A null response and an empty tabs list both give null here, so nothing is cached.
    val config = result.takeIf { it != null && it.tabs.isNotEmpty() }
    config?.let {
            val jsonStr = LoginConfigCache.gson.toJson(it)
            MmkvUtils.putString(LoginConfigCache.cacheKey, jsonStr)
        }
    // The task is posted even when config is null.
    LoginConfigCache.mainHandler.post(DispatchTask(6, callback, config))
}

/** The refresh as the block the login screen launches in LoginConfigCache.scope. */
class RefreshLoginConfigCoroutine(
    private val appContext: Context,
    private val callback: LoginConfigCache.ConfigCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshLoginConfig(scope, appContext, callback)
}
