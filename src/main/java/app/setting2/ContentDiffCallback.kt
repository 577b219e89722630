/*
 * Leanback diff rules for SettingItem lists where any two items count as the same slot, so a row
 * is redrawn only when its selected flag or content text differs; other item types fail the cast.
 */
package app.setting2

import android.text.TextUtils
import androidx.leanback.widget.DiffCallback

class ContentDiffCallback : DiffCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as SettingItem
        newItem as SettingItem
        return oldItem.selected == newItem.selected && TextUtils.equals(oldItem.content, newItem.content)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as SettingItem
        newItem as SettingItem
        return true
    }
}
