/*
 * Shows a point record result or an error view.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.PointRecordInfo;

public interface PointRecordView {
    void displayRecordView(PointRecordInfo pointRecordInfo);

    void displayErrorView();
}
