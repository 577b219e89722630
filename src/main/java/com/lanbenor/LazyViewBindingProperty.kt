/*
 * Creates the binding from the receiver on the first read and returns that same cached instance on
 * every later read; nothing in this class resets the cache.
 */
package com.lanbenor

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class LazyViewBindingProperty<R, T : ViewBinding>(
    private val onViewDestroyed: (T) -> Unit,
    private val bindingFactory: (R) -> T
) : ViewBindingDelegate<R, T> {

    private var cachedBinding: T? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        val cachedBinding = cachedBinding
        if (cachedBinding != null) return cachedBinding

        val binding = bindingFactory(thisRef)
        return binding.also { this.cachedBinding = it }
    }
}
