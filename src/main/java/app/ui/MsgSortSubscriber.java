/*
 * Sorts the activity's shared messages list in place, newest first, and then emits one "next" item
 * for MsgSortObserver.
 */
package app.ui;

import app.debug.VodLogger;
import com.cybenia.tv.vod.activity.MyMessageActivity;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Collections;

public final class MsgSortSubscriber implements ObservableOnSubscribe<String> {
    public final MyMessageActivity activity;

    public MsgSortSubscriber(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) throws Exception {
        VodLogger.info("sortDataAndInitUI subscribe");
        // The list is changed in place on the subscribing thread; MyMessageObserver subscribes
        // this on the io scheduler.
        Collections.sort(this.activity.messages, new MsgDateComparator());
        emitter.onNext("next");
    }
}
