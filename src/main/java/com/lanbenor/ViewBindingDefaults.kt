/*
 * Holds one shared callback that does nothing with a binding, for callers that need a no-op
 * destroy handler.
 */
package com.lanbenor

import androidx.viewbinding.ViewBinding

object ViewBindingDefaults {

    val noOpCallback: (ViewBinding) -> Unit = NoOpBindingCallback.instance

    class NoOpBindingCallback : (ViewBinding) -> Unit {

        companion object {
            val instance = NoOpBindingCallback()
        }

        override fun invoke(vb: ViewBinding) = Unit
    }
}
