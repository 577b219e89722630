package appinit

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.startup.NetworkChangeCallback
import java.util.concurrent.Executors
import trace.StartupTrace

/**
 * Runs the deferred start tasks one after another on a worker thread, each under its name in the
 * start-up trace; a task that fails is logged and the next one still runs.
 */
object AppInitializer {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val executor = Executors.newSingleThreadExecutor { task -> Thread(task, "app-init") }

    @JvmStatic
    fun runAsync(task: Runnable, name: String) {
        executor.execute {
            val start = SystemClock.elapsedRealtime()
            try {
                task.run()
                StartupTrace.markSince(start, "init_task_end", "name=$name")
            } catch (t: Throwable) {
                StartupTrace.markSince(start, "init_task_error", "name=$name error=${t.javaClass.simpleName}")
            }
        }
    }

    /** From API 24 every network change is sent on as the "action_net_changed" broadcast. */
    @JvmStatic
    fun startNetCheck(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.requestNetwork(NetworkRequest.Builder().build(), NetworkChangeCallback(context))
        }
    }
}
