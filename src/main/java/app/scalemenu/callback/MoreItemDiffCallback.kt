/*
 * Diffs the rows of the "more" content menu for a leanback adapter. Rows match by content text,
 * and only a change in the selection flag triggers a rebind.
 */
package app.scalemenu.callback

import androidx.leanback.widget.DiffCallback
import menu.ScaleContentMoreMenuItem

class MoreItemDiffCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        var oItem = oldItem as ScaleContentMoreMenuItem
        var nItem = newItem as ScaleContentMoreMenuItem
        return oItem.content == nItem.content
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        var oItem = oldItem as ScaleContentMoreMenuItem
        var nItem = newItem as ScaleContentMoreMenuItem
        return oItem.hasCurrentSelected == nItem.hasCurrentSelected
    }
}
