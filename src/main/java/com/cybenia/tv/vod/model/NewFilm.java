/*
 * Wraps a list of content-group entries passed to the constructor; getList returns that same
 * reference, so a change made through one holder shows up for all.
 */
package com.cybenia.tv.vod.model;

import com.cybenia.tv.vod.lib.model.ContentGroup;

import java.util.HashMap;
import java.util.List;

public class NewFilm {

    List<ContentGroup.DataBean.ContentsBean> mList;
    HashMap<String, String> pathInfo;

    public NewFilm(List<ContentGroup.DataBean.ContentsBean> list) {
        mList = list;
    }

    public List<ContentGroup.DataBean.ContentsBean> getList() {
        return mList;
    }
}
