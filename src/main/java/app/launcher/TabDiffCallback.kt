/*
 * Diff rules for the leanback tab row: an old item counts as the same only when its index is
 * neither the activity's current position nor its last position. Contents always count as equal.
 */
package app.launcher

import androidx.leanback.widget.DiffCallback
import com.cybenia.tv.vod.activity.launcher.MainActivity
import com.cybenia.tv.vod.lib.model.launcher.HomeTab.TabItem

class TabDiffCallback(val activity: MainActivity) : DiffCallback<TabItem>() {
    override fun areItemsTheSame(oldItem: TabItem, newItem: TabItem): Boolean {
        val sameId = oldItem.getIndex() != activity.currentPos && oldItem.getIndex() != activity.lastPos
        return sameId
    }

    override fun areContentsTheSame(oldItem: TabItem, newItem: TabItem): Boolean {
        return true
    }
}
