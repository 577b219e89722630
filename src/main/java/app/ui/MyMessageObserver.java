/*
 * Turns the server message response into a list that starts with the user's login message, when
 * there is one. If the activity holds no messages yet, that list is shown directly. Otherwise it
 * is appended to the activity's messages and sorted by date on the io scheduler, and
 * MsgSortObserver shows the result on the main thread. Errors show the messages the activity
 * already has, or null when it has none.
 */
package app.ui;

import app.debug.VodLogger;
import com.cybenia.tv.vod.activity.MyMessageActivity;
import com.cybenia.tv.vod.lib.model.ServerMessage;
import io.reactivex.observers.DisposableObserver;
import app.account.UserSession;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class MyMessageObserver extends DisposableObserver<ServerMessage> {
    public final MyMessageActivity activity;

    public MyMessageObserver(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        VodLogger.info("onErrorResponse, error = " + th);
        // A null or empty list is shown as null, so showMessages receives a single form for no
        // messages.
        if (this.activity.messages == null || this.activity.messages.size() <= 0) {
            MyMessageActivity.showMessages(this.activity, null);
            return;
        }
        MyMessageActivity.showMessages(this.activity, this.activity.messages);
    }

    @Override
    public final void onNext(ServerMessage serverMessage) {
        ArrayList arrayList;
        ServerMessage serverMessage2 = serverMessage;
        this.activity.getApplicationContext();
        ServerMessage.Data data = UserSession.getInstance().loginMessage;
        // A null response, a non-zero status and empty data all count as no server messages; only
        // the login message, if any, is used.
        if (serverMessage2 == null || serverMessage2.status != 0 || serverMessage2.data == null || serverMessage2.data.size() <= 0) {
            if (data != null) {
                VodLogger.info("There's only one User msg!");
                arrayList = new ArrayList();
                arrayList.add(data);
            } else {
                arrayList = null;
            }
        } else {
            VodLogger.info("There are other data!");
            // The response's own list is used, so inserting the login message at index 0 also
            // changes serverMessage.data.
            arrayList = serverMessage2.data;
            if (data != null) {
                VodLogger.info("There is a User msg!");
                arrayList.add(0, data);
            }
        }
        if (this.activity.messages == null || this.activity.messages.size() <= 0) {
            // On this path the list goes to showMessages without the date sort, so the login
            // message stays first.
            MyMessageActivity.showMessages(this.activity, arrayList);
        } else if (arrayList != null && arrayList.size() > 0) {
            // After merging, the date sort moves the login message from the front to its place by
            // createTime.
            this.activity.messages.addAll(arrayList);
            MsgSortObserver msgSortObserver = new MsgSortObserver(this.activity);
            Observable.create(new MsgSortSubscriber(this.activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(msgSortObserver);
            // Registered in the activity's disposables alongside its other subscriptions.
            this.activity.disposables.add(msgSortObserver);
        }
    }
}
