package com.cybenia.tv.vod.lib.http;

/**
 * The common reply envelope of the app's JSON apis: a status code, a message and the payload.
 */
public class HttpResult<T> {
    /**
     * The status the token check answers with when the login token has expired.
     */
    public static final int STATUS_TOKEN_EXPIRED = 40003;

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResult{status=" + status + ", message='" + message + "', data=" + data + '}';
    }
}
