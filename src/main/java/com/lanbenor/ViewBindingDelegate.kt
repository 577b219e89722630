package com.lanbenor

import h2.a_2
import oc.i_2

/**
 * A single-method interface, so a lambda can implement it and return the binding for thisRef.
 */
fun interface ViewBindingDelegate<R, T : a_2> {
    fun getValue(thisRef: R, property: i_2<*>): T
}
