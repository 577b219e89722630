package appinit

import app.account2.AppContextHolder
import app.startup.StartupConfigCache
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager
import com.cybenia.tv.vod.lib.utils.Util
import com.tencent.bugly.crashreport.CrashReport

/**
 * The steps of the deferred start that need only the application: 0 crash reporting (the log SDK
 * and Bugly, as the older start did), 1 the startup config batch, 2 the log SDK's common headers
 * once the device identity is known. A step's error is thrown so the start trace names it.
 */
class DeferredInitTask(private val kind: Int) : Runnable {
    override fun run() {
        val context = AppContextHolder.mApp
        when (kind) {
            0 -> {
                val strategy = CrashReport.UserStrategy(context)
                strategy.setAppChannel(Util.getPartnerNo(context))
                strategy.setAppVersion(Util.getVersionName(context).toString())
                strategy.setAppPackageName(context.packageName)
                CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy)
                CrashReport.putUserData(context, "platformid", Util.getPlatformId(context).toString())
            }
            1 -> StartupConfigCache.fetchStartupConfig().error?.let { throw it }
            else -> RequestManager.getInstance().init(context, false, Util.getPartnerNo(context))
        }
    }
}
