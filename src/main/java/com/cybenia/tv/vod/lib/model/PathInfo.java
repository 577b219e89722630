/*
 * Groups a page id, a column id and an index, set once through the constructor.
 */
package com.cybenia.tv.vod.lib.model;

public class PathInfo {
    public int pageId;
    public int columnId;
    public int index;

    public PathInfo(int pageId, int columnId, int index) {
        this.pageId = pageId;
        this.columnId = columnId;
        this.index = index;
    }
}
