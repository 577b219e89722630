package com.cybenia.tv.vod.view;

import ui.grid.AlbumListAdapter;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;

import java.util.List;

/**
 * Video list callbacks; the adapter is typed as the list screen's AlbumListAdapter, not a generic adapter.
 */
public interface ListVideoView {
    void setListTitle(String title);

    void setBackground(String url);

    void setListSubTitle(String subTitle);

    void setCount(int count);

    void setListCategory(String category);

    void showLoading();

    void hideLoading();

    void onError();

    /**
     * selectedPos is the item to resume from.
     */
    void showContinue(int selectedPos);

    void add(List<ListAlbumModel> list);

    void add(ListAlbumModel album);

    void setVideoDetails(String actors, String mainActor, String category, String director, String publishTime, String area, String desc);

    AlbumListAdapter getAdapter();

    int getSelectedPos();
}
