package report

import app.debug.VodLogger
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launcher's exit report, started in ExitReporter.scope when the exit dialog is confirmed:
 * the exit and its source (null: the exit dialog) go to the app log before the app ends.
 */
class ExitReportTask(private val source: String?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        VodLogger.info("app exit, source=" + (source ?: "exit_dialog"))
        return Unit
    }
}
