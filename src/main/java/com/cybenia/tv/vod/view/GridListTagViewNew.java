/*
 * Callbacks for a tag screen: loading and error states for tags and their parent, the left menu
 * list, and tag data to add or display.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.lib.model.GridListTagMenuModel;

import java.util.List;

public interface GridListTagViewNew {

    void addTagItemsError();

    void addTagItems(AllLabel.Data data);

    void displayTagLoadingView();

    void displayParentErrorView();

    void displayLeftListView(List<GridListTagMenuModel.DataEntity> data);

    void displayTagView(AllLabel.Data data);

    void displayTagErrorView(String error);
}
