/*
 * Callbacks through which play-history records, single-record updates, record counts,
 * recommendation lists, loading state and error codes are pushed to a child history screen.
 */
package com.cybenia.tv.vod.child.history;

import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;

import java.util.List;

public interface IChildHcView<T> {
    void updateRecordView(List<T> historyList);

    void updateRecordItemView(T t);

    void updateRecordView(int size);

    void updatePersonalRecommendView(List<VideoDetailRecommend.DataEntity> personalRecommendList);

    void showParentLoadingView();
    void hideParentLoadingView();
    void updateRecordFailedView(int playCount);
    void showChildErrorView(int errorCode);

}
