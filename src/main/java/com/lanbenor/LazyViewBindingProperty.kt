package com.lanbenor

import com.cybenia.tv.vod.view.scalemenu.ScaleScreenViewMenuNewView
import h2.a_2
import oc.i_2

class LazyViewBindingProperty<R, T : a_2>(
    onViewDestroyed: ViewBindingDefaults.NoOpBindingCallback,
    bindingFactory: ScaleScreenViewMenuNewView.ScaleMenuBindingFactory
) : ViewBindingDelegate<R, T> {

    private var cachedBinding: T? = null

    private val onViewDestroyed: (T) -> Unit = onViewDestroyed as (T) -> Unit
    private val bindingFactory: (R) -> T = bindingFactory as (R) -> T

    /**
     * The first read builds the binding from thisRef. Every later read returns that same instance,
     * whatever thisRef is passed.
     */
    override fun getValue(thisRef: R, property: i_2<*>): T {
        val cachedBinding = cachedBinding
        if (cachedBinding != null) return cachedBinding

        val binding = bindingFactory(thisRef)
        return binding.also { this.cachedBinding = it }
    }
}
