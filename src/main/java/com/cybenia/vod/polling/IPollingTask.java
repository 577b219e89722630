/*
 * Result callbacks for a polling event: HTTP status code plus response text.
 */
package com.cybenia.vod.polling;

public interface IPollingTask {
    void onSuccess(int code, String msg);

    void onFailure(int code, String msg);
}
