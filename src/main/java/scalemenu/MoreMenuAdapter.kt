/*
 * Binds a ScaleContentMoreMenuItem, which has an optional non-focusable title and a content text
 * colored by whether the item is the current selection. It attaches a FocusColorListener of type 0
 * to handle focus styling. Items whose title contains a specific phrase get left padding of x29 on
 * the parent layout; all other items have their padding reset to 0.
 */
package scalemenu

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.leanback.presenter.SimpleBindingPresenter
import app.leanback.holder.LeanBackViewHolder
import app.view2.setVisibleIf
import com.cybenia.tv.vod.R
import menu.ScaleContentMoreMenuItem

class MoreMenuAdapter(val context: Context) : SimpleBindingPresenter(R.layout.item_sacle_menu_more_layout) {

    override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        item as ScaleContentMoreMenuItem
        val title = viewHolder.getView<TextView>(R.id.tv_sacle_menu_more_title)
        val moreLayout = viewHolder.getView<ConstraintLayout>(R.id.cl_sacle_menu_more)
        val parentLayout = viewHolder.getView<ConstraintLayout>(R.id.cl_parent_layout_more)
        val moreText = viewHolder.getView<TextView>(R.id.tv_sacle_menu_more)
        title.setVisibleIf(item.hasTitle)
        if (item.titleContent != null) {
            title.text = item.titleContent
            // Unlike the clarity title, this title never takes focus.
            title.isFocusable = false
        }
        moreText.text = item.content
        if (item.hasCurrentSelected) {
            moreText.setTextColor(ContextCompat.getColor(context, R.color.tv_color_ff6247))
        } else {
            moreText.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
        }
        // Type 0 selects the MoreMenuAdapter branch of FocusColorListener.
        moreLayout.onFocusChangeListener = FocusColorListener(moreText, this, moreLayout, item, 0)
        // A null title yields null from the safe call, so the == true check sends it to the else
        // branch.
        if (item.titleContent?.contains("片头片尾") == true) {
            val padding = moreText.resources.getDimension(R.dimen.x29).toInt()
            parentLayout.setPadding(padding, 0, 0, 0)
        } else {
            // The padding is reset explicitly so that a recycled view does not keep the indent
            // from an earlier item.
            parentLayout.setPadding(0, 0, 0, 0)
        }
    }
}
