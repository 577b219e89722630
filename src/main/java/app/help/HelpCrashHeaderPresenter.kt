/*
 * Shows a help tab header by writing the HelpHeaderItem's tabName into the inflated layout's text
 * view.
 */
package app.help

import androidx.appcompat.widget.AppCompatTextView
import app.leanback.presenter.SimpleBindingPresenter
import app.leanback.holder.LeanBackViewHolder
import com.cybenia.tv.vod.R

class HelpCrashHeaderPresenter : SimpleBindingPresenter(R.layout.item_help_crash_tab_header_layout) {

    override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        // The unchecked cast throws for any other type; HelpCrashTabListSelector routes only
        // HelpHeaderItem here.
        val headerItem = item as HelpHeaderItem
        val tvHelpTabName = viewHolder.getView<AppCompatTextView>(R.id.tv_help_tab_name)
        tvHelpTabName.text = headerItem.tabName
    }
}
