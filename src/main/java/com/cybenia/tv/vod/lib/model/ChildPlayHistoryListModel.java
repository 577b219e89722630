package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class ChildPlayHistoryListModel {
    public int status;
    public String message;
    public List<com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory> getData() {
        return data;
    }

    public void setData(List<com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory> data) {
        this.data = data;
    }
}
