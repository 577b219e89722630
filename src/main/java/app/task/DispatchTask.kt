/*
 * Runs one deferred action chosen by kind, casting target and arg to what that action needs. The
 * actions are: delivering a font, settling a fragment effect operation, throwing a strict-mode
 * violation, notifying Room observers or query callbacks, or forwarding a window layout change.
 * The rest are: delivering a login config result, waiting for and restarting a startup config
 * request, marking the home screen ready, or running a callback after a view's first frame. The
 * file-level suppression lets the code reach library members that are not public. The task keeps
 * no state beyond its three constructor values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.task

import android.graphics.Typeface
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.strictmode.Violation
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.QueryInterceptorDatabase
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import app.home2.HomeContentFragment
import app.login.config.LoginConfigCache
import app.startup.StartupConfigCache
import app.startup2.GlobalLayoutHelper
import com.cybenia.tv.vod.model.login.LoginConfig
import tasks.LauncherTask
import upload.ImageUploadIdleHandler
import java.util.Arrays

class DispatchTask(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            KIND_LOAD_CALLBACK -> {
                @Suppress("UNCHECKED_CAST")
                (target as ResourcesCompat.FontCallback).onFontRetrieved(arg as Typeface)
            }

            KIND_DISPATCH_ACTION -> {
                val controller = target as SpecialEffectsController
                val operation = arg as SpecialEffectsController.Operation
                // An operation still pending when it completes leaves its view in the final state.
                if (controller.pendingOperations.contains(operation)) {
                    // An operation that has already left the pending list is not applied again.
                    operation.finalState.applyState(operation.fragment.mView)
                }
            }

            KIND_VIOLATION -> {
                val desc = target as String
                val violation = arg as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + desc, violation)
                // The violation is logged first and then thrown out of run, so it reaches whatever
                // thread executes this task.
                throw violation
            }

            KIND_INVALIDATE_KEYS -> {
                val db = target as MultiInstanceInvalidationClient
                @Suppress("UNCHECKED_CAST")
                val keys = arg as Array<String>
                val tracker = db.invalidationTracker
                // Observers get a copy, never the caller's array, and every local observer shares
                // that one copy.
                val copy = Arrays.copyOf(keys, keys.size)
                synchronized(tracker.observerMap) {
                    for ((key, value) in tracker.observerMap) {
                        // Remote observers are skipped; only local observers are notified here.
                        if (!key.isRemote) {
                            value.notifyByTableNames(copy)
                        }
                    }
                }
            }

            KIND_COMPLETABLE -> {
                val info = target as QueryInterceptorDatabase
                @Suppress("UNCHECKED_CAST")
                val query = arg as String
                // The query is reported with an empty bind-argument list.
                info.queryCallback.onQuery(query, emptyList())
            }

            KIND_LAYOUT_LISTENER -> {
                val listener = target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                val info = arg as WindowLayoutInfo
                listener.callback.accept(info)
            }

            KIND_SOURCE_TO_FUNCTION -> {
                val input = target as LoginConfigCache.ConfigCallback
                val value = arg as LoginConfig?
                // The refreshed config reaches the login screen's callback; a failed load (null)
                // reports a failure and never clears an existing tab layout.
                if (value != null) {
                    input.onSuccess(value, false)
                } else {
                    input.onFailure(null)
                }
            }

            KIND_AWAIT_CALLBACK -> awaitAndDispatch()

            KIND_HOME_DISPATCH -> {
                val fragment = target as HomeContentFragment
                @Suppress("UNCHECKED_CAST")
                val source = arg as String
                // The dispatched flag is cleared first, even when the checks below stop the
                // dispatch.
                fragment.mHomeReadyDispatched = false
                if (fragment.isAdded &&
                    fragment.mActivity != null &&
                    fragment.canDispatchHomeReady()
                ) {
                    fragment.mHomeSuspended = true
                    trace.FocusAnimator.reportEvent(
                        "home_content_ready_dispatch",
                        "source=" + source + " tabCode=" + fragment.mTabCode
                    )
                    val activity = fragment.mActivity!!
                    val tabCode = fragment.mTabCode
                    // homeContentReady makes the following block a one-time step per activity.
                    // Later calls only record their own dispatch event.
                    if (!activity.homeContentReady) {
                        activity.homeContentReady = true
                        trace.FocusAnimator.reportEvent(
                            "home_first_content_ready",
                            "tabCode=" + tabCode + " source=" + source
                        )
                        // imageUploadStarted ensures the idle handler and the launcher thread
                        // start at most once.
                        if (activity.homeContentReady && !activity.imageUploadStarted) {
                            activity.imageUploadStarted = true
                            trace.FocusAnimator.reportEvent("home_image_upload_start", "reason=home_ready")
                            val idleHandler = ImageUploadIdleHandler(activity)
                            try {
                                // The idle handler joins the current thread's message queue. A
                                // failure there is only printed, and the launcher thread still
                                // starts.
                                Looper.myQueue().addIdleHandler(idleHandler)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            Thread(LauncherTask(5, activity, "home_ready")).start()
                        }
                        // The activity is told in this order: handleHomeReady first, then
                        // dispatchHomeReady, both with the same reason.
                        activity.handleHomeReady("home_ready")
                        activity.dispatchHomeReady("home_ready")
                    }
                }
            }

            else -> {
                val decor = target as View
                @Suppress("UNCHECKED_CAST")
                val callback = arg as Runnable
                GlobalLayoutHelper.runAfterFirstFrame(decor, callback)
            }
        }
    }

    // Waits until no startup request is in flight, then starts a new one outside the lock.
    private fun awaitAndDispatch() {
        val reason = target as String
        @Suppress("UNCHECKED_CAST")
        val callback = arg as StartupConfigCache.StartupCallback
        // wait releases the lock while blocked. The loop rechecks inFlight after each wake, so a
        // wake while a request is still running keeps waiting.
        synchronized(StartupConfigCache.lock) {
            while (StartupConfigCache.inFlight) {
                StartupConfigCache.lock.wait()
            }
        }
        // This runs after the lock is released, passing the caller's reason and callback and a
        // fixed true flag.
        StartupConfigCache.startAsync(reason, callback, true)
    }

    companion object {
        /**
         * Kinds 0 to 8 have named branches. Any other value is treated as a decor view plus a
         * Runnable for runAfterFirstFrame.
         */
        private const val KIND_LOAD_CALLBACK = 0
        private const val KIND_DISPATCH_ACTION = 1
        private const val KIND_VIOLATION = 2
        private const val KIND_INVALIDATE_KEYS = 3
        private const val KIND_COMPLETABLE = 4
        private const val KIND_LAYOUT_LISTENER = 5
        private const val KIND_SOURCE_TO_FUNCTION = 6
        private const val KIND_AWAIT_CALLBACK = 7
        private const val KIND_HOME_DISPATCH = 8
    }
}
