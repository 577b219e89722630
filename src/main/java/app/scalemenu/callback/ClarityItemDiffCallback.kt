/*
 * Tells a leanback adapter how to diff clarity menu rows. Rows are matched by their content text,
 * and a matched row counts as unchanged only when its selection, tip-image, VIP and must-login
 * flags all agree.
 */
package app.scalemenu.callback

import androidx.leanback.widget.DiffCallback
import menu.ScaleContentClarityMenuItem

class ClarityItemDiffCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        var oItem = oldItem as ScaleContentClarityMenuItem
        var nItem = newItem as ScaleContentClarityMenuItem
        return oItem.content == nItem.content
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        var oItem = oldItem as ScaleContentClarityMenuItem
        var nItem = newItem as ScaleContentClarityMenuItem
        // Any one flag that differs returns false, so the adapter rebinds that row in place rather
        // than replacing it.
        if (oItem.hasCurrentSelected == nItem.hasCurrentSelected
            &&oItem.isShowImgTips == nItem.isShowImgTips
            &&oItem.isVip == nItem.isVip
            &&oItem.isMustLogin == nItem.isMustLogin
            &&oItem.isShowImgTips == nItem.isShowImgTips){
            return true
        }else{
            return false
        }
    }
}
