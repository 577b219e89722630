package viewscope

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Launches block on the main thread in the scope of the screen that holds this view (its view-tree
 * lifecycle owner), so it ends with that screen; a view not attached to one gets a scope of its own.
 */
fun View.launchInView(block: suspend CoroutineScope.() -> Unit): Job {
    val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
    return scope.launch(block = block)
}
