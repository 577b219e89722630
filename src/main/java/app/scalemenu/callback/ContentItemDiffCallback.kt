/*
 * Diffs the rows of the only-see content menu for a leanback adapter. Identity comes from
 * itemName, and only the selection flag counts as a content change.
 */
package app.scalemenu.callback

import androidx.leanback.widget.DiffCallback
import menu.ScaleContentOnlySeeMenuItem

class ContentItemDiffCallback : DiffCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        var oItem = oldItem as ScaleContentOnlySeeMenuItem
        var nItem = newItem as ScaleContentOnlySeeMenuItem
        // Two rows with equal names are treated as the same row, so duplicate names in one list
        // make the diff ambiguous.
        return oItem.itemName == nItem.itemName
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        var oItem = oldItem as ScaleContentOnlySeeMenuItem
        var nItem = newItem as ScaleContentOnlySeeMenuItem
        return oItem.hasCurrentSelected == nItem.hasCurrentSelected
    }
}
