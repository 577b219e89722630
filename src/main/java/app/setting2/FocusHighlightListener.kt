/*
 * Mirrors focus onto other views in one of two modes chosen by type: mode 0 marks a text view and
 * an image view selected and zooms the focused view, and any other mode borders every child of a
 * layout. The casts throw ClassCastException when view and another don't match the mode.
 */
package app.setting2

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.listener.ColorCompat
import app.styles.AppLog
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.customview.CircleImageView
import com.cybenia.tv.vod.view.scalemenu.PileLayout
import scalemenu.ScaleMenuHolder

class FocusHighlightListener(val view:View?,val type:Int,val another:Any?) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (type==0){
            view as TextView
            another as AppCompatImageView
            view.isSelected = hasFocus
            another.isSelected = hasFocus
            AppLog.logError("setOnFocusChangeListener hasFocus:$hasFocus v:$v")
            if (hasFocus) {
                // v must be non-null here; the zoom animates to 1.1 on focus and back to 1.0 on
                // loss, over 300 ms each way.
                v!!.apply {
                    animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start()
                }
            } else {
                v!!.apply {
                    animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start()
                }
            }
        }else {
            view as PileLayout
            another as ScaleMenuHolder
            for (i in 0 until view.childCount){
                val child = view.getChildAt(i)
                val circleImageView = child as CircleImageView
                if (hasFocus){
                    circleImageView.setBorderColor(ColorCompat.getColor(another.context,R.color.tv_color_ff6247))
                    circleImageView.setBorderWidth(4)
                }else{
                    // Only the width is reset, so the border color set on focus stays on the
                    // image.
                    circleImageView.setBorderWidth(0)
                }
            }
        }

    }
}
