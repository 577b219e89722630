package com.lanbenor

import h2.a_2

object ViewBindingDefaults {

    val noOpCallback: (a_2) -> Unit = NoOpBindingCallback.instance

    /**
     * A shared, stateless callback that ignores the binding it receives.
     */
    class NoOpBindingCallback : (a_2) -> Unit {

        companion object {
            val instance = NoOpBindingCallback()
        }

        override fun invoke(vb: a_2) = Unit
    }
}
