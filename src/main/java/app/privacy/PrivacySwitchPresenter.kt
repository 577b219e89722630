/*
 * Binds a PrivacySettingItem into a switch row: it sets the title, attaches a focus listener that
 * covers the title and the check icon, and shows the icon only for a switch item whose stored
 * preference matches. Recommend and ad items come in open/close pairs that read the MMKV ints
 * "recommend" and "ad", which default to 1 when unset.
 */
package app.privacy

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.widget.Presenter
import app.compress.MmkvUtils
import app.help.MultiFocusListener
import app.leanback.presenter.SimpleBindingPresenter
import app.leanback.holder.LeanBackViewHolder
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingItem

class PrivacySwitchPresenter(private val mContext: Context) :
    SimpleBindingPresenter(R.layout.item_privacy_setting_switch_layout) {
    override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        // The cast fails for null or for any other item type.
        item as PrivacySettingItem
        val titleStr = viewHolder.getView<TextView>(R.id.tv_privacy_switch_name)
        val switchIv = viewHolder.getView<AppCompatImageView>(R.id.iv_privacy_switch)
        val switchLayout = viewHolder.getView<RelativeLayout>(R.id.layout_privacy_switch)
        titleStr.text = item.name
        val focusListener = MultiFocusListener(1, titleStr, switchIv)
        switchLayout.setOnFocusChangeListener(focusListener)

        // Ids outside the four known ones keep isOpen false, so their icon stays hidden. Example:
        // with no stored recommend value, the default of 1 marks recommend_open as checked and
        // recommend_close as unchecked.
        var isOpen = false
        if (TextUtils.equals(item.id, "recommend_open")) {
            isOpen = MmkvUtils.getInt("recommend", 1) == 1
        }
        if (TextUtils.equals(item.id, "recommend_close")) {
            isOpen = MmkvUtils.getInt("recommend", 1) != 1
        }
        if (TextUtils.equals(item.id, "ad_open")) {
            isOpen = MmkvUtils.getInt("ad", 1) == 1
        }
        if (TextUtils.equals(item.id, "ad_close")) {
            isOpen = MmkvUtils.getInt("ad", 1) != 1
        }
        switchIv.visibility = if (item.isSwitch && isOpen) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        return super.onCreateViewHolder(parent)
    }
}
