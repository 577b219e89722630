package ui.grid;

import android.view.View;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.utils.ActivityLauncher;

/**
 * A personal recommendation on an empty history or favourites page: opens the album's detail page
 * and reports the click.
 */
public final class PersonalRecommendClickListener implements View.OnClickListener {
    public final HistoryFavorAdapter.HistoryFavorViewHolder holder;
    public final VideoDetailRecommend.DataEntity data;

    public PersonalRecommendClickListener(HistoryFavorAdapter.HistoryFavorViewHolder holder, VideoDetailRecommend.DataEntity data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startVideoDetailActivity(holder.itemView.getContext(), data.getId(), 0);
        RequestManager.getInstance().onPersonalRecommendListClickEvent(data.getId());
    }
}
