/*
 * Binds a ScaleContentSpeedMenuItem, writing its content into the speed text. The text is ff6247
 * when the item is the current selection and e8e8ff otherwise. A FocusColorListener of type 1
 * restyles the row on focus.
 */
package scalemenu

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.leanback.presenter.SimpleBindingPresenter
import app.leanback.holder.LeanBackViewHolder
import com.cybenia.tv.vod.R
import menu.ScaleContentSpeedMenuItem

class SpeedMenuAdapter(val context: Context) : SimpleBindingPresenter(R.layout.item_sacle_menu_speed_layout) {

    override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        item as ScaleContentSpeedMenuItem
        val layout = viewHolder.getView<ConstraintLayout>(R.id.cl_scale_menu_speed)
        val speedText = viewHolder.getView<TextView>(R.id.tv_scale_menu_speed)
        speedText.text = item.content
        // Type 1 selects the speed branch of FocusColorListener, which casts this adapter to
        // SpeedMenuAdapter.
        layout.onFocusChangeListener = FocusColorListener(speedText, this, layout, item, 1)
        if (item.hasCurrentSelected) {
            speedText.setTextColor(ContextCompat.getColor(context, R.color.tv_color_ff6247))
        } else {
            speedText.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
        }
    }
}
