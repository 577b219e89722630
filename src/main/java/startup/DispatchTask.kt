/*
 * Runs one of five small jobs chosen by taskId, with two untyped arguments cast to the types that
 * job needs. Job 0 runs a queued runnable and then schedules the executor's next one. Jobs 1 and 2
 * finish fragment special-effects bookkeeping, and job 3 shows text on a device-info screen. Job 4
 * refreshes the deferred config cache and publishes the result under the given reason. An argument
 * of the wrong type fails with ClassCastException, and an unknown id throws
 * IllegalArgumentException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package startup

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppLocalesStorageHelper
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import app.startup.DeferredConfigCache
import com.selrotec.BizDeviceInfoActivity

/**
 * 按任务编号执行的通用任务
 */
class DispatchTask(
    private val taskId: Int,
    private val arg1: Any?,
    private val arg2: Any?,
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val executor = arg1 as AppLocalesStorageHelper.SerialExecutor
                val runnable = arg2 as Runnable
                try {
                    runnable.run()
                } finally {
                    // The finally block keeps the serial queue moving even when the runnable
                    // throws.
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
                // The operation is removed from both lists, because it may be in either one.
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
                val result = DeferredConfigCache.executeRefresh(context)
                // finishRequest gets the config and the error from the same refresh result.
                DeferredConfigCache.finishRequest(reason, result.config, result.error)
            }
            // Kinds 5 and above were a launch decision's callback (LaunchDecider) and a scale
            // menu update (ScaleScreenViewMenuNewView.runDeferredUpdate): neither exists, and
            // nothing posts them.
            else -> throw IllegalArgumentException("unknown task $taskId")
        }
    }
}
