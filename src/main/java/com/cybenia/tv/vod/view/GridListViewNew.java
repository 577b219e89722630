/*
 * Declares the callbacks a grid list screen receives: loading, error and data updates for the main
 * grid, appended later pages, header labels, a filter list and a left-side menu list.
 * updateGridListView also carries a last-page flag and the total count, while addGridListItems
 * only takes the next data batch.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;

import java.util.ArrayList;
import java.util.List;

public interface GridListViewNew {
    void displayGridListLoadingView();

    void updateGridListView(VideoGridListBean.DataEntity data, boolean isLastPage, int totalCount);

    void displayGridListErrorView(String errorMsg);

    void addGridListItems(VideoGridListBean.DataEntity data);

    void setGridListHeaderData(ArrayList<AllLabel.LabelItem> data);

    void catchGridListHeaderDataError();

    void displayGridListFilterErrorView(String errorMsg);

    void displayGridListFilterLoadingView();

    void addGridListItemsError();

    void updateLeftListView(List<MenuListBean.MenuDate> dates);

    void displayLeftErrorView();

    void onRequestFilterListDone();
}
