/*
 * Dispatches focus changes to one of four styling routines chosen by mode, casting the two untyped
 * arguments to what that mode expects. Mode 0 shows an expand or collapse hint under a help
 * question title. Mode 1 marks a title and logo as selected and scales the view. Mode 2 updates a
 * search result's focus in the view pool and its play wave indicator, and any other mode swaps a
 * range menu background and scales the view. An argument of the wrong type throws
 * ClassCastException on the first focus change.
 */
package app.help

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.search.handlers.SearchResultPresenter
import app.view2.animateScale
import app.view2.hide
import app.view2.show
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.my.help.HelpQuestionData
import com.cybenia.tv.vod.databinding.SearchResultItemBinding
import app.listener.ColorCompat
import scalemenu.AnthologyRangeMenuAdapter

class MultiFocusListener(
    val mode: Int,
    private val first: Any,
    private val second: Any
) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when(mode) {
            0 -> {
                val questionTitle = first as TextView
                val data = second as HelpQuestionData
                if (hasFocus) {
                    questionTitle.show()
                    // The hint text is chosen from isExpand at the moment focus arrives, and null
                    // counts as collapsed.
                    questionTitle.text = if (data.isExpand == true) "按“OK”键可收起" else "按“OK”键可展开"
                } else {
                    questionTitle.hide()
                }
            }
            1 -> {
                val title = first as TextView
                val expandLogo = second as AppCompatImageView
                title.isSelected = hasFocus
                expandLogo.isSelected = hasFocus

                if (hasFocus) {
                    // view must be non-null in this mode. It scales to 1.1 over 300 ms on gain and
                    // back to 1.0 on loss.
                    view!!.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300)
                        .start()
                } else {
                    view!!.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300)
                        .start()
                }

            }
            2 -> {
                val p = first as SearchResultPresenter
                val helper = second as SearchResultPresenter.SearchResultViewHolder
                p.viewPool?.setFocused(view, hasFocus);
                val itemBinding: SearchResultItemBinding = helper!!.binding
                if (hasFocus) {
                    // Waves are scheduled on gain and cleared on loss, so the animation runs only
                    // on the focused result.
                    itemBinding.focusPlay.scheduleWaves()
                    itemBinding.focusPlay.show()
                } else {
                    itemBinding.focusPlay.clearWaves()
                    itemBinding.focusPlay.hide()
                }
            }
            else -> {
                val bodyContainer = first as ConstraintLayout
                val helper = second as AnthologyRangeMenuAdapter
                val context: Context = helper.context

                // The background drawable and scale change together: the focus drawable with 1.1
                // on gain, and the plain drawable with 1.0 on loss.
                if (hasFocus) {
                    bodyContainer!!.background = ColorCompat.getDrawable(
                        context,
                        R.drawable.bg_select_focus_e4705c_radius_11
                    )
                    view!!.animateScale(1.1f)
                } else {
                    bodyContainer!!.background = ColorCompat.getDrawable(
                        context,
                        R.drawable.bg_radius_10_color_2effffff
                    )
                    view!!.animateScale(1.0f)
                }
            }
        }
    }
}
