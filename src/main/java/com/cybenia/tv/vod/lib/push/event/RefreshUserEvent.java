package com.cybenia.tv.vod.lib.push.event;

/** Posted to refresh the user's data on the given user-centre page. */
public class RefreshUserEvent {
    public int pageIndex;

    public RefreshUserEvent(int pageIndex) { this.pageIndex = pageIndex; }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
