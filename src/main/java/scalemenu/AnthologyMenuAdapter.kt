/*
 * Binds a ScaleContentAnthologyMenuItem into the shared anthology layout. It writes the item's
 * content into the single-item text, shows the single-item container and hides the range
 * container. AnthologyRangeMenuAdapter inflates the same layout and does the reverse.
 */
package scalemenu

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.leanback.presenter.SimpleBindingPresenter
import app.leanback.holder.LeanBackViewHolder
import app.presenter2.FocusHighlightListener
import app.view2.hide
import app.view2.show
import com.cybenia.tv.vod.R
import menu.ScaleContentAnthologyMenuItem

class AnthologyMenuAdapter(val context: Context) : SimpleBindingPresenter(R.layout.item_sacle_menu_anthology_layout) {

    override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        // Smart-casts the item; any other type, or null, throws ClassCastException.
        item as ScaleContentAnthologyMenuItem
        val anthologyLayout = viewHolder.getView<ConstraintLayout>(R.id.cl_sacle_menu_anthology)
        val anthologyRangeLayout = viewHolder.getView<ConstraintLayout>(R.id.cl_sacle_menu_anthology_range)
        val anthologyRangeText = viewHolder.getView<TextView>(R.id.tv_sacle_menu_anthology)
        anthologyRangeText.setText(item.content)
        // Both containers live in one layout, so both visibilities are set on every bind rather
        // than left to the layout's defaults.
        anthologyLayout.show()
        anthologyRangeLayout.hide()
        // A new listener is attached on each bind, replacing whatever listener the recycled view
        // held before.
        anthologyLayout.onFocusChangeListener = FocusHighlightListener(anthologyLayout, this, 1)
    }
}
