package app.leanback.presenter

import android.view.ViewGroup
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter

open class BindingRowPresenter : ListRowPresenter() {

    @JvmField
    var holderState: BaseOnItemViewClickedListener<Any>? = null

    override fun createRowViewHolder(group: ViewGroup): RowPresenter.ViewHolder = super.createRowViewHolder(group)

    final override fun onRowViewAttachedToWindow(vh: RowPresenter.ViewHolder) {
        super.onRowViewAttachedToWindow(vh)
        // Only sets the click listener when holderState is non-null, so a presenter without
        // holderState never writes it.
        holderState?.let { vh.onItemViewClickedListener = it }
    }

    final override fun onRowViewDetachedFromWindow(vh: RowPresenter.ViewHolder) {
        super.onRowViewDetachedFromWindow(vh)
        // Clears the click listener on detach only when holderState is set, mirroring the
        // assignment above.
        holderState?.let { vh.onItemViewClickedListener = null }
    }
}
