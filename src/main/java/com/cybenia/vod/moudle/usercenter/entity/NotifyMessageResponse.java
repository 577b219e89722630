/*
 * Read-only page of NotifyMessage entries with a total count and a page count. getMessageList
 * returns null if no list was assigned.
 */
package com.cybenia.vod.moudle.usercenter.entity;

import java.util.List;

public class NotifyMessageResponse {

    private int total;
    private int totalPage;
    private List<NotifyMessage> messageList;

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<NotifyMessage> getMessageList() {
        return messageList;
    }

}
