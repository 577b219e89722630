/*
 * Handles clicks on episode list items by sending each clicked video down one of three paths. A
 * video with an empty tvName only gets a toast. A type-1 video is reported and opens the video
 * detail screen. Any other video is reported and played directly, and the owning fragment's
 * dataType, trailerTab and isMenu flags, read at click time, decide which ids are used.
 */
package app.fragment;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.Presenter;

import app.account.ToastUtil;
import app.account3.ActivityNavigator;
import app.close.StatisticsReporter;
import app.compress.StringUtils;
import app.player.PlayerController;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;

public final class EpisodeClickListener implements ObjectPresenterRow.ItemClickListener {
    public final EpisodeListFragment.EpisodeListPresenter owner;

    public EpisodeClickListener(EpisodeListFragment.EpisodeListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object object) {
        // The cast assumes the row only holds EpisodeVideos.Video items; any other object throws
        // ClassCastException.
        EpisodeVideos.Video v = (EpisodeVideos.Video) object;
        Context context = owner.fragment.getContext();
        if (StringUtils.isEmpty(v.tvName)) {
            ToastUtil.showMessage(context, "该集已下线");
        } else if (v.type == 1) {
            // The position is sent 1-based, so index 0 is reported as "1"; the event code is 1045
            // when opened from the menu and 1041 otherwise.
            StatisticsReporter.reportEpisodeClick(owner.fragment.isMenu ? "1045" :
                    "1041", String.valueOf(v.id), String.valueOf(v.index + 1));
            ActivityNavigator.openVideoDetail(v.id, 0);
        } else {
            if (owner.fragment.titleView != null)
                owner.fragment.titleView.setVisibility(View.GONE);
            int episodeId, videoId, tvName;
            // With dataType 0 the fragment's albumId is used as the episode id and trailerTab
            // picks event 10283 over 10282; otherwise the video's own id is used and the event is
            // always 10282. Both branches pass tvVerId as videoId and as tvName.
            if (owner.fragment.dataType == 0) {
                episodeId = owner.fragment.albumId;
                videoId = v.tvVerId;
                tvName = v.tvVerId;
                StatisticsReporter.reportClick(owner.fragment.trailerTab ? 10283 :
                        10282, -1, String.valueOf(episodeId), String.valueOf(videoId), owner.fragment.isMenu);
                PlayerController.builder.build().play(episodeId, videoId, tvName, owner.fragment.dataType, owner.fragment.trailerTab, owner.fragment.isMenu);
            } else {
                episodeId = v.id;
                videoId = v.tvVerId;
                tvName = v.tvVerId;
                StatisticsReporter.reportClick(10282,
                        -1, String.valueOf(episodeId), String.valueOf(videoId), owner.fragment.isMenu);
                PlayerController.builder.build().play(episodeId, videoId, tvName, owner.fragment.dataType, owner.fragment.trailerTab, owner.fragment.isMenu);
            }
            // Only the playback path sets this flag; the toast and detail paths leave it as it
            // was.
            owner.fragment.played = true;
        }
    }
}
