/*
 * Reacts to the end of loading stored messages by calling ApiClient.loadServerMessages with 40,
 * handing the server response to a MyMessageObserver for the same activity.
 */
package app.ui;

import app.debug.VodLogger;
import app.network.ApiClient;
import com.cybenia.tv.vod.activity.MyMessageActivity;
import io.reactivex.observers.DisposableObserver;

public final class MsgDbObserver extends DisposableObserver<String> {
    public final MyMessageActivity activity;

    public MsgDbObserver(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        // A failed load from storage still makes the server request, so the list can be filled
        // from the server alone.
        ApiClient.loadServerMessages(40, new MyMessageObserver(this.activity));
    }

    @Override
    public final void onNext(String str) {
        VodLogger.info("initMsgFormDb, onNext ");
        ApiClient.loadServerMessages(40, new MyMessageObserver(this.activity));
    }
}
