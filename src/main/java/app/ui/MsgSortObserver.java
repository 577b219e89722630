package app.ui;

import app.debug.DebugLog;
import com.cybenia.tv.vod.activity.MyMessageActivity;
import io.reactivex.observers.DisposableObserver;

/**
 * Shows the activity's messages after the sort, using the unsorted list if the sort failed.
 */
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
        DebugLog.info("sortDataAndInitUI onError");
        MyMessageActivity.showMessages(this.activity, this.activity.messages);
    }

    @Override
    public final void onNext(String str) {
        DebugLog.info("sortDataAndInitUI onNext");
        MyMessageActivity.showMessages(this.activity, this.activity.messages);
    }
}
