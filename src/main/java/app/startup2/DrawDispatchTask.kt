/*
 * Runnable that is posted after the first draw. It unregisters the one-shot draw listener from the
 * root view's tree observer, logs how long the wait took, then runs the wrapped task.
 */
package app.startup2

import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

class DrawDispatchTask(
    private val rootView: View,
    private val drawListener: ViewTreeObserver.OnDrawListener,
    private val startTime: Long,
    private val task: Runnable
) : Runnable {
    override fun run() {
        try {
            val observer2 = rootView.viewTreeObserver
            // Removing a listener from a dead observer throws, hence the isAlive check; any other
            // failure is only logged, so the task still runs.
            if (observer2.isAlive) {
                observer2.removeOnDrawListener(drawListener)
            }
        } catch (throwable: Throwable) {
            Log.w("StartupDispatcher", "removeOnDrawListener failed", throwable)
        }
        // The wait is measured with elapsedRealtime from the moment of registration; for example,
        // a start of 1000 and a current time of 1180 logs wait=180ms.
        Log.i("StartupDispatcher", "afterFirstFrame wait=${SystemClock.elapsedRealtime() - startTime}ms")
        task.run()
    }
}
