/*
 * Diffs top-level scale menu items for a leanback adapter and logs both items on every comparison.
 * Rows match by name, and a row is unchanged only if its selection flag and image URL text both
 * agree.
 */
package app.scalemenu.callback

import android.text.TextUtils
import androidx.leanback.widget.DiffCallback
import app.styles.AppLog
import menu.ScaleMenuItem

class MenuItemDiffCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        var oItem = oldItem as ScaleMenuItem
        var nItem = newItem as ScaleMenuItem
        AppLog.logError(" areItemsTheSame fun oldItem is :$oItem  \n newItem is :$nItem")
        // TextUtils.equals also returns true when both names are null.
        return TextUtils.equals(oItem.name, nItem.name)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        var oItem = oldItem as ScaleMenuItem
        var nItem = newItem as ScaleMenuItem
        AppLog.logError("ScaleMenu areContentsTheSame fun oldItem is :$oItem  \n newItem is :$nItem")
        // The URLs are compared by their string forms, so two distinct URL objects with the same
        // text count as unchanged.
        return oItem.hasSelect == nItem.hasSelect && oItem.imagesUrl.toString() == nItem.imagesUrl.toString()
    }
}
