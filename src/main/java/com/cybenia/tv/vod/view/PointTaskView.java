/*
 * Shows point task data or an error view.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.PointTaskInfo;

public interface PointTaskView {
    void displayErrorView();

    void displayView(PointTaskInfo.DataBean dataBean);
}
