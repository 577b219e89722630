/*
 * Runs one startup job per instance, chosen by taskId from the companion constants; any other id
 * attaches the launch registry to the context. TASK_DEFERRED_INIT queues the rest of the startup
 * work on AppInitializer, including three more StartupTask instances, and it posts one task to the
 * main handler and logs the time spent. TASK_REFRESH_DEFERRED_CONFIGS merges concurrent refreshes
 * through DeferredConfigCache's lock. One caller fetches, while the others block until the flag
 * clears and then share its error. The locale sync copies stored locales to the system and then
 * enables a holder component, and it is skipped while that component is enabled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package startup

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import appinit.AppInitializer
import app.startup.ResetDataObserver
import app.startup.DeferredConfigCache
import appinit.DeferredInitTask
import appinit.UserAgentUploadObserver
import appinit.XCrashInitTask
import app.account.AppUtil
import app.account.UserSession as UserManager
import app.debug.VodLogger as DebugLogger
import app.styles.AppLog
import app.compress.MmkvUtils
import registry.LaunchRegistry
import tasks.AppRequestTask
import tasks.AppStartTask
import trace.StartupTrace
import app.network.ApiClient
import androidx.appcompat.app.AppLocalesBridge
import java.util.HashMap

/**
 * 延迟启动任务执行器
 */
