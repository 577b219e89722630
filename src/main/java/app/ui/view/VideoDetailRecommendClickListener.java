/*
 * Click listener that opens the video detail screen for a detail-page recommendation, passing the
 * entity's id with the fixed values 0 and 9 to ActivityNavigator.
 */
package app.ui.view;

import android.view.View;

import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.widget.MyEmptyView;

public final class VideoDetailRecommendClickListener implements View.OnClickListener {
    public final MyEmptyView emptyView;
    public final VideoDetailRecommend.DataEntity entity;

    public VideoDetailRecommendClickListener(MyEmptyView emptyView, VideoDetailRecommend.DataEntity entity) {
        this.emptyView = emptyView;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        this.emptyView.getContext();
        ActivityNavigator.openVideoDetailWithType(this.entity.getId(), 0, 9);
    }
}
