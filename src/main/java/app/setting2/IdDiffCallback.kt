/*
 * Leanback diff rules for SettingItem lists that match items by content text (two null contents
 * also match) and redraw a matched item only when its selected flag changes.
 */
package app.setting2

import android.text.TextUtils
import androidx.leanback.widget.DiffCallback

class IdDiffCallback : DiffCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as SettingItem
        newItem as SettingItem
        return oldItem.selected == newItem.selected
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as SettingItem
        newItem as SettingItem
        return TextUtils.equals(oldItem.content, newItem.content)
    }
}
