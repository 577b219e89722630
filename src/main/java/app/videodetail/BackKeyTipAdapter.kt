/*
 * Builds one full-width text row for a vlayout SingleLayoutHelper section that shows a fixed tip
 * string centred both ways, with text size and colour taken from the detail view's resources.
 */
package app.videodetail

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder
import com.cybenia.tv.vod.videodetail.activity.VideoDetailVListViewNew

class BackKeyTipAdapter(helper: SingleLayoutHelper, val detailView: VideoDetailVListViewNew, context: Context) :
    BaseLayoutAdapter(context, helper, 105) {
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        // The view is built from the detail view's context rather than the parent's, and a new
        // TextView is made for each holder created.
        val textView = TextView(detailView.context)
        val layoutParams = VirtualLayoutManager.LayoutParams(
            VirtualLayoutManager.LayoutParams.MATCH_PARENT,
            VirtualLayoutManager.LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = layoutParams
        textView.text = "请按【返回键】回到页面首页"
        textView.gravity = Gravity.CENTER
        // Dropping font padding makes the wrap-content height follow the glyphs closely.
        textView.setIncludeFontPadding(false)
        // COMPLEX_UNIT_PX uses the resolved dimension's pixels as is, so the size is not scaled a
        // second time for density.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            detailView.resources.getDimensionPixelOffset(R.dimen.y26).toFloat()
        )
        textView.setTextColor(detailView.resources.getColor(R.color.tv_color_e8e8ff))
        return BaseViewHolder(textView)
    }
}
