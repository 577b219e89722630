/*
 * Focus listener for an "only see" row. On focus, it scrolls the name as a marquee, sets all three
 * texts to e8e8ff, applies the e4705c background and scales the view to 1.1. On blur, it truncates
 * the name with an ellipsis. It then restores the colors used by OnlySeeMenuAdapter.bindItem: all
 * three texts are ff6247 when the item is the current selection, otherwise the time is cce8e8ff
 * and the other two are e8e8ff. Finally it applies the translucent background and returns the
 * scale to 1.0.
 */
package scalemenu

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.account.ToastUtil
import app.view2.animateScale
import com.cybenia.tv.vod.R
import menu.ScaleContentOnlySeeMenuItem

class OnlySeeFocusListener(
        val tvContent: TextView,
        val adapter: OnlySeeMenuAdapter,
        val tvAllContent: TextView,
        val tvTime: TextView,
        val layout: ConstraintLayout,
        val item: Any
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        if (hasFocus) {
            // A repeat limit of -1 makes the marquee run indefinitely; TextView scrolls a marquee
            // only while the view is selected, so isSelected is set as well.
            tvContent.marqueeRepeatLimit = -1
            tvContent.isSelected = true
            tvContent.ellipsize = TextUtils.TruncateAt.MARQUEE
        } else {
            // Deselecting stops the marquee, and END truncation replaces it with an ellipsis.
            tvContent.isSelected = false
            tvContent.ellipsize = TextUtils.TruncateAt.END
        }
        val context = adapter.context
        if (hasFocus) {
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
            tvAllContent.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
            tvTime.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
            layout.background = ToastUtil.getDrawable(R.drawable.bg_select_focus_e4705c_radius_11, context)
            view!!.animateScale(1.1f)

        } else {
            // The item is cast only on blur; the focused branch never reads it.
            if ((item as ScaleContentOnlySeeMenuItem).hasCurrentSelected) {
                tvContent.setTextColor(ContextCompat.getColor(context, R.color.tv_color_ff6247))
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.tv_color_ff6247))
                tvAllContent.setTextColor(ContextCompat.getColor(context, R.color.tv_color_ff6247))
            } else {
                tvContent.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.tv_color_cce8e8ff))
                tvAllContent.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
            }
            layout.background = ToastUtil.getDrawable(R.drawable.bg_radius_10_color_2effffff, context)
            view!!.animateScale(1.0f)
        }
    }
}
