/*
 * Binds a setting tip row by putting the item's tips text into the tip view. A focusable item gets
 * the selector color list, so the text color follows the view's state; otherwise a fixed color is
 * used.
 */
package app.setting2

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.leanback.holder.LeanBackViewHolder
import app.leanback.presenter.SimpleBindingPresenter
import app.account.ToastUtil.getColor
import com.cybenia.tv.vod.R

class SettingTipPresenter(private val context: Context):SimpleBindingPresenter(R.layout.item_privacy_setting_tip_layout) {
     override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        item as SettingItem
        val tvTip = viewHolder.getView<AppCompatTextView>(R.id.tv_privacy_tip)
        tvTip.text = item.tips
        if (item.focusable){
            tvTip.setTextColor(getColor(R.color.privacy_setting_text_color_selector,context))
        }else{
            tvTip.setTextColor(getColor(R.color.tv_color_69677f,context))
        }
    }
}
