/*
 * Diffs speed menu rows for a leanback adapter. Rows match by content text, and only a change in
 * the current-selection flag causes a rebind.
 */
package app.scalemenu.callback

import androidx.leanback.widget.DiffCallback
import menu.ScaleContentSpeedMenuItem

class SpeedItemDiffCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        var oItem = oldItem as ScaleContentSpeedMenuItem
        var nItem = newItem as ScaleContentSpeedMenuItem
        return oItem.content == nItem.content
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        var oItem = oldItem as ScaleContentSpeedMenuItem
        var nItem = newItem as ScaleContentSpeedMenuItem
        return oItem.hasCurrentSelected == nItem.hasCurrentSelected
    }
}
