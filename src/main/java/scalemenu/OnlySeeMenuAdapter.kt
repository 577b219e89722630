/*
 * Binds a ScaleContentOnlySeeMenuItem in one of two forms, chosen by itemId. The id "0" shows only
 * the all-name text. Any other id shows the name, a pile of circular avatar images loaded with
 * Glide from imagesUrl, and the allTime text. The row's colors depend on hasCurrentSelected and
 * match those the OnlySeeFocusListener restores on blur.
 */
package scalemenu

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.leanback.presenter.SimpleBindingPresenter
import app.leanback.holder.LeanBackViewHolder
import app.view2.hide
import app.view2.show
import com.bumptech.glide.Glide
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.customview.CircleImageView
import com.cybenia.tv.vod.view.scalemenu.PileLayout
import menu.ScaleContentOnlySeeMenuItem

class OnlySeeMenuAdapter(val context: Context) : SimpleBindingPresenter(R.layout.item_sacle_menu_only_see) {

    override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        item as ScaleContentOnlySeeMenuItem
        val pileLayout = viewHolder.getView<PileLayout>(R.id.layout_only_see_img)
        val onlySeeAllLayout = viewHolder.getView<ConstraintLayout>(R.id.cl_only_see_all)
        val onlySeeName = viewHolder.getView<TextView>(R.id.tv_only_see_name)
        val onlySeeAllName = viewHolder.getView<TextView>(R.id.tv_only_see_all_name)
        val onlySeeAllTime = viewHolder.getView<TextView>(R.id.tv_only_see_all_time)
        // Cleared on every bind, so a recycled view does not pile new avatars on top of an earlier
        // item's avatars.
        pileLayout.removeAllViews()
        // The string comparison with "0" on the left stays false for a null itemId instead of
        // throwing.
        if ("0" == item.itemId) {
            onlySeeName.hide()
            pileLayout.hide()
            onlySeeAllTime.hide()
            onlySeeAllName.show()
            onlySeeAllName.text = item.itemName
        } else {
            onlySeeName.show()
            pileLayout.show()
            onlySeeAllTime.show()
            onlySeeAllName.hide()
            onlySeeName.text = item.itemName
            onlySeeAllTime.text = item.allTime
            // The other padding values are kept from the view's current padding; only the bottom
            // of the name and the top of the time are set to zero.
            onlySeeName.setPadding(onlySeeName.paddingLeft, onlySeeName.paddingTop, onlySeeName.paddingRight, 0)
            onlySeeAllTime.setPadding(onlySeeAllTime.paddingLeft, 0, onlySeeAllTime.paddingRight, onlySeeAllTime.paddingBottom)
            // One avatar is created per URL; an empty list leaves the pile shown but empty.
            for (url in item.imagesUrl) {
                // The view is inflated with the pile as its parent only to resolve layout params,
                // without attaching it, and is then added explicitly by addView below.
                val circleImageView = LayoutInflater.from(context).inflate(R.layout.item_praise, pileLayout, false) as CircleImageView
                Glide.with(context)
                        .load(url)
                        .into(circleImageView)
                pileLayout.addView(circleImageView)
            }
        }
        // The listener is given every text view, so focus restyles whichever of them are visible.
        onlySeeAllLayout.onFocusChangeListener = OnlySeeFocusListener(onlySeeName, this, onlySeeAllName, onlySeeAllTime, onlySeeAllLayout, item)
        if (item.hasCurrentSelected) {
            onlySeeName.setTextColor(ContextCompat.getColor(context, R.color.tv_color_ff6247))
            onlySeeAllName.setTextColor(ContextCompat.getColor(context, R.color.tv_color_ff6247))
            onlySeeAllTime.setTextColor(ContextCompat.getColor(context, R.color.tv_color_ff6247))
        } else {
            onlySeeName.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
            // An unselected time text uses the cce8e8ff variant rather than the e8e8ff used for
            // the names.
            onlySeeAllTime.setTextColor(ContextCompat.getColor(context, R.color.tv_color_cce8e8ff))
            onlySeeAllName.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
        }
    }
}
