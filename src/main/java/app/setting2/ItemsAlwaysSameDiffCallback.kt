/*
 * Leanback diff rules that match items by equals and never report a content change for a matched
 * item.
 */
package app.setting2

import androidx.leanback.widget.DiffCallback

class ItemsAlwaysSameDiffCallback : DiffCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
