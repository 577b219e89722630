package app.startup

import android.content.Context
import app.account2.AppContextHolder
import app.compress.MmkvUtils
import app.router.RouterManager
import com.cybenia.tv.vod.app.SohuAppUtil
import startup.StartupTask

/**
 * The app's start in three steps. initAllModules runs in Application.onCreate, before any privacy
 * consent, and only sets up what sends nothing: the context holder, the key-value store and the
 * router. initSdk starts the SDKs (network, log, player, ads, push) once PrivacyActivity has the
 * consent; startDeferredInit runs the deferred tasks of StartupTask on a worker thread.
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
        StartupTask(context, StartupTask.TASK_SYNC_APP_LOCALES).run()
    }

    /** Runs once per process; a second caller (a deep link after the launcher) changes nothing. */
    @JvmStatic
    fun initSdk(context: Context) {
        if (sdkStarted) return
        sdkStarted = true
        SohuAppUtil.init(context)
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
