/*
 * Binds a ScaleContentAnthologyMenuItem as a range entry. It uses the same layout as
 * AnthologyMenuAdapter, but shows only the range container and writes the content into the range
 * text view. The text color marks whether the item is currently playing, and a focus listener is
 * attached to the range container.
 */
package scalemenu

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.help.MultiFocusListener
import app.leanback.presenter.SimpleBindingPresenter
import app.leanback.holder.LeanBackViewHolder
import app.view2.hide
import app.view2.show
import com.cybenia.tv.vod.R
import menu.ScaleContentAnthologyMenuItem

class AnthologyRangeMenuAdapter(val context: Context) : SimpleBindingPresenter(R.layout.item_sacle_menu_anthology_layout) {

    override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        item as ScaleContentAnthologyMenuItem
        val anthologyLayout = viewHolder.getView<ConstraintLayout>(R.id.cl_sacle_menu_anthology)
        val anthologyRangeLayout = viewHolder.getView<ConstraintLayout>(R.id.cl_sacle_menu_anthology_range)
        // Reads the range text view, not the single-item text view used by AnthologyMenuAdapter.
        val anthologyRangeText = viewHolder.getView<TextView>(R.id.tv_sacle_menu_anthology_range)
        anthologyRangeText.setText(item.content)
        // The opposite of AnthologyMenuAdapter: the single-item container is hidden and the range
        // container is shown.
        anthologyLayout.hide()
        anthologyRangeLayout.show()
        // The listener is attached to the range container but is also handed the hidden
        // single-item container.
        anthologyRangeLayout.onFocusChangeListener = MultiFocusListener(3, anthologyLayout, this)
        // Both branches set a color so that a recycled view never keeps the highlight from an
        // earlier item.
        if (item.isCurrentPlaying) {
            anthologyRangeText.setTextColor(ContextCompat.getColor(context, R.color.tv_color_ff6247))
        } else {
            anthologyRangeText.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
        }
    }
}
