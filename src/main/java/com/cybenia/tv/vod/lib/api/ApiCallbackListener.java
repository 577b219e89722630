/*
 * Callback pair that reports a call's outcome: typed data on success, error text on failure.
 */
package com.cybenia.tv.vod.lib.api;

public interface ApiCallbackListener<T> {

    void onSuccess(T data);

    void onFailed(String error);

}
