/*
 * Runs when the deferred config fetch ends, logging any error, then passing the cached teen-mode
 * popup, or null, to the launcher listener.
 */
package app.startup

import android.content.Context
import trace.FocusAnimator
import com.cybenia.tv.vod.activity.launcher.LauncherActivity

class TeenModeWaitCallback(
    private val teenModeCallback: LauncherActivity.TeenModePopupListener,
    private val appContext: Context,
) : DeferredConfigCache.ConfigErrorCallback {

    override fun onError(error: Throwable?) {
        if (error != null) {
            FocusAnimator.logEvent(
                "teen_mode_popup_wait_error",
                "error=${error.javaClass.simpleName}",
            )
        }
        // Runs on error too, so the listener gets whatever an earlier fetch cached.
        val cachedTeenModePopup = DeferredConfigCache.loadCachedTeenModePopup(appContext)
        teenModeCallback.onTeenModePopup(cachedTeenModePopup)
    }
}
