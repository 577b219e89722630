/*
 * Callbacks a caller uses to drive one view: paired show and hide calls for a parent loading
 * indicator and a child error view, plus update calls that pass in recommendation, play-history
 * and favorite data to display.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;

import java.util.List;

public interface HfcParentView {

    void showParentLoadingView();

    void hideParentLoadingView();

    void showChildErrorView(int errorType);

    void hideChildErrorView();

    void updatePersonalRecommendView(String rvslink, List<VideoDetailRecommend.DataEntity> personalRecommendList);

    void updateHistoryItemView(PlayHistory playHistory);

    void updateHistoryRecordView(List<PlayHistory> playHistories, boolean isMore);

    void updateFavorRecordView(List<VideoFavorListBean.DataEntity.ResultEntity> favoritesBeans);

    /**
     * The list is typed List<?>, so implementations must check or cast the element type
     * themselves.
     */
    void updateCollectionRecordView(List<?> favoritesBeans);
}
