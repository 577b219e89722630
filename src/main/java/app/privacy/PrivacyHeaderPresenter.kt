/*
 * Presenter for privacy setting group headers; it inflates the tab header layout and shows the
 * header item's name.
 */
package app.privacy

import androidx.appcompat.widget.AppCompatTextView
import app.leanback.holder.LeanBackViewHolder
import app.leanback.presenter.SimpleBindingPresenter
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingHeaderItem

class PrivacyHeaderPresenter : SimpleBindingPresenter(R.layout.item_privacy_setting_tab_header_layout) {
    /**
     * 绑定Item
     */
    override fun bindItem(holder: LeanBackViewHolder, data: Any?, payloads: List<Any?>?) {
        // The unchecked cast requires a PrivacySettingHeaderItem, which PrivacyTabListSelector
        // ensures by choosing this presenter only for that type.
        val headerData = data as PrivacySettingHeaderItem
        val titleName = holder.getView<AppCompatTextView>(R.id.tv_privacy_tab_name)

        titleName.text = headerData.name
    }

}
