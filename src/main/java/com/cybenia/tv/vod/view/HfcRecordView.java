/*
 * Declares the callbacks a record screen receives for play history, collections, favorites, booked
 * items and personal recommendations. History and collections each have a replacing update, an
 * appending update and two error-type variants. Booked records report errors as messages rather
 * than codes. There are also calls for a single history item, a subject id, a child error view,
 * and showing or hiding a parent loading view.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;

import java.util.List;

public interface HfcRecordView {
    void updateHistoryRecordView(List<PlayHistory> data, boolean isFirst);
    void updateCollectionRecordView(List<Collection> data);
    void updateFavorRecordView(List<VideoFavorListBean.DataEntity.ResultEntity> data);
    void updateBookedRecordView(List<BookedRecord.DataBean> data);
    void onAddMoreHistoryRecord(List<PlayHistory> data, boolean isFirst);
    void onAddMoreCollectionRecord(List<Collection> data);
    void showChildErrorView(int errorID);
    void updateHistoryItemView(PlayHistory data);
    void updateHistoryRecordView(int errorType);
    void updateHistoryRecordFailedView(int errorType);
    void updateCollectionRecordView(int errorType);
    void updateCollectionRecordFailedView(int errorType);
    void updateBookedRecordView(String errorMsg);
    void updateBookedRecordFailedView(String errorMsg);
    void updatePersonalRecommendView(String type, List<VideoDetailRecommend.DataEntity> data);
    void showParentLoadingView();
    void hideParentLoadingView();
    void setSubjectIdInfo(String mSubjectId);
}
