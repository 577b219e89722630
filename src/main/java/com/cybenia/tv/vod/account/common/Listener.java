/*
 * Callback pair: onSuccess receives the result of type T, and onError receives any failure.
 */
package com.cybenia.tv.vod.account.common;

public interface Listener<T> {
    void onSuccess(T t);
    void onError(Throwable e);
}
