/*
 * Shows the activity's messages list on the main thread once MsgSortSubscriber has signalled that
 * the sort finished.
 */
package app.ui;

import app.debug.VodLogger;
import com.cybenia.tv.vod.activity.MyMessageActivity;
import io.reactivex.observers.DisposableObserver;

public final class MsgSortObserver extends DisposableObserver<String> {
    public final MyMessageActivity activity;

    public MsgSortObserver(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        VodLogger.info("sortDataAndInitUI onError");
        // Even when sorting fails, the list is still shown in whatever order it has, so a sort
        // error never leaves the screen without messages.
        MyMessageActivity.showMessages(this.activity, this.activity.messages);
    }

    @Override
    public final void onNext(String str) {
        VodLogger.info("sortDataAndInitUI onNext");
        MyMessageActivity.showMessages(this.activity, this.activity.messages);
    }
}
