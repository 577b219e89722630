package com.cybenia.vod.http;

/**
 * The envelope of every legacy API answer: a status (200 on success), its text and the typed data.
 */
public class OttAPIResponse<T> {
    private int status;
    private String statusText;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
