/*
 * Callbacks for a grid of albums: loading and error states, counts, header labels, filters and
 * sliding menu data, appending albums, access to the list adapter, and turning the listener on the
 * last item view on or off.
 */
package com.cybenia.tv.vod.view;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.lib.model.FilterBean;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.MenuListBean;

import java.util.ArrayList;
import java.util.List;

public interface GridListView {

    void showLoading();

    void hideLoading();

    void onError(boolean removeError);

    void onHeaderError();

    void setCount(int count);

    void setHeader(ArrayList<AllLabel.LabelItem> labelItems);

    void setFilter(ArrayList<FilterBean.DataEntity> dataItems);

    void setSlidingMenu(List<MenuListBean.MenuDate> data);

    void updateCountText(int total);

    void add(List<ListAlbumModel> albums);

    RecyclerView.Adapter getAdapter();

    void onSlidingMenuError();

    void activateLastItemViewListener();

    void disableLastItemViewListener();
}
