/*
 * Recursion goes on until a descriptor is neither Contextual nor inline, so nested cases resolve
 * fully. For example, an inline wrapper around a contextual value resolves to the contextual
 * value's final descriptor.
 */
package json.serial

import androidx.leanback.widget.e_2
import common.DescriptorUtils
import descriptors.Descriptor
import descriptors.Kind

// Traverses the descriptor and returns the value serializer descriptor when
// needed
internal object DescriptorUnwrapper {
    fun Descriptor.unwrapDescriptor(module: e_2): Descriptor {
        var unwrapped = this
        if (unwrapped.kind == Kind.Contextual) {
            val key = DescriptorUtils.capturedClass(unwrapped)
            val keyDescriptor = if (key != null) module.R(key, emptyList())?.descriptor else null
            // With no captured class, or no descriptor coming back, the Contextual descriptor
            // itself is returned.
            if (keyDescriptor != null) {
                val unwrappedDescriptor = keyDescriptor.unwrapDescriptor(module)
                if (unwrappedDescriptor != null) unwrapped = unwrappedDescriptor
            }
        } else if (unwrapped.isInline) {
            unwrapped = unwrapped.getElementDescriptor(0).unwrapDescriptor(module)
        }
        return unwrapped
    }
}