class StartupTask(
    private val context: Context,
    private val taskId: Int,
) : Runnable {
    override fun run() {
        when (taskId) {
            // On API 33 and later, stored locales are pushed to the locale service only if the app
            // has no locales set yet. The component is enabled afterwards either way.
            TASK_SYNC_APP_LOCALES -> {
                // 将本地保存的应用语言同步给系统，只执行一次
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val componentName = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    if (context.packageManager.getComponentEnabledSetting(componentName) !=
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    ) {
                        if (AppCompatDelegate.getApplicationLocales().isEmpty) {
                            val storedLocales = AppLocalesBridge.readLocales(context)
                            val localeManager = context.getSystemService(Context.LOCALE_SERVICE)
                            if (localeManager != null) {
                                AppLocalesBridge.setApplicationLocales(localeManager, storedLocales)
                            }
                        }
                        context.packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP,
                        )
                    }
                }
                // The check is marked as done on every API level, including below 33 where nothing
                // is synced.
                AppLocalesBridge.setFrameworkSyncChecked()
            }
            TASK_START_NET_CHECK -> AppInitializer.startNetCheck(context)
            TASK_CLEAR_LOGIN_USER_DATA -> {
                val ctx = context
                // The flag defaults to true when the key is missing. Reset data is requested only
                // on a first entry with an available network, and any exception while reading
                // connectivity counts as no network.
                if (MmkvUtils.getBoolean("isFirstEnterApp", true)) {
                    var isAvailable = false
                    try {
                        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val networkInfo = cm.activeNetworkInfo
                        if (networkInfo != null) isAvailable = networkInfo.isAvailable
                    } catch (e: Exception) {}
                    if (isAvailable) {
                        ApiClient.subscribeDefault(ApiClient.mainApi.getResetData(), ResetDataObserver(ctx))
                    }
                }
            }
            TASK_WEBVIEW_UA -> {
                val ctx = context
                // If the WebView cannot be created, the error is logged and the upload still goes
                // ahead with an empty ua.
                val webUserAgent = try {
                    WebView(ctx).settings.userAgentString
                } catch (e: Exception) {
                    DebugLogger.error("Get Web info fail !", e)
                    ""
                } ?: ""
                val params = UserAgentUploadObserver(ctx)
                val map = HashMap<String, String>()
                map["ua"] = webUserAgent
                val request = ApiClient.mainApi.uploadUserAgent(map)
                ApiClient.subscribeDefault(request, params)
            }
            TASK_DEFERRED_INIT -> {
                // totalCost measures only the time spent inside this branch.
                val totalStart = SystemClock.elapsedRealtime()
                StartupTrace.mark("deferred_init_start", "")
                AppInitializer.runAsync(DeferredInitTask(0), "App.initCrash")
                AppInitializer.runAsync(XCrashInitTask(), "App.initXCrash")
                AppInitializer.runAsync(DeferredInitTask(1), "refreshStartupConfigs")
                AppInitializer.runAsync(AppStartTask(context, 3), "changeUrlAfterRefresh")
                AppInitializer.runAsync(StartupTask(context, TASK_REFRESH_DEFERRED_CONFIGS), "refreshDeferredConfigs")
                AppInitializer.runAsync(DeferredInitTask(2), "App.onCreatePrivacyDeferred")
                (context as? Application)?.let { app ->
                    AppInitializer.runAsync(AppStartTask(app, 4), "initSnmSdk")
                }
                AppInitializer.runAsync(StartupTask(context, TASK_CLEAR_LOGIN_USER_DATA), "clearLoginUserData")
                AppInitializer.runAsync(AppRequestTask(context, 2), "HomeData.getLocationConfigInfo")
                AppInitializer.runAsync(AppStartTask(context, 5), "Util.uploadDeviceInfo")
                // The partner number is compared as a plain string, and only on a match is
                // AppStartTask kind 1 queued.
                if (AppUtil.getPartnerNo(context) == "1080033537") {
                    AppInitializer.runAsync(AppStartTask(context, 1), "MiStatInterface.initialize")
                }
                AppInitializer.runAsync(StartupTask(context, TASK_START_NET_CHECK), "startNetCheck")
                // The login state is read once here, so a login that happens later does not queue
                // this request.
                if (UserManager.isLogin()) {
                    AppInitializer.runAsync(AppRequestTask(context, 1), "UserApi.getUserAdPayMsg")
                }
                // AppStartTask kind 2 goes to the main handler instead of AppInitializer.runAsync.
                AppInitializer.mainHandler.post(AppStartTask(context, 2))
                val totalCost = SystemClock.elapsedRealtime() - totalStart
                val msg = "deferred init total=${totalCost}ms"
                Log.i("StartupSlim", msg)
                AppLog.logInfo("StartupSlim", msg)
                StartupTrace.markSince(totalStart, "deferred_init_end", "")
            }
            TASK_REFRESH_DEFERRED_CONFIGS -> {
                val applicationContext = context.applicationContext
                // Under the lock, the first caller claims the fetch by setting deferredInFlight
                // and clearing the previous error and waiter count. A caller that arrives while
                // the fetch is in flight counts itself as a waiter and waits on the lock until
                // deferredInFlight turns false.
                val batchResult = synchronized(DeferredConfigCache.lock) {
                    if (DeferredConfigCache.deferredInFlight) {
                        DeferredConfigCache.waiterCount++
                        StartupTrace.mark(
                            "deferred_batch_fetch_join",
                            "reason=deferred_init mode=sync waiters=${DeferredConfigCache.waiterCount}",
                        )
                        // The flag is checked again after every wake-up, so a notification alone
                        // does not end the wait.
                        while (DeferredConfigCache.deferredInFlight) {
                            DeferredConfigCache.lock.wait()
                        }
                        DeferredConfigCache.DeferredSyncDecision(false, DeferredConfigCache.fetchError)
                    } else {
                        DeferredConfigCache.deferredInFlight = true
                        DeferredConfigCache.deferredStartTime = SystemClock.elapsedRealtime()
                        DeferredConfigCache.waiterCount = 0
                        DeferredConfigCache.fetchError = null
                        StartupTrace.mark("deferred_batch_fetch_start", "reason=deferred_init mode=sync")
                        DeferredConfigCache.DeferredSyncDecision(true, null)
                    }
                }

                // Waiters rethrow the fetcher's error if there was one, and otherwise return
                // without fetching again.
                if (!batchResult.shouldStart) {
                    batchResult.error?.let { throw it }
                    return
                }

                // Only the caller that claimed the fetch reaches this point. The fetch runs
                // outside the lock, so other threads can take the lock and join as waiters in the
                // meantime.
                val result = DeferredConfigCache.executeRefresh(applicationContext!!)
                DeferredConfigCache.finishRequest(
                    "deferred_init",
                    result.config,
                    result.error,
                )
                // The error is thrown only after finishRequest, so the cache records the result
                // even when the fetch failed.
                result.error?.let { throw it }
            }
            else -> {
                // Any taskId that is not one of the companion constants lands here.
                LaunchRegistry.getInstance().attach(context)
            }
        }
    }

    companion object {
        /**
         * These are the taskId values matched by the when in run; any other value goes to its else
         * branch.
         */
        const val TASK_SYNC_APP_LOCALES = 0
        const val TASK_DEFERRED_INIT = 1
        const val TASK_START_NET_CHECK = 2
        const val TASK_REFRESH_DEFERRED_CONFIGS = 3
        const val TASK_CLEAR_LOGIN_USER_DATA = 4
        const val TASK_WEBVIEW_UA = 5
    }
}
