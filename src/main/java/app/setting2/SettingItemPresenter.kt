/*
 * Binds setting rows of kind 1 into a switch-style layout: the row's text, whether it can take
 * focus, its background, a mark shown only when the item is selected, and the key and focus
 * listeners that drive it. Items of any other kind leave the inflated view as it stands.
 */
package app.setting2

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.leanback.holder.LeanBackViewHolder
import app.leanback.presenter.SimpleBindingPresenter
import app.netflix.preview.KeyEventHandler
import app.styles.AppLog
import app.account.ToastUtil.getDrawable
import com.cybenia.tv.vod.R

/**
 * The context must be non-null once a row is bound: the row backgrounds are read from it.
 */
class SettingItemPresenter(private val context: Context? ) : SimpleBindingPresenter(R.layout.item_privacy_setting_switch_layout) {
    override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        item as SettingItem
        AppLog.logError("SettingItemPresenter itme->$item  payloads>:$payloads ")
        if (item.type == 1) {
            val tvName = viewHolder.getView<TextView>(R.id.tv_privacy_switch_name)
            val imageView = viewHolder.getView<AppCompatImageView>(R.id.iv_privacy_switch)
            val layout = viewHolder.getView<RelativeLayout>(R.id.layout_privacy_switch)
            tvName.text = item.content
            val focusable = item.focusable
            // Layout and text share the item's focusable flag, and the background follows it, so
            // rows that can't take focus get the no-focus drawable.
            layout.isFocusable = focusable
            tvName.isFocusable = focusable
            if (focusable){
                layout.background =getDrawable(R.drawable.login_item_bg_selector,context!!)
            }else{
                layout.background =getDrawable(R.drawable.login_item_bg_no_have_focus,context!!)
            }
            val expandIfNecessary = item.selected
            imageView.visibility =
                if (expandIfNecessary) View.VISIBLE else View.GONE
            layout.setOnKeyListener(KeyEventHandler(item,1))
            imageView.onFocusChangeListener=ImageFocusListener(0)
            // Focusing the row marks the text and the mark selected and zooms the row.
            layout.onFocusChangeListener=FocusHighlightListener(tvName,0,imageView)
        }
    }
}
