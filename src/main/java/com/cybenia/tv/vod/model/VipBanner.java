/*
 * Wraps a list of content-group entries passed to the constructor; getList returns that same
 * reference, not a copy.
 */
package com.cybenia.tv.vod.model;

import com.cybenia.tv.vod.lib.model.ContentGroup;

import java.util.List;

public class VipBanner {

    List<ContentGroup.DataBean.ContentsBean> mList;

    public VipBanner(List<ContentGroup.DataBean.ContentsBean> list) {
        mList = list;
    }

    public List<ContentGroup.DataBean.ContentsBean> getList() {
        return mList;
    }
}
