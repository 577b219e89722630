/*
 * Declares the callbacks for a producer screen: producer header fields, a side album list with its
 * own error call, and a video list with loading, count, append and error calls. The last-item
 * listener toggles and getAdapter let a caller drive paging of that list.
 */
package com.cybenia.tv.vod.view;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.lib.model.ProducerIntro;
import com.cybenia.tv.vod.lib.model.ProducerVideoList;

import java.util.List;

public interface ListProducerView {

    void showLoading();

    void hideLoading();

    void onListError();

    void onSideListError();

    void updateCountText(int total);

    void add(List<ProducerVideoList.DataEntity.ResultEntity.VideoDetails> videoDetails);

    void showAlbumList(List<ProducerIntro.DataEntity.AlbumsEntity> albums);

    void showListLoading();

    void hideListLoading();

    void onError();

    void activateLastItemViewListener();

    void disableLastItemViewListener();

    RecyclerView.Adapter getAdapter();

    void setCount(int count);

    void setProducerFanCount(int fanCount);

    void setProducerIcon(String url);

    void setProducerName(String name);

    void setProducerIntro(String text);

    void setProducerPlayCount(long count);

    /**
     * Takes a start position and a number of items to add to the right-hand video list.
     */
    void refreshRightVideoList(int position, int numbersToAdd);
}
