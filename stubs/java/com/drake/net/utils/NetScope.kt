// Stand-in for the drake Net library (not served by any registry), written from the app's callers:
// scopes for requests that end with their owner (an activity's lifecycle or a view's attachment).
// A failure in the block is logged and ends only that scope.
package com.drake.net.utils

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** A scope on the given dispatcher whose uncaught failures are logged. */
open class NetCoroutineScope(dispatcher: CoroutineDispatcher = Dispatchers.Main) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher +
        CoroutineExceptionHandler { _, e -> Log.e("Net", "request failed", e) }
}

/** Runs the block in a scope cancelled when the owner reaches lifeEvent (by default destroyed). */
fun LifecycleOwner.scopeNetLife(
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): NetCoroutineScope {
    val scope = NetCoroutineScope(dispatcher)
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == lifeEvent) {
                source.lifecycle.removeObserver(this)
                scope.cancel()
            }
        }
    })
    scope.launch(block = block)
    return scope
}

/** Runs the block in a scope cancelled when the view is detached from its window. */
fun View.scopeNetLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): NetCoroutineScope {
    val scope = NetCoroutineScope(dispatcher)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            scope.cancel()
        }
    })
    scope.launch(block = block)
    return scope
}

/**
 * Runs the block in a scope that no owner ends, on the main thread unless another dispatcher is
 * given (its requests run on IO; the callers' answers touch views).
 */
fun scopeNet(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): NetCoroutineScope {
    val scope = NetCoroutineScope(dispatcher)
    scope.launch(block = block)
    return scope
}
