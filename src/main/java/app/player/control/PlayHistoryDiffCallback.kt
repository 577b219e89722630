/*
 * Leanback diff rules for menu items: name gives item identity, and selection plus image URLs give
 * content equality.
 */
package app.player.control

import android.text.TextUtils
import androidx.leanback.widget.DiffCallback
import menu.ScaleMenuItem

class PlayHistoryDiffCallback : DiffCallback<ScaleMenuItem>() {
    override fun areContentsTheSame(oldItem: ScaleMenuItem, newItem: ScaleMenuItem): Boolean {
        // Image URLs are compared by their string form, not by reference.
        return oldItem.hasSelect == newItem.hasSelect
                && oldItem.imagesUrl.toString() == newItem.imagesUrl.toString()
    }

    override fun areItemsTheSame(oldItem: ScaleMenuItem, newItem: ScaleMenuItem): Boolean {
        // TextUtils.equals treats two null names as equal.
        return TextUtils.equals(oldItem.name, newItem.name)
    }
}
