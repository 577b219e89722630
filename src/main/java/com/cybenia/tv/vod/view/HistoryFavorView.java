/*
 * Callbacks for a history and favorites screen: the outcome of deleting play history (each with
 * the affected entries), refreshed history and favorite lists, and a notice when an item of either
 * list gains focus.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.model.VideoFavorListBeam;

import java.util.List;

public interface HistoryFavorView {

    void deleteHistroy(List<PlayHistory> playHistories);

    void deleteHistroyFailed(List<PlayHistory> playHistories);

    void updateHistoryList(List<PlayHistory> playHistoryList);

    void updateFavorList(List<VideoFavorListBeam.DataEntity.ResultEntity> favorites);

    void onFavorItemGainFocus();

    void onHistoryItemGainFocus();
}
