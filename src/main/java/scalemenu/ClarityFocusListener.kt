/*
 * Focus listener for one clarity row. It is created in ClarityMenuAdapter.bindItem and calls back
 * into that adapter to restyle the row's text and tip image for the new focus state. It then swaps
 * the row background and scales the focused view to 1.1, or back to 1.0 when focus is lost.
 */
package scalemenu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.ToastUtil
import app.view2.animateScale
import com.cybenia.tv.vod.R
import menu.ScaleContentClarityMenuItem

class ClarityFocusListener(
        val adapter: ClarityMenuAdapter,
        val content: TextView,
        val item: Any,
        val tipImage: ImageView,
        val layout: ConstraintLayout
) : View.OnFocusChangeListener {

    /**
     * Captured at construction, because the adapter's backgroundRes is overwritten on every bind;
     * this pins the VIP or normal background chosen for this row.
     */
    private val focusBackgroundRes = adapter.backgroundRes

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val clarityMenuItem = item as ScaleContentClarityMenuItem
        adapter.updateTextColor(content, clarityMenuItem, hasFocus)
        adapter.updateTipImage(tipImage, clarityMenuItem, hasFocus)
        val context = adapter.context
        if (hasFocus) {
            // The !! only holds because bindItem assigns backgroundRes before it builds this
            // listener.
            layout.background = ToastUtil.getDrawable(focusBackgroundRes!!, context)
            view!!.animateScale(1.1f)

        } else {
            layout.background = ToastUtil.getDrawable(R.drawable.bg_radius_10_color_2effffff, context)
            view!!.animateScale(1.0f)
        }
    }
}
