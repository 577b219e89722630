package report

import app.debug.VodLogger
import kotlinx.coroutines.CoroutineScope

/**
 * The exit report, started in ExitReporter.scope when an exit dialog is confirmed: the exit and
 * its source (null: the exit dialog) go to the app log before the app ends.
 */
class ExitReportTask(private val source: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VodLogger.info("app exit, source=" + (source ?: "exit_dialog"))
    }
}
