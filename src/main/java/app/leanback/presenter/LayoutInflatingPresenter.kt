/*
 * Inflates a fixed layout for each Leanback item, runs the onViewHolderCreated hook on the new
 * view, and wraps the view in a LeanBackViewHolder. Binding goes only through the payload overload
 * of onBindViewHolder, which casts the holder to VH and hands it, with the item and payloads, to
 * bindData.
 */
package app.leanback.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.leanback.widget.Presenter
import app.leanback.holder.LeanBackViewHolder

abstract class LayoutInflatingPresenter<VH : LeanBackViewHolder>(
    @LayoutRes @JvmField val layoutResId: Int,
) : Presenter() {

    open fun onViewHolderCreated(view: View) {}

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(layoutResId, parent, false)
        onViewHolderCreated(view)
        return LeanBackViewHolder(view)
    }

    /**
     * The two-argument bind does nothing, so subclasses receive items only through bindData.
     */
    final override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) = Unit

    final override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?, payloads: List<Any?>?) {
        bindData(
            @Suppress("UNCHECKED_CAST")
            (viewHolder as VH),
            item,
            payloads,
        )
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) = Unit

    abstract fun bindData(viewHolder: VH, item: Any?, payloads: List<Any?>?)
}
