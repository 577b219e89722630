package com.cybenia.tv.vod.activity.launcher.netflix.hovercarder

import android.view.View
import app.account3.ActivityNavigator
import app.launcher.VideoItem
import app.netflix.preview.VideoExposureKeys
import com.cybenia.tv.vod.activity.launcher.netflix.NetflixCardEvent

/**
 * A hover-card row's answer to its card: the info area shows the open item while the row has the
 * focus, the items around it report their exposure, the preview follows the open item and the
 * focus, and a click opens the item.
 */
class ExposureHoverCardListener(private val holder: HoverCardPresenter.PosterViewHolder) :
    NetflixHoverCardContainer.HoverCardListener {

    override fun onHoverChanged(item: VideoItem?, hasFocus: Boolean) {
        val container = holder.cardContainer
        holder.bindMeta(holder, item)
        holder.infoContainer.visibility = if (hasFocus) View.VISIBLE else View.GONE
        holder.infoContainer.alpha = if (hasFocus) 1f else 0f
        holder.itemView.alpha = if (hasFocus) 1f else 0.5f
        holder.firstVisible = container.focusIndex
        holder.reportExposure(container.focusIndex)
        holder.effectDispatcher?.dispatch(NetflixCardEvent.PrimaryItemChanged(container.focusIndex))
        holder.effectDispatcher?.dispatch(NetflixCardEvent.FocusChanged(hasFocus))
    }

    /** Opens the clicked item's album, as the banner does, and reports the click. */
    override fun onItemClicked(item: VideoItem?) {
        holder.effectDispatcher?.dispatch(NetflixCardEvent.Reset)
        item ?: return
        VideoExposureKeys.reportVideoImp(10351, "clk", item, holder.cardContainer.focusIndex + 1)
        ActivityNavigator.openVideoDetailByAlbum(
            1,
            item.parameter?.albumId?.toIntOrNull() ?: item.albumId,
            item.parameter?.tvVerId?.toIntOrNull() ?: 0,
            item.type,
            false,
            item.parameter?.cateCode?.toIntOrNull() ?: 0
        )
    }
}
