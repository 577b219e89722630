/*
 * Presenter for privacy settings rows that binds one text view per item, choosing layout and item
 * class by viewType. The no-argument constructor uses the tip layout with viewType 2, and the
 * other takes a viewType with the header layout. viewType 0 shows a SettingItem title, 1 a
 * PrivacySettingHeaderItem name, and any other value a PrivacySettingTipItem tip.
 */
package app.setting2

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import app.leanback.presenter.SimpleBindingPresenter
import app.leanback.holder.LeanBackViewHolder
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingHeaderItem
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingTipItem

class PrivacySettingPresenter private constructor(
    val viewType: Int, @LayoutRes layoutResId: Int
) : SimpleBindingPresenter(layoutResId) {

    constructor() : this(2, R.layout.item_privacy_setting_tip_layout)
    constructor(viewType: Int) : this(viewType, R.layout.item_privacy_setting_header_layout)

    override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        // The item must be of the class this viewType expects, or the cast throws
        // ClassCastException.
        when (viewType) {
            0 -> {
                val tv = viewHolder.getView<AppCompatTextView>(R.id.tv_privacy_name)
                val title = (item as SettingItem).title
                tv.text = title
            }

            1 -> {
                val tv = viewHolder.getView<AppCompatTextView>(R.id.tv_privacy_name)
                val title = (item as PrivacySettingHeaderItem).name
                tv.text = title
            }

            else -> {
                val tv = viewHolder.getView<AppCompatTextView>(R.id.tv_privacy_tip)
                val tip = (item as PrivacySettingTipItem).tip
                tv.text = tip
            }
        }
    }

}
