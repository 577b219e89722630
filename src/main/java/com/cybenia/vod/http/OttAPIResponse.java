package com.cybenia.vod.http;

/**
 * The envelope of every OTT API reply: a status code (200 when the call succeeded), its text, and
 * the reply's data, which Gson fills in as {@code T}.
 */
public class OttAPIResponse<T> {
    private int status;
    private String statusText;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public T getData() {
        return data;
    }
}
