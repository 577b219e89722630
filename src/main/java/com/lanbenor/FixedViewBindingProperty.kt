/*
 * Delegate that returns the one binding given at construction, whatever the receiver or property.
 */
package com.lanbenor

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FixedViewBindingProperty<R, T : ViewBinding>(
    private val binding: T
) : ViewBindingDelegate<R, T> {

    override fun getValue(thisRef: R, property: KProperty<*>): T = binding
}
