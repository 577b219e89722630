package com.cybenia.tv.vod.account.login;

/**
 * Reply of the passport's inner (2.0) api: a status code and the body it carries.
 */
public class HttpPassportInnerResult<T> {
    private int status;
    private String message;
    private T body;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "HttpPassportInnerResult{status=" + status + ", message='" + message + "', body=" + body + '}';
    }
}
