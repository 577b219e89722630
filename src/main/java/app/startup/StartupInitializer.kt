package app.startup

import android.content.Context
import android.os.Process
import app.account2.AppContextHolder
import app.compress.MmkvUtils
import app.compress.StringUtils
import app.router.RouterManager
import com.cybenia.tv.vod.app.SohuAppUtil
import startup.StartupTask
import trace.StartupTrace

/**
 * The app's start in three steps. initAllModules runs in Application.onCreate, before any privacy
 * consent, and only sets up what sends nothing: the context holders, the key-value store and the
 * router. initSdk starts the SDKs (SohuAppUtil.init) and the DLNA renderer (SohuDlnaManger.initDlna)
 * once PrivacyActivity has the consent; startDeferredInit starts the deferred tasks (startup.StartupTask) once per process.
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
        // The request parameters (AppParams, the privacy request) and the account helpers read the
        // context from these holders.
        StringUtils.context = context
        app.network.AppContextHolder.setAppContext(context)
        // ApiClient's Retrofit services build their OkHttp client (and its cache) on this context.
        com.cybenia.tv.vod.lib.api.OkHttpClientInstance.init(context)
        // The drake Net requests (the detail screen's view model) take their context from here.
        com.sh.ott.video.vv.VvConfig.initNet(context)
        MmkvUtils.migrateIfNeeded(context)
        RouterManager.Holder.instance.init(context)
        com.airbnb.mvrx.Mavericks.initialize(context)
        // The app's log goes to its files from here on; the log upload (feedback, self-test) zips
        // them in this context's files.
        app.styles.AppLog.initLogger(context)
        app.logupload.LoggerUpload.getInstance().context = context
    }

    /** Runs once per process; a second caller (a deep link after the launcher) changes nothing. */
    @JvmStatic
    fun initSdk(context: Context) {
        if (sdkStarted) return
        sdkStarted = true
        StartupTrace.mark("init_sdk", "")
        SohuAppUtil.init(context)
        com.tordania.SohuDlnaManger.instance.initDlna(context)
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
        StartupTrace.mark("deferred_init", "")
        StartupTask(context, StartupTask.TASK_DEFERRED_INIT).run()
    }

    /** The exit paths end the app: this process is killed. */
    @JvmStatic
    fun stopAndKillProcesses(context: Context) {
        Process.killProcess(Process.myPid())
    }
}
