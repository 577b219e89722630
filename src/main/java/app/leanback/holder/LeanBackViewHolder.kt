/*
 * Presenter view holder that caches child views by id.
 */
package app.leanback.holder

import android.util.SparseArray
import android.view.View
import androidx.leanback.widget.Presenter

class LeanBackViewHolder(val itemView: View) : Presenter.ViewHolder(itemView) {

    private val sparseViews: SparseArray<View> by lazy {
        SparseArray()
    }

    /**
     * The first call for an id searches the item view, and later calls return the cached view. The
     * cast to T is unchecked, so a wrong T fails at the caller.
     */
    fun <T : View> getView(id: Int): T {
        var view = sparseViews.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            sparseViews.put(id, view)
        }
        return view as T
    }
}
