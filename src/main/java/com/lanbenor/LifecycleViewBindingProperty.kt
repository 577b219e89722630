package com.lanbenor

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/** Posts the clearing of a binding after its owner's view is gone. */
internal val mainHandler = Handler(Looper.getMainLooper())

/**
 * A binding built on first read from its owner and kept until the owner's lifecycle is destroyed;
 * then it is dropped and onViewDestroyed gets it.
 */
abstract class LifecycleViewBindingProperty<R, T : ViewBinding>(
    private val onViewDestroyed: (T) -> Unit,
    private val bindingFactory: (R) -> T
) : ViewBindingDelegate<R, T> {

    private var binding: T? = null

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    protected open fun isViewAvailable(thisRef: R): Boolean = true

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        binding?.let { return it }
        check(isViewAvailable(thisRef)) { "The view of ${property.name} is not available yet" }
        val newBinding = bindingFactory(thisRef)
        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(ClearOnDestroy())
            binding = newBinding
        }
        return newBinding
    }

    open fun clear() {
        val old = binding ?: return
        binding = null
        onViewDestroyed(old)
    }

    private inner class ClearOnDestroy : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            if (!mainHandler.post { clear() }) clear()
        }
    }
}
