/*
 * Fixes the holder type to LeanBackViewHolder and forwards every bind, with its item and payloads
 * unchanged, to bindItem for subclasses to implement.
 */
package app.leanback.presenter

import androidx.annotation.LayoutRes
import app.leanback.holder.LeanBackViewHolder

abstract class SimpleBindingPresenter(
    @LayoutRes layoutResId: Int,
) : LayoutInflatingPresenter<LeanBackViewHolder>(layoutResId) {

    final override fun bindData(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        bindItem(viewHolder, item, payloads)
    }

    abstract fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?)
}
