/*
 * Supplies the activity hooks for the lifecycle-bound binding property: the activity itself is the
 * lifecycle owner, and its view counts as available once it has a window.
 */
package com.lanbenor

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class ActivityViewBindingProperty<A : ComponentActivity, B : ViewBinding>(
    onViewDestroyed: (B) -> Unit,
    bindingFactory: (A) -> B
) : LifecycleViewBindingProperty<A, B>(onViewDestroyed, bindingFactory) {

    override fun getLifecycleOwner(thisRef: A): LifecycleOwner {
        return thisRef
    }

    override fun isViewAvailable(thisRef: A): Boolean {
        return thisRef.window != null
    }
}
