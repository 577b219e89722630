/*
 * An RxJava observer that ignores items and only logs errors and completion, tagging each log line
 * with a source string from the caller; subclasses override onNext to use the data.
 */
package com.cybenia.tv.vod.utils;

import com.cybenia.tv.vod.lib.log.AppLogger;

import io.reactivex.observers.DisposableObserver;

public class SimpleDisposableObsever<T> extends DisposableObserver<T> {
    /**
     * This is the log prefix; it stays empty with the no-arg constructor, so log lines then start
     * with " -- ".
     */
    String mFrom = "";

    public SimpleDisposableObsever() {

    }

    public SimpleDisposableObsever(String from) {
        mFrom = from;
    }

    @Override
    public void onNext(T data) {

    }

    @Override
    public void onError(Throwable e) {
        AppLogger.e(mFrom + " -- onError() = " + e.toString());
    }

    @Override
    public void onComplete() {
        AppLogger.d(mFrom + " -- onComplete");
    }
}
