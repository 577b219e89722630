/*
 * Declares the callbacks for an actor list screen: header text and background, loading state,
 * appended albums, an error call, and turning a last-item listener on or off; getAdapter exposes
 * the list's RecyclerView adapter.
 */
package com.cybenia.tv.vod.view;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.lib.model.ListAlbumModel;

import java.util.List;

public interface ListActorView {

    void setBackground(String url);

    void setListTitle(String title);

    void setListSubTitle(String subTitle);

    void setListCategory(String category);

    void showLoading();

    void hideLoading();

    void add(List<ListAlbumModel> list);

    RecyclerView.Adapter getAdapter();

    void onError();

    void activateLastItemViewListener();

    void disableLastItemViewListener();
}
