/*
 * Fetches the startup config batch on a background thread, writes each returned section to MMKV,
 * and delivers the outcome to callbacks on the main thread. startAsync decides under one lock
 * whether to start a fetch, join the one in flight, reuse the last successful batch, or defer a
 * forced refresh. notifyWaiters later clears the in-flight state under the same lock and wakes
 * deferred threads. Callers that join share one result, so a single network call can serve several
 * of them.
 */
package app.startup

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.compress.MmkvUtils
import app.state.AppState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cybenia.tv.vod.lib.model.AdvertisingCopyModel
import com.cybenia.tv.vod.lib.model.ConfigInfoBatch
import java.lang.reflect.Type
import kotlinx.coroutines.runBlocking
import trace.FocusAnimator

/**
 * 启动配置 batch 的轻量缓存层。
 *
 * 缓存最近一次网络返回结果，并把配置写入本地存储；进行中的请求会合并后续调用方。
 */
object StartupConfigCache {

    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val lock = Object()
    private val waiters = ArrayList<StartupCallback>()
    private val mapType: Type = object : TypeToken<HashMap<String, Any?>>() {}.type

    /**
     * True from a fetch start until notifyWaiters runs. It is guarded by lock, and deferred force
     * threads wait on it.
     */
    private var inFlight = false
    private var startedAtMillis = 0L
    /**
     * Counts only callers that joined an in-flight fetch; the caller that started it is in waiters
     * but not counted here.
     */
    private var waiterCount = 0
    /**
     * Holds the result of the last completed fetch. It is cleared when a new fetch starts, so
     * reuse only sees a finished run.
     */
    private var lastBatch: ConfigInfoBatch? = null
    private var lastError: Throwable? = null

    data class StartupRequestOutcome(val config: ConfigInfoBatch?, val error: Throwable?)

    /**
     * Blocks the calling thread until the network call returns. Any throwable, including one
     * thrown by applyConfig after a good response, becomes an outcome with a null config. It does
     * not touch inFlight or waiters, so direct calls bypass coalescing.
     */
    fun fetchStartupConfig(): StartupRequestOutcome {
        val outcome = try {
            val batch = runBlocking { ConfigInfoRequest.requestStartupConfigs() }
            applyConfig(batch)
            StartupRequestOutcome(batch, null)
        } catch (e: Throwable) {
            StartupRequestOutcome(null, e)
        }
        return outcome
    }

    private fun applyConfig(batch: ConfigInfoBatch?) {
        // A null batch or null data writes nothing and leaves the earlier stored values in place.
        val data = batch?.data ?: return
        // Empty strings are skipped, so an empty field never overwrites a stored value.
        data.pay_info?.payInfo?.takeIf { it.isNotEmpty() }?.let {
            MmkvUtils.putString("pay_info", it)
        }
        data.boot_tips?.content?.takeIf { it.isNotEmpty() }?.let {
            MmkvUtils.putString("KEY_BOOT_TIPS_CONTENT", it)
        }
        data.ad_copy?.let { copy ->
            MmkvUtils.putString("KEY_AD_COPY_DATA", gson.toJson(copy))
            AppState.advertisingCopy = AdvertisingCopyModel().apply {
                this.data = copy
            }
        }
        data.launcher_config?.let { config ->
            MmkvUtils.putString("KEY_LAUNCHER_CONFIG_DATA", gson.toJson(config))
            if (config.beian.isNotEmpty()) {
                MmkvUtils.putString("bei_an", config.beian)
            }
        }
        // An empty object stores an empty string, which clears the old value; otherwise the
        // object's JSON text is stored.
        data.url_change?.let { config ->
            if (config.entrySet().isEmpty()) {
                MmkvUtils.putString("KEY_URL_CHANGE_DATA", "")
            } else {
                MmkvUtils.putString("KEY_URL_CHANGE_DATA", config.toString())
            }
        }
        // Uses the same clearing rule as the URL change data, under the ott_host key.
        data.nc_domain_name_config_https?.let { config ->
            if (config.entrySet().isEmpty()) {
                MmkvUtils.putString("ott_host", "")
            } else {
                MmkvUtils.putString("ott_host", config.toString())
            }
        }
    }

    // 非空字符串原样返回，其余情况返回 null
    fun nonEmptyString(value: Any?): String? = (value as? String)?.takeIf { it.isNotEmpty() }

