/*
 * Contract for a view that either shows a list of channel entries or shows an error view.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.ChannelList;

import java.util.List;

public interface TableManagerView {
    void displayTableManagerView(List<ChannelList.DataBean> lists);
    void displayErrorView();
}
