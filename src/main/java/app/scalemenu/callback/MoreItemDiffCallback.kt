package app.scalemenu.callback

import androidx.leanback.widget.DiffCallback
import menu.ScaleMoreMenuItem

/**
 * Identity is the label text; only the selected flag triggers a rebind.
 */
class MoreItemDiffCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Cast fails if the adapter holds anything other than more-menu items.
        var oItem = oldItem as ScaleMoreMenuItem
        var nItem = newItem as ScaleMoreMenuItem
        return oItem.content == nItem.content
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        var oItem = oldItem as ScaleMoreMenuItem
        var nItem = newItem as ScaleMoreMenuItem
        return oItem.hasCurrentSelected == nItem.hasCurrentSelected
    }
}
