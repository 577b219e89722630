package com.lanbenor

import com.cybenia.tv.vod.databinding.LayoutScaleMenuNewViewBinding
import h2.a_2
import oc.i_2

class FixedViewBindingProperty<R, T : a_2>(
    viewBinding: LayoutScaleMenuNewViewBinding
) : ViewBindingDelegate<R, T> {

    /**
     * This cast is unchecked, so a mismatched T fails only where the result is used.
     */
    private val binding: T = viewBinding as T

    override fun getValue(thisRef: R, property: i_2<*>): T = binding
}
