/*
 * Declares callbacks for a label grid that replace or append video data, each with its own error
 * callback.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.VideoGridListBean;

public interface LabelGridListView {
    void updateLabelGridListView(VideoGridListBean.DataEntity data);

    void displayErrorView();

    void addVideoItems(VideoGridListBean.DataEntity data);

    void addVideoItemsError();
}
