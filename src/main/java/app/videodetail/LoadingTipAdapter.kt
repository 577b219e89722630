/*
 * Builds the loading-tip row for a SingleLayoutHelper section as a single full-width TextView with
 * a fixed string. It matches the back-key tip row except that it centres only horizontally and
 * uses the y32 size and a different colour resource.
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

class LoadingTipAdapter(helper: SingleLayoutHelper, val detailView: VideoDetailVListViewNew, context: Context) :
    BaseLayoutAdapter(context, helper, 104) {
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        // A fresh TextView comes from the detail view's context each time a holder is created.
        // Nothing is inflated.
        val textView = TextView(detailView.context)
        val layoutParams = VirtualLayoutManager.LayoutParams(
            VirtualLayoutManager.LayoutParams.MATCH_PARENT,
            VirtualLayoutManager.LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = layoutParams
        textView.text = "正在全力加载数据"
        // Only horizontal centring is applied, so within a taller row the text sits at the top.
        textView.gravity = Gravity.CENTER_HORIZONTAL
        textView.setIncludeFontPadding(false)
        // The size is in raw pixels from the resolved dimension, so no density scaling is added on
        // top.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            detailView.resources.getDimensionPixelOffset(R.dimen.y32).toFloat()
        )
        textView.setTextColor(detailView.resources.getColor(R.color.video_detail_list_title))
        return BaseViewHolder(textView)
    }
}
