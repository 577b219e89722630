package report

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope the launcher's exit report runs in (ExitReportTask); it outlives the activity, which
 * finishes right after starting the report.
 */
object ExitReporter {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
