package tasks

import com.cybenia.tv.vod.activity.launcher.LauncherActivity
import trace.StartupTrace

/**
 * Work the launcher starts on a background thread; kind 5 is the image upload that the home's first
 * content starts (DispatchTask), which the start trace marks with its reason.
 */
class LauncherTask(
    private val kind: Int,
    private val activity: LauncherActivity,
    private val reason: String,
) : Runnable {
    override fun run() {
        StartupTrace.mark("launcher_task", "kind=$kind reason=$reason tab=${activity.currentTabCode}")
    }
}