    interface StartupCallback {
        fun onComplete(batch: ConfigInfoBatch?, error: Throwable?)
    }

    private data class StartupSyncDecision(
        val shouldStart: Boolean,
        val result: ConfigInfoBatch?,
        val error: Throwable?
    )

    private data class StartupAsyncDecision(
        val shouldStart: Boolean = false,
        val dispatchImmediately: Boolean = false,
        val deferForceAfterInFlight: Boolean = false,
        val result: ConfigInfoBatch? = null,
        val error: Throwable? = null
    )

    fun startAsync(reason: String, callback: StartupCallback, force: Boolean) {
        val decision = synchronized(lock) {
            when {
                // A forced call during a fetch does not join it, because that result started
                // before the force. This callback gets only the later fetch's result.
                force && inFlight -> {
                    FocusAnimator.logEvent(
                        "startup_batch_fetch_defer_force",
                        "reason=$reason mode=async waiters=${waiterCount}"
                    )
                    StartupAsyncDecision(deferForceAfterInFlight = true)
                }
                inFlight -> {
                    waiters.add(callback)
                    waiterCount += 1
                    FocusAnimator.logEvent("startup_batch_fetch_join", "reason=$reason mode=async waiters=$waiterCount")
                    StartupAsyncDecision()
                }
                // Reuse needs a finished fetch with data and no error; a failed or empty last run
                // leads to a new fetch.
                !force && lastBatch?.data != null && lastError == null -> {
                    FocusAnimator.logEvent("startup_batch_fetch_skip", "reason=$reason reuse=last_success")
                    StartupAsyncDecision(dispatchImmediately = true, result = lastBatch, error = null)
                }
                else -> {
                    // The starter becomes the first waiter. Clearing the last result here means
                    // nothing is reused while this fetch runs.
                    waiters.add(callback)
                    inFlight = true
                    startedAtMillis = SystemClock.elapsedRealtime()
                    waiterCount = 0
                    lastBatch = null
                    lastError = null
                    FocusAnimator.logEvent("startup_batch_fetch_start", "reason=$reason mode=async force=$force")
                    StartupAsyncDecision(shouldStart = true)
                }
            }
        }
        /**
         * The wait runs on its own thread, so the caller is not blocked. If another fetch has
         * begun by the time startAsync runs again, the call defers once more. Example: A starts, B
         * joins (waiters=1), C forces; A and B get the first result, then C's thread starts a
         * second fetch.
         */
        if (decision.deferForceAfterInFlight) {
            Thread({
                // 等当前请求结束后再发起强制刷新
                synchronized(lock) {
                    while (inFlight) {
                        lock.wait()
                    }
                }
                startAsync(reason, callback, force = true)
            }, "startup-config-force-defer").start()
            return
        }
        if (decision.dispatchImmediately) {
            mainHandler.post {
                callback.onComplete(decision.result, decision.error)
            }
            return
        }
        if (!decision.shouldStart) {
            return
        }

        Thread({
            val outcome = fetchStartupConfig()
            notifyWaiters(reason, outcome.config, outcome.error)
        }, "startup-config-batch").start()
    }

    private fun notifyWaiters(reason: String, batch: ConfigInfoBatch?, error: Throwable?) {
        val callbacks: List<StartupCallback>
        val startedAt: Long
        val waiterTotal: Int
        // State is swapped under the lock, but logging and callbacks run after it is released, so
        // no callback runs while holding the lock.
        synchronized(lock) {
            callbacks = waiters.toList()
            waiters.clear()
            waiterTotal = waiterCount
            startedAt = startedAtMillis
            lastBatch = batch
            lastError = error
            inFlight = false
            waiterCount = 0
            // Wakes the deferred force threads that are waiting for inFlight to turn false.
            lock.notifyAll()
        }
        if (error == null) {
            FocusAnimator.logElapsed(
                startedAt,
                "startup_batch_fetch_end",
                "reason=$reason success=${batch?.data != null} waiters=$waiterTotal"
            )
        } else {
            FocusAnimator.logElapsed(
                startedAt,
                "startup_batch_fetch_error",
                "reason=$reason error=${error::class.java.simpleName} waiters=$waiterTotal"
            )
        }
        if (callbacks.isEmpty()) {
            return
        }
        // All callbacks run in one main-thread message, in the order they were added, with the
        // same batch and error.
        mainHandler.post {
            for (callback in callbacks) {
                callback.onComplete(batch, error)
            }
        }
    }

}
