/*
 * Fetches the initApp, player_config and teen_mode_popup configs in one request, stores them with
 * MMKV and applies them. executeRefresh blocks its thread on the request, applies the result, and
 * returns any failure inside DeferredRequestOutcome instead of throwing it. The shared fields are
 * guarded by lock: finishRequest clears the in-flight flag, records the error, takes and empties
 * the waiter list and wakes threads waiting on lock, then logs the elapsed time and posts the
 * callbacks to the main thread. loadCachedTeenModePopup reads back the popup that applyConfigBatch
 * stored.
 */
package app.startup

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.compress.MmkvUtils
import app.network.HostRegistry
import app.launch.AppStartLoader
import app.account2.AppParams
import app.config3.ResolutionConfig
import app.config3.ServiceHub
import trace.FocusAnimator
import com.drake.net.Get
import com.google.gson.Gson
import com.cybenia.tv.vod.lib.model.ConfigInfoBatch
import com.cybenia.tv.vod.lib.model.launcher.TeenModePopDialogBean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.Headers.Companion.toHeaders
import app.json.JsonResponseConverter

object DeferredConfigCache {
    /**
     * Monitor for the mutable fields below; finishRequest calls notifyAll on it, waking any thread
     * blocked in wait on this object.
     */
    val lock = Object()
    var deferredInFlight = false
    var deferredStartTime = 0L
    var waiterCount = 0
    var fetchError: Throwable? = null
    private val waiters = ArrayList<ConfigErrorCallback>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val gson = Gson()

    interface ConfigErrorCallback {
        fun onError(error: Throwable?)
    }

    interface ConfigWaiter

    data class DeferredRequestOutcome(
        val config: ConfigInfoBatch?,
        val error: Throwable?,
    )

    data class DeferredSyncDecision(
        val shouldStart: Boolean,
        val error: Throwable?,
    )

    fun applyConfigBatch(context: Context, config: ConfigInfoBatch?) {
        /**
         * A null config or null data skips all three steps.
         */
        val batchData = config?.data ?: return
        batchData.initApp?.let { initAppData ->
            MmkvUtils.putString("KEY_INIT_APP_DATA", gson.toJson(initAppData))
            AppStartLoader.applyInitApp(context.applicationContext, initAppData)
        }

        batchData.player_config?.let { playerConfigJson ->
            gson.fromJson(playerConfigJson, ResolutionConfig::class.java)?.let { playerConfig ->
                ServiceHub.savePlayerConfig(playerConfig)
            }
        }

        batchData.teen_mode_popup?.let { teenModePopup ->
            context.applicationContext
            val jsonString = gson.toJson(
                TeenModePopDialogBean(0, "ok", teenModePopup),
            )
            MmkvUtils.putString("TeenModePopDialogBean", jsonString)
        }
    }

    private suspend fun requestDeferredConfigs(): ConfigInfoBatch = coroutineScope {
        val url = HostRegistry.getInstance().hostConfig.getBaseUrl() +
            "common/getConfigInfoBatch.json?keys=initApp,player_config,teen_mode_popup"
        Get<ConfigInfoBatch>(url) {
            setHeaders(AppParams.buildParams().toHeaders())
            setClient(ClientSpecSetter)
            converter = JsonResponseConverter()
        }.await()
    }

    fun executeRefresh(context: Context): DeferredRequestOutcome = try {
        // runBlocking holds the calling thread until the request completes or fails.
        val config = runBlocking { requestDeferredConfigs() }
        applyConfigBatch(context, config)
        DeferredRequestOutcome(config, null)
    } catch (t: Throwable) {
        DeferredRequestOutcome(null, t)
    }

    fun loadCachedTeenModePopup(context: Context): TeenModePopDialogBean? {
        context.applicationContext
        // An empty string means nothing was cached, and malformed JSON yields null instead of an
        // exception.
        val jsonString = MmkvUtils.getString("TeenModePopDialogBean", "")
        return jsonString
            .takeIf { it.isNotEmpty() }
            ?.let { encodedValue ->
                runCatching { gson.fromJson(encodedValue, TeenModePopDialogBean::class.java) }
                    .getOrNull()
            }
    }

    /**
     * Ends the in-flight request, logs its result and notifies the waiting callbacks on the main thread.
     */
    fun finishRequest(reason: String, config: ConfigInfoBatch?, error: Throwable?) {
        val waitersToNotify: List<ConfigErrorCallback>
        val startTime: Long
        val waitersCount: Int
        synchronized(lock) {
            deferredInFlight = false
            fetchError = error
            // Copying then clearing under the lock gives each registered callback to one
            // finishRequest call only, while the callbacks themselves run later, outside the lock.
            waitersToNotify = waiters.toList()
            waiters.clear()
            startTime = deferredStartTime
            waitersCount = waiterCount
            waiterCount = 0
            lock.notifyAll()
        }
        if (error == null) {
            // A request that completes but has no data is logged with success=false.
            val success = config?.data != null
            FocusAnimator.logElapsed(
                startTime,
                "deferred_batch_fetch_end",
                "reason=$reason success=$success waiters=$waitersCount",
            )
        } else {
            FocusAnimator.logElapsed(
                startTime,
                "deferred_batch_fetch_error",
                "reason=$reason error=${error.javaClass.simpleName} waiters=$waitersCount",
            )
        }
        if (waitersToNotify.isEmpty()) {
            return
        }
        // Each callback receives error, which is null after a successful fetch.
        mainHandler.post {
            waitersToNotify.forEach { it.onError(error) }
        }
    }
}
