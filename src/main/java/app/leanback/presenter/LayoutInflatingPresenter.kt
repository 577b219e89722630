package app.leanback.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.leanback.widget.c0_2
import app.leanback.viewholder.LeanBackViewHolder

abstract class LayoutInflatingPresenter<VH : LeanBackViewHolder>(
    @LayoutRes @JvmField val layoutResId: Int,
) : c0_2() {

    open fun onViewHolderCreated(view: View) {}

    /**
     * Inflates without attaching to parent; the parent's context is used, so a null parent makes
     * LayoutInflater.from fail.
     */
    override fun e(parent: ViewGroup?): c0_2.a_2 {
        val view = LayoutInflater.from(parent?.context)
            .inflate(layoutResId, parent, false)
        onViewHolderCreated(view)
        @Suppress("UNCHECKED_CAST")
        return LeanBackViewHolder(view) as c0_2.a_2
    }

    /**
     * The payload-less bind is a no-op; all binding goes through the overload with payloads.
     */
    final override fun c(viewHolder: c0_2.a_2?, item: Any?) = Unit

    /**
     * Casts the holder to VH unchecked; a wrong VH type fails here at bind time.
     */
    final override fun d(viewHolder: c0_2.a_2?, item: Any?, payloads: List<Any?>?) {
        bindData(
            @Suppress("UNCHECKED_CAST")
            (viewHolder as VH),
            item,
            payloads,
        )
    }

    override fun f(viewHolder: c0_2.a_2?) = Unit

    abstract fun bindData(viewHolder: VH, item: Any?, payloads: List<Any?>?)
}
