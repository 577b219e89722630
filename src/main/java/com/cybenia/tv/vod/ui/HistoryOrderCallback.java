/*
 * Turns a play-history lookup into an RxJava value: on success it emits the video order of the
 * first history entry, or -1 when the list is null, empty or starts with a null entry, and on
 * failure it wraps the error text in a Throwable and signals onError; no completion is ever
 * signalled.
 */
package com.cybenia.tv.vod.ui;

import app.history.sync.PlayHistoryManager;

import io.reactivex.ObservableEmitter;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import java.util.List;

public final class HistoryOrderCallback implements PlayHistoryManager.HistoryCallback {
    public final ObservableEmitter<Integer> emitter;

    public HistoryOrderCallback(ObservableEmitter<Integer> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(List<PlayHistory> data) {
        int itemId = -1;
        if (data != null && data.size() > 0) {
            PlayHistory history = data.get(0);
            if (history != null) {
                itemId = history.getVideoOrder();
            }
        }
        emitter.onNext(itemId);
    }

    @Override
    public final void onFailure(String error, List<PlayHistory> data) {
        Throwable throwable = new Throwable(error);
        emitter.onError(throwable);
    }
}
