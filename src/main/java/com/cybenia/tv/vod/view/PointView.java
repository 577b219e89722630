/*
 * Updates the user's point info, delivers a sign result, or shows an error view.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.ReportPointResult;
import com.cybenia.tv.vod.lib.model.UserPointInfo;

public interface PointView {
    void updateView(UserPointInfo userPointInfo);

    void getSignResult(ReportPointResult reportPointResult);

    void displayErrorView();
}
