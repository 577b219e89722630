/*
 * Shared focus listener for the "more" and speed rows, selected by type. Type 0 casts the adapter
 * to MoreMenuAdapter and the item to ScaleContentMoreMenuItem; any other value casts them to
 * SpeedMenuAdapter and ScaleContentSpeedMenuItem. On focus, both branches set the text to e8e8ff,
 * use the e4705c focus background and scale the view to 1.1. On blur, they restore the color
 * bindItem would give, ff6247 for the current selection and e8e8ff otherwise, along with the
 * translucent background and a scale of 1.0.
 */
package scalemenu

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.account.ToastUtil
import app.leanback.presenter.SimpleBindingPresenter
import app.view2.animateScale
import com.cybenia.tv.vod.R
import menu.ScaleContentMoreMenuItem
import menu.ScaleContentSpeedMenuItem

class FocusColorListener(val content: TextView,
                              val adapter: SimpleBindingPresenter,
                              val layout: ConstraintLayout,
                              val item: Any,
                              val type: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // MoreMenuAdapter passes 0 and SpeedMenuAdapter passes 1; a mismatched type and adapter
        // throws ClassCastException at the cast.
        when (type) {
            0 -> { //更多
                adapter as MoreMenuAdapter
                val context = adapter.context
                if (hasFocus) {
                    content.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
                    layout.background = ToastUtil.getDrawable(R.drawable.bg_select_focus_e4705c_radius_11, context)
                    view!!.animateScale(1.1f)
                } else {
                    // The item is cast only on blur, so a wrong item type fails only when focus
                    // leaves the row.
                    if ((item as ScaleContentMoreMenuItem).hasCurrentSelected) {
                        content.setTextColor(ContextCompat.getColor(context, R.color.tv_color_ff6247))
                    } else {
                        content.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
                    }
                    layout.background = ToastUtil.getDrawable(R.drawable.bg_radius_10_color_2effffff, context)
                    view!!.animateScale(1.0f)
                }
            }

            else -> { //倍速
                adapter as SpeedMenuAdapter
                val context = adapter.context
                if (hasFocus) {
                    content.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
                    layout.background = ToastUtil.getDrawable(R.drawable.bg_select_focus_e4705c_radius_11, context)
                    view!!.animateScale(1.1f)
                } else {
                    // Mirrors the "more" branch, reading hasCurrentSelected from the speed item
                    // instead.
                    if ((item as ScaleContentSpeedMenuItem).hasCurrentSelected) {
                        content.setTextColor(ContextCompat.getColor(context, R.color.tv_color_ff6247))
                    } else {
                        content.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e8e8ff))
                    }
                    layout.background = ToastUtil.getDrawable(R.drawable.bg_radius_10_color_2effffff, context)
                    view!!.animateScale(1.0f)
                }
            }
        }

    }
}
