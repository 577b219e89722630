/*
 * Turns one activity's layout-change callbacks from the backend into a cold Flow. Each collection
 * registers a fresh callback that feeds a channel, re-emits every value from that channel, and
 * unregisters when collection ends.
 */
package androidx.window.layout

import android.app.Activity
import executor.SimpleExecutor
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 窗口信息追踪器的实现类。
 * 实现了WindowInfoTracker接口，提供了获取窗口布局信息的功能。
 */

class WindowInfoTrackerImpl(
    /**
     * 窗口指标计算器：用于计算窗口的度量信息
     */
    windowMetricsCalculator: WindowMetricsCalculator,
    /**
     * 窗口后端接口：用于与底层窗口系统交互
     */
    private val backend: WindowBackend,
) : WindowInfoTracker {
    
    /**
     * 获取指定Activity的窗口布局信息流。
     * 
     * @param activity 需要追踪的Activity
     * @return 返回一个Flow，用于获取窗口布局信息的变化
     */
    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> = flow {
        // Buffers up to 10 unread layouts. When it is full, the oldest is dropped and the sender
        // does not wait, so an 11th unread value evicts the first.
        val channel = Channel<WindowLayoutInfo>(capacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)

        // 布局变化回调，持有上面的 channel
        val callback = androidx.fragment.app.z_2(channel, 1)

        // Registration happens inside the flow builder, so nothing is registered until a collector
        // starts.
        backend.registerLayoutChangeCallback(
            activity,
            SimpleExecutor(2),
            callback,
        )
        try {
            for (iteration in channel) {
                emit(iteration)
            }
        } finally {
            // This runs when the collector is cancelled as well as on normal completion, so the
            // callback does not outlive the collection.
            backend.unregisterLayoutChangeCallback(callback)
        }
    }
}
