/*
 * Read-only property delegate contract that returns a binding for a receiver and property.
 */
package com.lanbenor

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

fun interface ViewBindingDelegate<R, T : ViewBinding> {
    operator fun getValue(thisRef: R, property: KProperty<*>): T
}
