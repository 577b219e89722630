package ui.grid;

import android.view.View;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.utils.ActivityLauncher;

/**
 * A VIP recommendation on an empty history or favourites page: opens the album's detail page and
 * reports the click.
 */
public final class VipRecommendClickListener implements View.OnClickListener {
    public final HistoryFavorAdapter.HistoryFavorViewHolder holder;
    public final ListAlbumModel album;

    public VipRecommendClickListener(HistoryFavorAdapter.HistoryFavorViewHolder holder, ListAlbumModel album) {
        this.holder = holder;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startVideoDetailActivity(holder.itemView.getContext(), album.id, 0);
        RequestManager.getInstance().onVipRecommendListClickEvent(album.id);
    }
}
