package app.startup

import android.content.Context
import app.account.AppUtil
import app.account2.AppContextHolder
import app.compress.MmkvUtils
import app.router.RouterManager
import com.cybenia.tv.vod.BuildConfig
import com.cybenia.tv.vod.app.SohuAppUtil
import com.sh.ott.video.ConfigBean
import com.sh.ott.video.ShPlayerConfig
import startup.StartupTask

/**
 * The app's start in three steps. initAllModules runs in Application.onCreate, before any privacy
 * consent, and only sets up what sends nothing: the context holder, the key-value store and the
 * router. initSdk starts the SDKs (network, log, push, the player and ad SDK) once PrivacyActivity
 * has the consent; startDeferredInit runs the deferred tasks of StartupTask on a worker thread.
 */
object StartupInitializer {
    @Volatile
    private var sdkStarted = false

    @Volatile
    private var deferredStarted = false

    @JvmStatic
    fun initAllModules(context: Context) {
        AppContextHolder.mApp = context
        AppContextHolder.initialized = true
        MmkvUtils.migrateIfNeeded(context)
        RouterManager.Holder.instance.init(context)
    }

    /** Runs once per process; a second caller (a deep link after the launcher) changes nothing. */
    @JvmStatic
    fun initSdk(context: Context) {
        if (sdkStarted) return
        sdkStarted = true
        SohuAppUtil.init(context)
        ShPlayerConfig.initShVideo(
            context,
            ConfigBean(
                gid = null,
                platId = AppUtil.getPlatformId(context),
                partnerNo = AppUtil.getPartnerNo(context),
                versionName = AppUtil.getVersionName(context),
                flavor = BuildConfig.FLAVOR,
                monitorKey = "",
            ),
        )
    }

    /** The deep-link entry skips the launcher, so it starts the deferred tasks itself. */
    @JvmStatic
    fun initSohuSdk(context: Context) {
        initSdk(context)
        startDeferredInit(context)
    }

    @JvmStatic
    fun startDeferredInit(context: Context) {
        if (deferredStarted) return
        deferredStarted = true
        Thread(StartupTask(context, StartupTask.TASK_DEFERRED_INIT), "deferred-init").start()
    }

    @JvmStatic
    fun stopAndKillProcesses(context: Context) {
        SohuAppUtil.exitApp(context)
    }
}
