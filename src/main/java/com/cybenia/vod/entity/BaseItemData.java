package com.cybenia.vod.entity;

import java.io.Serializable;

/**
 * One list item wrapping an album or video record; page and pageStart are used only by episode
 * actions.
 */
public class BaseItemData<T extends BaseMediaItemInfo> implements Serializable {

    private static final long serialVersionUID = 3918409863448130281L;
    // *专辑信息 和 视频信息*
    public T data;
    public int type = 0;
    public int position;
    public int start = 0;
    //for episodes action, current page
    public int page = 0;
    //for episodes action, page start of last page
    public int pageStart = 0;
    public String title = null;

    @Override
    public String toString() {
        return "BaseItemData [data=" + data + ", type=" + type
                + ", position=" + position + ", start=" + start + ", page="
                + page + ", pageStart=" + pageStart + ", title=" + title + "]";
    }
}
