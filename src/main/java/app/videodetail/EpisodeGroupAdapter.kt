/*
 * Shows the detail view's existing mEpisodeGroupLayout as the single grid cell instead of
 * inflating a new view. Binding only consumes the detail view's pendingScrollUpdate flag.
 */
package app.videodetail

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder
import com.cybenia.tv.vod.videodetail.activity.VideoDetailVListViewNew

class EpisodeGroupAdapter(
    helper: GridLayoutHelper,
    val detailView: VideoDetailVListViewNew,
    context: Context?
) : BaseLayoutAdapter(context, helper, 101) {
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        // Each holder wraps the same view instance. RecyclerView does not accept an itemView that
        // is already attached to a parent.
        val holder = BaseViewHolder(detailView.mEpisodeGroupLayout)
        // The view is tagged with index 0 under this resource key.
        holder.itemView.setTag(R.id.video_detail_recommend_adapter_index, 0)
        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindHolder(viewHolder as BaseViewHolder)
    }

    override fun bindHolder(holder: BaseViewHolder) {
        // The flag is consumed once: any bind that sees it set clears it, so later binds skip this
        // block.
        if (detailView.pendingScrollUpdate) {
            val groupLayout = detailView.mEpisodeGroupLayout
            if (groupLayout != null) {
                val oldVisibility =groupLayout.episodeLayout!!.visibility
            }
            detailView.pendingScrollUpdate = false
        }
    }
}
