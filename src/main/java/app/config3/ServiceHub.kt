/*
 * Fetches the player resolution config from the server unless a cached copy exists, and stores it
 * in MMKV. refreshPlayerConfig first checks the cached JSON string. If there is none, it launches
 * a coroutine on the main dispatcher that builds the URL from the host registry's base URL, sends
 * a GET with the app params as headers, and hands the parsed data to savePlayerConfig.
 * savePlayerConfig picks the default resolution id and writes both the id and the whole config as
 * JSON. Once a config has been saved, later refreshes skip the request.
 */
package app.config3

import app.account.ToastUtil
import app.account2.AppParams
import app.close.StatisticsReporter
import app.compress.MmkvUtils
import app.network.HostRegistry
import app.styles.AppLog
import com.drake.net.Get
import com.drake.net.exception.NetException
import com.google.gson.Gson
import com.sh.ott.video.vv.ErrorLogger
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Headers.Companion.toHeaders
import app.json.JsonResponseConverter

class ServiceHub {
    companion object {
        /**
         * Lazily created singleton that is read and set only through getInstance.
         */
        private var instance: ServiceHub? = null

        /**
         * 保存播放器清晰度配置到本地
         */
        @JvmStatic
        fun savePlayerConfig(data: ResolutionConfig?) {
            // 2.1.1 获取默认显示的清晰度
            val resolutions = data?.getResolutions()
            // A null config, a null list or an empty list returns before anything is written, so
            // nothing is cached and the next refresh requests the config again.
            if (resolutions.isNullOrEmpty()) {
                AppLog.logDebug("获取播放器清晰度配置出错使用本地默认数据")
                return
            }
            // 2.1.2 从列表中查找 isDefault 为 true 的项
            var defaultRes: ResolutionInfo? = null
            // The first item whose isDefault is true wins; items whose flag is null or false are
            // skipped.
            for (res in resolutions) {
                if (res.isDefault() == true) {
                    defaultRes = res
                    break
                }
            }
            // 2.1.3 如果没有，则取上次保存的清晰度ID，默认为 1
            val defaultId = defaultRes?.getResolutionId() ?: MmkvUtils.getInt(
                "config_info_player_resolution_id", 1
            )
            // The id is stored even when it came from the earlier value, so the key holds 1 after
            // a first run whose list has no default item.
            MmkvUtils.putInt(defaultId, "config_info_player_resolution_id")

            // 2.1.4 保存清晰度配置
            val json = Gson().toJson(data)
            // The whole config is saved, not only the list; a non-empty value under this key is
            // what makes refreshPlayerConfig skip the network.
            MmkvUtils.putString("config_info_player_config", json)
            AppLog.logInfo("获取播放器清晰度配置成功：$json")
        }

        /**
         * 获取 ServiceHub 实例
         */
        @JvmStatic
        fun getInstance(): ServiceHub {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            return instance ?: synchronized(this) {
                instance ?: ServiceHub().also { instance = it }
            }
        }
    }

    val context = Dispatchers.Main + ToastUtil.createJob()
    val scope = CoroutineScope(context)

    /**
     * 刷新播放器清晰度配置
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun refreshPlayerConfig() {
        // 1.1 判断是否有播放器清晰度配置缓存
        val playerConfig =
            MmkvUtils.getString("config_info_player_config", "")
        // Any non-empty cached string counts as a hit; its content is neither parsed nor checked.
        if (playerConfig.isNotEmpty()) {
            AppLog.logInfo("播放器清晰度配置命中本地缓存，跳过单请求刷新")
            return
        }

        // The request runs asynchronously, so refreshPlayerConfig returns before the config is
        // saved.
        scope.launch {
            try {
                // 1.1 获取服务器地址
                val hostProvider = HostRegistry.getInstance()
                val baseIp = hostProvider.hostConfig.getBaseUrl()
                // The path is appended to the base URL by plain concatenation, so the base URL
                // must end with a path separator.
                val url = "common/getConfigInfo.json?key=player_config"
                // 1.2 拼接完整的url
                val reqUrl = baseIp + url
                // 1.3 调用接口
                val deferred = Get<PlayerConfigInfo>(reqUrl) {
                    // 1.5 请求头
                    setHeaders(AppParams.buildParams().toHeaders())
                    // 1.6 Https配置
                    setClient(app.startup.ClientSpecSetter)
                    // 1.7 设置数据转换器
                    converter = JsonResponseConverter()
                }
                // await suspends until the response has been converted to PlayerConfigInfo;
                // exceptions from the request or the conversion go to the catch below, so nothing
                // is saved.
                val result = deferred.await()

                // 1.9 解析并保存配置
                savePlayerConfig(result?.getData())
            } catch (e: Exception) {
                // 请求或解析失败时仅记录日志
                AppLog.logDebug("获取播放器清晰度配置出错：${e.localizedMessage}")
            }
        }
    }
}
