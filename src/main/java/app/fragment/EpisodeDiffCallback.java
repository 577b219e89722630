/*
 * Diff rules used when the episode list fragment refreshes its adapter: episodes match by
 * videoOrder and are always treated as changed.
 */
package app.fragment;

import com.cybenia.tv.vod.lib.model.EpisodeVideos;

import app.styles.AppLog;

public final class EpisodeDiffCallback extends androidx.leanback.widget.DiffCallback {
    public final EpisodeListFragment fragment;

    public EpisodeDiffCallback(EpisodeListFragment episodeListFragment) {
        this.fragment = episodeListFragment;
    }

    @Override // androidx.leanback.widget.DiffCallback
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        EpisodeVideos.Video video = (EpisodeVideos.Video) oldItem;
        EpisodeVideos.Video video2 = (EpisodeVideos.Video) newItem;
        AppLog.logError("oldItem isMenu:" + this.fragment.isMenu + "oldItem name:" + video.tvSubName + "oldItem isSelected:" + video.isSelected + "newItem isSelected:" + video2.isSelected);
        // Returning false for every pair makes each matched item count as changed, so it is
        // rebound with its current fields.
        return false;
    }

    @Override // androidx.leanback.widget.DiffCallback
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        EpisodeVideos.Video video = (EpisodeVideos.Video) oldItem;
        EpisodeVideos.Video video2 = (EpisodeVideos.Video) newItem;
        // Items are matched by videoOrder alone; two entries sharing a videoOrder count as the
        // same item.
        return video.videoOrder == video2.videoOrder;
    }
}
