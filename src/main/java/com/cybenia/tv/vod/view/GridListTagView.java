/*
 * Declares what a screen with a tagged grid must offer the code that drives it: taking label and
 * menu data, showing counts and loading, toggling the last item's listener, and reporting list or
 * menu errors.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.adapter.GridListHeaderAdapter;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.lib.model.GridListTagMenuModel;

import java.util.List;

public interface GridListTagView {
    void add(List<AllLabel.LabelItem> labelItems);
    void addMenu(List<GridListTagMenuModel.DataEntity> dataEntity);
    void setCount(int count);
    void updateCountText(int count);
    void disableLastItemViewListener();
    void activateLastItemViewListener();
    void showLoading();
    void hideLoading();
    void onError();
    void onMenuError();
    GridListHeaderAdapter getAdapter();
}
