package tasks

import android.content.Context
import app.compress.MmkvUtils
import app.debug.VodLogger
import app.report.HostConfigMap
import com.cybenia.tv.vod.lib.utils.Util
import com.cybenia.tv.vod.utils.SouthMediaUtil
import com.google.gson.Gson
import com.xiaomi.mistatistic.sdk.MiStatInterface
import startup.StartupTask

/**
 * A step of the deferred start that needs the context: 1 the Xiaomi statistics SDK, 2 the steps
 * that must run on the main thread (app locales, the WebView user agent), 3 the hosts of the
 * refreshed startup config, 4 the South Media licence check, 5 the device info upload.
 */
class AppStartTask(
    private val context: Context,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                MiStatInterface.initialize(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY", Util.getPartnerNo(context))
                MiStatInterface.setUploadPolicy(0, 0)
            }
            2 -> {
                StartupTask(context, StartupTask.TASK_SYNC_APP_LOCALES).run()
                StartupTask(context, StartupTask.TASK_WEBVIEW_UA).run()
            }
            3 -> {
                // The host map the startup config stored is merged in; hosts it does not name stay.
                val json = MmkvUtils.getString("ott_host", "")
                if (json.isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    val map = Gson().fromJson(json, HashMap::class.java) as Map<String, String>
                    HostConfigMap.hosts.putAll(map)
                    VodLogger.info("host map : $map")
                }
            }
            4 -> SouthMediaUtil.southNewMediaCheck(context)
            else -> Util.uploadDeviceInfo(context)
        }
    }
}
