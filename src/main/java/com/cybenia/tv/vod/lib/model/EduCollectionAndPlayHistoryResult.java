package com.cybenia.tv.vod.lib.model;

/** data is the server's yes/no answer (e.g. whether an album is collected). */
public class EduCollectionAndPlayHistoryResult {
    public int status;
    public String message;
    public boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
