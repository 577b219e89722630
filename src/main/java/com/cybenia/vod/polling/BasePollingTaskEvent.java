/*
 * Polling event base that stores the HTTP status code and puts the response text into either
 * sucMsg or errMsg.
 */
package com.cybenia.vod.polling;

public class BasePollingTaskEvent implements IPollingTask {
    public int httpCode;
    public String errMsg;
    public String sucMsg;

    public void onSuccess(int code, String msg) {
        this.httpCode = code;
        this.sucMsg = msg;
    }

    public void onFailure(int code, String msg) {
        this.httpCode = code;
        this.errMsg = msg;
    }
}
