/*
 * Defers a task until a view has drawn once. runAfterFirstFrame registers a one-shot draw listener
 * on the view's tree observer. On the first draw, the listener posts a DrawDispatchTask, which
 * removes the listener and runs the task on a later pass of the message loop.
 */
package app.startup2

import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

object GlobalLayoutHelper {
    /**
     * 在 hostView 完成一次 draw 后执行 task，并移除监听避免泄漏
     */
    @JvmStatic
    fun runAfterFirstFrame(hostView: View, task: Runnable) {
        // A call from any other thread re-enters this method through the view's post, so the
        // listener is always registered on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 不在主线程时切回主线程再注册监听
            hostView.post { runAfterFirstFrame(hostView, task) }
            return
        }
        val startTime = SystemClock.elapsedRealtime()
        val observer = hostView.viewTreeObserver
        val drawListener = object : ViewTreeObserver.OnDrawListener {
            private var fired = false
            override fun onDraw() {
                // The flag stops later draws from posting the task again before the listener has
                // been removed.
                if (fired) return
                fired = true
                // 当第一次 draw 完成后，post 到消息队列末尾执行 task
                hostView.post(DrawDispatchTask(hostView, this, startTime, task))
            }
        }
        try {
            if (observer.isAlive) {
                observer.addOnDrawListener(drawListener)
            } else {
                // A dead observer would never dispatch draws, so the task is simply posted.
                hostView.post(task)
            }
        } catch (throwable: Throwable) {
            // If registration fails, the task still runs once, through post.
            Log.w("StartupDispatcher", "addOnDrawListener failed, fallback to post()", throwable)
            hostView.post(task)
        }
    }
}
