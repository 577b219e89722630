/*
 * Builds one GET request for five startup config keys on the registry's base URL, waits for it
 * without blocking a thread, and hands the returned JSON object to the batch parser.
 */
package app.startup

import app.network.HostRegistry
import com.drake.net.Get
import com.google.gson.JsonObject
import com.cybenia.tv.vod.lib.model.ConfigInfoBatch
import com.cybenia.tv.vod.lib.model.ConfigInfoBatchParser
import kotlinx.coroutines.coroutineScope

/**
 * StartupConfigCache 专用：单次启动配置批量请求入口。
 */
object ConfigInfoRequest {

    suspend fun requestStartupConfigs(): ConfigInfoBatch = coroutineScope {
        val host = HostRegistry.getInstance().hostConfig.getBaseUrl()
        // The base URL is joined directly to the path, so it must end with a slash.
        val batchUrl =
            "${host}common/getConfigInfoBatch.json?keys=boot_tips,ad_copy,launcher_config,url_change,nc_domain_name_config_https"
        val response = Get<JsonObject>(batchUrl, null, GetHeadersConfigurer).await()
        ConfigInfoBatchParser.parse(response)
    }
}
