package com.cybenia.tv.vod.lib.model;

/** data holds the live room status as a number in text. */
public class LiveTvStatusModel implements IBaseModel {
    public int status;
    public String message;
    public String data;

    @Override public String toString() { return "LiveTvStatusModel{status=" + status + ", message=" + message + ", data=" + data + "}"; }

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
