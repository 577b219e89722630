/*
 * Sets up ARouter once per process through a shared RouterManager. Before ARouter.init, it writes
 * a fixed set of generated route class names, plus the app's version name and code, into ARouter's
 * SharedPreferences cache, and rewrites it only when any of these differ. init guards initRouter
 * with a volatile flag and a lock. Holder.instance lazily creates the single instance.
 */
package app.router

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter

class RouterManager {

    private val tag = "AppInitTrace"

    @Volatile
    private var initialized = false

    fun initRouter(context: Context) {
        val totalStart = SystemClock.elapsedRealtime()
        Log.i(tag, "RouterManger.init start, debug=false")
        // Only the application context is used, and it must be an Application or an
        // IllegalArgumentException is thrown.
        val safeContext = context.applicationContext
        val application = safeContext as? Application
            ?: throw IllegalArgumentException("ARouter 初始化需要 Application Context，当前为 ${safeContext.javaClass.name}")

        // 提前把 Router 的缓存状态种好。
        val seedStart = SystemClock.elapsedRealtime()
        run {
            // If package info is missing, return@run leaves only the seeding block, and
            // ARouter.init still runs below.
            val packageInfo = try {
                safeContext.packageManager.getPackageInfo(safeContext.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w(tag, "Router cache seed skipped: package info missing", e)
                return@run
            }
            val prefs = safeContext.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE)
            val cachedMap = prefs.getStringSet("ROUTER_MAP", emptySet()) ?: emptySet()
            val cachedVersionName = prefs.getString("LAST_VERSION_NAME", null)
            val cachedVersionCode = prefs.getInt("LAST_VERSION_CODE", -1)
            val currentVersionCode = packageInfo.versionCode
            val expectedCacheKeys = routerCacheKeys
            // The cache is reused only when all three match. For example, an update from
            // versionCode 12 to 13 with the same keys still rewrites the cache.
            val isTargetCacheAlreadySeeded = cachedMap == expectedCacheKeys &&
                    cachedVersionName == packageInfo.versionName &&
                    cachedVersionCode == currentVersionCode

            if (!isTargetCacheAlreadySeeded) {
                // apply() writes to disk asynchronously, but the in-memory preferences already
                // hold the new values when ARouter.init runs.
                prefs.edit()
                    .putStringSet("ROUTER_MAP", expectedCacheKeys)
                    .putString("LAST_VERSION_NAME", packageInfo.versionName)
                    .putInt("LAST_VERSION_CODE", currentVersionCode)
                    .apply()
                Log.i(tag, "Router cache updated, size=${expectedCacheKeys.size}")
            } else {
                Log.i(tag, "Router cache reused, size=${expectedCacheKeys.size}")
            }
        }

        Log.i(tag, "RouterCache.seed cost=${SystemClock.elapsedRealtime() - seedStart}ms")

        // 初始化路由容器
        val routerStart = SystemClock.elapsedRealtime()
        // ARouter.init loads the route tables (from the cache seeded above), keeps the app and the
        // main-thread handler, and then loads the interceptor service; it does nothing once done.
        ARouter.init(application)
        Log.i(tag, "ARouter.init cost=${SystemClock.elapsedRealtime() - routerStart}ms")
        Log.i(tag, "RouterManger.init total=${SystemClock.elapsedRealtime() - totalStart}ms")
    }

    /**
     * Double-checked: the volatile read skips the lock once set up, and the second check inside
     * the lock stops two racing callers both running initRouter.
     */
    fun init(context: Context) {
        if (initialized) {
            Log.i(tag, "RouterManger.init skip, already initialized")
            return
        }
        synchronized(this) {
            if (initialized) {
                Log.i(tag, "RouterManger.init skip, already initialized")
                return
            }
            initRouter(context)
            // Set only after initRouter returns, so if it throws, the flag stays false and a later
            // call tries again.
            initialized = true
        }
    }

    /**
     * Creates the instance on first access, with a class-level lock so concurrent first calls
     * still share one object.
     */
    object Holder {
        @JvmStatic
        val instance: RouterManager
            get() {
                if (RouterManager.instance == null) {
                    synchronized(RouterManager::class.java) {
                        if (RouterManager.instance == null) {
                            RouterManager.instance = RouterManager()
                        }
                    }
                }
                return RouterManager.instance!!
            }
    }

    /**
     * routerCacheKeys is a linked set, so it keeps its order. Because set equality ignores order,
     * the comparison in initRouter checks only the same names.
     */
    companion object {

        private var instance: RouterManager? = null
        // 已生成的 ARouter 路由 Root / Providers 类名，作为路由缓存写入 SharedPreferences。
        private val routerCacheKeys = linkedSetOf(
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",

            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
            "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$app",

            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$bizdevelophelper",
            "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$bizdevelophelper"
        )
    }
}
