/*
 * Offers three variant callbacks, each with an empty default, so implementers override only those
 * they need.
 */
package com.sh.apm.task.spi

import com.android.build.api.variant.Variant
import com.android.build.api.variant.VariantBuilder

interface VariantProcessor {
    fun beforeProcess(variantBuilder: VariantBuilder) {
    }

    fun process(variant: Variant) {
    }

    fun afterProcess(variant: Variant) {
    }
}
