package startup

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppLocalesStorageHelper
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import appinit.DeferredConfigFetcher
import appinit.LaunchDecider
import com.selrotec.BizDeviceInfoActivity
import com.cybenia.tv.vod.view.scalemenu.ScaleScreenViewMenuNewView

/**
 * 按任务编号执行的通用任务
 */
class DispatchTask(
    private val taskId: Int,
    private val arg1: Any?,
    private val arg2: Any?,
) : Runnable {
    /**
     * arg1 and arg2 are typed by taskId. A mismatch throws ClassCastException.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val executor = arg1 as AppLocalesStorageHelper.SerialExecutor
                val runnable = arg2 as Runnable
                // The next queued task is scheduled even if this one throws, so the serial queue
                // does not stall.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            1 -> {
                val transitionInfo = arg1 as DefaultSpecialEffectsController.TransitionInfo
                val operation = arg2 as SpecialEffectsController.Operation
                transitionInfo.completeSpecialEffect()
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
            }
            2 -> {
                val controller = arg1 as SpecialEffectsController
                val operation = arg2 as SpecialEffectsController.FragmentStateManagerOperation
                // The operation is dropped from both lists, whichever one holds it.
                controller.pendingOperations.remove(operation)
                controller.runningOperations.remove(operation)
            }
            3 -> {
                val activity = arg1 as BizDeviceInfoActivity
                val info = arg2 as String
                activity.binding.tvInfo.text = info
            }
            4 -> {
                val context = arg1 as Context
                val reason = arg2 as String
                // This fetch runs without the shared fetch lock, so it can overlap a batch fetch.
                val result = DeferredConfigFetcher.fetch(context)
                DeferredConfigFetcher.report(reason, result.configs, result.error)
            }
            5 -> {
                val callback = arg1 as LaunchDecider.Callback
                val decision = arg2 as LaunchDecider.Decision
                callback.onDecided(decision.result, decision.detail)
            }
            else -> ScaleScreenViewMenuNewView.runDeferredUpdate(
                arg1 as ScaleScreenViewMenuNewView,
                arg2 as kotlin.jvm.internal.s_2,
            )
        }
    }
}
