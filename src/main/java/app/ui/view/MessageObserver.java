/*
 * Passes each ServerMessage from an RxJava stream to HomeMessageView.updateMessage and logs it. On
 * error it passes null instead, so the view is updated whether or not the request succeeds.
 */
package app.ui.view;

import app.debug.VodLogger;

import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.widget.HomeMessageView;

import io.reactivex.observers.DisposableObserver;

public final class MessageObserver extends DisposableObserver {
    public final HomeMessageView messageView;

    public MessageObserver(HomeMessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onNext(Object o) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // ServerMessage.
        ServerMessage message = (ServerMessage) o;
        VodLogger.info("value = " + message);
        HomeMessageView.updateMessage(messageView, message);
    }

    @Override
    public void onError(Throwable e) {
        HomeMessageView.updateMessage(messageView, null);
        VodLogger.info("onError = " + e.toString());
    }

    @Override
    public void onComplete() {
        VodLogger.info("onComplete");
    }
}
