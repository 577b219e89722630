/*
 * Contract for a two-pane view that gets menu entries on the left and grid data on the right, with
 * a separate error callback for each side.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;

import java.util.List;

public interface TempletView {
    void addLeftData(List<MenuListBean.MenuDate> topicType);

    void addRightData(VideoGridListBean.DataEntity dataList);

    void onLeftError();

    void onRightError();

    void hideLoading();
}
